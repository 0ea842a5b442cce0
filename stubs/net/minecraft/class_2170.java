// Stand-in for Minecraft 1.20.1 net.minecraft.server.command.CommandManager (intermediary net.minecraft.class_2170): members the mod uses only.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import org.slf4j.Logger;

public class class_2170 {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** Builds the dispatcher; Fabric's CommandRegistrationCallback fires here, as Fabric API does at the end of this constructor. */
    public class_2170(class_2170.class_5364 environment, class_7157 registryAccess) {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    // CommandDispatcher getDispatcher()
    public CommandDispatcher<class_2168> method_9235() { return dispatcher; }

    // int executeWithPrefix(ServerCommandSource,String): a leading '/' is dropped
    public int method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        return method_9249(dispatcher.parse(line, source), line);
    }

    /**
     * int execute(ParseResults,String): runs the parsed line; a syntax error is sent to the source as an
     * error with the "...<--[HERE]" context line, any other failure as a generic error; returns the result or 0.
     */
    public int method_9249(ParseResults<class_2168> parse, String command) {
        class_2168 source = parse.getContext().getSource();
        try {
            return dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            source.method_9213(e.getRawMessage() instanceof class_2561 text ? text : class_2561.method_43470(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int cursor = Math.min(e.getInput().length(), e.getCursor());
                String before = e.getInput().substring(Math.max(0, cursor - 10), cursor);
                source.method_9213(class_2561.method_43470((cursor > 10 ? "..." : "") + before + e.getInput().substring(cursor) + "<--[HERE]"));
            }
            return 0;
        } catch (Exception e) {
            LOGGER.error("Command exception: /{}", command, e);
            String message = e.getMessage() == null ? e.getClass().getName() : e.getMessage();
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + message));
            return 0;
        }
    }

    // RequiredArgumentBuilder argument(String,ArgumentType)
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String p0, ArgumentType<T> p1) {
        return RequiredArgumentBuilder.argument(p0, p1);
    }

    // LiteralArgumentBuilder literal(String)
    public static LiteralArgumentBuilder<class_2168> method_9247(String p0) {
        return LiteralArgumentBuilder.literal(p0);
    }

    /** Stand-in for net.minecraft.server.command.CommandManager$RegistrationEnvironment. */
    public enum class_5364 {
        // ALL, DEDICATED, INTEGRATED
        field_25419(true, true),
        field_25420(false, true),
        field_25421(true, false);

        private final boolean integrated;
        private final boolean dedicated;

        class_5364(boolean integrated, boolean dedicated) {
            this.integrated = integrated;
            this.dedicated = dedicated;
        }

        public boolean integrated() { return integrated; }
        public boolean dedicated() { return dedicated; }
    }
}
