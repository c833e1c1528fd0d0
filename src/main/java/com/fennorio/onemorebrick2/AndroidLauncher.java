/*
 * Sets up the libGDX game activity. onCreate builds the platform helpers (billing, banner ads,
 * sign-in, cloud saves, display refresh rate, sharing, storage and network) and wraps them in a
 * ServiceBundle that is handed to libGDX as the game listener. It then places the game view under
 * a bottom-centred banner. The helpers sit in public fields so the lifecycle callbacks can reach
 * the same instances later: the banner is paused and resumed, a billing refresh runs on resume,
 * snapshot picker results become load or create requests, and connections, listeners and tasks are
 * released on destroy.
 */
package com.fennorio.onemorebrick2;

import A.FailureHandler;

import games.operation.SnapshotOperation;

import games.api.ServiceRegistry;



import a0.BillingTask;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.game.DisplayRefreshListener;
import app.game.RefreshRateController;

import app.json.FileJsonAdapter;

import app.skin.ServiceBundle;


import games.resolution.GamesClientHolder;
import games.resolution.ManagerHolder;
import games.resolution.SnapshotRequest;

import i1.BannerSize;
import i1.BannerView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;




import q3.AdManager;
import q3.AuthManager;

import r3.GameListener;
import r3.Plugin;
import r3.ServiceInitializer;


import s3.DataStore;

import savedgame.SavedGameController;
import savedgame.SnapshotLoadListener;
import savedgame.SnapshotReader;
import savedgame.SnapshotSaveListener;

import v3.ShareManager;

import w3.ScreenManager;

import y3.BillingController;

import z3.BillingManager;
import z3.BillingRefreshRunnable;

import N3.NetworkMonitor;

import R3.VersionInfo;

import games.snapshot.SnapshotMetadata;

import B1.PendingTask;

public class AndroidLauncher extends AndroidApplication {

    /**
     * Holds a single ServiceInitializer listener; the activity forwards its own onCreate and
     * onStop to it.
     */
    public Plugin pluginList;
    // manages the banner ad view
    public AdManager adManager;
    public ShareManager shareManager;
    /**
     * Its manager field may be null, so onResume and onDestroy check it before touching the
     * billing connection.
     */
    public BillingController billingController;
    public AuthManager authManager;
    // cloud manager for saved games
    public SavedGameController cloudSaveManager;
    // listens for display changes
    public RefreshRateController displayWatcher;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game fills the whole surface, keeps the screen awake and runs immersive;
        // accelerometer and compass are off, so those sensors are not enabled.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.resolutionStrategy = new FillResolutionStrategy();
        config.useWakelock = true;
        config.useImmersiveMode = true;
        config.useAccelerometer = false;
        config.useCompass = false;

        // Every helper gets the activity itself, and all of them must exist before the
        // ServiceBundle below captures them.
        billingController = new BillingController(this);
        pluginList = new Plugin(new GameListener[] {new ServiceInitializer(this)});
        adManager = new AdManager(this, getString(R.string.banner_ad_unit_id));
        authManager = new AuthManager(this);
        cloudSaveManager = new SavedGameController(this);
        displayWatcher = new RefreshRateController(this);
        shareManager = new ShareManager(this);

        ScreenManager screenManager = new ScreenManager(this);
        VersionInfo versionInfo = new VersionInfo();
        try {
            versionInfo.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo on our own package name should not fail, but if it does the game gets
            // a readable placeholder instead of null.
            versionInfo.version = "Unknown";
        }

        ServiceBundle services = new ServiceBundle(
                billingController, pluginList, adManager, authManager, screenManager, displayWatcher,
                versionInfo, new DataStore(this), new NetworkMonitor(this), cloudSaveManager, shareManager);

        // requestWindowFeature has to run before content is set, which happens later at
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window this_ = getWindow();
        this_.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this_ = getWindow();
        this_.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
        // graphics is only assigned by initializeForView, so the getView call below must come
        // after it.
        initializeForView(services, config);

        View gameView = graphics.getView();
        AdManager ads = this.adManager;
        AndroidLauncher adActivity = ads.activity;
        Context adContext = adActivity;
        (ads.adView = new BannerView(adContext)).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        ads.adView.setAdUnitId(ads.adUnitId);

        // available width in dp for the banner
        int adWidth;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((DisplayManager) adActivity.getSystemService(DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY)
                    .getRealMetrics(metrics);
            adWidth = (int) (metrics.widthPixels / metrics.density);
        } else {
            WindowMetrics windowMetrics = adActivity.getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            float density = adContext.getResources().getDisplayMetrics().density;
            Insets insets = windowMetrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
            int horizontalInsets = insets.left + insets.right;
            adWidth = (int) ((bounds.width() - horizontalInsets) / density);
        }
        Resources resources = (adContext.getApplicationContext() != null ? adContext.getApplicationContext() : adContext)
                .getResources();
        // In portrait this is the screen height in dp and otherwise the width; it stays -1 if
        // resources, metrics or configuration are missing, which yields an invalid size.
        int screenDp;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    if (Configuration.ORIENTATION_PORTRAIT == configuration.orientation) {
                        screenDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                    } else {
                        screenDp = Math.round(displayMetrics.widthPixels / displayMetrics.density);
                    }
                } else {
                    screenDp = -1;
                }
            } else {
                screenDp = -1;
            }
        } else {
            screenDp = -1;
        }
        BannerSize adSize;
        if (screenDp == -1) {
            adSize = BannerSize.INVALID;
        } else {
            // The cap is 15% of screenDp, at most 90. The height follows standard banner ratios by
            // width, and the floor of 50 wins over the cap. Example: adWidth 400 and screenDp 800
            // give round(400/320*50)=63, then min(63,90)=63 and max(63,50)=63. Example: adWidth
            // 700 gives round(700/728*90)=87.
            int maxHeight = Math.min(90, Math.round(screenDp * 0.15F));
            int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F)
                    : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight),
                    50);
            adSize = new BannerSize(adWidth, adHeight);
        }
        adSize.adaptive = true;
        ads.adView.setAdSize(adSize);
        ads.adView.setId(View.generateViewId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        ads.adView.setLayoutParams(params);
        // Alpha 0 makes the banner background fully transparent, so the game shows through any
        // unfilled area.
        ads.adView.setBackgroundColor(Color.argb(0, 57, 9, 47));
        ads.adView.setEnabled(false);
        // The banner starts hidden and disabled; onCreate never makes it visible.
        ads.adView.setVisibility(View.GONE);
        BannerView adView = ads.adView;
        ViewGroup layout = new RelativeLayout(this);
        // The game view is added first, so the banner is drawn above it at the bottom centre.
        layout.addView(gameView);
        layout.addView(adView);
        setContentView(layout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            displayWatcher.displayListener = new DisplayRefreshListener(displayWatcher);
            ((DisplayManager) displayWatcher.activity.getSystemService(DISPLAY_SERVICE)).registerDisplayListener(
                    displayWatcher.displayListener, null);
            displayWatcher.updateRefreshRate();
        } else {
            // Below R no display listener is registered, and the refresh tier is fixed at 1.
            displayWatcher.refreshTier = 1;
        }
        // The plugin's onCreate runs only after the content view and display listener are set up.
        pluginList.onCreate();
        String clientId = getString(R.string.client_id);
        String clientSecret = getString(R.string.client_secret);
        authManager.clientId = clientId;
        authManager.clientSecret = clientSecret;
    }
    
    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent intent) {
        Gdx.app.debug("One More Brick 2", "onActivityResult()");
        super.onActivityResult(requestCode, responseCode, intent);

        SavedGameController controller = cloudSaveManager;
        // getClass() is used only for its NullPointerException if the controller field is null.
        controller.getClass();

        if (intent != null) {
            if (intent.hasExtra("com.google.android.gms.games.SNAPSHOT_METADATA")) {
                // Load a snapshot.
                String mCurrentSaveName = ((SnapshotMetadata) intent.getParcelableExtra("com.google.android.gms.games.SNAPSHOT_METADATA")).getSnapshotId();

                // The loading dialog is created once and reused on later loads.
                if (controller.progressDialog == null) {
                    controller.progressDialog = new ProgressDialog(controller.launcher);
                    controller.progressDialog.setMessage(controller.launcher.getString(R.string.savedgame_message_loading));
                }

                controller.progressDialog.show();

                GamesClientHolder holder = ServiceRegistry.getGamesClientHolder();
                SnapshotRequest request = new SnapshotRequest(mCurrentSaveName, 3);
                ManagerHolder manager = holder.manager;
                SnapshotOperation operation = new SnapshotOperation(request);
                manager.manager.execute(operation).addOnFailureListener(new FailureHandler(9))
                        .continueWith(new SnapshotReader(controller))
                        .addOnCompleteListener(new SnapshotLoadListener(controller));
            } else if (intent.hasExtra("com.google.android.gms.games.SNAPSHOT_NEW")) {
                // Create a new snapshot named after the current time
                String mNewSaveName = FileJsonAdapter.concat("snapshotTemp-", Long.toString(System.currentTimeMillis()));
                GamesClientHolder holder = ServiceRegistry.getGamesClientHolder();
                SnapshotRequest request = new SnapshotRequest(mNewSaveName, -1);
                ManagerHolder manager = holder.manager;
                SnapshotOperation operation = new SnapshotOperation(request);
                // New snapshots only attach a completion listener, with no failure handler or
                // reader.
                manager.manager.execute(operation).addOnCompleteListener(new SnapshotSaveListener(controller));
            }
        }
    }


    @Override
    public final void onPause() {
        Gdx.app.debug("One More Brick 2", "onPause()");
        // The banner is paused before the framework pause, and in onResume it is resumed only
        // after super.onResume, mirroring that order.
        if (adManager.adView != null) {
            adManager.adView.pause();
        }
        super.onPause();
        authManager.getClass();
    }

    @Override
    public final void onResume() {
        Gdx.app.debug("One More Brick 2", "onResume()");
        super.onResume();
        if (adManager.adView != null) {
            adManager.adView.resume();
        }
        BillingManager manager = billingController.manager;
        if (manager != null) {
            // The refresh runs only while the manager state is 0. If the billing connection is not
            // ready yet, it is queued with whenConnected instead of running now.
            if (manager.state == 0) {
                BillingRefreshRunnable connected_ = new BillingRefreshRunnable(manager);
                BillingRefreshRunnable connected = connected_;
                if (manager.connected) {
                    connected.run();
                } else {
                    manager.connection.whenConnected(new BillingTask(manager, connected_));
                }
            }
        }
        authManager.getClass();
    }

    @Override
    public final void onDestroy() {
        Gdx.app.debug("One More Brick 2", "onDestroy()");
        BillingManager manager = billingController.manager;
        if (manager != null) {
            Log.d("BillingManager", "Destroying the manager.");
            // The connection is disconnected and cleared only when it is still connected;
            // otherwise the field is left as is.
            if (manager.connection != null && manager.connection.isConnected()) {
                manager.connection.disconnect();
                manager.connection = null;
            }
        }
        if (adManager.adView != null) {
            adManager.adView.destroy();
        }
        {
            // The display listener is unregistered only on R and later, matching where onCreate
            // registered it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ((DisplayManager) displayWatcher.activity.getSystemService(DISPLAY_SERVICE)).unregisterDisplayListener(
                        displayWatcher.displayListener);
            } else {
                displayWatcher.getClass();
            }
        }
        AuthManager manager2 = authManager;
        // Outstanding sign-in and pending tasks are cancelled and their fields cleared before the
        // activity is destroyed.
        if (manager2.signInTask != null) {
            manager2.signInTask.cancel(null);
            manager2.signInTask = null;
        }
        PendingTask pendingTask = manager2.pendingTask;
        if (pendingTask != null) {
            pendingTask.cancel(null);
            manager2.pendingTask = null;
        }
        // super.onDestroy runs last, so all helpers are released while the activity is still
        // valid.
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        Gdx.app.debug("One More Brick 2", "onStop()");
        // The save controller's progress dialog is dismissed before the plugin's onStop and the
        // framework stop.
        cloudSaveManager.dismissProgress();
        authManager.getClass();
        pluginList.onStop();
        super.onStop();
    }
}
