/*
 * Callback given to the Skill 2 grid: stores the skill it receives as ballSpecs' second skill,
 * then has the build button re-read the total price.
 */
package app.game;

import com.fennorio.onemorebrick2.model.serializable.BallSkill;

public final class SecondarySkillListener implements BallBuilderScreen.Callback<BallSkill> {

    public final BallBuilderScreen screen;

    public SecondarySkillListener(BallBuilderScreen screen) {
        this.screen = screen;
    }

    @Override
    public void accept(BallSkill skill) {
        final BallBuilderScreen self = this.screen;
        self.ballSpecs.setSkill2(skill);
        self.buildButton.refreshPrice();
    }
}
