package com.rentevio.awakening.client.gauntlet;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Reads whether a binding is physically held by polling the window directly;
 * scancode bindings fall back to the binding's own pressed state.
 */
public final class WheelKeyState {
	private WheelKeyState() {}

	public static boolean isHeld(class_304 mapping) {
		class_310 minecraft = class_310.method_1551();
		if (minecraft.method_22683() == null) return false;
		long window = minecraft.method_22683().method_4490();
		class_3675.class_306 key = mapping.getKey();
		return switch (key.method_1442()) {
			case field_1668 -> key.method_1444() != class_3675.field_16237.method_1444()
					&& GLFW.glfwGetKey(window, key.method_1444()) == GLFW.GLFW_PRESS;
			case field_1672 -> GLFW.glfwGetMouseButton(window, key.method_1444()) == GLFW.GLFW_PRESS;
			case field_1671 -> mapping.method_1434();
		};
	}
}
