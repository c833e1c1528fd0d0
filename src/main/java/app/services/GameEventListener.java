/*
 * Declares the receiver for game events and their parameter maps. It also defines the event list,
 * each entry with a text tag, and the parameter keys, each with a short text key.
 */
package app.services;

import util.CallbackMap;

import com.fennorio.onemorebrick2.model.serializable.OneTimeEvent;

public interface GameEventListener {

    void onEvent(GameEvent sitEvent);

    /**
     * The map pairs StatKey entries with string values that accompany the event.
     */
    void onEventWithCallback(GameEvent sitEvent, CallbackMap<StatKey, String> callbacks);

    void onComplete();

    /**
     * Only the three PLAY_GAME entries carry a OneTimeEvent, so EventDispatcher forwards those
     * once per profile and all other events on every call.
     */
    enum GameEvent {
        EVENT_GAME_OVER("GAME_OVER"),
        EVENT_UNDO("UNDO"),
        EVENT_WATCH_AD_GEMS_SHOP("WATCH_AD_GEMS_SHOP"),
        EVENT_WATCH_AD_GEMS_RESULTS("WATCH_AD_GEMS_RESULTS"),
        EVENT_WATCH_AD_CONTINUE("WATCH_AD_CONTINUE"),
        EVENT_WATCH_AD_CHECKPOINT("WATCH_AD_CHECKPOINT"),
        EVENT_WATCH_AD_UNDO("WATCH_AD_UNDO"),
        EVENT_PURCHASE_GEM_PACK("PURCHASE_GEM_PACK"),
        EVENT_PURCHASE_REMOVE_ADS("PURCHASE_REMOVE_ADS"),
        EVENT_UNLOCK_BALL("UNLOCK_BALL"),
        EVENT_UNLOCK_SKILL("UNLOCK_SKILL"),
        EVENT_UNLOCK_TRAIL("UNLOCK_TRAIL"),
        EVENT_BUILT_CUSTOM_BALL("BUILT_CUSTOM_BALL"),
        EVENT_RATE_APP("RATE_APP"),
        /**
         * The tag's word order differs from the constant name, so neither can be derived from the
         * other.
         */
        EVENT_RATE_1_TO_4_APP("RATE_APP_1_TO_4"),
        /**
         * The tags from here on are shortened to OPEN_n rather than following the constant names.
         */
        EVENT_PLAY_GAME_2_DAYS("OPEN_2", OneTimeEvent.PLAY_GAME_2_DAYS),
        EVENT_PLAY_GAME_5_DAYS("OPEN_5", OneTimeEvent.PLAY_GAME_5_DAYS),
        EVENT_PLAY_GAME_10_DAYS("OPEN_10", OneTimeEvent.PLAY_GAME_10_DAYS);

        public final String tag;

        public final OneTimeEvent oneTimeEvent;

        GameEvent(String tag) {
            this.tag = tag;
            this.oneTimeEvent = null;
        }

        GameEvent(String tag, OneTimeEvent oneTimeEvent) {
            this.tag = tag;
            this.oneTimeEvent = oneTimeEvent;
        }
    }

    /**
     * Some keys are abbreviated; for example, BALL_SKILL_DOUBLE_BOUNCE uses "skillDB".
     */
    enum StatKey {
        SCORE("score"),
        SCORE_BLOCK("scoreBlock"),
        BALL_SKIN("ballSkin"),
        BALL_TRAIL("ballTrail"),
        BALL_SKILL_LUCKY_CHARM("skillLC"),
        BALL_SKILL_DOUBLE_BOUNCE("skillDB"),
        BALL_SKILL_ULTRA_SHIELD("skillUS"),
        BALL_SKILL_TRIPLE_SPLIT("skillTS"),
        BALL_SKILL_FIFTY_FIFTY("skillFF"),
        BALL_SKILL_SKULL_CRUSHER("skillSC"),
        CUSTOM_BALL("custom"),
        CONTROL_SCHEME("controls"),
        UNDO_NUMBER("undos"),
        WATCHED_AD("ad"),
        GEM_PACK("gemPack"),
        UNLOCKABLE("unlockable"),
        AMOUNT("amount"),
        STARS("stars"),
        ;

        public final String key;

        StatKey(String key) {
            this.key = key;
        }
    }
}
