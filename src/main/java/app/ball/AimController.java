/*
 * Turns touch positions into an aim vector and tells the scene whether that aim can fire. Outside
 * a drag, updateDrag records the touch, builds targetPos according to the controls mode and passes
 * it to clampAim. During a drag it only watches for the finger moving more than 0.4 from
 * touchStart, which ends the drag. clampAim snaps near misses onto the 7° to 173° cone, sets
 * inBounds and, when firing, calls the scene's aim or endAim. controls must be set before any
 * update outside a drag.
 */
package app.ball;

import app.game.layered.ChainActor;
import core.SceneLink;
import model.Character;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.fennorio.onemorebrick2.model.serializable.Controls;

// Aim state machine: computes the aim vector and notifies the scene when aiming starts, ends or changes.
public final class AimController {
    /**
     * Unit vectors on the two cone edges; a snapped aim copies one of them and is then stretched
     * back to its old length.
     */
    public static final Vector2 MIN_EDGE = new Vector2(MathUtils.cosDeg(7.0F), MathUtils.sinDeg(7.0F));
    public static final Vector2 MAX_EDGE = new Vector2(MathUtils.cosDeg(173.0F), MathUtils.sinDeg(173.0F));
    public final Vector2 targetPos = new Vector2();
    public SceneLink listener;
    public Controls controls;
    public final Vector2 touchStart = new Vector2();
    public final Vector2 dragOffset = new Vector2();
    public final Vector2 aimOrigin = new Vector2();
    public final Vector2 launchPoint = new Vector2();
    public float dragTime = 0.0F;
    public boolean dragging;
    public boolean inBounds;
    /** The aim line; its rotation is the angle a release shoots at. */
    public ChainActor aimLine;

    public final void updateDrag(float x, float y, boolean fireNow) {
        if (this.dragging) {
            this.dragOffset.set(this.touchStart);
            this.dragOffset.x -= x;
            this.dragOffset.y -= y;

            if (this.dragOffset.len() > 0.4F) {
                this.dragging = false;
                SceneLink listener = this.listener;
                if (listener != null) {
                    listener.scene.input.setAimActive(false);
                }

                this.dragTime = 0.0F;
            }
        } else {
            this.touchStart.x = x;
            this.touchStart.y = y;
            this.dragTime = 0.0F;
            // Modes key on the enum ordinal. Mode 0 re-anchors aimOrigin at launchPoint and aims
            // toward the touch. Mode 1 points from the touch toward aimOrigin, so origin (3,2) and
            // touch (2,1) give (1,1), 45°. Mode 2 aims toward the touch from whatever aimOrigin
            // currently holds.
            switch (controls.ordinal()) {
                case 0:
                    this.aimOrigin.set(this.launchPoint);
                    this.targetPos.x = x;
                    this.targetPos.y = y;
                    this.targetPos.sub(this.aimOrigin);
                    break;
                case 1:
                    this.targetPos.set(this.aimOrigin);
                    this.targetPos.x -= x;
                    this.targetPos.y -= y;
                    break;
                case 2:
                    this.targetPos.x = x;
                    this.targetPos.y = y;
                    this.targetPos.sub(this.aimOrigin);
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled controls " + this.controls);
            }

            clampAim(fireNow);
        }
    }

    public final void clampAim(boolean fireNow) {
        Vector2 aim = this.targetPos;
        float angle = aim.angleDeg();
        float len = aim.len();
        // angleDeg gives 0 to 360, so only the security band just below 7° or just above 173°
        // snaps. With a security angle of 5, 4° becomes 7°, while 1° is left as it is and fails
        // the range check below.
        if (angle < 7.0F && angle > 7.0F - controls.getSecurityAngle()) {
            aim.set(MIN_EDGE);
            aim.setLength(len);
            angle = 7.0F;
        } else if (angle > 173.0F && angle < controls.getSecurityAngle() + 173.0F) {
            aim.set(MAX_EDGE);
            aim.setLength(len);
            angle = 173.0F;
        }

        // A shot needs more than the minimum length and an angle inside the cone; without fireNow
        // only inBounds changes.
        if (len > controls.getMinLength() && angle <= 173.0F && angle >= 7.0F) {
            this.inBounds = true;
            if (fireNow) {
                SceneLink listener = this.listener;
                if (listener != null) {
                    Vector2 origin = this.aimOrigin;
                    BallScene game = (BallScene) listener.scene;
                    game.aim(angle, len, origin.x, origin.y, this.controls, false);
                }
            }
        } else {
            this.inBounds = false;
            if (fireNow) {
                SceneLink listener = this.listener;
                if (listener != null) {
                    Controls controls = this.controls;
                    BallScene game = (BallScene) listener.scene;
                    game.endAim(controls.isDisplayTouchPoint());
                }
            }
        }
    }
}
