package app.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

public final class ScoreLabelPanel extends Actor {

	public final Image scoreLabel;
	public final Slider panel;

	public ScoreLabelPanel(Image scoreLabel, Slider panel) {
		this.scoreLabel = scoreLabel;
		this.panel = panel;
	}

	@Override
	public void act(float stageWidth) {
		super.act(stageWidth);

		// Maps the panel's current position within its span onto x from 496 up to 1116. For
		// example, 50 of a 100 span gives 496 + 310 = 806.
		float x = 496.0F + (panel.getValue() - panel.getMinValue()) * 620.0F / (panel.getMaxValue() - panel.getMinValue());
		scoreLabel.setX(x);
	}
}
