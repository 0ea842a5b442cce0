// Stand-in for Minecraft 1.20.1 net.minecraft.text.Style (intermediary net.minecraft.class_2583): members the mod uses only.
package net.minecraft;

import java.util.Objects;

/** Immutable: colour (RGB or null) and the five modifiers (null = inherit). */
public class class_2583 {
    // Style EMPTY
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null);

    /**
     * Colour is held here as a raw RGB Integer, where Minecraft's Style holds a TextColor; the
     * stub also has no click event, hover event, insertion or font.
     */
    private final Integer color;
    private final Boolean bold, italic, underlined, strikethrough, obfuscated;

    private class_2583(Integer color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
        this.color = color; this.bold = bold; this.italic = italic; this.underlined = underlined; this.strikethrough = strikethrough; this.obfuscated = obfuscated;
    }

    /** The RGB colour, or null when none is set. */
    public Integer colorRgb() { return color; }
    // boolean isBold()
    public boolean method_10984() { return Boolean.TRUE.equals(bold); }
    // boolean isItalic()
    public boolean method_10966() { return Boolean.TRUE.equals(italic); }
    // boolean isUnderlined()
    public boolean method_10965() { return Boolean.TRUE.equals(underlined); }
    // boolean isStrikethrough()
    public boolean method_10986() { return Boolean.TRUE.equals(strikethrough); }
    // boolean isObfuscated()
    public boolean method_10987() { return Boolean.TRUE.equals(obfuscated); }
    // boolean isEmpty()
    public boolean method_10967() { return this.equals(field_24360); }

    // Style withColor(Formatting)
    public class_2583 method_10977(class_124 color) { return color == null ? method_36139(null) : method_27706(color); }
    // Style withColor(int)
    public class_2583 method_36139(Integer rgb) { return new class_2583(rgb, bold, italic, underlined, strikethrough, obfuscated); }
    // Style withBold(Boolean)
    public class_2583 method_10982(Boolean v) { return new class_2583(color, v, italic, underlined, strikethrough, obfuscated); }
    // Style withItalic(Boolean)
    public class_2583 method_10978(Boolean v) { return new class_2583(color, bold, v, underlined, strikethrough, obfuscated); }
    // Style withUnderline(Boolean)
    public class_2583 method_30938(Boolean v) { return new class_2583(color, bold, italic, v, strikethrough, obfuscated); }
    // Style withFormatting(Formatting): a colour replaces the colour, a modifier switches itself on, reset clears all
    public class_2583 method_27706(class_124 f) {
        return switch (f) {
            case field_1070 -> field_24360;
            case field_1067 -> method_10982(true);
            case field_1056 -> method_10978(true);
            case field_1073 -> method_30938(true);
            case field_1055 -> new class_2583(color, bold, italic, underlined, true, obfuscated);
            case field_1051 -> new class_2583(color, bold, italic, underlined, strikethrough, true);
            default -> method_36139(f.method_532());
        };
    }
    // Style withFormatting(Formatting[])
    public class_2583 method_27705(class_124... formattings) {
        class_2583 style = this;
        for (class_124 f : formattings) style = style.method_27706(f);
        return style;
    }
    // Style withParent(Style): unset parts taken from the parent
    public class_2583 method_27702(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold, italic != null ? italic : parent.italic,
                underlined != null ? underlined : parent.underlined, strikethrough != null ? strikethrough : parent.strikethrough,
                obfuscated != null ? obfuscated : parent.obfuscated);
    }

    /**
     * Equality covers only the colour and the five modifiers, since those are all the stub holds;
     * Minecraft's Style also compares click and hover events, insertion and font.
     */
    @Override public boolean equals(Object o) {
        return o instanceof class_2583 s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic)
                && Objects.equals(underlined, s.underlined) && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated);
    }
    @Override public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated); }
    @Override public String toString() {
        return "Style{color=" + (color == null ? "null" : String.format("#%06X", color)) + ", bold=" + bold + ", italic=" + italic
                + ", underlined=" + underlined + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + "}";
    }
}
