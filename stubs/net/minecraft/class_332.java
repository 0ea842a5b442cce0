// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.DrawContext (intermediary net.minecraft.class_332): draws plainly into an image: fills, text, item names, and a texture as a labelled box.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Optional;

public class class_332 {
    private final BufferedImage image;
    private final Graphics2D g;
    private final class_4587 matrices = new class_4587();
    private float[] shaderColor = {1, 1, 1, 1};

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
    }

    public BufferedImage image() { return image; }

    private void box(int x1, int y1, int x2, int y2, int argb) {
        int[] a = matrices.apply(x1, y1);
        int[] b = matrices.apply(x2, y2);
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.abs(b[0] - a[0]), Math.abs(b[1] - a[1]));
    }

    private int text(String s, int x, int y, int argb) {
        int[] p = matrices.apply(x, y);
        g.setColor(new Color((argb >>> 24) == 0 ? argb | 0xFF000000 : argb, true));
        g.drawString(s, p[0], p[1] + 8);
        return x + s.length() * 6;
    }

    // void fill(int,int,int,int,int)
    public void method_25294(int x1, int y1, int x2, int y2, int color) { box(x1, y1, x2, y2, color); }
    // void drawTexture(Identifier,int,int,float,float,int,int,int,int)
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int w, int h, int tw, int th) { labelled(texture, x, y, w, h); }
    // void drawTexture(Identifier,int,int,int,int,int,int)
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int w, int h) { labelled(texture, x, y, w, h); }

    private void labelled(class_2960 texture, int x, int y, int w, int h) {
        int tint = new Color(shaderColor[0], shaderColor[1], shaderColor[2], shaderColor[3]).getRGB();
        box(x, y, x + w, y + h, 0xFF555555 & tint);
        String path = texture.method_12832();
        text(path.substring(path.lastIndexOf('/') + 1), x + 1, y, 0xFFFFFFFF);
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
        text(stack.method_7964().getString(), x, y + 4, 0xFFFFFFFF);
    }
    // void drawTooltip(TextRenderer,List,Optional,int,int)
    public void method_51437(class_327 font, List<class_2561> lines, Optional<?> data, int x, int y) {
        int width = lines.stream().mapToInt(l -> font.method_1727(l.getString())).max().orElse(0);
        box(x + 12, y - 12, x + 16 + width, y - 10 + lines.size() * 10, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) text(lines.get(i).getString(), x + 14, y - 12 + i * 10, 0xFFFFFFFF);
    }
    // void enableScissor(int,int,int,int)
    public void method_44379(int x1, int y1, int x2, int y2) {
        int[] a = matrices.apply(x1, y1);
        int[] b = matrices.apply(x2, y2);
        g.setClip(a[0], a[1], b[0] - a[0], b[1] - a[1]);
    }
    // void disableScissor()
    public void method_44380() { g.setClip(null); }
    // void setShaderColor(float,float,float,float)
    public void method_51422(float r, float gr, float b, float a) { shaderColor = new float[] {r, gr, b, a}; }
    // MatrixStack getMatrices()
    public class_4587 method_51448() { return matrices; }
}
