package app.game.layered;

import layout.Layout;
import scene.Group;
import scene.Widget;
import ui.Cell;
import ui.Image;
import ui.Label;
import ui.Table;
import ui.Value;
import viewport.FitViewport;
import events.SoundEffectHandler;
import haptics.HapticsSettings;
import services.PlayServices;
import graphics.Color2;
import app.skin.AssetRegistry;
import app.skin.PlayerProfile;
import app.skin.ServiceBundle;
import app.game.ControlsChooser;

/**
 * Settings menu group with option rows and a reusable credits dialog. It starts hidden.
 */
public final class MainMenuScreen extends Group {

    public Image titleImage;

    public Table resumeRow;
    public Table restartRow;

    public BrickButton resumeButton;
    public BrickButton restartButton;
    public BrickButton quitButton;
    public ControlsButton menuTable;

    public Label soundLabel;
    public Label hapticLabel;
    public Label quickShotLabel;
    public Label controlsLabel;

    public ControlsChooser controlsChooser;
    public final AssetRegistry assets;
    public final Layout atlas;
    public final SoundEffectHandler inputEvents;
    public final HapticsSettings hapticsSettings;
    public final PlayerProfile profile;
    public final BrickActorFactory fonts;
    public final PlayServices playServices;
    public final String gameTag;
    public final ConfirmDialog creditsPanel;

    /**
     * Copies the needed services out of the bundle. The credits dialog is built once here and
     * reused.
     */
    public MainMenuScreen(ServiceBundle services, Layout layout) {
        this.assets = services.assets;
        this.atlas = layout;
        this.inputEvents = services.inputEvents;
        this.hapticsSettings = services.hapticsSettings;
        this.profile = services.profile;
        this.fonts = services.fonts;
        this.playServices = services.playServices;
        this.gameTag = services.gameInfo.tag;
        creditsPanel = new ConfirmDialog(layout, this.assets, this.fonts, this.inputEvents);
        this.visible = false;
        this.dirty = false;
    }


    /**
     * titleImage, restartRow and resumeRow must be set before calling this. Rows hang down from
     * the viewport's scaleY minus the top inset. For example, with bottom 1920, topInset 50 and
     * row heights 100, the resume row lands at y 1770 and the restart row at 1590.
     */
    public final void layoutMenu() {
        Widget image = this.titleImage;
        FitViewport vp = atlas.viewport;
        float centerX = vp.scaleX;
        float bottom = vp.scaleY;
        image.setPosition(centerX, bottom);

        // The y given here is replaced by setY below, so only the x takes effect.
        this.restartRow.setPosition(centerX, 1400 - 0);
        Table restartRow = this.restartRow;
        restartRow.setY(bottom - 180.f - restartRow.height - atlas.topInset);

        Table resumeRow = this.resumeRow;
        resumeRow.setX(centerX);
        resumeRow.setY(bottom - resumeRow.height - atlas.topInset);


        // The dialog bounds are refreshed only while it is visible.
        if (creditsPanel.visible) {
            creditsPanel.updateBounds();
        }

    }

    /**
     * This inner class reads the enclosing screen's fonts and assets, so it can only be built
     * through a MainMenuScreen instance.
     */
    public final class MenuButtonRow extends Table {
        public final Label label;

        public MenuButtonRow(String labelText, BrickButton button, int rowIndex) {
            this.label = fonts.newColoredLabel(labelText, Color2.DEFAULT_TINT, 0.8f);
            this.label.setColor(AssetRegistry.SHADOW_TINT);
            Cell cell = this.add(label);
            cell.expand();
            cell.finish();
            cell.width(120.f);
            cell = this.add(button);
            cell.fill();
            cell.finish();
            cell.minWidth = Value.Fixed.of(120.f);
            cell.size(button.width, button.height);
            // alternate row backgrounds
            if (rowIndex % 2 != 0) {
                this.setBackground(assets.getOverlay(AssetRegistry.TINT_YELLOW));
            } else {
                // Even indices, including 0, get orange. Odd and negative odd indices get yellow.
                this.setBackground(assets.getOverlay(AssetRegistry.TINT_ORANGE));
            }

        }
    }

}
