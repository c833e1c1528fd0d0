/*
 * Builds an AlertDialog on the screen manager's activity, with an OK button that only closes it.
 */
package screens;

import android.app.AlertDialog;

import w3.ScreenManager;

/**
 * Shows a message dialog over the game; post it to the UI thread.
 */
public final class MessageTask implements Runnable {

	public final ScreenManager screens;
	public final String title;
	public final String message;

	public MessageTask(ScreenManager screens, String title, String message) {
		this.screens = screens;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		// AlertDialog needs an activity context and the UI thread, which is why this is a
		// Runnable.
		new AlertDialog.Builder(screens.activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
