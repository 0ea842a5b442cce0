package com.rentevio.awakening.registry;

import com.rentevio.awakening.menu.UpgradeAltarMenu;
import com.rentevio.awakening.platform.ModPlatform;

import net.minecraft.class_3917;
import net.minecraft.class_7924;

/**
 * The mod's menu family: {@link UpgradeAltarMenu}, the upgrade altar screen. Factories go
 * through the platform, since a menu type is constructed against the loader's menu machinery.
 */
public final class ModMenus {

    private ModMenus() {}

    public static final ModRegister<class_3917<?>> MENUS =
            ModRegister.create(class_7924.field_41207, "herobrine_awakening");

    /**
     * The constructor reference goes to the platform, which builds the menu type, and only when
     * the loader runs this factory.
     */
    public static final ModEntry<class_3917<UpgradeAltarMenu>> UPGRADE_ALTAR =
            MENUS.register("upgrade_altar",
            () -> ModPlatform.get().menuType(UpgradeAltarMenu::new));
}
