// Stand-in for Minecraft 1.20.1 net.minecraft.text.MutableText (intermediary net.minecraft.class_5250): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Content is either a literal string or a translation key with arguments; then a style and the appended siblings. */
public class class_5250 implements class_2561 {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }

    // MutableText append(Text)
    public class_5250 method_10852(class_2561 p0) { siblings.add(p0); return this; }
    // MutableText append(String)
    public class_5250 method_27693(String p0) { return method_10852(class_2561.method_43470(p0)); }
    // MutableText setStyle(Style)
    public class_5250 method_10862(class_2583 style) { this.style = style; return this; }
    // MutableText styled(UnaryOperator)
    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) { return method_10862(styleUpdater.apply(style)); }
    // MutableText formatted(Formatting)
    public class_5250 method_27692(class_124 p0) { return method_10862(style.method_27706(p0)); }
    // MutableText formatted(Formatting[])
    public class_5250 method_27695(class_124... p0) { return method_10862(style.method_27705(p0)); }

    @Override public class_2583 method_10866() { return style; }
    @Override public List<class_2561> method_10855() { return siblings; }
    @Override public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args == null ? null : args.clone());
        copy.style = style;
        for (class_2561 s : siblings) copy.siblings.add(s.method_27661());
        return copy;
    }

    // This text alone, without its siblings.
    private String ownString() {
        if (key == null) return literal;
        String format = class_2561.Translations.get(key);
        if (format == null) format = key;
        StringBuilder out = new StringBuilder();
        Matcher m = ARG.matcher(format);
        int next = 0, end = 0;
        while (m.find()) {
            out.append(format, end, m.start());
            end = m.end();
            String kind = m.group(2);
            if ("%".equals(kind) && m.group(1) == null) { out.append('%'); continue; }
            if (!"s".equals(kind)) return format; // a malformed translation is shown as written
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (index < 0 || index >= args.length) return format;
            Object arg = args[index];
            out.append(arg instanceof class_2561 t ? t.getString() : String.valueOf(arg));
        }
        return out.append(format.substring(end)).toString();
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(ownString());
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(literal, t.literal) && Objects.equals(key, t.key)
                && Arrays.equals(args, t.args) && style.equals(t.style) && siblings.equals(t.siblings);
    }
    @Override public int hashCode() { return Objects.hash(literal, key, Arrays.hashCode(args), style, siblings); }
    /**
     * Gives the plain string, where Minecraft's MutableText prints its content, style and siblings
     * in a debug form.
     */
    @Override public String toString() { return getString(); }
}
