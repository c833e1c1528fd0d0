/*
 * Holds the saved-games controller for the screens.
 */
package services;

import savedgame.SavedGameController;

/**
 * The Play Games services the game reaches from its screens: the saved-games controller.
 */
public final class PlayServices {

    public final SavedGameController controller;

    public PlayServices(SavedGameController controller) {
        this.controller = controller;
    }
}
