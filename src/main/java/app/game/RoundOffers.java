/*
 * Builds the session's three AdGateDialogs, wires their listeners and stores continueOffer, which
 * the game calls when a round ends. showContinue logs game over, prepares session.checkpointOffer
 * for the level reached and shows the continue dialog. The checkpoint dialog gets its payment
 * handler anew in showCheckpoint because that handler carries the checkpoint level. The undo
 * dialog gets no listeners here; the undo button's handler receives the whole session.
 */
package app.game;

import app.game.layered.AdGateDialog;
import app.game.layered.AdGateDialog.GateState;
import app.game.layered.BrickActorFactory;
import app.services.GameEventListener.GameEvent;
import app.services.GameEventListener.StatKey;
import app.skin.AssetRegistry;
import app.skin.ServiceBundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import util.CallbackMap;

/**
 * The offers around a round: at game over the continue offer, declining it the checkpoint offer
 * (when the level reached has a checkpoint), and the undo offer behind the undo button. Makes
 * their dialogs for the session and hooks them in.
 */
public final class RoundOffers {

	/** Gems to continue a game that is over. */
	public static final int CONTINUE_PRICE = 100;
	/** Gems to restart from the checkpoint. */
	public static final int CHECKPOINT_PRICE = 100;
	/** Checkpoints lie at every tenth level. */
	public static final int CHECKPOINT_STEP = 10;

	public final GameSession session;

	public RoundOffers(GameSession session) {
		this.session = session;
		ServiceBundle game = session.game;
		GameActions actions = session.actions;
		session.continueDialog = new AdGateDialog(session.stage, session.assets, game.uiFactory, session.sounds);
		session.continueDialog.paymentListener = new ContinueAdHandler(actions);
		session.continueDialog.dialogListener = new PauseAdListener(actions);
		session.checkpointDialog = new AdGateDialog(session.stage, session.assets, game.uiFactory, session.sounds);
		session.checkpointDialog.dialogListener = new ResumeAdListener(actions);
		session.undoDialog = new AdGateDialog(session.stage, session.assets, game.uiFactory, session.sounds);
		session.leftButton.listener = new UndoOfferHandler(session);
		session.continueOffer = new Runnable() {
			@Override
			public void run() {
				showContinue();
			}
		};
	}

	/**
	 * The game is over: tells analytics and offers to continue. Declining restarts the game, which first brings the
	 * checkpoint offer of the level reached, if it has one.
	 */
	public void showContinue() {
		CallbackMap<StatKey, String> params = session.events.callbacks;
		// The callbacks map is shared, so it is cleared first to keep keys from an earlier event
		// out of this one.
		params.clear();
		params.put(StatKey.SCORE, String.valueOf(session.ballState.level()));
		session.events.logEventWithParams(GameEvent.EVENT_GAME_OVER, params);
		// Integer division rounds the level down to a multiple of 10: level 37 gives 30, while
		// level 9 gives 0, which leaves no checkpoint offer.
		final int checkpoint = session.ballState.level() / CHECKPOINT_STEP * CHECKPOINT_STEP;
		session.checkpointOffer = checkpoint <= 0 ? null : new Runnable() {
			@Override
			public void run() {
				// It clears itself first, so the offer runs at most once per game over.
				session.checkpointOffer = null;
				// Shown once the continue dialog has gone, so that its closing leaves this one alone.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						showCheckpoint(checkpoint);
					}
				});
			}
		};
		session.continueDialog.show(CONTINUE_PRICE, content("Continue?"), adState());
	}

	/** Offers to restart from the checkpoint; declining restarts at level 1. */
	public void showCheckpoint(int checkpoint) {
		// A new handler each time, because it has to carry this checkpoint's level.
		session.checkpointDialog.paymentListener = new CheckpointAdHandler(session.actions, checkpoint);
		session.checkpointDialog.show(CHECKPOINT_PRICE, content("Restart at level " + checkpoint + "?"), adState());
	}

	private GateState adState() {
		// The ad button is offered only when a rewarded ad is ready now; otherwise it is shown
		// disabled.
		return session.adController.isRewardedAvailable(false) ? GateState.SHOW_AD : GateState.AD_UNAVAILABLE;
	}

	private Table content(String text) {
		BrickActorFactory factory = session.game.uiFactory;
		Table table = new Table();
		table.add(factory.newLabelWithStyle(text, factory.theme.labelStyle(AssetRegistry.SHADOW_TINT), 1.0f));
		return table;
	}
}
