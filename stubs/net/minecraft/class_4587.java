// Stand-in for Minecraft 1.20.1 net.minecraft.client.util.math.MatrixStack (intermediary net.minecraft.class_4587): a 2D translate and scale stack, enough for GUI drawing.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    /** {translateX, translateY, scaleX, scaleY} of the current entry. */
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[] {0, 0, 1, 1});
    }

    // void push()
    public void method_22903() { stack.push(stack.peek().clone()); }
    // void pop()
    public void method_22909() { stack.pop(); }
    // void scale(float,float,float)
    public void method_22905(float x, float y, float z) {
        float[] top = stack.peek();
        top[2] *= x;
        top[3] *= y;
    }
    // void translate(float,float,float)
    public void method_46416(float x, float y, float z) {
        float[] top = stack.peek();
        top[0] += x * top[2];
        top[1] += y * top[3];
    }

    /** The screen point of a GUI point under the current entry. */
    int[] apply(float x, float y) {
        float[] top = stack.peek();
        return new int[] {Math.round(top[0] + x * top[2]), Math.round(top[1] + y * top[3])};
    }

    float scale() { return stack.peek()[2]; }
}
