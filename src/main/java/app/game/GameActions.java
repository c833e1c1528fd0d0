package app.game;

import ads.AdController;
import app.control.BallController;
import app.ball.BallState;
import app.ball.BrickManager;
import app.game.layered.BrickButton;
import app.skin.PlayerProfile;
import events.SoundEffectHandler;
import model.Brick;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.utils.Array;
import util.TextBuffer;
import widgets.TextLabel;

/**
 * Actions run on the game session.
 */
public final class GameActions {
	public final GameSession session;
	public final SoundEffectHandler sounds;
	public BallController ballController;
	/** The pause menu's sound toggle: true while sound is off. */
	public boolean soundMuted;
	public BrickButton soundButton;
	/** The touch slider; its value is 180 minus the aim angle. */
	public Slider touchArea;
	/** The gem number on the top bar. */
	public GemCounter gemCounter;
	/** The button shown again when a cancelled aim leaves an undo to offer: the undo button. */
	public BrickButton hint;

	public GameActions(GameSession s) {
		session = s;
		sounds = s.sounds;
	}

	/** Shows the button as available, or dims it. */
	public void showHint(boolean shown, BrickButton button) {
		session.highlight(shown, button);
	}

	/** Puts the pause menu's sound toggle into the settings and saves them. */
	public void applySound() {
		session.profile.data.setSound(!soundMuted);
		session.profile.save();
	}

	public void refreshState(boolean updateScore, boolean playBounceAnimation, boolean isCheckpointPrice) {
		GameSession.refresh(session, updateScore, playBounceAnimation, isCheckpointPrice);
	}

	public void onScoreChanged(int oldScore) {
		GameSession session = this.session;
		int score = session.ballState.score.value();
		TextLabel label = session.hud.gemCountLabel;
		// The label is rebuilt only when the shown value differs, so repeated calls with the same
		// score leave the text alone.
		if (label.shownValue != score) {
			TextBuffer text = label.text;
			text.length = 0;
			text.append(score);
			label.shownValue = score;
			label.refresh();
		}

		AdController adc = session.adController;
		adc.updateBanner(false);
		adc.updateInterstitial(false);

		// ask for a rating once the value reaches 500
		if (score >= 500) {
			PlayerProfile profile = session.profile;
			if (!profile.data.isRatingDone() && profile.data.shouldAskRating()) {
				session.rateDialog.show();
				profile.data.onRatingAsked();
			}
		}
	}

	/**
	 * isContinue true revives: it unpauses the launcher, removes every brick in rows 0 to 5 and
	 * moves to INIT_NEXT_LEVEL. false restarts instead. The continue dialog is hidden either way.
	 */
	public static void startNextLevel(GameActions gameController, boolean isContinue) {
		GameSession game = gameController.session;
		BallState ballState = game.ballState;
		if (isContinue) {
			ballState.launcher.paused = false;
			ballState.revived = true;
			BrickManager manager = ballState.brickManager;
			Array.ArrayIterator<Brick> it = manager.bricks.iterator();
			while (it.hasNext()) {
				Brick brick = it.next();
				if (brick.def.getRow() < 6) {
					manager.remove(brick, true);
				}
			}
			ballState.brickManager.refresh();
			ballState.phase = BallState.Phase.INIT_NEXT_LEVEL;

		} else {
			ballState.restart(false);
		}

		game.continueDialog.hide();
	}
}
