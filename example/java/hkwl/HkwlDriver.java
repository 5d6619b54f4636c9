// Example: the ironSource side of the hkwl custom adapters, driven by hand (run it from a Robolectric test or an
// app's Activity; the callbacks arrive on the main looper). It initializes the network, loads and shows a banner,
// an interstitial and a rewarded video, and prints each listener call.
package hkwl;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.adapters.custom.hkwl.HKWLCustomAdapter;
import com.ironsource.adapters.custom.hkwl.HKWLCustomBanner;
import com.ironsource.adapters.custom.hkwl.HKWLCustomInterstitial;
import com.ironsource.adapters.custom.hkwl.HKWLCustomRewardedVideo;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds static helpers only: adData builds the shared ad data, and run wires one Printer per
 * listener so that each success callback starts the next step.
 */
public class HkwlDriver {

    /** Prints (and keeps) every call of the listeners ironSource hands to the adapters. */
    public static class Printer implements NetworkInitializationListener, RewardedVideoAdListener, BannerAdListener {
        /**
         * Filled in arrival order and public, so a caller can inspect the sequence once the looper
         * has run.
         */
        public final List<String> calls = new ArrayList<>();
        private final String name;
        /**
         * A no-op by default; run replaces it to chain the next step. It fires on init success and
         * on every load success, and never on a failure.
         */
        public Runnable onLoaded = () -> { };
        /**
         * Set by the banner load callback just before onLoaded runs, so the hook can attach the
         * view.
         */
        public View bannerView;
        public FrameLayout.LayoutParams bannerParams;

        public Printer(String name) {
            this.name = name;
        }

        private void print(String call) {
            calls.add(call);
            System.out.println("hkwl " + name + ": " + call);
        }

        public void onInitSuccess() { print("onInitSuccess"); onLoaded.run(); }
        /**
         * Failures print only their code and do not call onLoaded, so the chain stops at that
         * listener.
         */
        public void onInitFailed(int code, String message) { print("onInitFailed " + code); }
        public void onAdLoadSuccess() { print("onAdLoadSuccess"); onLoaded.run(); }
        public void onAdLoadSuccess(View view, FrameLayout.LayoutParams params) {
            bannerView = view;
            bannerParams = params;
            onAdLoadSuccess();
        }
        public void onAdLoadFailed(AdapterErrorType type, int code, String message) { print("onAdLoadFailed " + code); }
        public void onAdOpened() { print("onAdOpened"); }
        public void onAdShowSuccess() { print("onAdShowSuccess"); }
        public void onAdShowFailed(int code, String message) { print("onAdShowFailed " + code); }
        public void onAdClicked() { print("onAdClicked"); }
        public void onAdClosed() { print("onAdClosed"); }
        public void onAdRewarded() { print("onAdRewarded"); }
    }

    /**
     * Builds a one-entry map under a hidden key; run passes this same AdData to init, to every
     * load and to every show.
     */
    public static AdData adData(String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypto.StringDecryptor.decrypt("", ""), value);
        return new AdData(map);
    }

    public static void run(Activity activity) {
        AdData adData = adData("example-unit");
        NetworkSettings settings = new NetworkSettings("HKWLCustom");
        HKWLCustomBanner banner = new HKWLCustomBanner(settings);
        HKWLCustomInterstitial interstitial = new HKWLCustomInterstitial(settings);
        HKWLCustomRewardedVideo rewardedVideo = new HKWLCustomRewardedVideo(settings);
        // There is one Printer per listener, each named so the output shows which adapter made
        // each call.
        Printer network = new Printer("network"), bannerL = new Printer("banner"),
                interL = new Printer("interstitial"), rewardL = new Printer("rewarded");
        bannerL.onLoaded = () -> activity.addContentView(bannerL.bannerView, bannerL.bannerParams);
        // Interstitial and rewarded ads are shown as soon as each reports a load, using the same
        // listener.
        interL.onLoaded = () -> interstitial.showAd(adData, interL);
        rewardL.onLoaded = () -> rewardedVideo.showAd(adData, rewardL);
        // Loads start only from network.onLoaded, that is, after onInitSuccess.
        network.onLoaded = () -> {
            banner.loadAd(adData, activity, ISBannerSize.BANNER, bannerL);
            interstitial.loadAd(adData, activity, interL);
            rewardedVideo.loadAd(adData, activity, rewardL);
        };
        // Init comes last so every onLoaded hook is in place before any callback can arrive.
        new HKWLCustomAdapter().init(adData, activity, network);
    }
}
