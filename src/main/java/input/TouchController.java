/*
 * Turns raw touch events into scrolling and flinging of a ScrollView that it reaches through
 * context.target. Only pointers 0 and 1 are tracked. A touch down chooses between single-finger
 * mode (dragging) and two-finger mode (awaitingRelease). In single-finger mode, touchDragged
 * leaves tap mode once the finger moves past the tap slop, then feeds each per-event delta from
 * the VelocityTracker, converted to local coordinates, into the pane's scroll amounts. touchUp
 * either stores tap data for double-tap checks or averages the tracker's samples into a fling
 * velocity. touchCancelled sets cancelled, which blocks drags and releases until the next
 * single-finger touch down clears it.
 */
package input;

import math.Point;

import scene.Scene;
import scene.SceneEvent;

import ui.ScrollGestures;
import ui.ScrollView;

import util.Scheduler;

import handler.InputHandler;

import backend.GdxGraphics;

import core.AppLog;

import gesture.GestureCallbacks;
import gesture.GestureTarget;

public final class TouchController extends InputHandler {
    public final GestureCallbacks context;

    /**
     * Describes the previous tap release; the next release compares itself against these values to
     * detect a double tap.
     */
    public long pressTime;
    public int pressPointer, pressButton;
    public float pressX, pressY;

    /**
     * Event time of the latest pointer-0 touch down; set back to 0 after every release.
     */
    public long lastTime;

    /**
     * Touch-down origin that withinTapSlop measures against while dragging is still true.
     */
    public float downX, downY;

    public boolean moved;
    public boolean dragging;
    public boolean cancelled;
    public boolean awaitingRelease;

    /**
     * Holds the movement deltas of pointer 0 (and of the remaining finger after a two-finger
     * release), used for drag steps and fling averaging.
     */
    public final TouchController.VelocityTracker tracker = new TouchController.VelocityTracker();

    /**
     * startPoint and endPoint hold the latest positions of pointers 0 and 1; startScreen and
     * endScreen snapshot them when the second finger goes down.
     */
    public final Point startPoint = new Point();
    public final Point endPoint = new Point();
    public final Point startScreen = new Point();
    public final Point endScreen = new Point();

    // Scheduled on touch down; converts the first pointer unless cancelled in the meantime
    public final Scheduler.Task release = new Scheduler.Task() {
        @Override
        public void run() {
            // A touchCancelled that happens before the delay runs makes this task do nothing.
            if (cancelled) return;
            GestureTarget.tmpCoords.set(startPoint);
            context.target.node.screenToLocal(GestureTarget.tmpCoords);
            cancelled = false;
        }
    };

    public TouchController(GestureCallbacks world) {
        this.context = world;
    }

    /**
     * Movement must stay strictly under 20 units on both axes to still count as a tap.
     */
    public final float tapSlopX = 20.0F;
    public final float tapSlopY = 20.0F;

    public final long doubleTapNanos = (long) 400_000_000F; // 400 ms
    public final float velocityScale = 1.10F;
    public final long maxIdleNanos = (long) 2.1474836E18F;

    /**
     * Example: a down at (100,100) and a move to (115,110) give 15 and 10, both under 20, so it is
     * still a tap; a move to (121,100) gives 21 and fails.
     */
    public final boolean withinTapSlop(float x0, float y0, float x1, float y1) {
        return Math.abs(x0 - x1) < tapSlopX && Math.abs(y0 - y1) < tapSlopY;
    }

    public final void onTouchDown(float x, float y, int pointer) {
        // Pointers 2 and above are ignored entirely.
        boolean matched = pointer <= 1;
        if (matched) {
            if (pointer == 0) {
                startPoint.x = x; startPoint.y = y;
                lastTime = AppLog.input.eventTime;
                tracker.reset(lastTime, x, y);
                GdxGraphics input = AppLog.input;
                boolean secondTouched;
                // Reads the second pointer's touched flag while holding the input object's lock.
                synchronized (input) {
                    secondTouched = input.touched[1];
                }
                // If a second finger is already down, the gesture becomes two-finger and the
                // pending task is cancelled.
                if (secondTouched) {
                    dragging = false; awaitingRelease = true;
                    startScreen.set(startPoint); endScreen.set(endPoint);
                    release.cancel();
                } else {
                    dragging = true; awaitingRelease = false; cancelled = false;
                    downX = x; downY = y;
                    // Scheduling is skipped while the task already has an owner, so it is never
                    // queued twice.
                    if (release.owner == null) {
                        // velocityScale is passed as the scheduler delay.
                        Scheduler.schedule(release, velocityScale);
                    }
                }
            } else {
                endPoint.x = x; endPoint.y = y;
                dragging = false; awaitingRelease = true;
                startScreen.set(startPoint); endScreen.set(endPoint);
                release.cancel();
            }
        }
    }

    public final boolean onTouchDragged(float x, float y, int pointer) {
        if (pointer > 1) return false;
        if (cancelled) return false;

        float dx, dy, velocityX, velocityY, speed, targetSpeed;

        // Only the moving pointer's stored position is updated; the other point keeps its last
        // value.
        if (pointer == 0) { startPoint.x = x; startPoint.y = y; }
        else { endPoint.x = x; endPoint.y = y; }

        // In two-finger mode, the initial and current positions of both fingers are mapped into
        // the target's local space, and the event is consumed without scrolling.
        if (awaitingRelease) {
            GestureTarget target = context.target;
            context.initialFirst.set(startScreen);
            target.node.screenToLocal(context.initialFirst);
            context.initialSecond.set(endScreen);
            target.node.screenToLocal(context.initialSecond);
            context.first.set(startPoint);
            target.node.screenToLocal(context.first);
            context.second.set(endPoint);
            target.node.screenToLocal(context.second);
            dx = endScreen.x - startScreen.x; dy = endScreen.y - startScreen.y;
            speed = (float) Math.sqrt(dx * dx + dy * dy);
            dx = endPoint.x - startPoint.x; dy = endPoint.y - startPoint.y;
            targetSpeed = (float) Math.sqrt(dx * dx + dy * dy);
            SceneEvent event = context.target.event;
            return true;
        }

        // deltaX and deltaY are the movement since the previous sample, not an accumulated offset.
        tracker.addSample(AppLog.input.eventTime, x, y);
        velocityX = tracker.deltaX; velocityY = tracker.deltaY;

        // Once the finger leaves the tap slop, the gesture stops being a tap for good and the
        // pending task is cancelled.
        if (dragging && !withinTapSlop(x, y, downX, downY)) {
            release.cancel(); dragging = false;
        }

        // Still inside the slop: nothing scrolls and the event is not consumed.
        if (dragging) return false;

        moved = true;

        GestureTarget target = context.target;
        // The delta and the origin are both mapped to local space and then subtracted, so only the
        // rotation and scale of the transform apply, not its translation.
        GestureTarget.tmpCoords.x = velocityX; GestureTarget.tmpCoords.y = velocityY;
        target.node.screenToLocal(GestureTarget.tmpCoords);
        GestureTarget.tmpCoords2.x = 0.0F; GestureTarget.tmpCoords2.y = 0.0F;
        target.node.screenToLocal(GestureTarget.tmpCoords2);
        GestureTarget.tmpCoords.sub(GestureTarget.tmpCoords2);
        velocityX = GestureTarget.tmpCoords.x; velocityY = GestureTarget.tmpCoords.y;
        GestureTarget.tmpCoords.x = x; GestureTarget.tmpCoords.y = y;
        target.node.screenToLocal(GestureTarget.tmpCoords);
        ScrollView pane = ((ScrollGestures) target).pane;
        pane.resetFade();
        // Axes the pane cannot scroll contribute nothing.
        if (!pane.scrollX) velocityX = 0;
        if (!pane.scrollY) velocityY = 0;
        // The horizontal delta is subtracted from amountX and the vertical delta is added to
        // amountY; clampScroll runs after both change.
        pane.amountX -= velocityX;
        pane.amountY += velocityY;
        pane.clampScroll();
        // Focus is cancelled only when some scrolling actually happened.
        if (pane.cancelTouchFocus && (velocityX != 0 || velocityY != 0)) {
            Scene scene = pane.scene;
            if (scene != null) scene.cancelFocusExcept(pane.flickListener, pane);
        }
        return true;
    }

    public final boolean onTouchUp(float x, float y, int pointer, int button) {
        if (pointer > 1) return false;
        float velocityX, velocityY, flingX, flingY;
        boolean wasMoved, doubleTap, handled;

        // The slop is checked again on release, because the final position can differ from the
        // last drag position.
        if (dragging && !withinTapSlop(x, y, downX, downY)) {
            dragging = false;
        }

        wasMoved = moved;
        moved = false;
        // Cancels the pending task on every release from pointer 0 or 1, including a cancelled
        // gesture.
        release.cancel();

        if (cancelled) return false;

        if (dragging) {
            // A double tap needs the same pointer and button, at most 400 ms since the last tap,
            // and a position within the slop of that tap.
            doubleTap = pressPointer == pointer && pressButton == button
                && System.nanoTime() - pressTime <= doubleTapNanos
                && withinTapSlop(x, y, pressX, pressY);

            pressTime = System.nanoTime();
            pressX = x; pressY = y;
            pressPointer = pointer; pressButton = button;

            // lastTime is set to 0 so that a stale down time is never reused.
            lastTime = 0;

            GestureTarget.tmpCoords.x = x; GestureTarget.tmpCoords.y = y;
            context.target.node.screenToLocal(GestureTarget.tmpCoords);

            return true;
        }

        // Lifting one finger of a two-finger gesture restarts the tracker at the other finger's
        // position, so the next drag step does not jump.
        if (awaitingRelease) {
            awaitingRelease = false;
            moved = true;
            if (pointer == 0) {
                tracker.reset(AppLog.input.eventTime, endPoint.x, endPoint.y);
            } else {
                tracker.reset(AppLog.input.eventTime, startPoint.x, startPoint.y);
            }
            return false;
        }

        if (wasMoved && !moved) {
            GestureTarget.tmpCoords.x = x; GestureTarget.tmpCoords.y = y;
            context.target.node.screenToLocal(GestureTarget.tmpCoords);
            handled = true;
        } else {
            handled = false;
        }

        // A fling is computed only when the time since the touch down is within maxIdleNanos.
        long now = AppLog.input.eventTime;
        if (now - lastTime <= maxIdleNanos) {
            // This sample guarantees that count is at least 1, so the mean below never divides by
            // zero.
            tracker.addSample(now, x, y);

            // Mean horizontal movement per second over the recorded samples
            float[] xSamples = tracker.xSamples;
            // Only the 10 ring slots exist, so count is capped at 10 even though it keeps growing.
            int countX = Math.min(10, tracker.count);
            float sumX = 0.0F;
            for (int n = 0; n < countX; n++) {
                sumX += xSamples[n];
            }
            float meanX = sumX / countX;
            long[] timesX = tracker.timeSamples;
            int timeCountX = Math.min(10, tracker.count);
            long sumTimeX = 0L;
            for (int n = 0; n < timeCountX; n++) {
                sumTimeX += timesX[n];
            }
            // The mean sample interval is computed with integer nanosecond division and then
            // converted to seconds. Example: x deltas of 10, 20 and 30 taken 16 ms apart give 20 /
            // 0.016 = 1250 units per second.
            float meanTimeX = (timeCountX == 0 ? 0L : sumTimeX / timeCountX) / 1E09F;
            velocityX = meanTimeX == 0.0F ? 0.0F : meanX / meanTimeX;

            // Mean vertical movement per second over the recorded samples
            float[] ySamples = tracker.ySamples;
            int countY = Math.min(10, tracker.count);
            float sumY = 0.0F;
            for (int n = 0; n < countY; n++) {
                sumY += ySamples[n];
            }
            float meanY = sumY / countY;
            long[] timesY = tracker.timeSamples;
            int timeCountY = Math.min(10, tracker.count);
            long sumTimeY = 0L;
            for (int n = 0; n < timeCountY; n++) {
                sumTimeY += timesY[n];
            }
            float meanTimeY = (timeCountY == 0 ? 0L : sumTimeY / timeCountY) / 1E09F;
            velocityY = meanTimeY == 0.0F ? 0.0F : meanY / meanTimeY;

            GestureTarget.tmpCoords.x = velocityX;
            GestureTarget.tmpCoords.y = velocityY;
            GestureTarget target = context.target;
            target.node.screenToLocal(GestureTarget.tmpCoords);
            GestureTarget.tmpCoords2.x = 0.0F;
            GestureTarget.tmpCoords2.y = 0.0F;
            target.node.screenToLocal(GestureTarget.tmpCoords2);
            GestureTarget.tmpCoords.sub(GestureTarget.tmpCoords2);
            SceneEvent event = target.event;
            flingX = GestureTarget.tmpCoords.x;
            flingY = GestureTarget.tmpCoords.y;
            ScrollView pane = ((ScrollGestures) target).pane;
            // Flings of 150 units per second or less are ignored
            if (!(Math.abs(flingX) > 150.0F) || !pane.scrollX) {
                flingX = 0.0F;
            }
            if (Math.abs(flingY) > 150.0F && pane.scrollY) {
                // The vertical fling is negated. Example: 300 becomes -300 when scrollY is true.
                flingY = -flingY;
            } else {
                flingY = 0.0F;
            }
            if (flingX != 0.0F || flingY != 0.0F) {
                if (pane.cancelTouchFocus) {
                    Scene scene = pane.scene;
                    if (scene != null) scene.cancelFocusExcept(pane.flickListener, pane);
                }
                // Restarting flingTimer from flingTime starts the fling with the velocities stored
                // below.
                pane.flingTimer = pane.flingTime;
                pane.velocityX = flingX;
                pane.velocityY = flingY;
            }
            handled = true;
        }

        // lastTime is reset so that the next gesture measures its own interval.
        lastTime = 0;
        return handled;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Returns false so that a touch down is never consumed.
        onTouchDown(screenX, screenY, pointer);
        return false;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return onTouchDragged(screenX, screenY, pointer);
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return onTouchUp(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        // Marks the gesture cancelled until the next single-finger touch down clears the flag.
        release.cancel();
        cancelled = true;
        return false;
    }

    public static class Empty {}

    // Ring buffer of the last 10 movement samples
    public static final class VelocityTracker {
        /**
         * Total number of samples since the last reset; the slot for each new sample is count %
         * 10. Example: the 12th sample (count 11) overwrites slot 1.
         */
        public int count;
        public long lastTimestamp;
        public float lastX, lastY, deltaX, deltaY;
        public float[] xSamples = new float[10], ySamples = new float[10];
        public long[] timeSamples = new long[10];

        /**
         * Each sample stores the position and time differences from the previous sample; the first
         * one after a reset is measured from the reset position and timestamp.
         */
        public void addSample(long time, float x, float y) {
            deltaX = x - lastX; lastX = x;
            deltaY = y - lastY; lastY = y;
            long d = time - lastTimestamp; lastTimestamp = time;
            timeSamples[count % 10] = d;
            xSamples[count % 10] = deltaX;
            ySamples[count % 10] = deltaY;
            count++;
        }

        /**
         * Zeroes all ten slots so that old samples cannot leak into the next average.
         */
        public void reset(long timestamp, float x, float y) {
            lastX = x; lastY = y; deltaX = 0; deltaY = 0;
            count = 0;
            for (int i = 0; i < 10; i++) {
                xSamples[i] = 0.0F; ySamples[i] = 0.0F; timeSamples[i] = 0;
            }
            lastTimestamp = timestamp;
        }
    }
}
