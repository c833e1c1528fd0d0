/*
 * An image button tinted from one given color that reacts to touch through BrickInputListener and
 * switches between a normal and a selected look. Each of its colors is its own Color object, so
 * callers can change the hover, selected or normal color without touching the others or the tint
 * passed in. A tap calls listener, and setSelected swaps both color and drawable.
 */
package app.game.layered;

import app.sound.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class BrickButton extends Image {

    public boolean hovered;
    public boolean selected;
    public boolean animateOnClick;
    public final Color hoverColor;
    public final Color normalColor;
    public final Color selectedColor;
    public final SoundPlayer skin;
    public ActionListener listener;
    public final Color shadowColor;
    public final Drawable normalRegion;
    public Drawable selectedRegion;

    public BrickButton(SoundPlayer skin, Drawable region, float scale, Color tint) {
        super(region);
        this.skin = skin;
        normalRegion = region;
        hovered = false;
        selected = false;
        animateOnClick = true;

        // Every color starts with the tint's values; shadowColor keeps its RGB but sets alpha to
        // 0.4.
        normalColor = new Color(tint);
        selectedColor = new Color().set(tint);
        hoverColor = new Color().set(tint);
        shadowColor = new Color(tint.r, tint.g, tint.b, 0.4f);

        // setup parameters
        setSize(getWidth() * scale, getHeight() * scale);
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        setOrigin(centerX, centerY);

        addListener(new BrickInputListener(this));

        getColor().set(normalColor);
    }

    /** setSelected under the name the toggles call it: on shows the selected (off) region. */
    public final void setOff(boolean off) {
        setSelected(off);
    }

    public final void setSelected(boolean value) {
        // Returns without doing anything when the state is unchanged, so a repeated call doesn't
        // overwrite the color during a press.
        if (selected != value) {
            selected = value;
            if (selected) {
                setColor(selectedColor);
                // With no selected region set, the current drawable stays and only the color
                // changes.
                if (selectedRegion != null) setDrawable(selectedRegion);
            } else {
                setColor(normalColor);
                setDrawable(normalRegion);
            }
        }
    }

    /**
     * addAction under the name the home screen calls it.
     */
    public final void k(Action action) {
        addAction(action);
    }

    public interface ActionListener {
        void onAction();
    }

    /** An ActionListener under the other name (PauseMenuClick, SoundToggleClick): onClick runs on tap. */
    public interface ClickHandler extends ActionListener {
        /**
         * Its default onAction forwards to onClick, so implementers only write onClick.
         */
        void onClick();

        @Override
        default void onAction() {
            onClick();
        }
    }
}
