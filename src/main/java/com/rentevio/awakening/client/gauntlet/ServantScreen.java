/*
 * Shows a fixed five-row panel of the servants stored on a gauntlet stack and lets the player
 * summon a stored servant or recall an active one. Render and the click handler each re-read the
 * servant list and the per-action cooldowns from the stack, using the current level time. Both
 * take row and button positions from panelLeft, panelTop, ROW_HEIGHT and BUTTON_WIDTH, so a layout
 * change must be made in both places. A click on an enabled button sends a GauntletActionPacket
 * naming the servant's id and closes the screen.
 */
package com.rentevio.awakening.client.gauntlet;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.gauntlet.GauntletData;
import com.rentevio.awakening.gauntlet.GauntletServant;
import com.rentevio.awakening.network.GauntletActionPacket;
import com.rentevio.awakening.network.ModNetwork;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * The servant hub of a gauntlet.
 *
 * <p>Each of the five servant rows shows the servant's icon, name, type,
 * health, carried gear, state and a summon/recall button that respects the
 * gauntlet's action cooldowns.
 */
public class ServantScreen extends class_437 {
	private static final int PANEL_WIDTH = 218;
	private static final int ROW_HEIGHT = 26;
	private static final int BUTTON_WIDTH = 54;

	/**
	 * The stack this screen reads servants and cooldowns from on each frame and click; the
	 * constructor stores the reference it is given.
	 */
	private final class_1799 gauntlet;

	public ServantScreen(class_1799 gauntlet) {
		super(class_2561.method_43471("gauntlet.herobrine_awakening.servants.title"));
		this.gauntlet = gauntlet;
	}

	@Override
	public boolean method_25421() {
		// Returning false lets the game keep running while the hub is open.
		return false;
	}

	private int panelLeft() {
		return (field_22789 - PANEL_WIDTH) / 2;
	}

	private int panelTop() {
		// 174 is the panel height, which is also hard-coded in the render method; the panel is
		// centred vertically.
		return (field_22790 - 174) / 2;
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		method_25420(graphics);

		List<GauntletServant> servants = GauntletData.servants(gauntlet);
		int left = panelLeft();
		int top = panelTop();
		int panelHeight = 174;

		// Three nested fills give a dark frame, a lighter border and the inner background.
		graphics.method_25294(left - 4, top - 4, left + PANEL_WIDTH + 4, top + panelHeight, 0xF0140F1C);
		graphics.method_25294(left - 3, top - 3, left + PANEL_WIDTH + 3, top + panelHeight - 1, 0xFF2B2436);
		graphics.method_25294(left - 1, top - 1, left + PANEL_WIDTH + 1, top + panelHeight - 3, 0xFF1B1626);

		graphics.method_27534(field_22793, field_22785, field_22789 / 2, top + 4, 0xFFFFFF);
		// The count is shown against a fixed maximum of 5, the same number of rows drawn below.
		graphics.method_27534(field_22793, class_2561.method_43469(
						"gauntlet.herobrine_awakening.servants.count",
						servants.size(), 5)
						.method_27692(class_124.field_1080),
				field_22789 / 2, top + 16, 0xAAAAAA);

		// Level time, or 0 when there is no level; the cooldowns are measured against it.
		long now = field_22787 != null && field_22787.field_1687 != null
				? field_22787.field_1687.method_8510() : 0L;
		// Both cooldowns are read once per frame; each row uses recall when its servant is active
		// and summon otherwise.
		int summonCd = GauntletData.actionCooldownRemaining(gauntlet, "summon_servant", now);
		int recallCd = GauntletData.actionCooldownRemaining(gauntlet, "recall_servant", now);

		for (int i = 0; i < 5; i++) {
			// Rows start 30 px below the panel top, 26 px apart with a 2-px gap; the fifth ends at
			// top+158, inside the 174-px panel.
			int y = top + 30 + i * ROW_HEIGHT;
			boolean filled = i < servants.size();
			graphics.method_25294(left, y, left + PANEL_WIDTH, y + ROW_HEIGHT - 2,
					filled ? 0xFF221C30 : 0xFF191424);
			if (!filled) {
				graphics.method_51439(field_22793, class_2561.method_43471(
						"gauntlet.herobrine_awakening.servants.empty_slot")
						.method_27692(class_124.field_1063), left + 24, y + 8, 0x66625E70, false);
				// Empty slots get only the placeholder text and no button.
				continue;
			}

			GauntletServant servant = servants.get(i);
			boolean active = servant.isActive();

			// Model icon: the spawn egg for the servant's type.
			graphics.method_51427(iconFor(servant), left + 4, y + 4);

			// Name, type and health.
			graphics.method_51433(field_22793, trimTo(servant.displayName(), 96),
					left + 24, y + 3, 0xFFFFFFFF, false);
			// Only the path of the type id is shown, and health values are rounded to whole
			// numbers.
			String stats = servant.type().method_12832() + "  "
					+ Math.round(servant.health()) + "/" + Math.round(servant.maxHealth()) + " HP";
			graphics.method_51433(field_22793, trimTo(stats, 96),
					left + 24, y + 13, 0xFF9A93AE, false);

			// The gear it carries.
			List<class_1799> gear = servant.equipment();
			int gearX = left + 122;
			// At most four items are drawn, each at 0.6 scale and stepped 11 px right. Pushing and
			// popping the pose keeps that scale from reaching later draws.
			for (int g = 0; g < Math.min(4, gear.size()); g++) {
				graphics.method_51448().method_22903();
				graphics.method_51448().method_46416(gearX, y + 6, 0);
				graphics.method_51448().method_22905(0.6f, 0.6f, 1f);
				graphics.method_51427(gear.get(g), 0, 0);
				graphics.method_51448().method_22909();
				gearX += 11;
			}

			// State line.
			String state = class_2561.method_43471(active
					? "gauntlet.herobrine_awakening.servants.out"
					: "gauntlet.herobrine_awakening.servants.stored").getString();
			graphics.method_51433(field_22793, state, left + 122, y + 16,
					active ? 0xFF88DD88 : 0xFF888888, false);

			// Summon / Recall toggle.
			int cooldown = active ? recallCd : summonCd;
			// A cooldown of zero or less enables the button.
			boolean enabled = cooldown <= 0;
			// The button sits at left+160 (218-54-4) and spans y+4 to y+20; the click handler
			// tests the same box.
			int buttonX = left + PANEL_WIDTH - BUTTON_WIDTH - 4;
			boolean hovered = mouseX >= buttonX && mouseX < buttonX + BUTTON_WIDTH
					&& mouseY >= y + 4 && mouseY < y + 20;
			graphics.method_25294(buttonX, y + 4, buttonX + BUTTON_WIDTH, y + 20,
					!enabled ? 0xFF2A2733 : hovered ? 0xFF6B5AA0 : 0xFF463A6C);
			String label = enabled
					? class_2561.method_43471(active
							? "gauntlet.herobrine_awakening.servants.recall"
							: "gauntlet.herobrine_awakening.servants.summon").getString()
					: (Math.max(1, cooldown / Balance.TPS) + "s");
			graphics.method_51433(field_22793, label,
					buttonX + BUTTON_WIDTH / 2 - field_22793.method_1727(label) / 2,
					y + 8, enabled ? 0xFFFFFFFF : 0xFF6E6A78, false);
		}

		super.method_25394(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		List<GauntletServant> servants = GauntletData.servants(gauntlet);
		int left = panelLeft();
		int top = panelTop();
		long now = field_22787 != null && field_22787.field_1687 != null
				? field_22787.field_1687.method_8510() : 0L;
		// Only rows with a servant are tested, using the same box as the button drawn in render.
		for (int i = 0; i < servants.size(); i++) {
			int y = top + 30 + i * ROW_HEIGHT;
			int buttonX = left + PANEL_WIDTH - BUTTON_WIDTH - 4;
			if (mouseX < buttonX || mouseX >= buttonX + BUTTON_WIDTH
					|| mouseY < y + 4 || mouseY >= y + 20) continue;

			GauntletServant servant = servants.get(i);
			boolean active = servant.isActive();
			int cooldown = GauntletData.actionCooldownRemaining(gauntlet,
					active ? "recall_servant" : "summon_servant", now);
			// A click on a cooling button is consumed without sending anything.
			if (cooldown > 0) return true;

			ModNetwork.sendToServer(GauntletActionPacket.servant(
					active ? GauntletActionPacket.Action.RECALL_SERVANT
							: GauntletActionPacket.Action.SUMMON_SERVANT,
					servant.id()));
			// The screen closes right after the request is sent.
			method_25419();
			return true;
		}
		return super.method_25402(mouseX, mouseY, button);
	}

	/** The spawn egg for a servant's type, or a fallback item when there is none. */
	private class_1799 iconFor(GauntletServant servant) {
		// The type id string is parsed back to an entity type; an unknown type and a type without
		// a spawn egg both fall back to the same item.
		return class_1299.method_5898(servant.type().toString())
				.<class_1799>map(type -> {
					class_1826 egg = class_1826.method_8019(type);
					return egg == null ? new class_1799(class_1802.field_8606) : new class_1799(egg);
				})
				.orElse(new class_1799(class_1802.field_8606));
	}

	/** Trims a string to a pixel width, appending an ellipsis when it is cut. */
	private String trimTo(String text, int pixels) {
		if (field_22793.method_1727(text) <= pixels) return text;
		StringBuilder out = new StringBuilder();
		// The budget leaves room for the ellipsis. Characters are added while the prefix plus the
		// next one still fits, stopping at the first that would overflow.
		int budget = pixels - field_22793.method_1727("...");
		for (char c : text.toCharArray()) {
			if (field_22793.method_1727(out.toString() + c) > budget) break;
			out.append(c);
		}
		return out + "...";
	}

	/** The client's current level, or null when there is no client. */
	public class_1937 levelOrNull() {
		return field_22787 == null ? null : field_22787.field_1687;
	}
}
