// Stand-in of Minecraft 1.20.1: turns a mob's look, plain here: nothing reads it.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    /**
     * Does nothing here; Minecraft's sets where the mob looks.
     */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
    }
}
