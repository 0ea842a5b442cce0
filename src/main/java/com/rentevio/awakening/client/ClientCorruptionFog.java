package com.rentevio.awakening.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Corruption fog: from corruption stage 4 on, night-time fog closes in to 80%
 * of the normal view distance while the camera is not inside a fluid.
 */
@Mod.EventBusSubscriber(modid = "herobrine_awakening", value = Dist.CLIENT)
public final class ClientCorruptionFog {
	/** The fraction of the normal far plane kept while the fog is active. */
	private static final float FOG_SCALE = 0.8F;

	private ClientCorruptionFog() {
	}

	@SubscribeEvent
	public static void onRenderFog(ViewportEvent.RenderFog event) {
		// Stages below 4 keep vanilla fog.
		if (ClientCorruptionState.getStage() < 4) {
			return;
		}
		Minecraft minecraft = Minecraft.m_91087_();
		// Vanilla fog is left alone unless a level and a player are loaded, the level check holds
		// and the camera fog type is NONE.
		if (minecraft.f_91073_ == null || minecraft.f_91074_ == null
				|| !minecraft.f_91073_.m_46462_()
				|| event.getCamera().m_167685_() != FogType.NONE) {
			return;
		}

		float far = event.getFarPlaneDistance() * FOG_SCALE;
		event.setFarPlaneDistance(far);
		// The near plane is capped at a quarter of the new far plane. For example, far 192 becomes
		// 153.6 and near is at most 38.4. Cancelling makes Forge apply the changed distances.
		event.setNearPlaneDistance(Math.min(event.getNearPlaneDistance(), far * 0.25F));
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onLevelUnload(LevelEvent.Unload event) {
		// Resets the cached stage so it is not carried into the next world that loads.
		if (event.getLevel().m_5776_()) {
			ClientCorruptionState.reset();
		}
	}
}
