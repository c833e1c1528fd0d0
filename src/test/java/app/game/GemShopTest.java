/*
 * Robolectric tests of buying gems, removing ads and earning an ad reward through the shop.
 * markPaid tells the billing connection to answer that product as paid; without it a purchase
 * comes back unpaid, as the first tap in each purchase test shows. Each pause and resume of the
 * host controller runs the refresh of owned products. saved() reads the stored profile fresh to
 * see what was granted.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.skin.PlayerProfile;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fennorio.onemorebrick2.model.serializable.IAP;
import com.fennorio.onemorebrick2.support.GameHost;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import s3.DataStore;

@RunWith(RobolectricTestRunner.class)
public class GemShopTest {

    private GameHost host;
    private ShopScreen shop;

    /** No gems: the home screen's Balls, then a locked ball, which opens the gem shop. */
    private void openShop() {
        host = GameHost.start();
        // One frame lays out the home screen before its buttons are looked up.
        host.frames(1);
        host.tap(host.find("balls"));
        // With no gems Tiger cannot be bought, so tapping it opens the shop.
        host.tap(host.find("Tiger"));
        shop = ((GameplayScreen) host.game().getScreen()).shopScreen;
        assertTrue(shop.g);
    }

    /** Taps the button of the shop's item whose text reads this. */
    private void tap(String text) {
        Actor line = GameHost.find(shop, text);
        assertNotNull(text + " in " + host.shown(), line);
        // The text's parent is the item's row, whose first child is the button to tap.
        host.tap(line.getParent().getChildren().first());
    }

    private static PlayerProfile saved() {
        return new PlayerProfile(new DataStore(RuntimeEnvironment.getApplication()));
    }

    private boolean logged(String event) {
        return FirebaseAnalytics.getInstance(host.launcher).events.contains(event);
    }

    private void markPaid(IAP iap) {
        // Reaches the connection through the launcher's billing controller, the same object the
        // game buys through.
        host.launcher.billingController.manager.connection.markPaid(iap.getProductId());
    }

    @Test
    public void aGemPackBoughtUnpaidGivesNoGemsAndPaidGivesItsGems() {
        openShop();
        tap("Pack I");
        assertEquals(0, host.game().profile.data.getGems());
        assertFalse(logged("PURCHASE_GEM_PACK"));

        markPaid(IAP.GEM_PACK_I);
        tap("Pack I");
        int gems = saved().data.getGems();
        // The pack's size is read back rather than fixed here, and the header must show the same
        // number.
        assertTrue(gems > 0);
        assertEquals(String.valueOf(gems), shop.header.scoreLabel.getText().toString());
        assertTrue(logged("PURCHASE_GEM_PACK"));

        // consumed once paid: the refresh at each resume pays it no more, and it is bought again
        host.controller.pause().resume();
        // Two resumes, so a grant repeated by each refresh would show as a changed total.
        host.controller.pause().resume();
        assertEquals(gems, saved().data.getGems());
        tap("Pack I");
        assertEquals(gems, saved().data.getGems());
        markPaid(IAP.GEM_PACK_I);
        tap("Pack I");
        // Paid a second time, the pack adds the same amount again: 2 × gems.
        assertEquals(2 * gems, saved().data.getGems());
    }

    @Test
    public void anOwnedRemoveAdsIsRestoredAtResumeAndKeepsThePlayBannerHidden() {
        host = GameHost.start();
        host.frames(1);
        host.controller.pause().resume();
        assertFalse(saved().data.isAdsRemoved());

        markPaid(IAP.REMOVE_ADS);
        host.controller.pause().resume();
        assertTrue(saved().data.isAdsRemoved());
        host.tap(host.find("play"));
        // Three frames let the play tap finish switching to the game screen.
        host.frames(3);
        assertTrue(host.game().getScreen() instanceof GameScreen);
        assertEquals(View.GONE, host.launcher.adManager.adView.getVisibility());
    }

    @Test
    public void removeAdsOwnedBeforeTheGameExistsIsRestoredOnceItIsCreated() {
        // The product is owned from the start, so it is granted as the game is created, with no
        // pause or resume.
        host = GameHost.start(IAP.REMOVE_ADS.getProductId());
        assertTrue(saved().data.isAdsRemoved());
    }

    @Test
    public void watchingTheAdGivesFortyGems() {
        openShop();
        tap("Watch a video");
        assertEquals(40, saved().data.getGems());
        assertEquals("40", shop.header.scoreLabel.getText().toString());
        assertTrue(shop.rewardPanel.isVisible());
        assertEquals("You earned 40 gems!", shop.rewardPanel.label.getText().toString());
        assertTrue(logged("WATCH_AD_GEMS_SHOP"));
    }

    @Test
    public void removeAdsUnpaidLeavesTheAdsAndPaidRemovesThem() {
        openShop();
        tap("Remove Ads");
        assertFalse(saved().data.isAdsRemoved());
        // An unpaid purchase shows no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        markPaid(IAP.REMOVE_ADS);
        tap("Remove Ads");
        assertTrue(saved().data.isAdsRemoved());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(logged("PURCHASE_REMOVE_ADS"));
        host.back(); // the shop, then the Balls screen close: the home screen keeps no banner
        host.back();
        assertEquals(View.GONE, host.launcher.adManager.adView.getVisibility());
    }
}
