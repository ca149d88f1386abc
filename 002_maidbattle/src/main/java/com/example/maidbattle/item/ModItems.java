/*
 * Two deferred registers under the "maidbattle" namespace hold one baton item and one creative tab
 * whose icon and listed contents are that baton. Nothing is registered until register and
 * registerCreativeTab attach the registers to the caller's event bus.
 */
package com.example.maidbattle.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "maidbattle");

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, "maidbattle");

    // 戦闘指示バトン（スタック上限1）
    public static final RegistryObject<Item> BATTLE_COMMAND_BATON =
            ITEMS.register("battle_command_baton", () -> new BattleCommandItem(
                    new Item.Properties().m_41487_(1)
            ));

    /**
     * The tab's suppliers call BATTLE_COMMAND_BATON.get() only when they run, so the item register
     * must also be attached through register.
     */
    public static final RegistryObject<CreativeModeTab> MAID_BATTLE_TAB =
            CREATIVE_TABS.register("maidbattle_tab",
                    () -> CreativeModeTab.builder()
                            .m_257941_(Component.m_237115_("itemGroup.maidbattle"))
                            .m_257737_(() -> new ItemStack(BATTLE_COMMAND_BATON.get()))
                            .m_257501_((params, output) -> {
                                // The baton is the only entry this tab lists.
                                output.m_246326_(BATTLE_COMMAND_BATON.get());
                            })
                            .m_257652_());

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

    /**
     * Kept separate from register, so the caller must invoke both.
     */
    public static void registerCreativeTab(IEventBus eventBus) {
        CREATIVE_TABS.register(eventBus);
    }
}
