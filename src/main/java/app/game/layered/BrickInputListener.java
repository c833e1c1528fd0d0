/*
 * Gives BrickButton its press feedback: a click sound, the 1.1 scale when animateOnClick is set,
 * and the hover color on touch down or when a drag comes back over it; leaving or releasing
 * restores the look; a completed click calls the owner's listener. While owner.hovered is true,
 * every feedback step and the click callback are skipped.
 */
package app.game.layered;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class BrickInputListener extends ClickListener {

    public final BrickButton owner;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        BrickButton o = owner;
        if (!o.hovered) {
            o.skin.playClick();
            // set hover effect
            if (o.animateOnClick) o.setScale(1.1f);
            o.setColor(o.hoverColor);
        }
        // Whether the listener receives the later drag and up events depends on the return value
        // of super.touchDown.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        // Read before super updates the over state, so the next lines can tell whether the drag
        // left or re-entered the button.
        boolean wasOver = isOver();
        super.touchDragged(event, x, y, pointer);

        BrickButton o = owner;
        if (!o.hovered) {
            if (wasOver && !isOver()) {
                resetVisuals();
            } else if (!wasOver && isOver()) {
                o.skin.playClick();
                // set hover effect
                if (o.animateOnClick) o.setScale(1.1f);
                o.setColor(o.hoverColor);
            }
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);

        if (!owner.hovered) {
            resetVisuals();
        }
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        BrickButton o = owner;
        if (!o.hovered) {
            if (o.listener != null)
                o.listener.onAction();
        }
    }

    public final void resetVisuals() {
        // reset the approriate visuals
        BrickButton o = owner;
        // Scale resets only when it is exactly 1.1, so any other scale set by actions stays.
        if (o.animateOnClick && o.getScaleX() == 1.1f)
            o.setScale(1f);
        // restore normal or selected color
        if (!o.selected)
            o.setColor(o.normalColor);
        else o.setColor(o.selectedColor);
    }
}
