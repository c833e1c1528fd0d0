package com.fennorio.onemorebrick2.model.serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void upgradeStepsByLevel() {
        for (int level = 1; level < 6; level++) {
            RadiusUpgrade radius = RadiusUpgrade.findByLevel(level), biggerRadius = RadiusUpgrade.findByLevel(level + 1);
            SpeedUpgrade speed = SpeedUpgrade.findByLevel(level), fasterSpeed = SpeedUpgrade.findByLevel(level + 1);
            assertEquals(level, radius.getLevel());
            assertEquals(level, speed.getUpgradeLevel());
            assertTrue(biggerRadius.getRealRadius() > radius.getRealRadius());
            assertTrue(biggerRadius.getExtraPrice() < radius.getExtraPrice());
            assertTrue(fasterSpeed.getRealSpeed() > speed.getRealSpeed());
            assertTrue(fasterSpeed.getExtraPrice() > speed.getExtraPrice());
        }
        assertEquals(0.18f, RadiusUpgrade.findByLevel(4).getRealRadius(), 1e-6f);
        assertEquals(13.44f, SpeedUpgrade.findByLevel(6).getRealSpeed(), 1e-4f);
        assertNull(RadiusUpgrade.findByLevel(7));
        assertNull(SpeedUpgrade.findByLevel(0));
    }
}
