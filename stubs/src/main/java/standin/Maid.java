// Stand-in of Touhou Little Maid's maid (touhou_little_maid:maid), which belongs to another mod: a plain
// tamable mob with an owner and no goals of its own.
package standin;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Maid extends TamableAnimal {
    public static final EntityType<Maid> TYPE = EntityType.Builder.m_20704_(Maid::new, MobCategory.CREATURE)
            .m_20699_(0.6F, 1.5F)
            .m_20712_("touhou_little_maid:maid");

    public Maid(EntityType<? extends Maid> type, Level level) {
        super(type, level);
    }

    static void register() {
        TYPE.setDefaultAttributes(Mob.createMobAttributes()
                .m_22268_(Attributes.MOVEMENT_SPEED, 0.3D)
                .m_22268_(Attributes.ATTACK_DAMAGE, 2.0D)
                .m_22265_());
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("touhou_little_maid:maid"), TYPE);
    }
}
