/*
 * Chest-like menu over the fox's container, or over a new 15-slot SimpleContainer when no fox is
 * given. Slots are added in a fixed order that m_7648_ relies on: 0–14 are fox storage, 15–41 the
 * player's main inventory and 42–50 the hotbar. m_6875_ ties the menu to the fox's owner and
 * range. The container receives the player through m_5856_ in the constructor and through m_5785_
 * in m_6877_.
 */
package com.bribetor.foxcompanion.common.menu;

import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;
import com.bribetor.foxcompanion.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Контейнер инвентаря лисы. Layout — chest-style 5×3 (15 слотов) в верхней части,
 * стандартные 9×4 слоты игрока снизу.
 */
public final class CompanionFoxMenu extends AbstractContainerMenu {

    private static final int STORAGE_ROWS    = 3;
    private static final int STORAGE_COLUMNS = 5;
    private static final int STORAGE_SIZE    = STORAGE_ROWS * STORAGE_COLUMNS; // 15

    private final CompanionFoxEntity fox;
    private final Container foxInventory;

    public CompanionFoxMenu(int containerId, Inventory playerInventory, CompanionFoxEntity fox) {
        super(ModMenus.COMPANION_FOX_MENU.get(), containerId);
        this.fox = fox;
        // Если fox == null — заглушка из SimpleContainer.
        this.foxInventory = fox != null ? fox.getFoxInventory() : new SimpleContainer(STORAGE_SIZE);

        this.foxInventory.m_5856_(playerInventory.f_35978_);

        // 5×3 storage слоты (координаты в пикселях Minecraft GUI).
        for (int row = 0; row < STORAGE_ROWS; row++) {
            for (int col = 0; col < STORAGE_COLUMNS; col++) {
                // Row-major index and pixel position: row 2, col 4 gives index 14 at x 151, y 53,
                // the last storage slot.
                int idx = col + row * STORAGE_COLUMNS;
                this.m_38897_(new Slot(this.foxInventory, idx, 79 + col * 18, 17 + row * 18));
            }
        }

        // Инвентарь игрока 9×3 + hotbar 9.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The +9 offset skips player indices 0–8, which the hotbar loop uses; row 0, col 0
                // maps to index 9 at y 84.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    public CompanionFoxEntity getFox() {
        return fox;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Доступ только владельцу и только если лиса в пределах разумного расстояния.
        return fox == null || (fox.m_6084_() && fox.m_20270_(player) < 8.0F && fox.isOwnedBy(player));
    }

    @Override
    public ItemStack m_7648_(Player player, int idx) {
        Slot slot = this.f_38839_.get(idx);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();

        // The ranges are end-exclusive. Fox slots 0–14 move items into 15 up to the last slot, and
        // any other slot moves into 0–14. Empty is returned when nothing could be moved.
        if (idx < STORAGE_SIZE) {
            // из фокс-хранилища → в инвентарь игрока.
            if (!this.m_38903_(stack, STORAGE_SIZE, this.f_38839_.size(), true)) return ItemStack.f_41583_;
        } else if (!this.m_38903_(stack, 0, STORAGE_SIZE, false)) {
            return ItemStack.f_41583_;
        }

        // An emptied stack is replaced by an empty one; otherwise m_6654_ is called on the partly
        // moved slot. The caller receives the copy of the stack as it was before the move.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return copy;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        foxInventory.m_5785_(player);
    }

    /** Фабрика: находит лису по id сущности в мире игрока. */
    public static CompanionFoxMenu fromEntityId(int containerId, Inventory playerInventory, int entityId) {
        Entity e = playerInventory.f_35978_.m_9236_().m_6815_(entityId);
        // A missing entity, or one of another type, yields null. That gives the menu the fallback
        // container and an m_6875_ that never rejects.
        CompanionFoxEntity fox = (e instanceof CompanionFoxEntity f) ? f : null;
        return new CompanionFoxMenu(containerId, playerInventory, fox);
    }
}
