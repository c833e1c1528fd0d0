/*
 * On a click, replaces whatever the ball button showed with the clicked item's image. It then
 * records that item as the button's ball, passes it to the selection callback and hides the
 * summary panel.
 */
package app.game;

import app.game.BallBuilderScreen.BallButton;
import app.game.layered.BrickActorFactory;
import app.skin.AssetRegistry;
import events.SoundEffect;
import input.ClickAction;
import model.Stage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Shows the clicked ball item on the ball button and selects it.
 */
public final class ItemActionHandler extends ClickAction {

	public final BallSelection owner;
	public final Stage item;

	public ItemActionHandler(BallSelection ballSelection, Stage item) {
		this.owner = ballSelection;
		this.item = item;
	}

	@Override
	public void onClick() {
		owner.owner.tracker.play(SoundEffect.CLICK);

		BallButton ballButton = owner.ballButton;
		Stage clickedItem = item;
		ballButton.clearChildren();
		BrickActorFactory radioButton = ballButton.screen.widgetFactory;
		Actor image = radioButton.newImage(
				AssetRegistry.resolveUnlockableKey(clickedItem));
		// Disabling touch on the image lets clicks fall through to the button beneath it.
		image.setTouchable(Touchable.disabled);
		ballButton.add(image).size(image.getWidth(), image.getHeight());
		ballButton.ball = clickedItem;
		owner.onSelected.select(clickedItem);
		owner.owner.summaryPanel.hide();
	}
}
