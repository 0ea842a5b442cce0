// The console's reader of NBT written as text (SNBT: {Key:value,...}), as the game's /give and /summon take it.
package standin.console;

import net.minecraft.class_2481;
import net.minecraft.class_2487;
import net.minecraft.class_2489;
import net.minecraft.class_2494;
import net.minecraft.class_2495;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2503;
import net.minecraft.class_2516;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

/** Compounds, lists, int arrays ([I;...]), quoted or bare strings, numbers with the b/s/l/f/d suffixes, true and false. */
final class Snbt {
    private final String s;
    private int i;

    private Snbt(String s) { this.s = s; }

    static class_2487 parse(String text) {
        Snbt p = new Snbt(text);
        if (!(p.value() instanceof class_2487 c) || p.i != text.length()) throw new IllegalArgumentException("bad NBT " + text);
        return c;
    }

    private class_2520 value() {
        char c = s.charAt(i);
        if (c == '{') {
            class_2487 tag = new class_2487();
            for (i++; s.charAt(i) != '}'; ) {
                String key = word();
                expect(':');
                tag.method_10566(key, value());
                if (s.charAt(i) == ',') i++;
            }
            i++;
            return tag;
        }
        if (c == '[') {
            class_2499 list = new class_2499();
            // Only [I; arrays are read here; the game's reader also takes [B; and [L; arrays,
            // which this stub reads as a plain list holding one string such as "B;1b".
            boolean ints = s.startsWith("[I;", i);
            i += ints ? 3 : 1;
            for (; s.charAt(i) != ']'; ) {
                list.add(value());
                if (s.charAt(i) == ',') i++;
            }
            i++;
            if (!ints) return list;
            int[] values = new int[list.size()];
            for (int k = 0; k < values.length; k++) values[k] = list.method_10600(k);
            return new class_2495(values);
        }
        boolean quoted = c == '"' || c == '\'';
        String w = word();
        if (quoted) return class_2519.method_23256(w);
        if (w.equals("true") || w.equals("false")) return class_2481.method_23234(w.equals("true"));
        try {
            String n = w.substring(0, w.length() - 1);
            return switch (Character.toLowerCase(w.charAt(w.length() - 1))) {
                case 'b' -> class_2481.method_23233(Byte.parseByte(n));
                case 's' -> class_2516.method_23254(Short.parseShort(n));
                case 'l' -> class_2503.method_23251(Long.parseLong(n));
                case 'f' -> class_2494.method_23244(Float.parseFloat(n));
                case 'd' -> class_2489.method_23241(Double.parseDouble(n));
                default -> w.contains(".") ? class_2489.method_23241(Double.parseDouble(w)) : class_2497.method_23247(Integer.parseInt(w));
            };
        } catch (NumberFormatException e) {
            return class_2519.method_23256(w);
        }
    }

    /** A quoted string, or the run of characters up to the next separator. */
    private String word() {
        char q = s.charAt(i);
        if (q == '"' || q == '\'') {
            // Backslash escapes are not handled here: the string ends at the next matching quote,
            // unlike the game's reader, which unescapes them.
            int end = s.indexOf(q, i + 1);
            String w = s.substring(i + 1, end);
            i = end + 1;
            return w;
        }
        int start = i;
        while (i < s.length() && ",:]}".indexOf(s.charAt(i)) < 0) i++;
        return s.substring(start, i);
    }

    private void expect(char c) {
        if (s.charAt(i++) != c) throw new IllegalArgumentException("expected " + c + " at " + (i - 1) + " in " + s);
    }
}
