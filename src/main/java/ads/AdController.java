/*
 * Owns the banner, one rewarded ad and one interstitial, the last two built from the banner's
 * activity and loaded from string resources. The rewarded ad is loaded once at construction and
 * reloaded after each close or failed show. An offer sets rewardAction and then calls
 * showRewarded. While an offer dialog is open, every reload reports availability to
 * availabilityListener. Removing ads in the profile hides the banner and stops interstitials, but
 * showRewarded never checks it.
 */
package ads;

import app.skin.PlayerProfile;
import com.fennorio.onemorebrick2.R;
import i1.InterstitialAd;
import i1.RewardedAd;
import q3.AdManager;
import reward.AdAction;

/**
 * The game's ads: the banner during play, an interstitial between levels and one rewarded ad that
 * the offers share (placements 1 continue, 2 checkpoint, 3 undo, 4 gem shop).
 */
public final class AdController {

	public final AdManager banner;
	public final PlayerProfile profile;
	public final RewardedAd rewardedAd;
	public final InterstitialAd interstitialAd;
	/** Runs when the next ad pays out; each offer sets its own before it calls showRewarded. */
	public AdAction rewardAction;
	/** Hears the rewarded ad's availability while an offer dialog is open. */
	public AdResultListener availabilityListener;
	/**
	 * Only while this is true does loadRewarded report to availabilityListener.
	 */
	public boolean dialogOpen;

	public AdController(AdManager banner, PlayerProfile profile) {
		this.banner = banner;
		this.profile = profile;
		rewardedAd = new RewardedAd(banner.activity, banner.activity.getString(R.string.rewarded_ad_unit_id));
		interstitialAd = new InterstitialAd(banner.activity, banner.activity.getString(R.string.interstitial_ad_unit_id));
		rewardedAd.load();
	}

	/**
	 * Shows the rewarded ad for the offer at placement: rewardAction runs once it has paid out, or
	 * hears that no ad was ready. Every placement shows the same ad unit.
	 */
	public void showRewarded(int placement) {
		// The action is captured now because another offer may replace rewardAction before this ad
		// pays out or closes.
		final AdAction action = rewardAction;
		boolean shown = rewardedAd.show(new RewardedAd.Listener() {
			@Override
			public void onRewarded(int amount) {
				action.onRewarded();
			}

			@Override
			public void onClosed() {
				// Each close asks for the next ad, so a later offer finds one ready.
				loadRewarded();
			}
		});
		// No listener call comes when the ad was not shown, so the offer hears of it at once and a
		// new ad is asked for.
		if (!shown) {
			action.onUnavailable();
			loadRewarded();
		}
	}

	/** Whether a rewarded ad is ready; with request set, a missing one is asked for first. */
	public boolean isRewardedAvailable(boolean request) {
		// Without request, this only reads the loaded state and starts no load.
		if (request && !rewardedAd.isLoaded()) {
			loadRewarded();
		}
		return rewardedAd.isLoaded();
	}

	/**
	 * An offer dialog opens or closes. While one is open a missing ad is asked for, and each new
	 * availability goes to availabilityListener.
	 */
	public void setDialogOpen(boolean open) {
		dialogOpen = open;
		if (open && !rewardedAd.isLoaded()) {
			loadRewarded();
		}
	}

	public void loadRewarded() {
		rewardedAd.load();
		// A local copy is used so that one listener is both checked for null and called.
		AdResultListener listener = availabilityListener;
		if (dialogOpen && listener != null) {
			listener.onResult(rewardedAd.isLoaded());
		}
	}

	/** Shows the banner during play, unless hidden or the ads were removed. */
	public void updateBanner(boolean hidden) {
		banner.setVisible(!hidden && !profile.data.isAdsRemoved());
	}

	/** Keeps an interstitial ready between levels and shows it when asked to, unless the ads were removed. */
	public void updateInterstitial(boolean show) {
		// With ads removed, nothing is loaded or shown.
		if (profile.data.isAdsRemoved()) {
			return;
		}
		// Shows first, then reloads when no ad is loaded anymore, so the next level break has one
		// ready.
		if (show) {
			interstitialAd.show();
		}
		if (!interstitialAd.isLoaded()) {
			interstitialAd.load();
		}
	}
}
