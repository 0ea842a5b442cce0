// Stand-in for Minecraft 1.20.1 net.minecraft.client.font.TextHandler (intermediary net.minecraft.class_5225): word wrapping by the stand-in font's widths.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5225 {
    private final class_327 font;

    class_5225(class_327 font) { this.font = font; }

    // List wrapLines(String,int,Style)
    public List<class_5348> method_27498(String text, int maxWidth, class_2583 style) {
        // Ignores the style argument and splits only at spaces, so an over-wide word stays whole,
        // unlike Minecraft, which breaks it.
        List<class_5348> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            String next = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && font.method_1727(next) > maxWidth) {
                lines.add(class_2561.method_43470(line.toString()));
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(next);
            }
        }
        lines.add(class_2561.method_43470(line.toString()));
        return lines;
    }
}
