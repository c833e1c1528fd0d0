/*
 * Holds one snapshot of a running game so it can be stored and later restored: ball count and
 * launch x, level, undo counters, a mid-shot flag with its angle, a 3 by 9 boolean grid, and the
 * definitions of the bricks and power-ups on the board. addBricks and addPowerUps reduce live
 * Brick and PowerUp objects to their def values. The getters hand back those same lists and the
 * same grid array, not copies, so changes made through them change this snapshot.
 */
package com.fennorio.onemorebrick2.model.serializable;

import model.Brick;
import model.PowerUp;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

import l3.b_2;

/**
 * Simple class used to save the game state: bricks, power-ups, level, ball count and position.
 */
public class SaveGame {

    @b_2("blc")
    private int ballCount;
    @b_2("blx")
    private float ballPositionX;
    @b_2("con")
    private boolean continuedGame;
    @b_2("nmu")
    private int numberOfUndos;
    @b_2("lvl")
    private int level = 0;
    @b_2("brk")
    private final List<BrickDef> bricks = new ArrayList<BrickDef>();
    @b_2("pwu")
    private final List<PowerUpDef> powerUps = new ArrayList<PowerUpDef>();

    @b_2("ems")
    private boolean exitMidShot = false;
    @b_2("ema")
    private float exitMidShotAngle = 0f;

    // true if the previous turn was undone
    @b_2("tuu")
    private boolean turnUndone = false;

    @b_2("nwu")
    private int numberOfWatchedAdUndos = 0;

    @b_2("tim")
    private boolean[][] tilesMatrix = new boolean[3][9];


    /**
     * Appends the def of each brick in iteration order. The list is never cleared here, so calling
     * this twice with the same array stores every brick twice.
     */
    public final void addBricks(Array<Brick> objects) {
        final Array.ArrayIterator<Brick> iterator = objects.iterator();
        while(iterator.hasNext()) {
            final Brick b = iterator.next();
            bricks.add(b.def);
        }
    }

    /**
     * Works the same way as addBricks, for power-ups: it appends each def and keeps whatever was
     * already in the list.
     */
    public final void addPowerUps(Array<PowerUp> objects) {
        final Array.ArrayIterator<PowerUp> iterator = objects.iterator();
        while(iterator.hasNext()) {
            final PowerUp b = iterator.next();
            powerUps.add(b.def);
        }
    }

    public final int getBallCount() {
        return ballCount;
    }

    public final float getBallPositionX() {
        return ballPositionX;
    }

    public final List<BrickDef> getBricks() {
        return bricks;
    }

    public final float getExitMidShotAngle() {
        return exitMidShotAngle;
    }

    public final int getLevel() {
        return level;
    }

    public final int getNumberOfUndos() {
        return numberOfUndos;
    }

    public final int getNumberOfWatchedAdUndos() {
        return numberOfWatchedAdUndos;
    }

    public final List<PowerUpDef> getPowerUps() {
        return powerUps;
    }

    public final boolean[][] getTilesMatrix() {
        return tilesMatrix;
    }

    public final boolean isContinuedGame() {
        return continuedGame;
    }

    public final boolean isExitMidShot() {
        return exitMidShot;
    }

    public final boolean isTurnUndone() {
        return turnUndone;
    }

    public final void setBallCount(int ballCount) {
        this.ballCount = ballCount;
    }

    public final void setBallPositionX(float ballX) {
        this.ballPositionX = ballX;
    }

    public final void setContinuedGame(boolean continuedGame) {
        this.continuedGame = continuedGame;
    }

    /**
     * No method clears this flag, so once marked it stays true for the life of this object.
     */
    public final void markExitMidShot() {
        this.exitMidShot = true;
    }

    public final void setExitMidShotAngle(float exitMidShotAngle) {
        this.exitMidShotAngle = exitMidShotAngle;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setNumberOfUndos(int numberOfUndos) {
        this.numberOfUndos = numberOfUndos;
    }

    public final void setNumberOfWatchedAdUndos(int numberOfWatchedAdUndos) {
        this.numberOfWatchedAdUndos = numberOfWatchedAdUndos;
    }

    public final void setTilesMatrix(boolean[][] tilesMatrix) {
        this.tilesMatrix = tilesMatrix;
    }

    public final void setTurnUndone(boolean undone) {
        this.turnUndone = undone;
    }

}
