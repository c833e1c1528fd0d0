/*
 * A table that can be marked as selected. When it is toggled on, a checked indicator image is
 * drawn over its top-right corner, the table is darkened and it stops taking touches. The
 * indicator is not a child: validate positions it, and draw paints it after the table.
 */
package app.game.layered;

import app.skin.AssetRegistry;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class ToggleTable extends Table {

    public final Image toggleButton;

    public ToggleTable(Drawable checkedIndicator) {
        toggleButton = new Image(checkedIndicator);
    }

    @Override
    public void validate() {
        super.validate();
        // Keeps the checked indicator at the top right corner of the table
        Image toggleButton = this.toggleButton;
        // The added offsets are padding so the checked icon sits snug against the table background.
        final float dx = getX() + getWidth() - toggleButton.getWidth() + 10;
        final float dy = getY() + getHeight() - toggleButton.getHeight() + 20;
        toggleButton.setPosition(dx, dy);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (toggleButton.isVisible()) {
            // Alpha 1 keeps the indicator fully opaque whatever the table's own fade.
            toggleButton.draw(batch, 1);
        }
    }

    public final void setToggled(boolean on) {
        this.toggleButton.setVisible(on);
        // On: darkened and ignoring touches. Off: plain white, with touches reaching the children
        // but not the table itself.
        if (on) {
            setColor(AssetRegistry.SHADOW_TINT_DARK);
            setTouchable(Touchable.disabled);
        } else {
            setColor(Color.WHITE);
            setTouchable(Touchable.childrenOnly);
        }
    }
}
