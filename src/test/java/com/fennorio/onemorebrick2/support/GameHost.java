/*
 * Hosts the real AndroidLauncher inside a Robolectric test and plays the part of the GL thread,
 * which Robolectric does not run. The constructor sets the activity up, marks any owned products
 * paid, then calls the renderer's surface callbacks with a proxy GL10 so the game gets created.
 * frames, play, touch, tap and back all feed AndroidGraphics or its view and then drain the main
 * looper. stage, find and shown read the Stage found among the game's input processors. finish
 * must come last: destroy waits for a frame, so it supplies frames from a second thread while
 * destroy runs.
 */
package com.fennorio.onemorebrick2.support;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.skin.ServiceBundle;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.fennorio.onemorebrick2.AndroidLauncher;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part for tests under Robolectric: builds AndroidLauncher through its lifecycle, then does
 * what the GL thread would (surface created, surface changed, frames), since Robolectric runs none.
 */
public final class GameHost {

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    public final AndroidGraphics graphics;
    /**
     * One proxy GL10 is passed to every renderer call; see fakeGl10 for what it answers.
     */
    public final GL10 gl = fakeGl10();
    /**
     * Resolved once when the class loads. If AndroidGraphics has no such field, the class fails to
     * initialise and every test using GameHost fails.
     */
    private static final Field LAST_FRAME_TIME = frameClock();

    private GameHost(int width, int height, String... owned) {
        // setup() takes the activity through create, start, resume and on to visible before
        // anything else runs.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        // Products are marked paid before the surface callbacks below, so the game created in
        // onSurfaceChanged already sees them.
        for (String product : owned) launcher.billingController.manager.connection.markPaid(product);
        graphics = (AndroidGraphics) launcher.getGraphics();
        // A null EGLConfig is passed, since no real EGL exists here.
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, width, height); // ServiceBundle.create(), then resize()
        // Runs whatever the launch posted to the main looper, so the constructor returns with the
        // UI settled.
        idleUi();
    }

    /** A started launcher on a 1080x1920 surface whose game has been created; the store owns the products given (the test marks them paid) before the game is. */
    public static GameHost start(String... owned) {
        return new GameHost(1080, 1920, owned);
    }

    public ServiceBundle game() {
        // Throws ClassCastException if the launcher's listener is not a ServiceBundle.
        return (ServiceBundle) launcher.getApplicationListener();
    }

    /** Renders n frames (runnables posted to the game run in them), then runs the UI thread's queue. */
    public void frames(int n) {
        for (int i = 0; i < n; i++) graphics.onDrawFrame(gl);
        // The UI queue runs after all n frames, not between them.
        idleUi();
    }

    /** Renders frames of 1/60 s of game time each for the given seconds: the backend's frame clock is set one frame back before each. */
    public void play(float seconds) throws InterruptedException {
        // The loop runs while i < seconds * 60 in float. For example, 0.5 s gives 30 frames and
        // 1.01 s gives 61, because i runs 0 to 60 while under 60.6.
        for (int i = 0; i < seconds * 60; i++) {
            try {
                // The backend takes a frame's delta time from now minus lastFrameTime. Setting it
                // 16,666,667 ns back makes every frame last 1/60 s of game time, however long the
                // test really took.
                LAST_FRAME_TIME.setLong(graphics, System.nanoTime() - 16_666_667L);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            graphics.onDrawFrame(gl);
        }
        idleUi();
    }

    /** A finger down and up at the middle of the actor (scrolled into view first), through the game view as Android delivers it. */
    public void tap(Actor actor) {
        // An actor inside a ScrollPane may be out of view, so it is scrolled to first; otherwise
        // the screen point could fall outside the pane.
        ScrollPane pane = actor.firstAscendant(ScrollPane.class);
        if (pane != null) {
            Vector2 in = actor.localToAscendantCoordinates(pane.getActor(), new Vector2());
            pane.scrollTo(in.x, in.y, actor.getWidth(), actor.getHeight());
            // Jumps straight to the target scroll instead of animating, and the frame lays out the
            // new position before coordinates are read.
            pane.updateVisualScroll();
            frames(1);
        }
        // The actor's centre in screen pixels with y down, which is what a MotionEvent carries.
        Vector2 at = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(MotionEvent.ACTION_UP, at.x, at.y);
    }

    /** One touch event at screen pixels (y down), then a frame so the game handles it. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; 0 is the meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view().dispatchTouchEvent(event);
        // The event goes back to Android's pool once the view has handled it.
        event.recycle();
        frames(1);
    }

    /** The Android back key, pressed and released on the game view. */
    public void back() {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(1);
    }

    /** The first visible actor on the current stage showing this text, or an image of the atlas region of this name. */
    public Actor find(String text) {
        // Root actors are searched in stage order, each depth first. find expects the current
        // screen to route input to a Stage.
        for (Actor actor : stage().getActors()) {
            Actor found = find(actor, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first visible actor within this one showing this text, or an image of the atlas region of this name. */
    public static Actor find(Actor actor, String text) {
        // An invisible actor hides its whole subtree, so its children are not searched.
        if (!actor.isVisible()) return null;
        // Labels match on a substring, so "Play" also finds "Play again"; the first match wins.
        if (actor instanceof Label && ((Label) actor).getText().toString().contains(text)) return actor;
        // Images match only on the exact region name.
        if (text.equals(regionName(actor))) return actor;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View view() {
        return graphics.getView();
    }

    public void idleUi() {
        // Runs every task due on the main looper now, such as toasts, dialogs and runnables posted
        // from the game.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pauses, stops and destroys the activity; libGDX's destroy waits for a frame, drawn here from another thread. */
    public void finish() throws InterruptedException {
        // Pause and stop come before destroy, in the order Android uses.
        controller.pause().stop();
        // destroy runs on this thread and waits for a frame, so frames are drawn here every 5 ms
        // until interrupted. An interrupt that lands during a draw is seen by the loop check; one
        // during sleep ends it through the catch.
        Thread drawer = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                graphics.onDrawFrame(gl);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        drawer.start();
        try {
            controller.destroy();
        } finally {
            drawer.interrupt();
            drawer.join();
        }
    }

    /** The stage that gets the input: the current screen's. */
    public Stage stage() {
        // The first Stage among the router's processors; null if there is none.
        for (InputProcessor processor : game().inputRouter.input.getProcessors()) {
            if (processor instanceof Stage) return (Stage) processor;
        }
        return null;
    }

    /** One line per visible actor of the current stage that shows something: labels' text, images' region, buttons (actors with listeners). */
    public List<String> shown() {
        List<String> lines = new ArrayList<>();
        Stage stage = stage();
        if (stage != null) {
            // With no stage the list stays empty rather than failing.
            for (Actor actor : stage.getActors()) collect(actor, "", lines);
        }
        return lines;
    }

    private static void collect(Actor actor, String indent, List<String> lines) {
        if (!actor.isVisible()) return;
        // Anonymous classes have an empty simple name, so the full name such as Outer$1 is used
        // instead.
        String name = actor.getClass().getSimpleName().isEmpty() ? actor.getClass().getName() : actor.getClass().getSimpleName();
        // Only one line per actor, checked in order: a label, else an atlas image, else a
        // touchable actor with listeners shown as a button. Each child level is indented two more
        // spaces.
        if (actor instanceof Label) {
            lines.add(indent + "label \"" + ((Label) actor).getText() + "\"");
        } else if (regionName(actor) != null) {
            lines.add(indent + "image " + regionName(actor));
        } else if (actor.getListeners().size > 0 && actor.isTouchable()) {
            lines.add(indent + "button " + name);
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) collect(child, indent + "  ", lines);
        }
    }

    private static Field frameClock() {
        try {
            // A private field of AndroidGraphics, opened by reflection for play().
            Field field = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String regionName(Actor actor) {
        // A name is given only for an Image whose drawable is a TextureRegionDrawable holding an
        // AtlasRegion. Other images give null and are not found or listed as images.
        if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() instanceof TextureAtlas.AtlasRegion) {
            return ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion()).name;
        }
        return null;
    }

    /** The GL10 that the GL thread would pass: AndroidGraphics reads glGetString, the rest is glViewport. */
    static GL10 fakeGl10() {
        // Any method other than glGetString returns null. That is fine for void calls such as
        // glViewport, but a method returning a primitive would throw when null is unboxed.
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetString")) {
                        int name = (Integer) args[0];
                        // The version string gives ES 2.0 for the backend to read, extensions are
                        // empty, and any other name, such as vendor or renderer, gets the same
                        // fixed text.
                        if (name == GL10.GL_VERSION) return "OpenGL ES 2.0 (Robolectric)";
                        if (name == GL10.GL_EXTENSIONS) return "";
                        return "Robolectric";
                    }
                    return null;
                });
    }
}
