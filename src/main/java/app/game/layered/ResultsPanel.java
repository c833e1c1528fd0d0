/*
 * Table laying out an in-game bar. A tinted header image sits behind everything. A button row
 * holds a pause button, a BEST caption above the best value, and a hidden second button. A score
 * group shows a gem icon with a number. `act` animates the spacing of the two button cells while
 * `timer` is above zero, and `layoutPanel` sizes the panel and scales the gem count label. `owner`
 * must be set before the pause button is pressed.
 */
package app.game.layered;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import events.SoundEffect;
import app.game.MultiTaskAdapter;
import app.game.PauseController;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import app.skin.AssetRegistry;
import textures.TextureAsset;
import widgets.TextLabel;

public final class ResultsPanel extends Table {
    public final BrickButton playButton;
    public final BrickButton pauseButton;
    public final Image header;
    public final float scale;
    public final Label scoreLabel;
    public final Label bestLabel;
    public final TextLabel gemCountLabel;
    public final Image gemIcon;
    public final Table buttonRow;
    public final Cell pauseCell;
    public final Cell playCell;
    public float barMaxWidth;
    public final float playButtonHeight;
    public float timer;
    public MultiTaskAdapter owner;

    public ResultsPanel(final AssetRegistry assets, final BrickActorFactory fonts) {
        this.header = new Image(assets.getRegion(TextureAsset.OVERLAY, false));
        header.setColor(AssetRegistry.TINT_YELLOW);
        // `scale` is a factor computed from the asset resolution; `layoutPanel` multiplies the
        // label's font scale by it.
        this.scale = com.applovin.impl.sdk.ad.p_2.a(assets.resolution);
        this.timer = 0.f;

        Table smallTable = new Table();

        smallTable.align(Align.left);
        smallTable.defaults().space(15.f);
        Color color = AssetRegistry.SHADOW_TINT;
        final Label tempLabel;
        tempLabel = fonts.newTextLabel("BEST", color);

        this.bestLabel = fonts.newTextLabel("", color);

        Cell labelCell = smallTable.add(tempLabel);
        labelCell.expand();
        smallTable.row();
        labelCell = smallTable.add(this.bestLabel);
        labelCell.expand();
        labelCell.padTop(-20.f);

        this.pauseButton = fonts.newBrickButton(TextureAsset.PAUSE, color);
        this.pauseButton.listener = new BrickButton.ActionListener() {
            @Override
            public final void onAction() {
                // `owner` is read at click time, so it can be assigned after construction but must
                // be non-null by then.
                PauseController controller = (PauseController) owner.target;
                controller.soundHandler.playSound(SoundEffect.CLICK); // sfx
                controller.pause();
            }
        };
        // This second button uses the same texture but stays hidden and does nothing; only its
        // cell spacing is animated.
        this.playButton = fonts.newBrickButton(TextureAsset.PAUSE, color);
        this.playButton.setVisible(false);
        this.playButton.listener = new NoOpListener();
        // The field holds the button's width; `act` grows the play cell's spacing up to this
        // value.
        this.playButtonHeight = playButton.getWidth();


        this.buttonRow = new Table();
        // Its cell is narrower than the buttons: they start at its left edge, on the screen.
        buttonRow.left();
        this.pauseCell = buttonRow.add(pauseButton);
        pauseCell.size(this.pauseButton.getWidth(), this.pauseButton.getHeight());
        pauseCell.colspan(1);
        buttonRow.add(smallTable).width(10.f);
        this.playCell = buttonRow.add(playButton);
        playCell.space(0.f);
        playCell.padLeft(24.f);
        playCell.padTop(10.f);


        Table scoreTable = new Table();
        this.scoreLabel = fonts.newColoredLabel("", color, 0.7f);
        this.gemIcon = fonts.newImage(TextureAsset.GEM_LARGE);
        Cell innerWidgets = scoreTable.add(gemIcon);
        innerWidgets.size(gemIcon.getWidth(), gemIcon.getHeight());
        innerWidgets.padRight(5.f);
        scoreTable.add(scoreLabel);

        this.gemCountLabel = new TextLabel("", new Label.LabelStyle(assets.uiFont, color));
        Stack labelStack = new Stack();
        labelStack.add(gemCountLabel);

        // The header is added as a plain child rather than a cell, so the table layout does not
        // place it; `layoutPanel` sizes it.
        this.addActor(this.header);

        Cell cell = add(this.buttonRow);
        cell.left();
        cell.top();
        cell.expand();
        cell.width(20.f);

        add(labelStack);
        cell = add(scoreTable);
        cell.left();
        cell.top();
        cell.fill();
        cell.padRight(20.f);

    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        // animates both button cells over 0.3 s while the timer runs down
        if (timer > 0) {
            timer -= delta;
            // Clamping to 0 lands the last frame exactly on the end spacing, and later calls skip
            // the block.
            if (timer < 0)
                timer = 0.f;

            // As `timer` falls from 0.3 to 0, the pause cell's spacing shrinks from `barMaxWidth`
            // to 0 and the play cell's spacing grows from 0 to `playButtonHeight`. For example,
            // `barMaxWidth` 200 and `timer` 0.15 give a pause-cell spacing of 100 and half the
            // play-cell value. The formulas stay in these ranges only when `timer` starts at 0.3
            // or less.
            float space = barMaxWidth - (0.3f - timer) * barMaxWidth / 0.3f;
            pauseCell.space(space);

            float delta2 = (0.3f - timer) * this.playButtonHeight / 0.3f;
            playCell.space(delta2);

            Table table = this.buttonRow;
            // Invalidating and packing resizes the row to the new spacing in the same frame while
            // keeping its position.
            table.invalidate();
            table.setPosition(table.getX(), table.getY());
            table.pack();
            table.setPosition(table.getX(), table.getY());
            table.pack();
        }


    }

    /**
     * Panel height is `height - score - yOffset`, capped at `maxY`; for example, 2000 - 300 - 100
     * = 1600, capped at 500, gives 500. The header spans from `yOffset` up to `height`, and the
     * gem count label's font scale is panel height / 250 times `scale`.
     */
    public final void layoutPanel(float width, float height, float score, float yOffset, float maxY) {
        this.setSize(width, Math.min(height - score - yOffset, maxY));
        this.setY(yOffset);
        this.header.setSize(width, height - yOffset);


        float f = this.getHeight() / 250.f;
        f *= this.scale;

        this.gemCountLabel.setFontScale(f);
    }

    /**
     * Writes the value into the score label beside the gem icon.
     */
    public final void updateGems(int score) {
        this.scoreLabel.setText(String.valueOf(score));
    }

    public final void setBest(int best) {
        this.bestLabel.setText(String.valueOf(best));
    }
}
