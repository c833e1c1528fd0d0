/*
 * Tags each of the four power-up constants with a distinct two-letter string through b_2.
 */
package com.fennorio.onemorebrick2.model.serializable;

import k6.b_2;

/**
 * Kinds of power-ups, stored under short serialized names.
 */
public enum PowerUpType {
    @b_2("SP")
    SPLIT,
    @b_2("SH")
    SHIELD,
    @b_2("BO")
    BOUNCER,
    @b_2("SK")
    SKULL
}
