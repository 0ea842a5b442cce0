package com.rentevio.awakening;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the server as the README starts it (the launcher applies the mixins, then the console) in a
 * JVM of its own, feeds it lines, and keeps what it printed.
 */
public final class ServerRun {
    public final String out;

    private ServerRun(String out) {
        this.out = out;
    }

    public static ServerRun run(Path world, String... lines) throws IOException, InterruptedException {
        return start(lines, "standin.launch.Launcher", "standin.console.ServerConsole", world.toString());
    }

    /** The server with an overworld of one biome, as the start's {@code -Dbiome=ID} picks it (README). */
    public static ServerRun run(String biome, Path world, String... lines) throws IOException, InterruptedException {
        return start(lines, "-Dbiome=" + biome, "standin.launch.Launcher", "standin.console.ServerConsole", world.toString());
    }

    /** The client program: the same server with one client player joined in-process (README "Starting the client"). */
    public static ServerRun client(Path world, String... lines) throws IOException, InterruptedException {
        return start(lines, "standin.launch.Launcher", "--client", "standin.console.ClientConsole", world.toString());
    }

    private static ServerRun start(String[] lines, String... javaArgs) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path")));
        command.addAll(List.of(javaArgs));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                in.write(line + "\n");
            }
            in.write("stop\n");
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        assertTrue(out.contains("\nStopped"), out);
        return new ServerRun(out);
    }

    /** `tick every` and the look, as many times as it takes to cover the ticks. */
    public static List<String> watching(int ticks, int every, String look) {
        List<String> all = new ArrayList<>();
        for (int t = 0; t < ticks; t += every) all.addAll(List.of("tick " + every, look));
        return all;
    }

    /** What the line at {@code index} (0 = first with that text) printed, up to the next line. */
    public String after(String line, int index) {
        int at = -1;
        for (int i = 0; i <= index; i++) {
            at = out.indexOf("> " + line + "\n", at + 1);
            assertTrue(at >= 0, "no line '" + line + "' in:\n" + out);
        }
        int start = at + line.length() + 3;
        int end = out.indexOf("\n> ", start - 1);
        return end < 0 ? out.substring(start) : out.substring(start, end + 1);
    }

    public String after(String line) {
        return after(line, 0);
    }

    /** The first match's groups of a pattern in the whole output. */
    public Matcher find(String regex) {
        Matcher m = Pattern.compile(regex).matcher(out);
        assertTrue(m.find(), regex + " not in:\n" + out);
        return m;
    }
}
