/*
 * Keeps the player's persistent profile: sound, vibration and quick-shot switches, control mode,
 * current and custom ball specs, the sets of unlocked skins, skills, trails and shapes, play
 * statistics, purchase state, stored in-app prices, one-time analytics events and the rating
 * prompt counters. Gems and checkpoint sit inside AntiCheatInt wrappers, written with setTotal and
 * read back through verifiedTotal; every other field is a plain value. The collections are final
 * and their getters return the live sets and map, so callers add unlocks or prices by mutating
 * them directly rather than through setters.
 */
package com.fennorio.onemorebrick2.model.serializable;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import l3.b_2;
import l3.c_2;

public class Settings {

    @b_2("sou")
    private boolean sound = true;

    @b_2("vib")
    private boolean vibration = true;

    @b_2("qsh")
    @c_2(3)
    private boolean quickShot = true;
    @b_2("qsd")
    @c_2(4)
    private boolean quickShotDialogShown;

    @b_2("chk")
    private AntiCheatInt checkpoint = new AntiCheatInt();

    @b_2("gem")
    private AntiCheatInt gems = new AntiCheatInt();

    @b_2("cnt")
    private Controls controls = Controls.TOUCH;
    @b_2("bsp")
    private BallSpecs ballSpecs = new BallSpecs();
    @b_2("cbs")
    private BallSpecs customBallSpecs;

    @Deprecated
    @b_2("ush")
    private final Set<BallShape> unlockedBallShapes = EnumSet.noneOf(BallShape.class);
    @b_2("ubs")
    private final Set<BallSkin> unlockedBallSkins = EnumSet.noneOf(BallSkin.class);
    @b_2("usk")
    @c_2(2)
    private final Set<BallSkill> unlockedBallSkills = EnumSet.noneOf(BallSkill.class);
    @b_2("utr")
    private final Set<Trail> unlockedTrails = EnumSet.noneOf(Trail.class);

    @b_2("scb")
    private boolean customBallSelected;

    @b_2("gpl")
    private int gamesPlayed;

    @b_2("bes")
    private int bestScore;

    @b_2("tpl")
    private long timePlayed;
    @b_2("sup")
    private int startUps;
    @b_2("dpl")
    private int daysPlayed;
    @b_2("lpl")
    private long lastDayTimePlayed;

    @b_2("evn")
    private final Set<OneTimeEvent> sentAnalyticsEvents = EnumSet.noneOf(OneTimeEvent.class);

    @b_2("tud")
    private boolean tutorialDisplayed;

    @b_2("adr")
    private boolean adsRemoved;

    @b_2("iap")
    private final Map<IAP, String> iapPrices = new HashMap<IAP, String>();

    @b_2("rac")
    private boolean rateAppClicked;
    @b_2("rat")
    private int rateAppDisplayedTimes;
    @b_2("rad")
    private long rateAppLastDisplayed;

    /**
     * Seeds the skin, skill and trail sets with their DEFAULT or NONE entry, so a fresh profile
     * starts with one selectable choice of each.
     */
    public Settings() {
        unlockedBallSkins.add(BallSkin.DEFAULT);
        unlockedBallSkills.add(BallSkill.NONE);
        unlockedTrails.add(Trail.NONE);
    }

    public final boolean isVibration() {
        return vibration;
    }

    public final void setAdsRemoved(boolean adsRemoved) {
        this.adsRemoved = adsRemoved;
    }

    public final void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public final void setCheckpoint(int checkpoint) {
        this.checkpoint.setTotal(checkpoint);
    }

    public final void setControls(Controls controls) {
        this.controls = controls;
    }

    public final void setCustomBallSelected(boolean selected) {
        this.customBallSelected = selected;
    }

    public final void setCustomBallSpecs(BallSpecs spec) {
        this.customBallSpecs = spec;
    }

    public final void setDaysPlayed(int daysPlayed) {
        this.daysPlayed = daysPlayed;
    }

    public final void setGamesPlayed(int gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }

    public final void setGems(int gems) {
        this.gems.setTotal(gems);
    }

    public final void setLastDayTimePlayed(long lastDayTimePlayed) {
        this.lastDayTimePlayed = lastDayTimePlayed;
    }

    public final void setQuickShot(boolean quickShot) {
        this.quickShot = quickShot;
    }

    public final void markQuickShotDialogShown() {
        this.quickShotDialogShown = true;
    }

    public final void markRated() {
        this.rateAppClicked = true;
    }

    /**
     * The rating dialog is offered once: after it has been shown it is not asked again.
     */
    public final boolean shouldAskRating() {
        // Only the display counter decides the result; rateAppClicked and rateAppLastDisplayed are
        // not consulted. Resetting the counter with setRateAppDisplayedTimes(0) makes this return
        // true again.
        return rateAppDisplayedTimes == 0;
    }

    public final void onRatingAsked() {
        // After the increment, shouldAskRating returns false. The timestamp is wall-clock
        // milliseconds from System.currentTimeMillis.
        rateAppDisplayedTimes++;
        rateAppLastDisplayed = System.currentTimeMillis();
    }

    public final void setRateAppDisplayedTimes(int rateAppDisplayedTimes) {
        this.rateAppDisplayedTimes = rateAppDisplayedTimes;
    }

    public final void setRateAppLastDisplayed(long rateAppLastDisplayed) {
        this.rateAppLastDisplayed = rateAppLastDisplayed;
    }

    public final void setSound(boolean sound) {
        this.sound = sound;
    }

    public final void setStartUps(int startUps) {
        this.startUps = startUps;
    }

    public final void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public final void markTutorialDisplayed() {
        this.tutorialDisplayed = true;
    }

    public final void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    public final BallSpecs getBallSpecs() {
        return ballSpecs;
    }

    public final int getBestScore() {
        return bestScore;
    }

    public final int getCheckpoint() {
        return checkpoint.verifiedTotal();
    }

    public final Controls getControls() {
        return controls;
    }

    public final BallSpecs getCustomBallSpecs() {
        return customBallSpecs;
    }

    public final int getDaysPlayed() {
        return daysPlayed;
    }

    public final int getPlayCount() {
        // Returns the gamesPlayed counter that setGamesPlayed writes.
        return gamesPlayed;
    }

    public final int getGems() {
        return gems.verifiedTotal();
    }

    public final Map<IAP, String> getIapPrices() {
        return iapPrices;
    }

    public final long getLastDayTimePlayed() {
        return lastDayTimePlayed;
    }

    public final int getRateAppDisplayedTimes() {
        return rateAppDisplayedTimes;
    }

    public final long getRateAppLastDisplayed() {
        return rateAppLastDisplayed;
    }

    public final Set<OneTimeEvent> getOneTimeEvents() {
        return sentAnalyticsEvents;
    }

    public final int getStartUps() {
        return startUps;
    }

    public final long getTimePlayed() {
        return timePlayed;
    }

    @Deprecated
    public final Set<BallShape> getUnlockedBallShapes() {
        return unlockedBallShapes;
    }

    public final Set<BallSkill> getUnlockedBallSkills() {
        return unlockedBallSkills;
    }

    public final Set<BallSkin> getUnlockedBallSkins() {
        return unlockedBallSkins;
    }

    public final Set<Trail> getUnlockedTrails() {
        return unlockedTrails;
    }

    public final boolean isAdsRemoved() {
        return adsRemoved;
    }

    public final boolean isCustomBallSelected() {
        return customBallSelected;
    }

    public final boolean isQuickShot() {
        return quickShot;
    }

    public final boolean isQuickShotDialogShown() {
        return quickShotDialogShown;
    }

    public final boolean isRatingDone() {
        return rateAppClicked;
    }

    public final boolean isSoundOn() {
        return sound;
    }

    public final boolean isTutorialDisplayed() {
        return tutorialDisplayed;
    }

}
