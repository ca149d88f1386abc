// Stand-in of Forge 47: the client setup event on the mod bus; queued work runs at once.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    public void enqueueWork(Runnable work) {
        // This runs at once, while Forge queues it for the main thread.
        work.run();
    }
}
