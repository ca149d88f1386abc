// Example of Fox Companion: stubs' Host does the host's part (Forge loading the mod, a server level), and a
// player tames a fox, orders it to sit, releases it and walks away from it.
package example;

import com.bribetor.foxcompanion.FoxCompanionMod;
import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import standin.Host;

public final class FoxExample {
    private FoxExample() {
    }

    public static void main(String[] args) {
        Host.load(FoxCompanionMod.class);
        Host host = new Host();
        Player player = host.player("Alex", 0.5, 64, 0.5);
        // Puts a stack of 64 Items.f_42780_ in the main hand; the taming loop below clicks the fox
        // while holding it.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42780_, 64));

        host.spawn(EntityType.FOX, 3.5, 64, 0.5);
        // The fox is spawned as EntityType.FOX but fetched as CompanionFoxEntity from the level;
        // get(0) throws IndexOutOfBoundsException when no such entity is found.
        CompanionFoxEntity fox = host.level.m_6443_(CompanionFoxEntity.class, null, entity -> true).get(0);
        System.out.println("A fox joined the level as: " + fox.m_7755_().getString());

        // Clicks repeat with no tick in between, until isTamed() returns true.
        while (!fox.isTamed()) {
            player.interactOn(fox, InteractionHand.MAIN_HAND);
        }
        print(fox, "tamed");

        // Shift stays held for all three clicks, with 5 ticks after each one, so each print shows
        // the sitting state after one more sneak-click.
        player.setShiftKeyDown(true);
        for (int click = 0; click < 3; click++) {
            player.interactOn(fox, InteractionHand.MAIN_HAND);
            host.tick(5);
            print(fox, "after a sneak-click");
        }
        player.setShiftKeyDown(false);

        // The fox starts at x 3.5, so moving the player to x 20.5 leaves about 17 blocks between
        // them.
        player.m_7678_(20.5, 64, 0.5, 0.0F, 0.0F);
        System.out.println("Alex walks to 20.5 64 0.5");
        int ticks = 0;
        // Ticks one at a time until fox.m_20270_(player) is 3.0 or less, or until 200 ticks have
        // passed. The tick count and distance in the next print show which of the two ended the
        // loop.
        while (fox.m_20270_(player) > 3.0F && ticks < 200) {
            host.tick(1);
            ticks++;
        }
        print(fox, "after " + ticks + " ticks, " + String.format("%.1f", fox.m_20270_(player)) + " blocks from Alex");
    }

    private static void print(CompanionFoxEntity fox, String when) {
        // %.0f rounds both health values to whole numbers, and %.1f rounds the coordinates to one
        // decimal place.
        System.out.printf("Fox %s: tamed=%s, sitting=%s, health=%.0f/%.0f, at %.1f %.1f %.1f%n", when, fox.isTamed(),
                fox.isOrderedToSit(), fox.m_21223_(), fox.m_21233_(), fox.m_20185_(), fox.m_20186_(), fox.m_20189_());
    }
}
