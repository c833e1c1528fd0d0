/*
 * Starts a purchase for a shop item: when b runs, it plays the click sound and passes the item's
 * sku to the screen's purchases.
 */
package app.game;

import events.SoundEffect;
import app.model.ShopItem;
import input.ChangeAction;

public final class ShopItemClick extends ChangeAction {
    public final ShopScreen screen;
    public final ShopItem item;

    public ShopItemClick(ShopScreen screen, ShopItem item) {
        this.screen = screen;
        this.item = item;
    }

    @Override
    public final void b() {
        this.screen.sounds.play(SoundEffect.CLICK);
        this.screen.purchases.purchase(this.item.sku);
    }
}
