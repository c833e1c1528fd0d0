package app.game;

import events.SoundEffect;
import app.model.ShopItem;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Shop row click: plays the click sound, then asks purchases to buy this item's sku.
 */
public final class ShopItemClick extends ChangeListener {
    public final ShopScreen screen;
    public final ShopItem item;

    public ShopItemClick(ShopScreen screen, ShopItem item) {
        this.screen = screen;
        this.item = item;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.screen.sounds.play(SoundEffect.CLICK);
        this.screen.purchases.purchase(this.item.sku);
    }
}
