// Stand-in of Minecraft 1.20.1: keeps what a mob looks at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    private Entity lookAt;

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        this.lookAt = entity;
    }

    public Entity getLookAt() {
        return lookAt;
    }
}
