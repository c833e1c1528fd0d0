/*
 * Press feedback for ButtonWidget: when the button is not disabled, touch down or dragging back
 * over it plays the click, turns on transforms, scales to 1.1 and applies pressedColor; dragging
 * out or releasing calls onReleased to undo this. onReleased runs on every touch up, even while
 * disabled.
 */
package app.game.layered;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class ButtonInputListener extends ClickListener {

    public final ButtonWidget owner;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (!owner.isDisabled()) {
            owner.skin.playClick();
            // A Group draws children without scale unless transform is on, so it must be enabled
            // before scaling.
            owner.setTransform(true);
            owner.setScale(1.1f);
            owner.setColor(owner.pressedColor);
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        boolean wasOver = isOver();
        super.touchDragged(event, x, y, pointer);

        if (!owner.isDisabled()) {
            if (wasOver && !isOver()) {
                onReleased();
            } else if (!wasOver && isOver()) {
                owner.skin.playClick();
                owner.setTransform(true);
                owner.setScale(1.1f);
                owner.setColor(owner.pressedColor);
            }
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        onReleased();
    }

    public final void onReleased() {
        if (owner.getScaleX() == 1.1f) owner.setScale(1f);
        // When disabled, the color is left as is, so the selectedColor applied by setSelected
        // stays.
        if (!owner.isDisabled()) owner.setColor(owner.normalColor);
        // Transform goes back off after every release, since it is only needed while scaled.
        owner.setTransform(false);
    }
}
