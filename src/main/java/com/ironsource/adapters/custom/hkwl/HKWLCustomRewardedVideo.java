/*
 * Bridges the ironSource rewarded-video adapter API to a TradPlus TPReward. loadAd reads a
 * placement id from the ad data and creates a TPReward for it. If the ad unit data holds a String
 * under a given key, it forwards that value as a TradPlus custom parameter before starting the
 * load. showAd displays the ready ad on TradPlus's current activity. A shared TradPlus listener
 * turns each callback, including the reward, into the matching ironSource callback. The ad and the
 * ironSource listener are fields, so showAd depends on an earlier loadAd that got past the
 * placement check.
 */
package com.ironsource.adapters.custom.hkwl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.BaseRewardedVideo;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;
import java.util.Map;

public class HKWLCustomRewardedVideo extends BaseRewardedVideo<HKWLCustomAdapter> {

    private static final String TAG = StringCrypto.StringDecryptor.decrypt("", "");

    /**
     * Null until the first valid loadAd and replaced by each later one; showAd and isAdAvailable
     * test it for null.
     */
    private TPReward tpReward;
    /**
     * Overwritten by loadAd and showAd, so callbacks go to whichever listener was passed most
     * recently.
     */
    private RewardedVideoAdListener mISAdListener;

    /**
     * Shared by every TPReward this adapter creates, and it reads mISAdListener when each callback
     * fires.
     */
    private final RewardAdListener rewardAdListener = new RewardAdListener() {

        @Override
        public void onAdLoaded(TPAdInfo tpAdInfo) {
            Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));

            if (mISAdListener != null) {
                mISAdListener.onAdLoadSuccess();
            }
        }

        @Override
        public void onAdVideoStart(TPAdInfo tpAdInfo) {
            //视频开始播放回调
        }

        @Override
        public void onAdReward(TPAdInfo tpAdInfo) {
            Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));
            //奖励发放回调
            if (mISAdListener != null) {
                // Reward is reported as soon as TradPlus grants it, independent of the close
                // callback.
                mISAdListener.onAdRewarded();
            }
        }

        @Override
        public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
            //视频播放错误活动
            Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));
            if (mISAdListener != null) {
                // A null TradPlus error still fails the show, with code 0 and an empty message.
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
            // All TradPlus load failures are sent as NO_FILL, with the TradPlus code and message
            // kept as detail.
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
                // A single impression raises both opened and show success, in that order.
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

    public HKWLCustomRewardedVideo(NetworkSettings networkSettings) {
        super(networkSettings);
    }

    @Override
    public boolean isAdAvailable(AdData adData) {
        // True only when a load created the ad and TradPlus says it is ready.
        return tpReward != null && tpReward.isReady();
    }

    @Override
    public void loadAd(AdData adData, Activity activity, RewardedVideoAdListener rewardedVideoAdListener) {
        String placementId = adData.getString(StringCrypto.StringDecryptor.decrypt("", ""));
        if (TextUtils.isEmpty(placementId)) {
            Log.i(TAG, StringCrypto.StringDecryptor.decrypt("", ""));
            // On an empty placement id the load fails with INTERNAL and code 1002, sent to the
            // passed listener; the stored listener and ad are left as they were.
            rewardedVideoAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, StringCrypto.StringDecryptor.decrypt("", ""));
            return;
        }
        // Assigned only after validation, so this load's TradPlus callbacks reach the new
        // listener.
        mISAdListener = rewardedVideoAdListener;

        tpReward = new TPReward(activity, placementId);
        tpReward.setAdListener(rewardAdListener);

        // Custom params are optional: a null ad unit map or any other failure here is caught and
        // printed, and the load still goes ahead.
        try {
            Map<String, Object> adUnitData = adData.getAdUnitData();
            if (adUnitData.containsKey(StringCrypto.StringDecryptor.decrypt("", ""))) {
                Object userId = adUnitData.get(StringCrypto.StringDecryptor.decrypt("", ""));
                // Only String values are forwarded; other types and null are skipped without a
                // custom parameter.
                if (userId instanceof String) {
                    HashMap<String, Object> mapValue = new HashMap<>();
                    mapValue.put(StringCrypto.StringDecryptor.decrypt("", ""), userId);
                    // A fresh one-entry map is given to the ad before loadAd is called.
                    tpReward.setCustomParams(mapValue);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Log.i(TAG, StringCrypto.StringDecryptor.decrypt("", "") + placementId);
        tpReward.loadAd();
    }

    @Override
    public void showAd(AdData adData, RewardedVideoAdListener rewardedVideoAdListener) {
        // Stored before the checks, so every failure and the later display callbacks go to this
        // listener.
        mISAdListener = rewardedVideoAdListener;
        if (tpReward == null) {
            rewardedVideoAdListener.onAdShowFailed(0, StringCrypto.StringDecryptor.decrypt("", ""));
            return;
        }

        if (!tpReward.isReady()) {
            mISAdListener.onAdShowFailed(0, StringCrypto.StringDecryptor.decrypt("", ""));
            return;
        }

        // Display uses the activity tracked by TradPlus rather than the one from loadAd; if there
        // is none, the show fails with code 0.
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if (activity == null) {
            mISAdListener.onAdShowFailed(0, StringCrypto.StringDecryptor.decrypt("", ""));
            return;
        }

        // An empty string is passed as the second argument.
        tpReward.showAd(activity, "");
    }
}
