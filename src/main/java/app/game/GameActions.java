package app.game;

import ads.AdController;
import app.ball.BallState;
import app.ball.BrickManager;
import app.game.layered.HudPanel;
import app.skin.PlayerProfile;
import model.Brick;
import util.ObjectList;
import util.TextBuffer;
import widgets.TextLabel;

/**
 * Actions run on the game session.
 */
public final class GameActions {
	public final GameSession session;

	public GameActions(GameSession s) {
		session = s;
	}

	public void refreshState(boolean updateScore, boolean playBounceAnimation, boolean isCheckpointPrice) {
		GameSession.refresh(session, updateScore, playBounceAnimation, isCheckpointPrice);
	}

	public void onScoreChanged(int oldScore) {
		GameSession session = this.session;
		HudPanel hud = session.hud;
		int score = session.ballState.score.value();
		TextLabel label = hud.scoreLabel;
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
		if (oldScore >= 500) {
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
			ObjectList.Iter<Brick> it = manager.bricks.iterator();
			while (it.hasNext()) {
				Brick brick = it.next();
				if (brick.cell.row() < 6) {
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
