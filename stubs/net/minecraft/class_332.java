// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.DrawContext (intermediary net.minecraft.class_332): draws
// plainly into an image: fills, text, item names, and a texture as a labelled box. Besides the pixels it keeps a list
// of what was drawn, other than fills ("text X,Y "..."", "item X,Y "..."", "texture X,Y WxH id uv U,V [tint ARGB]", "tooltip X,Y "..."").
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_332 {
    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 9);
    private final BufferedImage image;
    private final Graphics2D g;
    private class_4587 matrices = new class_4587();
    private float[] shaderColor = {1, 1, 1, 1};
    private final List<String> drawn = new ArrayList<>();

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(FONT);
    }

    public BufferedImage image() { return image; }
    /** Stand-in helper: what was drawn since the last reset, fills left out. */
    public List<String> drawn() { return drawn; }

    /** Stand-in helper: a blank canvas and state for the next frame. */
    public class_332 reset() {
        Composite c = g.getComposite();
        g.setClip(null);
        g.setComposite(AlphaComposite.Clear);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setComposite(c);
        matrices = new class_4587();
        shaderColor = new float[] {1, 1, 1, 1};
        drawn.clear();
        return this;
    }

    /** Stand-in helper: the image as a PNG file. */
    public void writePng(Path file) throws IOException {
        if (file.getParent() != null) java.nio.file.Files.createDirectories(file.getParent());
        javax.imageio.ImageIO.write(image, "png", file.toFile());
    }

    private void box(int x1, int y1, int x2, int y2, int argb) {
        int[] a = matrices.apply(x1, y1);
        int[] b = matrices.apply(x2, y2);
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.abs(b[0] - a[0]), Math.abs(b[1] - a[1]));
    }

    /** Records a drawn thing at screen point p, unless the scissor hides it. */
    private void log(int[] p, String what) {
        if (g.getClip() == null || g.getClip().contains(p[0], p[1])) drawn.add(what);
    }

    /** A string at the current scale, its baseline {@code base} GUI pixels below the point. */
    private void string(String s, int x, int y, int base) {
        float scale = matrices.scale();
        g.setFont(FONT.deriveFont(9 * scale));
        g.drawString(s, x, Math.round(y + base * scale));
    }

    private int text(String s, int x, int y, int argb) {
        int[] p = matrices.apply(x, y);
        g.setColor(new Color((argb >>> 24) == 0 ? argb | 0xFF000000 : argb, true));
        string(s, p[0], p[1], 8);
        log(p, "text " + p[0] + "," + p[1] + " \"" + s + "\"");
        return x + s.length() * 6;
    }

    // void fill(int,int,int,int,int)
    public void method_25294(int x1, int y1, int x2, int y2, int color) { box(x1, y1, x2, y2, color); }
    // void drawTexture(Identifier,int,int,float,float,int,int,int,int)
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int w, int h, int tw, int th) { labelled(texture, x, y, (int) u, (int) v, w, h); }
    // void drawTexture(Identifier,int,int,int,int,int,int)
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int w, int h) { labelled(texture, x, y, u, v, w, h); }

    private void labelled(class_2960 texture, int x, int y, int u, int v, int w, int h) {
        int tint = new Color(shaderColor[0], shaderColor[1], shaderColor[2], shaderColor[3]).getRGB();
        box(x, y, x + w, y + h, 0xFF555555 & tint);
        int[] p = matrices.apply(x, y);
        String path = texture.method_12832();
        g.setColor(Color.WHITE);
        g.drawString(path.substring(path.lastIndexOf('/') + 1), p[0] + 1, p[1] + 8);
        String tinted = tint == -1 ? "" : String.format(" tint %08X", tint);
        log(p, "texture " + p[0] + "," + p[1] + " " + w + "x" + h + " " + texture + " uv " + u + "," + v + tinted);
    }

    // void drawCenteredTextWithShadow(TextRenderer,Text,int,int,int)
    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        text(s, centerX - font.method_1727(s) / 2, y, color);
    }
    // int drawText(TextRenderer,String,int,int,int,boolean)
    public int method_51433(class_327 font, String s, int x, int y, int color, boolean shadow) { return text(s, x, y, color); }
    // int drawText(TextRenderer,Text,int,int,int,boolean)
    public int method_51439(class_327 font, class_2561 t, int x, int y, int color, boolean shadow) { return text(t.getString(), x, y, color); }
    // void drawItem(ItemStack,int,int)
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        box(x, y, x + 16, y + 16, 0xFF8B8B8B);
        int[] p = matrices.apply(x, y);
        String name = stack.method_7964().getString() + (stack.method_7947() > 1 ? " x" + stack.method_7947() : "");
        g.setColor(Color.WHITE);
        string(name, p[0], p[1], 12);
        log(p, "item " + p[0] + "," + p[1] + " \"" + name + "\"");
    }
    // void drawTooltip(TextRenderer,List,Optional,int,int)
    public void method_51437(class_327 font, List<class_2561> lines, Optional<?> data, int x, int y) {
        int width = lines.stream().mapToInt(l -> font.method_1727(l.getString())).max().orElse(0);
        box(x + 12, y - 12, x + 16 + width, y - 10 + lines.size() * 10, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) {
            int[] p = matrices.apply(x + 14, y - 12 + i * 10);
            g.setColor(Color.WHITE);
            g.drawString(lines.get(i).getString(), p[0], p[1] + 8);
            drawn.add("tooltip " + p[0] + "," + p[1] + " \"" + lines.get(i).getString() + "\"");
        }
    }
    // void enableScissor(int,int,int,int)
    public void method_44379(int x1, int y1, int x2, int y2) {
        int[] a = matrices.apply(x1, y1);
        int[] b = matrices.apply(x2, y2);
        g.setClip(a[0], a[1], Math.max(0, b[0] - a[0]), Math.max(0, b[1] - a[1]));
    }
    // void disableScissor()
    public void method_44380() { g.setClip(null); }
    // void setShaderColor(float,float,float,float)
    public void method_51422(float r, float gr, float b, float a) { shaderColor = new float[] {r, gr, b, a}; }
    // MatrixStack getMatrices()
    public class_4587 method_51448() { return matrices; }
}
