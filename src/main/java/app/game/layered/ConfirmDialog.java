/*
 * Builds and shows a modal dialog over the game layers. show() creates a translucent full-screen
 * overlay and a nine-patch table holding the optional extraContent plus a close button, adds the
 * dialog through layerHost, and sizes everything to the viewport. dismiss() tears it down by
 * removing every child and then the dialog itself, so each show() rebuilds the actors from
 * scratch. A single DialogListener hears onShown after show and onHidden after dismiss. A tap on
 * the close button sends onCloseRequested, followed by onHidden from the dismiss it triggers.
 */
package app.game.layered;

import app.game.LayerHost;
import app.skin.AssetRegistry;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.Viewport;
import events.SoundEffect;
import events.SoundEffectHandler;
import textures.TextureAsset;

public class ConfirmDialog extends Group {

    /**
     * Callbacks fired by show(), dismiss() and the close button; the listener field may be null,
     * and each of the three call sites checks it first.
     */
    public interface DialogListener {

        void onShown();

        void onHidden();

        void onCloseRequested();

    }

    /** A DialogListener under the other names (PauseListener): opened, closed, the close button. */
    public interface Listener extends DialogListener {

        void onOpened();

        void onClosed();

        void onAction();

        @Override
        default void onShown() {
            onOpened();
        }

        @Override
        default void onHidden() {
            onClosed();
        }

        @Override
        default void onCloseRequested() {
            onAction();
        }
    }

    public final LayerHost layerHost;
    public final SoundEffectHandler events;
    public final AssetRegistry assets;
    public final BrickActorFactory buttonFactory;

    /**
     * overlay and dialogGroup stay null until the first show(), so updateBounds must not run
     * before it.
     */
    public Image overlay;
    /**
     * Set before show() to place this table in the dialog at its preferred size; if it is left
     * null, the dialog holds only the close button.
     */
    public Table extraContent;
    public DialogListener listener;
    public Container<Table> dialogGroup;
    /** Shown: true from show() until dismiss(), as isVisible(). */
    public boolean g;

    public ConfirmDialog(LayerHost layerHost, AssetRegistry assets, BrickActorFactory buttonFactory, SoundEffectHandler events) {
        this.layerHost = layerHost;
        this.assets = assets;
        this.events = events;
        this.buttonFactory = buttonFactory;
        setTransform(false);
        setVisible(false);
    }

    public void dismiss() {
        setVisible(false);
        g = false;
        clearChildren();
        remove();
        // The listener is told only after the dialog is hidden, emptied and detached, so onHidden
        // sees it fully gone.
        DialogListener listener = this.listener;
        if (listener != null) {
            listener.onHidden();
        }
    }

    /** dismiss, under the name the builder's grid and the ad-gated dialogs' callers use. */
    public void hide() {
        dismiss();
    }

    public final void updateBounds() {
        // Stretches both the overlay and the container to the viewport's world size, so the
        // overlay covers the whole screen.
        Viewport viewport = layerHost.getViewport();
        final float width = viewport.getWorldWidth();
        final float height = viewport.getWorldHeight();
        dialogGroup.setSize(width, height);
        overlay.setSize(width, height);
    }

    public final void show() {
        Color overlayBase = AssetRegistry.TINT_YELLOW;
        // Same hue as TINT_YELLOW at 80% opacity, so the game stays visible behind the dialog.
        Color overlayTint = new Color(overlayBase.r, overlayBase.g, overlayBase.b, 0.8f);
        overlay = new Image(assets.getOverlay(overlayTint));
        dialogGroup = new Container<Table>();
        final Table dialog = new Table();
        dialog.setBackground(assets.getDrawable(TextureAsset.DIALOG_NINEPATCH, false));
        BrickButton close = buttonFactory.newBrickButton(TextureAsset.CLOSE_DIALOG, Color.WHITE);
        // Order on tap: click sound, then onCloseRequested, then dismiss, which in turn fires
        // onHidden.
        close.listener = new BrickButton.ActionListener() {
            @Override
            public void onAction() {
                events.playSound(SoundEffect.CLICK);
                DialogListener listener = ConfirmDialog.this.listener;
                if (listener != null) {
                    listener.onCloseRequested();
                }
                ConfirmDialog.this.dismiss();
            }
        };
        if (extraContent != null) {
            dialog.add(extraContent).size(extraContent.getPrefWidth(), extraContent.getPrefHeight());
        }
        // Sizing and validating twice lets the table settle at the preferred size reported after a
        // full layout pass.
        dialog.setSize(dialog.getPrefWidth(), dialog.getPrefHeight());
        dialog.validate();
        dialog.setSize(dialog.getPrefWidth(), dialog.getPrefHeight());
        dialog.validate();
        final float padding = 10;
        // Example: for a 400 by 300 dialog and a 60 by 60 close button, the button is placed at
        // (360, 260). It reaches x 420 and y 320, so it hangs 20 units past the top-right corner.
        final float dx = dialog.getWidth() - close.getWidth() / 2 - padding;
        final float dy = dialog.getHeight() - close.getHeight() / 2 - padding;
        close.setPosition(dx, dy);
        dialog.addActor(close);
        dialogGroup.setActor(dialog);
        addActor(overlay);
        addActor(dialogGroup);
        // updateBounds runs only once the overlay and container exist, and the listener is told
        // only once the dialog is visible and g is true.
        layerHost.addDialog(this);
        updateBounds();
        setVisible(true);
        g = true;
        DialogListener listener = this.listener;
        if (listener != null) {
            listener.onShown();
        }
    }

}
