/*
 * Group holding the main menu: a title image, content tables, toggle buttons with their labels,
 * and the services that the menu's click handlers read through its public fields. The constructor
 * takes those services from a `ServiceBundle` and creates the credits dialog. The widget fields
 * are not set there, so `titleImage`, `content` and `resumeRow` must be assigned before
 * `refreshLayout` runs. Close handlers report through `listener` and set `g` to false.
 */
package app.game.layered;

import layout.Layout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.Viewport;
import events.SoundEffectHandler;
import haptics.HapticsSettings;
import services.PlayServices;
import com.badlogic.gdx.graphics.Color;
import app.skin.AssetRegistry;
import app.skin.PlayerProfile;
import app.skin.ServiceBundle;
import app.game.ControlsChooser;

public final class MainMenuScreen extends Group {

    /** Shown: set while the panel is open (it is on the stage only then). */
    public boolean g;

    public Image titleImage;

    public Table resumeRow;
    public MenuTable content;

    public BrickButton resumeButton;
    public BrickButton restartButton;
    public BrickButton quitButton;
    public ControlsButton menuTable;

    public MenuLabel soundLabel;
    public MenuLabel vibrateLabel;
    public MenuLabel quickShotLabel;
    public Label controlsLabel;

    public Listener listener;
    public final AssetRegistry assets;
    public final Layout atlas;
    public final SoundEffectHandler inputEvents;
    public final HapticsSettings hapticsSettings;
    public final PlayerProfile profile;
    public final BrickActorFactory fonts;
    public final PlayServices playServices;
    public final String gameTag;
    public final ConfirmDialog creditsPanel;

    public MainMenuScreen(ServiceBundle services, Layout layout) {
        this.assets = services.assets;
        this.atlas = layout;
        this.inputEvents = services.sounds;
        this.hapticsSettings = services.hapticsSettings;
        this.profile = services.profile;
        this.fonts = services.uiFactory;
        this.playServices = services.playServices;
        // `gameTag` holds the version string from the bundle's game info.
        this.gameTag = services.gameInfo.version;
        creditsPanel = new ConfirmDialog(layout, this.assets, this.fonts, this.inputEvents);
        this.g = false;
        // With transform off, the group's children are drawn without applying the group's rotation
        // or scale.
        setTransform(false);
    }


    /**
     * Fits the menu to the viewport's world size. The title image fills the whole world, the
     * content table is placed 180 units below the top inset, and `resumeRow` sits directly under
     * the inset. For example, with world height 2400 and top inset 50, the content y is 2400 - 180
     * - 1400 - 50 = 770.
     */
    public final void refreshLayout() {
        Widget image = this.titleImage;
        Viewport vp = atlas.getViewport();
        float width = vp.getWorldWidth();
        float bottom = vp.getWorldHeight();
        image.setSize(width, bottom);

        // The height is set first because the next step reads `getHeight()` for the y offset.
        this.content.setSize(width, 1400);
        Table restartRow = this.content;
        restartRow.setY(bottom - 180.f - restartRow.getHeight() - atlas.getTopInset());

        Table resumeRow = this.resumeRow;
        resumeRow.setWidth(width);
        resumeRow.setY(bottom - resumeRow.getHeight() - atlas.getTopInset());


        // A credits dialog that is showing has its bounds refitted too, so it follows the new
        // viewport size.
        if (creditsPanel.isVisible()) {
            creditsPanel.updateBounds();
        }

    }

    /**
     * addActor under the name the home screen calls it.
     */
    public final void Q(Actor actor) {
        addActor(actor);
    }

    /**
     * remove under the name the home screen calls it.
     */
    public final boolean z() {
        return remove();
    }

    /**
     * Told when the panel opens or closes.
     */
    public interface Listener extends ControlsChooser {
    }

    public final class MenuButtonRow extends Table {
        public final MenuLabel label;

        /**
         * Builds one settings row. The first cell holds the label, left-aligned, 120 wide and
         * expanding; the second holds the button at its own size. The row background is picked by
         * parity of `rowIndex`: index 1 gets yellow and index 2 gets orange.
         */
        public MenuButtonRow(String labelText, BrickButton button, int rowIndex) {
            this.label = new MenuLabel(fonts.newColoredLabel(labelText, Color.WHITE, 0.8f));
            this.label.setColor(AssetRegistry.SHADOW_TINT);
            Cell cell = this.add(label);
            cell.expand();
            cell.left();
            cell.width(120.f);
            cell = this.add(button);
            cell.fill();
            cell.left();
            cell.minWidth(120.f);
            cell.size(button.getWidth(), button.getHeight());
            // alternate row backgrounds
            if (rowIndex % 2 != 0) {
                this.setBackground(assets.getOverlay(AssetRegistry.TINT_YELLOW));
            } else {
                this.setBackground(assets.getOverlay(AssetRegistry.TINT_ORANGE));
            }

        }
    }

}
