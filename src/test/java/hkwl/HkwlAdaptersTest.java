/*
 * Checks the HKWL custom adapters for ironSource mediation: init, interstitial, rewarded video and
 * banner. Each test builds an adapter with the shared NetworkSettings. It drives the adapter with
 * AdData from HkwlDriver for a named unit or a blank one. A HkwlDriver.Printer records each
 * callback as its name plus any error code. ShadowLooper.idleMainLooper runs the queued loads and
 * shows before the recorded order is compared.
 */
package hkwl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ironsource.adapters.custom.hkwl.HKWLCustomAdapter;
import com.ironsource.adapters.custom.hkwl.HKWLCustomBanner;
import com.ironsource.adapters.custom.hkwl.HKWLCustomInterstitial;
import com.ironsource.adapters.custom.hkwl.HKWLCustomRewardedVideo;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.tradplus.ads.open.banner.TPBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HkwlAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final NetworkSettings settings = new NetworkSettings("HKWLCustom");
    private final AdData unit = HkwlDriver.adData("unit");
    private final AdData blank = HkwlDriver.adData("");

    @Test
    public void initSucceedsWithKeyAndFailsWithout() {
        HkwlDriver.Printer ok = new HkwlDriver.Printer("ok"), none = new HkwlDriver.Printer("none");
        new HKWLCustomAdapter().init(unit, activity, ok);
        // AdData with an empty map carries no key, so init fails with code 0.
        new HKWLCustomAdapter().init(new AdData(new HashMap<>()), activity, none);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("onInitSuccess"), ok.calls);
        assertEquals(List.of("onInitFailed 0"), none.calls);
    }

    @Test
    public void interstitialFailsUnloadedAndBlankThenLoadsShowsCloses() {
        HKWLCustomInterstitial ad = new HKWLCustomInterstitial(settings);
        HkwlDriver.Printer l = new HkwlDriver.Printer("interstitial");
        // Showing before any load fails with code 0 and makes no load.
        ad.showAd(unit, l);
        // A blank unit fails to load with 1002 and does not stop the next load of a named unit.
        ad.loadAd(blank, activity, l);
        ad.loadAd(unit, activity, l);
        ShadowLooper.idleMainLooper();
        // After the named unit has loaded it is reported available.
        assertTrue(ad.isAdAvailable(unit));
        ad.showAd(unit, l);
        ShadowLooper.idleMainLooper();
        // Showing reports opened, show success and closed, in that order, after the earlier
        // failures.
        assertEquals(List.of("onAdShowFailed 0", "onAdLoadFailed 1002", "onAdLoadSuccess",
                "onAdOpened", "onAdShowSuccess", "onAdClosed"), l.calls);
        // After the close the shown ad is no longer available, so a new load is needed to show
        // again.
        assertFalse(ad.isAdAvailable(unit));
    }

    @Test
    public void rewardedVideoReportsRewardBeforeClose() {
        HKWLCustomRewardedVideo ad = new HKWLCustomRewardedVideo(settings);
        HkwlDriver.Printer l = new HkwlDriver.Printer("rewarded");
        ad.loadAd(blank, activity, l);
        ad.loadAd(unit, activity, l);
        ShadowLooper.idleMainLooper();
        ad.showAd(unit, l);
        ShadowLooper.idleMainLooper();
        // The reward is reported after show success and before the close.
        assertEquals(List.of("onAdLoadFailed 1002", "onAdLoadSuccess",
                "onAdOpened", "onAdShowSuccess", "onAdRewarded", "onAdClosed"), l.calls);
    }

    @Test
    public void bannerLoadsViewThatOpensWhenShown() {
        HKWLCustomBanner ad = new HKWLCustomBanner(settings);
        HkwlDriver.Printer l = new HkwlDriver.Printer("banner");
        ad.loadAd(blank, activity, ISBannerSize.BANNER, l);
        ad.loadAd(unit, activity, ISBannerSize.BANNER, l);
        ShadowLooper.idleMainLooper();
        // The loaded banner view and its layout params are handed to the listener, and the test
        // attaches them to the activity itself.
        assertTrue(l.bannerView instanceof TPBanner);
        activity.addContentView(l.bannerView, l.bannerParams);
        ad.destroyAd(unit);
        // onAdOpened appears only after the view is attached to the activity.
        assertEquals(List.of("onAdLoadFailed 1002", "onAdLoadSuccess", "onAdOpened"), l.calls);
        // destroyAd leaves the banner view with no children.
        assertEquals(0, ((TPBanner) l.bannerView).getChildCount());
    }
}
