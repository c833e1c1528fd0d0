/*
 * Holds one game's state and services and ties the screen to the model: the constructor builds
 * GameActions, the BallView, the BallState and the BallController in that order, sharing a
 * SceneLink, trail settings and the brick bounds between them. start loads the game saved under
 * PlayerProfile.CURRENT_GAME or restarts, then refresh fills the top bar. During play, saveGame
 * and saveUndo write the save slots, collectGem keeps the gem counts and the notifier in step, and
 * onGameOver either runs the continue offer or calls endGame, which clears both slots, records the
 * best score and games played, and returns home after GAME_OVER_TIME.
 */
package app.game;

import app.ball.BallState;
import app.ball.BallView;
import app.control.BallController;
import ads.AdController;
import app.game.layered.AdGateDialog;
import app.game.layered.BrickButton;
import app.game.layered.ResultsPanel;
import app.layout.ScreenLayout;
import app.services.EventDispatcher;
import app.skin.AssetRegistry;
import app.skin.PlayerProfile;
import app.skin.ServiceBundle;
import core.SceneLink;
import events.SoundEffect;
import events.SoundEffectHandler;
import model.Character;
import model.OverlayData;
import trail.TrailSettings;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import com.fennorio.onemorebrick2.model.serializable.SaveGame;
import com.fennorio.onemorebrick2.model.serializable.Settings;

/**
 * One running game on the play screen: the services it uses, its state (ballState) and the play
 * controller, the top bar and the buttons. The game is saved under "cu" at every turn and before
 * every shot; the game from before the last shot is kept under "un" for the undo.
 */
public final class GameSession {

    public enum State {
        GAME_RUNNING,
        GAME_PAUSED,
        GAME_OVER
    }

    /** Seconds the lost game stays on screen. */
    public static final float GAME_OVER_TIME = 1.5f;
    /** Most balls drawn with a trail. */
    public static final int TRAIL_BALLS = 40;

    public final ServiceBundle game;
    public final GameScreen screen;
    public final ScreenLayout stage;
    public final AssetRegistry assets;
    public final PlayerProfile profile;
    public final SoundEffectHandler sounds;
    public final EventDispatcher events;
    public final Preferences preferences;
    /** The profile's settings (profile.data) when the session began. */
    public final Settings data;
    /** The play area's touch input; DeferredAction(0, session) lifts a block on it. */
    public final TouchInput touchInput = new TouchInput();
    public final BallSpecs specs;
    public final Character character;
    public final GameActions actions;
    public final BallView view;
    public final BallState ballState;
    public final BallController controller;
    /** Gems picked up in this round (turn). */
    public final GemCounter gemCounter = new GemCounter(null);
    public ResultsPanel hud;
    /** The undo button (UndoOfferHandler) and the recall button. */
    public BrickButton leftButton;
    public BrickButton rightButton;
    /** Whether the undo button may be used in this turn. */
    public boolean buttonActive;
    public State state = State.GAME_RUNNING;
    public app.ball.GameScreen.RateDialog rateDialog;
    public ShopScreen gemShop;
    public final AdController adController;
    /** The offers' dialogs (RoundOffers builds them): continue after game over, checkpoint, undo. */
    public AdGateDialog continueDialog;
    public AdGateDialog checkpointDialog;
    public AdGateDialog undoDialog;
    /** RoundOffers sets it to show the continue offer when the game is over; without it the game ends. */
    public Runnable continueOffer;
    /** RoundOffers sets it to show the checkpoint offer before a new game; it restarts with false. */
    public Runnable checkpointOffer;

    public GameSession(GameScreen screen) {
        this.screen = screen;
        game = screen.game;
        stage = screen.stage;
        assets = game.assets;
        profile = game.profile;
        sounds = game.sounds;
        events = game.eventDispatcher;
        adController = game.adController;
        preferences = profile.store.preferences;
        data = profile.data;
        specs = game.ballSelection.current;
        character = new Character(3.5f, BallState.FLOOR);
        // GameActions is made before the controller exists; its ballController field is filled at
        // the end of the constructor.
        actions = new GameActions(this);
        SceneLink link = new SceneLink();
        TrailSettings trailSettings = new TrailSettings(TRAIL_BALLS);
        view = new BallView(game, link, specs, character, trailSettings);
        ballState = new BallState(this, view, specs);
        // The view shares the brick manager's bounds object itself, so both see the same
        // rectangle.
        view.bounds = ballState.brickManager.bounds;
        // The floor line under the board.
        view.addOverlay(new OverlayData(0f, BallState.FLOOR - 0.02f, ballState.brickManager.bounds.width, 0.04f));
        controller = new BallController(this, ballState, view, link, specs, trailSettings);
        actions.ballController = controller;
    }

    /** Takes over the game saved under "cu", or starts a new one. */
    public void start() {
        SaveGame saved = profile.loadGame(PlayerProfile.CURRENT_GAME);
        if (saved != null) {
            ballState.load(saved);
        } else {
            ballState.restart(true);
        }
        // With updateScore true, the score and best are filled; no bounce and no save are wanted
        // on start.
        refresh(this, true, false, false);
    }

    /**
     * Updates the top bar: the score and the best score when updateScore is set, the gems always;
     * playBounceAnimation makes the score jump. isCheckpointPrice is set when the gem count has just
     * paid a checkpoint.
     */
    public static void refresh(GameSession session, boolean updateScore, boolean playBounceAnimation,
            boolean isCheckpointPrice) {
        ResultsPanel hud = session.hud;
        if (updateScore) {
            session.actions.onScoreChanged(0);
            // The best shown is the larger of the stored best and the current level, so a new
            // record shows before saveGame stores it.
            hud.setBest(Math.max(session.profile.data.getBestScore(), session.ballState.level()));
        }
        if (playBounceAnimation) {
            // Centring the origin makes the scale grow around the label's middle.
            hud.gemCountLabel.setOrigin(hud.gemCountLabel.getWidth() / 2f, hud.gemCountLabel.getHeight() / 2f);
            // The label grows to 1.2 times in 0.1 seconds and shrinks back in 0.1, for 0.2 seconds
            // in all.
            hud.gemCountLabel.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
        }
        int gems = session.profile.data.getGems();
        hud.updateGems(gems);
        if (isCheckpointPrice) {
            // Only a checkpoint purchase saves the profile here.
            session.profile.save();
        }
    }

    /** A brick with a gem broke. */
    public void collectGem() {
        int gems = profile.data.getGems() + 1;
        // The total goes to the profile, the round counter gains one, the top bar's counter shows
        // the total, and notifyGems tells listeners such as GameScreen's gemListener.
        profile.setGems(gems);
        gemCounter.setValue(gemCounter.getCount() + 1);
        actions.gemCounter.setValue(gems);
        game.notifier.notifyGems(gems);
        sounds.playSound(SoundEffect.GEM);
    }

    /** Shows the button as available, or dims it and makes it untouchable. */
    public void highlight(boolean on, BrickButton button) {
        if (button == null) {
            return;
        }
        button.setTouchable(on ? Touchable.enabled : Touchable.disabled);
        button.getColor().a = on ? 1f : 0.3f;
    }

    /** Saves the game under "cu"; midShot marks a shot at angle under way. */
    public void saveGame(boolean midShot, float angle) {
        // There is no save after game over: endGame clears the slots, and a save here would bring
        // the lost game back.
        if (state == State.GAME_OVER) {
            return;
        }
        SaveGame saved = ballState.toSaveGame();
        // A mid-shot save records the flag and the shot's angle in the SaveGame.
        if (midShot) {
            saved.markExitMidShot();
            saved.setExitMidShotAngle(angle);
        }
        profile.saveGame(PlayerProfile.CURRENT_GAME, saved);
        int best = profile.data.getBestScore();
        // The best score also rises here, so a record survives even if the game is never ended.
        if (ballState.level() > best) {
            profile.data.setBestScore(ballState.level());
        }
        profile.save();
    }

    /** Saves the game as it is before a shot under "un", for the undo. */
    public void saveUndo() {
        // The undo slot is separate from CURRENT_GAME, so regular saves never overwrite it.
        profile.saveGame(PlayerProfile.UNDO_GAME, ballState.toSaveGame());
    }

    /** A brick reached the bottom row. */
    public void onGameOver() {
        // The state is set first so that saveGame refuses to save from here on, whether or not the
        // continue offer runs.
        state = State.GAME_OVER;
        character.setState(Character.CharacterState.DEAD);
        sounds.playSound(SoundEffect.DEATH);
        // Without a continue offer from RoundOffers, the game ends at once.
        if (continueOffer != null) {
            continueOffer.run();
        } else {
            endGame();
        }
    }

    /**
     * Ends the game: the best score is kept, the saves go and, once the mascot has fallen, the home
     * screen comes back.
     */
    public void endGame() {
        // The state is set here too, so a direct call also stops saveGame.
        state = State.GAME_OVER;
        if (ballState.level() > profile.data.getBestScore()) {
            profile.data.setBestScore(ballState.level());
        }
        // The count comes from getPlayCount and is written back one higher with setGamesPlayed.
        profile.data.setGamesPlayed(profile.data.getPlayCount() + 1);
        // null clears the slot, so the next start begins a new game instead of loading this one.
        profile.saveGame(PlayerProfile.CURRENT_GAME, null);
        profile.saveGame(PlayerProfile.UNDO_GAME, null);
        profile.save();
        // The stage waits GAME_OVER_TIME, 1.5 seconds, and then calls goHome.
        stage.addAction(Actions.sequence(Actions.delay(GAME_OVER_TIME), Actions.run(screen::goHome)));
    }

    /** The touch flag that DeferredAction's first branch clears. */
    public static final class TouchInput {
        public boolean blocked;
    }
}
