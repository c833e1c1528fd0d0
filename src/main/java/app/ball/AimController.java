package app.ball;

import core.SceneLink;
import model.Character;

import com.fennorio.onemorebrick2.model.serializable.Controls;

// Aim state machine: computes the aim vector and notifies the scene when aiming starts, ends or changes.
public final class AimController {
    /**
     * Replacement directions used when clampAim snaps the aim to exactly 7 or 173.
     */
    public static final D0.l_2 MIN_EDGE = new D0.l_2(D0.g_2.c(7.0F), D0.g_2.j(7.0F));
    public static final D0.l_2 MAX_EDGE = new D0.l_2(D0.g_2.c(173.0F), D0.g_2.j(173.0F));
    public final D0.l_2 targetPos = new D0.l_2();
    public SceneLink listener;
    public Controls controls;
    public final D0.l_2 touchStart = new D0.l_2();
    public final D0.l_2 dragOffset = new D0.l_2();
    public final D0.l_2 releaseVec = new D0.l_2();
    public final D0.l_2 baseVec = new D0.l_2();
    public float dragTime = 0.0F;
    public boolean dragging;
    public boolean inBounds;

    /**
     * While dragging, moving more than 0.4 from touchStart cancels the drag. Otherwise the touch
     * sets a new target according to the control scheme.
     */
    public final void updateDrag(float x, float y, boolean fireNow) {
        if (this.dragging) {
            this.dragOffset.g(this.touchStart);
            this.dragOffset.a -= x;
            this.dragOffset.b -= y;

            if (this.dragOffset.d() > 0.4F) {
                this.dragging = false;
                SceneLink listener = this.listener;
                if (listener != null) {
                    ((BallScene) listener.scene).view.setAimActive(false);
                }

                this.dragTime = 0.0F;
            }
        } else {
            this.touchStart.a = x;
            this.touchStart.b = y;
            this.dragTime = 0.0F;
            // The switch is on ordinal, so reordering Controls constants changes behaviour;
            // unlisted ordinals throw.
            switch (controls.ordinal()) {
                case 0:
                    this.releaseVec.g(this.baseVec);
                    this.targetPos.a = x;
                    this.targetPos.b = y;
                    this.targetPos.i(this.releaseVec);
                    break;
                case 1:
                    this.targetPos.g(this.releaseVec);
                    this.targetPos.a -= x;
                    this.targetPos.b -= y;
                    break;
                case 2:
                    this.dragOffset.a = x;
                    this.dragOffset.b = y;
                    this.targetPos.a = this.dragOffset.a;
                    this.targetPos.b = this.dragOffset.b;
                    this.targetPos.i(this.releaseVec);
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled controls " + this.controls);
            }

            clampAim(fireNow);
        }
    }

    public final void clampAim(boolean fireNow) {
        D0.l_2 aim = this.targetPos;
        float angle = aim.b();
        float len = aim.d();
        // Angles just outside 7..173, within getSecurityAngle, snap to the edge and keep their
        // length. For example, with security 5 an angle of 3 becomes 7, while 1 stays and is out
        // of bounds.
        if (angle < 7.0F && angle > 7.0F - controls.getSecurityAngle()) {
            aim.g(MIN_EDGE);
            aim.f(len);
            angle = 7.0F;
        } else if (angle > 173.0F && angle < controls.getSecurityAngle() + 173.0F) {
            aim.g(MAX_EDGE);
            aim.f(len);
            angle = 173.0F;
        }

        // A target in range but no longer than getMinLength also counts as out of bounds. When
        // firing, it returns the character to IDLE.
        if (len > controls.getMinLength() && angle <= 173.0F && angle >= 7.0F) {
            this.inBounds = true;
            if (fireNow) {
                // With no listener, inBounds still updates but nothing is notified.
                SceneLink listener = this.listener;
                if (listener != null) {
                    D0.l_2 origin = this.releaseVec;
                    BallScene game = (BallScene) listener.scene;
                    game.aim(angle, len, origin.a, origin.b, this.controls, false);
                }
            }
        } else {
            this.inBounds = false;
            if (fireNow) {
                SceneLink listener = this.listener;
                if (listener != null) {
                    Controls controls = this.controls;
                    BallScene game = (BallScene) listener.scene;
                    game.character.setState(Character.State.IDLE);
                    game.view.endAim(controls.isDisplayTouchPoint());
                }
            }
        }
    }
}
