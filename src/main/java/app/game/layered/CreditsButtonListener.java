/*
 * Click handler that plays the click sound, builds a credits layout and opens it in the screen's
 * credits dialog. A padded outer table puts a "Created By" label above a logo. Below that sits a
 * fixed-size inner table: two header labels in one row and their two logos under them. The
 * finished table becomes the dialog's extra content just before `show()`.
 */
package app.game.layered;

import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import events.SoundEffect;
import com.badlogic.gdx.graphics.Color;
import app.skin.AssetRegistry;
import textures.TextureAsset;

public final class CreditsButtonListener implements BrickButton.ActionListener {
    public final MainMenuScreen screen;

    public CreditsButtonListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAction() {
        MainMenuScreen screen = this.screen;

        SoundEffect click = SoundEffect.CLICK;
        screen.inputEvents.playSound(click);

        Table content = new Table();
        content.pad(60);
        Color textColor = AssetRegistry.SHADOW_TINT;
        BrickActorFactory fonts = screen.fonts;

        Label createdByLabel = fonts.newTextLabel("Created By", textColor);
        Widget logo = this.screen.fonts.newImage(TextureAsset.RIFTER_GAMES_LOGO);
        // Only this logo has a click listener; tapping it runs `OpenSiteAction`.
        logo.addListener(new OpenSiteAction());
        Label soundByLabel = this.screen.fonts.newTextLabel("Sound by", textColor);
        Widget soundLogo = this.screen.fonts.newImage(TextureAsset.LITTLE_ROBOT_FACTORY);
        Label poweredByLabel = this.screen.fonts.newTextLabel("Powered by", textColor);
        Widget engineLogo = this.screen.fonts.newImage(TextureAsset.LIBGDX);
        Table creditsTable = new Table();
        Boolean uniform = true;
        // Both header labels get uniform sizing, so their two columns come out the same size.
        Cell cell = creditsTable.add(soundByLabel);
        cell.uniform(uniform);
        creditsTable.add(poweredByLabel).uniform(uniform);
        creditsTable.row();
        cell = creditsTable.add(soundLogo);
        // Each logo cell is sized to the logo widget's own width and height.
        cell.size(soundLogo.getWidth(), soundLogo.getHeight());
        cell.center();
        cell = creditsTable.add(engineLogo);
        cell.size(engineLogo.getWidth(), engineLogo.getHeight());
        cell.center();
        cell = content.add(createdByLabel);
        cell.center();
        content.row();
        cell = content.add(logo);
        cell.size(logo.getWidth(), logo.getHeight());
        cell.padTop(30);
        // `row()` returns the new row's defaults, so the 60-unit top padding applies to the cell
        // holding the inner table.
        content.row().padTop(60);
        content.add(creditsTable).size(750, 200);
        // The content is assigned before `show()`, so the dialog opens with this table.
        this.screen.creditsPanel.extraContent = content;
        this.screen.creditsPanel.show();

    }
}
