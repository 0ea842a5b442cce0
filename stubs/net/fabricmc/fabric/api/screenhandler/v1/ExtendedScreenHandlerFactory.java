// Stand-in for Fabric API net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory: a menu provider that writes opening data.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

public interface ExtendedScreenHandlerFactory extends class_3908 {
    /** Writes the data that the client's ExtendedScreenHandlerType factory reads back. */
    void writeScreenOpeningData(class_3222 player, class_2540 buf);
}
