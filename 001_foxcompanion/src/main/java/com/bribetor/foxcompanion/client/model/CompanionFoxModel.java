/*
 * Fox model for CompanionFoxEntity that keeps the root's child part named "body", so
 * CompanionFoxChestLayer can attach its drawing to that part.
 */
package com.bribetor.foxcompanion.client.model;

import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;

import net.minecraft.client.model.FoxModel;
import net.minecraft.client.model.geom.ModelPart;

public final class CompanionFoxModel extends FoxModel<CompanionFoxEntity> {
    private final ModelPart bodyPart;

    public CompanionFoxModel(ModelPart root) {
        super(root);
        this.bodyPart = root.m_171324_("body");
    }

    public ModelPart getBodyPart() {
        return bodyPart;
    }
}
