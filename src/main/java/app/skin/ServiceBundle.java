/*
 * Holds the platform services the launcher passes in and builds the game's own services in
 * create(), once libGDX and GL are ready, then shows the first screen. The final fields come from
 * the constructor. The public mutable fields stay null until create() runs, so nothing may read
 * them earlier. create() builds the services in dependency order: the profile, read from the data
 * store, feeds the ads, sounds, events, haptics and ball services. The dispatcher must exist
 * before the day count can log to analytics. Screens reach every service through this object;
 * startGame swaps in the play screen and dispose frees the GL resources.
 */
package app.skin;

import ads.AdController;
import app.ball.BallSelection;
import app.balls.BallStore;
import app.game.GameMode;
import app.game.GameScreen;
import app.game.GameplayScreen;
import app.game.MultiTaskAdapter;
import app.game.RefreshRateController;
import app.game.layered.BrickActorFactory;
import app.game.layered.PurchaseFlow;
import app.notify.Notifier;
import app.services.EventDispatcher;
import app.services.GameEventListener.GameEvent;
import core.RenderContext;
import screen.ScreenHost;
import com.fennorio.onemorebrick2.model.serializable.Settings;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import events.SoundEffectHandler;
import haptics.HapticsSettings;
import N3.NetworkMonitor;
import q3.AdManager;
import q3.AuthManager;
import r3.Plugin;
import R3.VersionInfo;
import s3.DataStore;
import savedgame.SavedGameController;
import services.PlayServices;
import v3.ShareManager;
import w3.ScreenManager;
import y3.BillingController;
import z3.BillingRefreshRunnable;

/**
 * The game: the platform services the launcher hands in, the game's own services made once GL is
 * up, and the screen shown.
 */
public class ServiceBundle extends Game {

    /**
     * Milliseconds in a day. Dividing an epoch time by it gives a day number counted from 1970
     * UTC, which countDayPlayed compares.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public final BillingController billing;
    public final Plugin plugins;
    public final AdManager adBanner;
    public final AuthManager authManager;
    public final ScreenManager screens;
    public final RefreshRateController refreshRate;
    public final VersionInfo gameInfo;
    public final DataStore dataStore;
    public final NetworkMonitor network;
    public final PlayServices playServices;
    public final ShareManager storeLauncher;

    public RenderContext renderContext;
    public ScreenHost inputRouter;
    public ShaderProgram trailShader;
    public AssetRegistry assets;
    public PlayerProfile profile;
    public AdController adController;
    public SoundEffectHandler sounds;
    public EventDispatcher eventDispatcher;
    public BrickActorFactory uiFactory;
    public HapticsSettings hapticsSettings;
    public Notifier notifier;
    public BallStore ballStore;
    public BallSelection ballSelection;

    public ServiceBundle(BillingController billing, Plugin plugins, AdManager adBanner, AuthManager authManager,
            ScreenManager screens, RefreshRateController refreshRate, VersionInfo gameInfo, DataStore dataStore,
            NetworkMonitor network, SavedGameController savedGames, ShareManager shareManager) {
        this.billing = billing;
        this.plugins = plugins;
        this.adBanner = adBanner;
        this.authManager = authManager;
        this.screens = screens;
        this.refreshRate = refreshRate;
        this.gameInfo = gameInfo;
        this.dataStore = dataStore;
        this.network = network;
        this.playServices = new PlayServices(savedGames);
        this.storeLauncher = shareManager;
        // This runs in the constructor, before create(), so the saved-games controller has its
        // game-state hook from the start, while this game's create-time fields are still null.
        savedGames.gameState = new MultiTaskAdapter(2, this);
    }

    /** Loads the assets and the profile, picks the ball to play and shows the home screen. */
    @Override
    public void create() {
        // These objects are built here rather than in the constructor because SpriteBatch, the
        // default shader and ScreenHost (which sets Gdx.input's processor) need the libGDX
        // context, and that exists only once create() is called.
        renderContext = new RenderContext(this);
        inputRouter = new ScreenHost();
        trailShader = SpriteBatch.createDefaultShader();
        assets = new AssetRegistry();
        // The profile comes first because the ad controller, sounds, dispatcher, haptics and both
        // ball services all take it.
        profile = new PlayerProfile(dataStore);
        adController = new AdController(adBanner, profile);
        sounds = new SoundEffectHandler(assets, profile);
        eventDispatcher = new EventDispatcher(plugins, profile);
        // Takes the assets and the sounds, so it must follow both.
        uiFactory = new BrickActorFactory(assets, sounds);
        hapticsSettings = new HapticsSettings(profile);
        notifier = new Notifier();
        ballStore = new BallStore(profile);
        ballSelection = new BallSelection(profile);
        // The ball is chosen from the profile before any screen is built.
        ballSelection.pick();
        // Must follow the dispatcher, which it uses to log the day milestones; it also saves the
        // profile.
        countDayPlayed();
        // The store's answers reach the game from now on; the launcher's first refresh ran before the game existed.
        billing.manager.listener = new PurchaseFlow(this);
        // Queued on the billing connection, so it runs once connected, after the listener above is
        // in place to receive the answers.
        billing.manager.connection.whenConnected(new BillingRefreshRunnable(billing.manager));
        // Comes last, because the screen works with the services built above.
        setScreen(new GameplayScreen(this));
    }

    /** Counts this start-up and, on a new calendar day, the days played; days 2, 5 and 10 go to analytics once. */
    private void countDayPlayed() {
        // The start-up count rises on every launch. The day count rises only when today's epoch
        // day differs from that of the last counted play. Example: last play at 23:00 UTC and a
        // start at 01:00 UTC the next day give day numbers one apart, so daysPlayed goes up. A
        // stored time of 0 falls in day 0, so any later start counts as a new day.
        Settings data = profile.data;
        data.setStartUps(data.getStartUps() + 1);
        long now = System.currentTimeMillis();
        if (data.getLastDayTimePlayed() / DAY_MS != now / DAY_MS) {
            data.setLastDayTimePlayed(now);
            data.setDaysPlayed(data.getDaysPlayed() + 1);
            int days = data.getDaysPlayed();
            // daysPlayed rises by one per new day, so each milestone value is reached on one start
            // only.
            if (days == 2) eventDispatcher.logEvent(GameEvent.EVENT_PLAY_GAME_2_DAYS);
            if (days == 5) eventDispatcher.logEvent(GameEvent.EVENT_PLAY_GAME_5_DAYS);
            if (days == 10) eventDispatcher.logEvent(GameEvent.EVENT_PLAY_GAME_10_DAYS);
        }
        // The profile is saved on every start, new day or not, because the start-up count always
        // changed.
        profile.save();
    }

    /** Opens the play screen. */
    public void startGame(GameMode mode) {
        // Game.setScreen hides the old screen before showing this one.
        setScreen(new GameScreen(this, mode));
    }

    @Override
    public void dispose() {
        // super.dispose() hides the current screen before the shared resources below are freed.
        super.dispose();
        assets.dispose();
        trailShader.dispose();
        renderContext.batch.dispose();
    }
}
