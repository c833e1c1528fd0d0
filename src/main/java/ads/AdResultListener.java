/*
 * AdController calls onResult after each rewarded load while an offer dialog is open.
 */
package ads;

/** Hears whether a rewarded ad can be shown now. */
public interface AdResultListener {

	void onResult(boolean ad);
}
