/*
 * Moves its score label horizontally every frame so that it follows the panel's bounds.
 */
package app.game;

import app.game.layered.ChainActor;
import motion.SharedRandom;
import scene.Node;
import widgets.Picture;

public final class ScoreLabelPanel extends Node {

	public final Picture scoreLabel;
	public final ChainActor panel;

	public ScoreLabelPanel(Picture scoreLabel, ChainActor panel) {
		this.scoreLabel = scoreLabel;
		this.panel = panel;
	}

	@Override
	public void act(float stageWidth) {
		super.act(stageWidth);

		// While current lies between 0 and the span, x runs from 496 to 1116; for example, half
		// the span gives 496 + 310 = 806.
		float x = 496.0F + SharedRandom.current(panel.bounds) * 620.0F / SharedRandom.span(panel.bounds);
		scoreLabel.setLeft(x);
	}
}
