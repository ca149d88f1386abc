// Example of Maid Battle: stubs' Host does the host's part (Forge loading the mod, a server level, commands),
// and a player uses the baton to send their maid (a stand-in of Touhou Little Maid's) after two chickens.
package example;

import com.example.maidbattle.MaidBattleMod;
import com.example.maidbattle.item.ModItems;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import standin.Host;
import standin.Maid;

public final class MaidExample {
    private MaidExample() {
    }

    public static void main(String[] args) {
        Host.load(MaidBattleMod.class);
        Host host = new Host();
        Player player = host.player("Reimu", 0.5, 64, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BATTLE_COMMAND_BATON.get()));
        Maid maid = host.spawn(Maid.TYPE, 2.5, 64, 0.5);
        // The owner is set right after spawning, before the baton is used at all.
        maid.setOwnerUUID(player.m_20148_());
        Chicken first = host.spawn(EntityType.CHICKEN, 8.5, 64, 0.5);
        // Only the first chicken is ever clicked, yet the loop below waits for both to die. The
        // second chicken is at 12.5, 64, 6.5, away from the first, so the run shows whether it is
        // fought without being clicked.
        Chicken second = host.spawn(EntityType.CHICKEN, 12.5, 64, 6.5);

        System.out.println("-- sneak + use: target selection");
        sneakUse(player);
        System.out.println("-- click a chicken");
        player.interactOn(first, InteractionHand.MAIN_HAND);
        System.out.println("-- use: status");
        // This plain use happens with shift up, between the two sneak-uses, so the selection made
        // so far is still in place when it runs.
        player.useItem(InteractionHand.MAIN_HAND);
        System.out.println("-- sneak + use: maid toggle");
        sneakUse(player);
        System.out.println("-- click the maid");
        // The maid is clicked only after the second sneak-use, as fight does in the tests.
        player.interactOn(maid, InteractionHand.MAIN_HAND);

        int ticks = 0;
        // Loops until both chickens give false from m_6084_() and the maid's m_5448_() is null, or
        // until 1200 ticks have passed; the printf after the loop shows which.
        while ((first.m_6084_() || second.m_6084_() || maid.m_5448_() != null) && ticks < 1200) {
            host.tick(1);
            ticks++;
        }
        System.out.printf("-- after %d ticks: first chicken alive=%s, second alive=%s%n", ticks, first.m_6084_(), second.m_6084_());

        System.out.println("-- /maidbattle status");
        // Level 2 meets any requirement of level 2 or lower, since m_6761_ compares with >=.
        host.command(new CommandSourceStack(player, 2), "/maidbattle status");
    }

    private static void sneakUse(Player player) {
        player.setShiftKeyDown(true);
        player.useItem(InteractionHand.MAIN_HAND);
        player.setShiftKeyDown(false);
    }
}
