/*
 * Runnable that shows a long toast with the given text on the saved-games controller's launcher
 * activity.
 */
package com.google.android.gms.internal.ads;

import android.widget.Toast;

import savedgame.SavedGameController;

/**
 * Shows a saved-games message to the player; runs on the UI thread.
 */
public final class Eq implements Runnable {

    public final SavedGameController controller;
    public final String message;

    public Eq(SavedGameController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        // The launcher activity supplies the Context that Toast needs.
        Toast.makeText(controller.launcher, message, Toast.LENGTH_LONG).show();
    }
}
