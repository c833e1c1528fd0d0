/*
 * Game modes the home screen can start; only ENDLESS exists.
 */
package app.game;

/**
 * The kinds of game the home screen can start.
 */
public enum GameMode {
    ENDLESS
}
