/*
 * A one-row page picker: a minus button, a pip bar showing the current page, and a plus button.
 * The buttons' listeners change pageBar.current directly and then notify pageListener with the
 * 1-based page, so the bar itself holds the page state.
 */
package app.game.layered;

import app.skin.AssetRegistry;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import textures.TextureAsset;
import events.SoundEffectHandler;

public final class PageSelector extends Table {

    public final ProgressPipsActor pageBar;

    /**
     * Optional; while it is null, a page change only updates the bar.
     */
    public PageChangeListener pageListener;

    public PageSelector(AssetRegistry assets, SoundEffectHandler events, BrickActorFactory buttonFactory) {
        pageBar = new ProgressPipsActor(assets.getDrawable(TextureAsset.BARS_BAR, false), AssetRegistry.SHADOW_TINT, AssetRegistry.TINT_PURPLE);
        pageBar.setSize(150, 72);
        BrickButton next = buttonFactory.newBrickButton(TextureAsset.BARS_PLUS, AssetRegistry.SHADOW_TINT);
        next.listener = new PageIncrementListener(this, events);
        BrickButton previous = buttonFactory.newBrickButton(TextureAsset.BARS_MINUS, AssetRegistry.SHADOW_TINT);
        previous.listener = new PageDecrementListener(this, events);
        add(previous).size(previous.getWidth(), previous.getHeight());
        // The bar has a fixed 150 by 72 size, and 30 units of padding on each side set it apart
        // from the two buttons.
        add(pageBar).size(pageBar.getWidth(), pageBar.getHeight()).minHeight(30).pad(30);
        add(next).size(next.getWidth(), next.getHeight());
    }

    public interface PageChangeListener {
        /**
         * Notifies listener that the user has changed the page
         *
         * @param newPage new selected page (1-based)
         */
        void onPageChanged(int newPage);
    }

}
