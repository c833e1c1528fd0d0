/*
 * Base of the rewarded-ad callbacks: subclasses must give onRewarded, while onUnavailable does
 * nothing unless overridden.
 */
package reward;

/**
 * What a rewarded ad does for the offer that asked for it: onRewarded once the ad has paid out,
 * onUnavailable when no ad could be shown.
 */
public abstract class AdAction {

	/** The number of arguments the action takes (0: none). */
	public final int arity;

	public AdAction(int arity) {
		this.arity = arity;
	}

	public abstract void onRewarded();

	public void onUnavailable() {
	}
}
