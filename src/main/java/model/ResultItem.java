/*
 * Lists the kinds of unlockable a ball option can be.
 */
package model;

/** The kind of unlockable a ball option is. */
public enum ResultItem {
    SKIN,
    SKILL,
    TRAIL
}
