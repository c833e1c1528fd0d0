/*
 * Offers to undo the last shot when the undo button is pressed, as long as no brick has reached
 * row 1. onAction installs a fresh payment listener and dialog listener on the shared undo dialog
 * and shows it. The dialog listener pauses play while the dialog is up and forwards ad
 * availability to it. Paying gems or finishing a rewarded ad both lead to performUndo, which logs
 * the undo, resets the buttons, reloads the game saved before the shot and flashes the screen.
 */
package app.game;

import ads.AdController;
import ads.AdResultListener;
import app.ball.BallState;
import app.ball.BrickManager;
import app.game.layered.AdGateDialog;
import app.game.layered.AdGateDialog.GateState;
import app.game.layered.AdGateDialog.PaymentListener;
import app.game.layered.BrickButton.ActionListener;
import app.game.layered.ConfirmDialog.DialogListener;
import app.services.EventDispatcher;
import app.services.GameEventListener.GameEvent;
import app.services.GameEventListener.StatKey;
import app.services.ScoreUtils;
import app.skin.AssetRegistry;
import app.skin.PlayerProfile;
import effects.Effects;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import events.SoundEffect;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.Gdx;
import model.Brick;
import prefs.PreferenceStore;
import reward.AdAction;
import com.badlogic.gdx.scenes.scene2d.Actor;
import util.CallbackMap;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.fennorio.onemorebrick2.model.serializable.SaveGame;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Gives the player a choice to undo the last shot,
 * either paid from the balance or after watching an ad.
 */
public final class UndoOfferHandler implements ActionListener {

	/** Pays for the undo and performs it. */
	public static final class UndoChoice implements PaymentListener {

		public final UndoOfferHandler owner;

		public UndoChoice(UndoOfferHandler owner) {
			this.owner = owner;
		}

		@Override
		public void onWatchAd() {
			AdController adc = owner.session.adController;
			// The reward action is assigned before the ad is requested; UndoAdReward then calls
			// performUndo with watchedAd true.
			adc.rewardAction = new UndoAdReward(this);
			adc.showRewarded(3);
		}

		@Override
		public void onScorePayment(int price) {
			int score = owner.session.profile.data.getGems();
			GameSession session = owner.session;
			// Only a balance of at least the price pays: for example, 80 gems and a price of 50
			// leave 30, which is shown and saved before undoing. A smaller balance opens the gem
			// shop and nothing is undone.
			if (score >= price) {

				int newScore = session.profile.data.getGems() - Math.abs(price);
				session.profile.setGems(newScore);
				session.hud.updateGems(newScore);
				session.profile.save();
				this.performUndo(false);

			} else {
				session.gemShop.open(true);
			}
		}

		public void performUndo(final boolean watchedAd) {
			final UndoOfferHandler h = owner;
			h.session.sounds.play(SoundEffect.UNDO);

			final GameSession session = h.session;
			EventDispatcher eventDispatcher = session.events;
			BallState ballState = session.ballState;
			int undoCount = ballState.undoCount;
			int score = ballState.score.value();
			CallbackMap<StatKey, String> callbacks = eventDispatcher.callbacks;
			// The dispatcher's shared map is cleared first so that keys from an earlier event
			// don't carry into this one.
			callbacks.clear();
			callbacks.put(StatKey.SCORE, String.valueOf(score));

			// b stays 1 unless a block in the list has a min..max range containing the score; the
			// first match wins.
			int b = 1;
			for (int block : androidx.datastore.preferences.protobuf.t_2.b(10)) {
				if (score >= ScoreUtils.blockMinScore(block) && score <= ScoreUtils.blockMaxScore(block)) {
					b = block;
					break;
				}
			}
			callbacks.put(StatKey.SCORE_BLOCK, ScoreUtils.scoreBlockName(b));
			callbacks.put(StatKey.UNDO_NUMBER, String.valueOf(undoCount));
			callbacks.put(StatKey.WATCHED_AD, String.valueOf(watchedAd));
			eventDispatcher.logEventWithParams(GameEvent.EVENT_UNDO, callbacks);

			session.undoDialog.hide();

			// Leaves the left button unselected and both side buttons dimmed.
			session.buttonActive = false;
			session.leftButton.setSelected(false);
			session.highlight(false, session.leftButton);
			session.highlight(false, session.rightButton);


			// load the game state saved before the last shot
			PlayerProfile profile = session.profile;
			// A missing or empty stored undo state throws IllegalStateException.
			if (((PreferenceStore) profile.store).preferences.getString("un", "").equals("")) {
				throw new IllegalStateException("No undo game available");
			}
			SaveGame game;
			try {
				String undoState = ((PreferenceStore) profile.store).preferences.getString("un", "");
				// If deserializing throws IllegalStateException, the copy under "cu" is skipped,
				// the error is logged and nothing is loaded.
				game = (SaveGame) profile.deserialize(SaveGame.class, undoState);
				((PreferenceStore) profile.store).putString("cu", undoState);
			} catch (IllegalStateException e) {
				Gdx.app.error("One More Brick 2", "Error deserializing undo game state");
				return;
			}
			// The ball state is reset before loading. The loaded game is marked undone and its
			// undo count rises by one, for example from 2 to 3; the watched-ad count rises only
			// for ad undos.
			ballState.reset();
			game.setTurnUndone(true);
			game.setNumberOfUndos(game.getNumberOfUndos() + 1);
			if (watchedAd) {
				game.setNumberOfWatchedAdUndos(game.getNumberOfWatchedAdUndos() + 1);
			}
			session.ballState.load(game);

			// A half-transparent white overlay the size of the world fades to 0 over 0.6 seconds
			// and then removes itself from the stage.
			Actor flash = new Image(session.assets.getOverlay(Color.WHITE));
			flash.getColor().a = 0.5f;
			Viewport vp = session.stage.viewport;
			flash.setSize(vp.getWorldWidth(), vp.getWorldHeight());
			AlphaAction fade = Actions.action(AlphaAction.class);
			fade.setAlpha(0.0f);
			fade.setDuration(0.6f);
			fade.setInterpolation(null);
			flash.addAction(Actions.sequence(fade, Actions.removeActor()));
			session.stage.addActor(flash);
		}

		/** Performs the undo once the ad was watched. */
		public static final class UndoAdReward extends AdAction {
			public final UndoChoice choice;

			public UndoAdReward(UndoChoice undoChoice) {
				super(0);
				this.choice = undoChoice;
			}

			@Override
			public void onRewarded() {
				// The undo runs before the ad event is logged, so a throw in performUndo leaves
				// the event unlogged.
				this.choice.performUndo(true);
				EventDispatcher dispatcher = this.choice.owner.session.events;
				dispatcher.logEvent(GameEvent.EVENT_WATCH_AD_UNDO);
			}

			@Override
			public void onUnavailable() {
				GameSession session = this.choice.owner.session;
				// With no ad to show, the dialog's ad option is refreshed from the current
				// availability.
				session.undoDialog.setAdAvailable(session.adController.isRewardedAvailable(false));
			}
		}
	}

	public final GameSession session;

	public UndoOfferHandler(GameSession session) {
		this.session = session;
	}

	@Override
	public void onAction() {
		GameSession session = this.session;
		Array.ArrayIterator<Brick> it = session.ballState.brickManager.bricks.iterator();

		// do nothing while any brick is at or below row 1
		while (it.hasNext()) {
			// Any brick whose lowest row is 1 or less cancels the offer, with no sound or dialog.
			if (BrickManager.findLowestRow(it.next()) <= 1) {
				return;
			}
		}

		// undo, offer a choice!
		session.sounds.play(SoundEffect.CLICK);
		AdGateDialog undoDlg = session.undoDialog;
		UndoChoice listener = new UndoChoice(this);
		DialogListener vl = new DialogListener() {
			@Override
			public void onHidden() {
				GameSession session = UndoOfferHandler.this.session;
				// Only a paused session is set running; other states are kept, while the launcher
				// and view are always unpaused.
				if (session.state == GameSession.State.GAME_PAUSED) {
					session.state = GameSession.State.GAME_RUNNING;
				}
				AdController adc = session.adController;
				adc.setDialogOpen(false);
				adc.availabilityListener = null;
				session.ballState.launcher.paused = false;
				session.view.paused = false;

			}

			@Override
			public void onShown() {
				GameSession session = UndoOfferHandler.this.session;
				// Only a running session is paused, and the launcher and view stop while the
				// dialog is up.
				if (session.state == GameSession.State.GAME_RUNNING) {
					session.state = GameSession.State.GAME_PAUSED;
				}
				AdController adc = session.adController;
				adc.setDialogOpen(true);
				adc.availabilityListener = new AdResultListener() {
					@Override
					public void onResult(boolean ad) {
						GameSession gs = UndoOfferHandler.this.session;
						gs.undoDialog.setAdAvailable(ad);
					}
				};
				session.ballState.launcher.paused = true;
				session.view.paused = true;
			}

			@Override
			public void onCloseRequested() {
				UndoOfferHandler.this.session.undoDialog.hide();
			}
		};

		// Both listeners are replaced on every offer, so the shared dialog calls back into this
		// offer's UndoChoice.
		undoDlg.paymentListener = listener;
		undoDlg.dialogListener = vl;

		final GateState state;
		// An undo level of 0 or 1 offers the ad when isRewardedAvailable reports one and otherwise
		// marks it unavailable. Higher levels hide the ad option; for example, level 2 gives
		// DONT_SHOW_AD.
		if (session.ballState.undoLevel <= 1) {
			AdController adc = session.adController;
			state = adc.isRewardedAvailable(false) ? GateState.SHOW_AD : GateState.AD_UNAVAILABLE;

		} else {
			state = GateState.DONT_SHOW_AD;
		}

		// Holds the bottom-aligned prompt text shown in the dialog.
		final Table table = new Table();
		table.align(Align.bottom);
		table.add(undoDlg.buttonFactory.newLabelWithStyle(
				"Undo last shot?",
				undoDlg.buttonFactory.theme.labelStyle(AssetRegistry.SHADOW_TINT),
				1.0f));
		undoDlg.show(50, table, state);
	}
}
