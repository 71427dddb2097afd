// Stand-in for Forge's ParallelDispatchEvent: setup work queued with enqueueWork runs on the main thread.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    /**
     * The work runs at once and nothing is returned, unlike Forge, which queues the work and
     * returns a CompletableFuture.
     */
    public void enqueueWork(Runnable work) { work.run(); }
}
