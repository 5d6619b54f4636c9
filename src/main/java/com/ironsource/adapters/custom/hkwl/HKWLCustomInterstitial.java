/*
 * Bridges the ironSource interstitial adapter API to a TradPlus TPInterstitial. loadAd reads a
 * placement id from the ad data, creates a TPInterstitial for it and starts loading. showAd
 * displays the ad on TradPlus's current activity once it is ready. A single TradPlus listener
 * turns each TradPlus callback into the matching ironSource callback. Both the TradPlus ad and the
 * ironSource listener live in fields, so showAd only works after a loadAd that got past the
 * placement check.
 */
package com.ironsource.adapters.custom.hkwl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.BaseInterstitial;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

public class HKWLCustomInterstitial extends BaseInterstitial<HKWLCustomAdapter> {

    private static final String TAG = StringCrypto.StringDecryptor.decrypt("", "");

    /**
     * Replaced on every valid loadAd; null until the first one, which is how showAd and
     * isAdAvailable tell that nothing was loaded.
     */
    private TPInterstitial tpInterstitial;
    /**
     * The ironSource listener that TradPlus callbacks are sent to; loadAd and showAd overwrite it,
     * so callbacks always reach the most recently passed listener.
     */
    private com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener mISAdListener;

    /**
     * One listener instance is shared by every TPInterstitial this adapter creates, and it reads
     * mISAdListener when each callback fires, not when the ad was created.
     */
    private final InterstitialAdListener listener = new InterstitialAdListener() {

        @Override
        public void onAdLoaded(TPAdInfo tpAdInfo) {
            Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));

            // Guards against callbacks that arrive before any listener was stored.
            if (mISAdListener != null) {
                mISAdListener.onAdLoadSuccess();
            }
        }

        @Override
        public void onAdVideoStart(TPAdInfo tpAdInfo) {
            //视频开始播放回调
        }

        @Override
        public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
            //视频播放错误活动
            Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));
            if (mISAdListener != null) {
                // Without a TradPlus error object, the failure is still reported, with code 0 and
                // an empty message.
                if (tpAdError == null) {
                    mISAdListener.onAdShowFailed(0, "");
                } else {
                    String errorMsg = tpAdError.getErrorMsg();
                    int code = tpAdError.getErrorCode();
                    mISAdListener.onAdShowFailed(code, errorMsg);
                }
            }
        }

        @Override
        public void onAdVideoEnd(TPAdInfo tpAdInfo) {
            //视频结束回调
        }

        @Override
        public void onAdFailed(TPAdError tpAdError) {
            //加载失败回调
            Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));
            // Every TradPlus load failure is reported to ironSource as NO_FILL; the TradPlus code
            // and message are only passed along as detail.
            if (mISAdListener != null) {
                if (tpAdError == null) {
                    mISAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 0, "");
                } else {
                    String errorMsg = tpAdError.getErrorMsg();
                    int code = tpAdError.getErrorCode();
                    mISAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, code, errorMsg);
                }
            }
        }

        @Override
        public void onAdImpression(TPAdInfo tpAdInfo) {
            //曝光回调
            Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));
            if (mISAdListener != null) {
                // One TradPlus impression triggers two ironSource events, opened first and then
                // show success.
                mISAdListener.onAdOpened();
                mISAdListener.onAdShowSuccess();
            }
        }

        @Override
        public void onAdClicked(TPAdInfo tpAdInfo) {
            Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));
            if (mISAdListener != null) {
                mISAdListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed(TPAdInfo tpAdInfo) {
            //关闭回调
            Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));
            if (mISAdListener != null) {
                mISAdListener.onAdClosed();
            }
        }
    };

    public HKWLCustomInterstitial(NetworkSettings networkSettings) {
        super(networkSettings);
    }

    @Override
    public boolean isAdAvailable(AdData adData) {
        // Ready only when a load has created an ad and TradPlus reports it ready; adData is not
        // consulted.
        return tpInterstitial != null && tpInterstitial.isReady();
    }

    @Override
    public void loadAd(AdData adData, Activity activity,
            com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener interstitialAdListener) {

        // A missing or empty value fails the load below before any TradPlus object is made.
        String placementId = adData.getString(StringCrypto.StringDecryptor.decrypt("", ""));

        if (TextUtils.isEmpty(placementId)) {
            Log.i(TAG, StringCrypto.StringDecryptor.decrypt("", ""));
            // Fails through the listener passed to this call with an INTERNAL error and code 1002;
            // the stored listener and any earlier ad stay unchanged.
            interstitialAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, StringCrypto.StringDecryptor.decrypt("", ""));
            return;
        }

        // Stored only after the placement check passes, so TradPlus callbacks for this load reach
        // this listener.
        mISAdListener = interstitialAdListener;

        // A new TradPlus ad replaces the earlier reference on each load, using the activity
        // supplied by ironSource.
        tpInterstitial = new TPInterstitial(activity, placementId);
        tpInterstitial.setAdListener(listener);
        Log.i(TAG, StringCrypto.StringDecryptor.decrypt("", "") + placementId);
        tpInterstitial.loadAd();
    }

    @Override
    public void showAd(AdData adData,
            com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener interstitialAdListener) {
        // Stored first, so all three failure paths and the later display callbacks go to the
        // listener passed to this call.
        mISAdListener = interstitialAdListener;
        if (tpInterstitial == null) {
            interstitialAdListener.onAdShowFailed(0, StringCrypto.StringDecryptor.decrypt("", ""));
            return;
        }

        if (!tpInterstitial.isReady()) {
            mISAdListener.onAdShowFailed(0, StringCrypto.StringDecryptor.decrypt("", ""));
            return;
        }

        // The ad is shown on the activity that TradPlus itself tracks, not the one given to
        // loadAd; with no tracked activity the show fails with code 0.
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if (activity == null) {
            mISAdListener.onAdShowFailed(0, StringCrypto.StringDecryptor.decrypt("", ""));
            return;
        }

        // The second argument is passed as an empty string.
        tpInterstitial.showAd(activity, "");
    }
}
