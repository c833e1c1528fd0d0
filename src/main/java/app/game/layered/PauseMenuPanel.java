package app.game.layered;

import scene.Widget;
import ui.Cell;
import ui.Label;
import ui.Table;
import ui.Value;
import events.SoundEffectHandler;
import app.game.GameScreen;
import graphics.Color2;
import app.skin.AssetRegistry;
import textures.TextureAsset;

/**
 * Top bar with the back button on the left and the gem score on the right. A plus button is added
 * only when a game screen is given.
 */
public final class PauseMenuPanel extends Table {
    public final Label scoreLabel;

    public PauseMenuPanel(final AssetRegistry assets, final BrickActorFactory fonts, final SoundEffectHandler eventHandler, final BrickButton.ActionListener backListener, final GameScreen owner) {
        super();
        Color2 color = AssetRegistry.SHADOW_TINT;
        BrickButton backButton = fonts.newBrickButton(TextureAsset.BACK_BUTTON, color);
        backButton.listener = backListener;
        Table smallTable = new Table();
        Cell innerWidget = smallTable.add(backButton);
        innerWidget.size(backButton.width, backButton.height);
        innerWidget.colspan = 1;

        Table scoreTable = new Table();
        this.scoreLabel = fonts.newColoredLabel("", color, 0.7f);
        Widget gemIcon = fonts.newImage(TextureAsset.GEM_LARGE);
        Cell scoreLabelCell = scoreTable.add(gemIcon);
        scoreLabelCell.size(gemIcon.width, gemIcon.height);
        scoreLabelCell.padRight(5.f);

        Cell iconCell = scoreTable.add(this.scoreLabel);
        iconCell.padRight(20.f);

        // With a null owner the plus button is left out, so ToggleClickHandler is never built with
        // a null game.
        if (owner != null) {
            ButtonWidget pauseButton = fonts.newButton(TextureAsset.BUTTON_BORDER_92);
            pauseButton.setIcon(assets.getRegion(TextureAsset.PLUS, false), color);
            pauseButton.addListener(new ToggleClickHandler(eventHandler, owner));
            scoreTable.add(pauseButton);
        }
        // Both cells get a 20 top pad and centring, so the back button and score share a baseline
        // row.
        Cell buttonCell = add(smallTable);
        buttonCell.left();
        buttonCell.finish();
        buttonCell.expand();
        buttonCell.center();
        buttonCell.padLeft = Value.Fixed.of(20.0F);
        buttonCell.padTop(20.0F);

        Cell innerWidget2 = this.add(scoreTable);
        innerWidget2.left();
        innerWidget2.finish();
        innerWidget2.fill();
        innerWidget2.center();
        innerWidget2.minWidth = Value.Fixed.of(20.0F);
        innerWidget2.padTop(20.0F);

    }

    public final void setScore(int score) {
        this.scoreLabel.setText(String.valueOf(score));
    }
}
