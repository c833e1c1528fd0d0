/*
 * Table forming a top bar with two cells: a back button on the left, wired to the given listener,
 * and a score group on the right. The score group is a gem icon followed by a number label. When
 * an owner game screen is given, a plus button joins the score group; clicking it plays a click
 * and unpauses that screen through `ToggleClickHandler`.
 */
package app.game.layered;

import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import events.SoundEffectHandler;
import app.game.GameScreen;
import com.badlogic.gdx.graphics.Color;
import app.skin.AssetRegistry;
import textures.TextureAsset;

public final class PauseMenuPanel extends Table {
    public final Label scoreLabel;

    public PauseMenuPanel(final AssetRegistry assets, final BrickActorFactory fonts, final SoundEffectHandler eventHandler, final BrickButton.ActionListener backListener, final GameScreen owner) {
        super();
        Color color = AssetRegistry.SHADOW_TINT;
        BrickButton backButton = fonts.newBrickButton(TextureAsset.BACK_BUTTON, color);
        backButton.listener = backListener;
        Table smallTable = new Table();
        Cell innerWidget = smallTable.add(backButton);
        innerWidget.size(backButton.getWidth(), backButton.getHeight());
        innerWidget.colspan(1);

        Table scoreTable = new Table();
        // The label starts empty and shows nothing until `setScore` is called.
        this.scoreLabel = fonts.newColoredLabel("", color, 0.7f);
        Widget gemIcon = fonts.newImage(TextureAsset.GEM_LARGE);
        Cell scoreLabelCell = scoreTable.add(gemIcon);
        scoreLabelCell.size(gemIcon.getWidth(), gemIcon.getHeight());
        scoreLabelCell.padRight(5.f);

        Cell iconCell = scoreTable.add(this.scoreLabel);
        iconCell.padRight(20.f);

        // With a null owner, no plus button is created and the score group holds only the icon and
        // the number.
        if (owner != null) {
            ButtonWidget pauseButton = fonts.newButton(TextureAsset.BUTTON_BORDER_92);
            pauseButton.setIcon(assets.getRegion(TextureAsset.PLUS, false), color);
            pauseButton.addListener(new ToggleClickHandler(eventHandler, owner));
            scoreTable.add(pauseButton);
        }
        Cell buttonCell = add(smallTable);
        buttonCell.left();
        buttonCell.expand();
        buttonCell.center();
        // The `left()`, `center()`, `left()` calls overwrite one another, so the cell ends
        // left-aligned with 20 units of left and top padding.
        buttonCell.padLeft(20.0F).left();
        buttonCell.padTop(20.0F);

        Cell innerWidget2 = this.add(scoreTable);
        innerWidget2.left();
        innerWidget2.fill();
        innerWidget2.center();
        // The final `right()` wins over the earlier `left()` and `center()`, so the score group
        // ends right-aligned with 20 units of right and top padding.
        innerWidget2.padRight(20.0F).right();
        innerWidget2.padTop(20.0F);

    }

    public final void setScore(int score) {
        this.scoreLabel.setText(String.valueOf(score));
    }
}
