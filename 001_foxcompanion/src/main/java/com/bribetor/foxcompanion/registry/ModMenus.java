/*
 * Registers the companion fox menu type on a deferred register in the foxcompanion namespace,
 * built with a factory that reads an entity id from the extra data sent when the menu opens.
 */
package com.bribetor.foxcompanion.registry;

import com.bribetor.foxcompanion.common.menu.CompanionFoxMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "foxcompanion");

    public static final RegistryObject<MenuType<CompanionFoxMenu>> COMPANION_FOX_MENU = MENUS.register(
            "companion_fox",
            () -> IForgeMenuType.create((containerId, playerInventory, buffer) -> CompanionFoxMenu.fromEntityId(
                    containerId,
                    playerInventory,
                    buffer.m_130242_()
            ))
    );

    private ModMenus() {
    }
}
