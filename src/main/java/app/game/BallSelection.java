/*
 * Base for builder actions that open a ball button's option grid, holding the screen, the button
 * that shows the current choice and the hand-off for the picked option.
 */
package app.game;

import input.ChangeAction;
import model.Stage;

/**
 * Opens the option grid of one ball button of the builder: the screen, the button that shows the
 * choice, and what a picked option is handed to.
 */
public abstract class BallSelection extends ChangeAction {

    public final BallBuilderScreen owner;
    public final BallBuilderScreen.BallButton ballButton;
    public final Selector onSelected;

    public BallSelection(BallBuilderScreen owner, BallBuilderScreen.BallButton ballButton,
                         BallBuilderScreen.Callback callback) {
        this.owner = owner;
        this.ballButton = ballButton;
        // The method reference adapts the builder's Callback to Selector, so select passes the
        // item on to callback.accept.
        this.onSelected = callback::accept;
    }

    /** Hands a picked option on. */
    public interface Selector {
        void select(Stage item);
    }
}
