/*
 * Unit checks of the game's rule types without Android. Controls cycle TOUCH, SLINGSHOT,
 * INVERTED_SLINGSHOT and back, and the slingshot schemes have their own aim limits. BrickShape
 * picks cover every shape, and each shape's gem cell and bounds hold. Moving a piece down one row
 * goes through its health. AntiCheatInt keeps its verified total after advance and setTotal.
 * RandomBag gives every power-up type once per round, and Probability rolls at 0 and 1.
 */
package com.fennorio.onemorebrick2.model.serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import grid.Coord;
import model.Brick;
import model.Piece;
import model.PowerUp;
import util.Probability;
import util.RandomBag;

public class GameRulesTest {

    @Test
    public void controlsCycleAndAimLimitsPerScheme() {
        assertEquals(Controls.SLINGSHOT, Controls.TOUCH.next());
        assertEquals(Controls.INVERTED_SLINGSHOT, Controls.SLINGSHOT.next());
        assertEquals(Controls.TOUCH, Controls.INVERTED_SLINGSHOT.next());
        assertFalse(Controls.TOUCH.isDisplayTouchPoint());
        for (Controls sling : new Controls[] {Controls.SLINGSHOT, Controls.INVERTED_SLINGSHOT}) {
            assertTrue(sling.isDisplayTouchPoint());
            // Both slingshot schemes accept a shorter drag and keep a wider security angle than
            // TOUCH.
            assertTrue(sling.getMinLength() < Controls.TOUCH.getMinLength());
            assertTrue(sling.getSecurityAngle() > Controls.TOUCH.getSecurityAngle());
        }
    }

    @Test
    public void brickShapePicksAndCells() {
        // Seeding MathUtils.random makes the 2000 picks repeat from run to run; the test relies on
        // the picks drawing from that generator.
        MathUtils.random.setSeed(7);
        Set<BrickShape> picked = EnumSet.noneOf(BrickShape.class);
        for (int i = 0; i < 2000; i++) {
            picked.add(BrickShape.pickRandom());
            int bottomCells = 0;
            for (Coord cell : BrickShape.pickRandomWide().getCoords()) {
                // Cells with y == 0 lie on the shape's bottom row. A wide pick must have at least
                // two of them.
                if (cell.y == 0) bottomCells++;
            }
            assertTrue(bottomCells > 1);
        }
        // Over 2000 draws every BrickShape value must have come up at least once.
        assertEquals(EnumSet.allOf(BrickShape.class), picked);

        for (BrickShape shape : BrickShape.values()) {
            assertTrue(shape.name(), shape.containsCoord(shape.getGemCol(), shape.getGemRow()));
            // getCols() and getRows() are exclusive bounds: a cell at either count lies outside
            // the shape.
            assertFalse(shape.containsCoord(shape.getCols(), 0));
            assertFalse(shape.containsCoord(0, shape.getRows()));
        }
        assertEquals(3, BrickShape.TRIPLE_HORIZONTAL_L_BOT_LEFT.getCols());
        assertEquals(2, BrickShape.TRIPLE_HORIZONTAL_L_BOT_LEFT.getRows());
        // The L_TOP_RIGHT shape leaves its cell (0, 0) empty.
        assertFalse(BrickShape.L_TOP_RIGHT.containsCoord(0, 0));
    }

    @Test
    public void rowShiftMovesPiecesDownAndKeepsHitPoints() {
        Brick brick = new Brick(2, 6, BrickShape.DOUBLE_VERTICAL, 30, false);
        PowerUp powerUp = new PowerUp(4, 3, PowerUpType.SPLIT);
        for (Piece piece : new Piece[] {brick, powerUp}) {
            // Lowering health by one moves the piece down a row: the brick goes from row 6 to 5
            // and the power-up from 3 to 2, while the brick's 30 hit points stay as they were.
            piece.setHealth(piece.getHealth() - 1);
        }
        assertEquals(5, brick.def.getRow());
        assertEquals(30, brick.def.getHitPoints());
        assertEquals(2, powerUp.def.getRow());
    }

    @Test
    public void antiCheatIntKeepsItsPartsInStep() {
        AntiCheatInt value = new AntiCheatInt();
        for (int i = 0; i < 7; i++) value.advance();
        // Seven advances from a new value give 7.
        assertEquals(7, value.verifiedTotal());
        value.setTotal(10);
        value.advance();
        // setTotal(10) and one advance give 11, and verifiedTotal still accepts the parts as
        // consistent.
        assertEquals(11, value.verifiedTotal());
    }

    @Test
    public void powerUpBagGivesEveryTypeOncePerRound() {
        Array<PowerUpType> types = new Array<>(PowerUpType.values());
        RandomBag<PowerUpType> bag = new RandomBag<>(types);
        for (int round = 0; round < 3; round++) {
            Set<PowerUpType> drawn = EnumSet.noneOf(PowerUpType.class);
            // types.size draws per round: if the set holds every type afterwards, no type came
            // twice in that round. Three rounds show the bag refills.
            for (int i = 0; i < types.size; i++) drawn.add(bag.next());
            assertEquals(EnumSet.allOf(PowerUpType.class), drawn);
        }
        // One roll each: probability 0 must fail and 1 must succeed.
        assertFalse(new Probability(0f).roll());
        assertTrue(new Probability(1f).roll());
    }
}
