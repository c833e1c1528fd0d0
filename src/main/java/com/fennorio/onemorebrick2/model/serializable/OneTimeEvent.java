package com.fennorio.onemorebrick2.model.serializable;

import k6.b_2;

/**
 * Events that happen only once for the player, stored under short serialized names.
 */
public enum OneTimeEvent {
    /**
     * The user played the game on two days.
     */
    @b_2("o2d")
    PLAY_GAME_2_DAYS,

    /**
     * The user played the game on five days.
     */
    @b_2("o5d")
    PLAY_GAME_5_DAYS,

    /**
     * The user played the game on ten days.
     */
    @b_2("o10d")
    PLAY_GAME_10_DAYS
}
