/*
 * Traces BallSpecs.getTotalPrice with worked numbers. The base price is 10. A BASEBALL skin with a
 * trail and one skill gives 250, where speed adds 240 and one skill is free. A second skill adds
 * 480. With three skills the skill part is 2520, so the third adds 2040. The FAT_CAT skin takes
 * 140 off. Dropping skills two and three would give 10 - 140 = -130, which is raised to the base
 * price of 10.
 */
package com.fennorio.onemorebrick2.model.serializable;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BallPriceTest {

    @Test
    public void priceComesFromUpgradesAndFilledSkillSlots() {
        BallSpecs specs = new BallSpecs();
        assertEquals(10, specs.getTotalPrice());
        specs.applySkin(BallSkin.BASEBALL);
        specs.setTrail(Trail.RAINBOW);
        specs.setSkill1(BallSkill.UNSTABLE_SHOT);
        assertEquals("speed FIVE adds 240; one skill is free", 250, specs.getTotalPrice());
        specs.setSkill2(BallSkill.LUCKY_CHARM);
        assertEquals(250 + 480, specs.getTotalPrice());
        specs.setSkill3(BallSkill.DOUBLE_BOUNCE);
        assertEquals(250 + 2520, specs.getTotalPrice());
        specs.applySkin(BallSkin.FAT_CAT);
        assertEquals("radius FIVE takes 140 off", 10 - 140 + 2520, specs.getTotalPrice());
        specs.setSkill2(BallSkill.NONE);
        specs.setSkill3(BallSkill.NONE);
        assertEquals("never under the base price", 10, specs.getTotalPrice());
    }
}
