// Stand-in for Minecraft 1.20.1 net.minecraft.command.argument.BlockPosArgumentType (intermediary net.minecraft.class_2262): members the mod uses only.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Arrays;
import java.util.Collection;

/** Reads "X Y Z": each an integer, or "~" / "~offset" relative to the source's position. */
public class class_2262 implements ArgumentType<class_2262.Coordinates> {
    private static final SimpleCommandExceptionType INCOMPLETE = new SimpleCommandExceptionType(new LiteralMessage("Incomplete (expected 3 coordinates)"));
    private static final SimpleCommandExceptionType OUT_OF_WORLD = new SimpleCommandExceptionType(new LiteralMessage("That position is out of this world!"));

    // BlockPosArgumentType blockPos()
    public static class_2262 method_9698() { return new class_2262(); }

    // BlockPos getLoadedBlockPos(CommandContext,String): the position, checked to be inside the world's height range
    // (the stand-in world has every chunk present, so there is no separate "not loaded" case)
    public static class_2338 method_9696(CommandContext<class_2168> p0, String p1) throws CommandSyntaxException {
        class_2168 source = p0.getSource();
        class_2338 pos = p0.getArgument(p1, Coordinates.class).toBlockPos(source);
        class_3218 world = source.method_9225();
        if (world != null && world.method_31606(pos)) throw OUT_OF_WORLD.create();
        return pos;
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        Axis x = Axis.parse(reader);
        if (!reader.canRead() || reader.peek() != ' ') { reader.setCursor(start); throw INCOMPLETE.createWithContext(reader); }
        reader.skip();
        Axis y = Axis.parse(reader);
        if (!reader.canRead() || reader.peek() != ' ') { reader.setCursor(start); throw INCOMPLETE.createWithContext(reader); }
        reader.skip();
        return new Coordinates(x, y, Axis.parse(reader));
    }

    @Override public Collection<String> getExamples() { return Arrays.asList("0 0 0", "~ ~ ~", "~1 ~-2 ~"); }

    /** One coordinate: relative (added to the source position) or absolute. */
    record Axis(boolean relative, double value) {
        static Axis parse(StringReader reader) throws CommandSyntaxException {
            if (reader.canRead() && reader.peek() == '~') {
                reader.skip();
                return new Axis(true, reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0);
            }
            return new Axis(false, reader.readInt());
        }

        double resolve(double origin) { return relative ? origin + value : value; }
    }

    /** The parsed three coordinates, resolved against a command source. */
    public record Coordinates(Axis x, Axis y, Axis z) {
        public class_243 toAbsolutePos(class_2168 source) {
            class_243 origin = source.method_9222();
            return new class_243(x.resolve(origin.field_1352), y.resolve(origin.field_1351), z.resolve(origin.field_1350));
        }

        public class_2338 toBlockPos(class_2168 source) {
            class_243 pos = toAbsolutePos(source);
            return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
        }
    }
}
