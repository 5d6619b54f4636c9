/*
 * Loads a TradPlus banner for ironSource mediation. loadAd checks the unit id, stores the listener
 * and size, passes width and height to TradPlus as custom params, attaches a TradPlus listener and
 * starts the load. TradPlus callbacks are turned into ironSource load-success, load-failure,
 * opened and clicked events, while close and show-failure are only logged. Each load creates a new
 * TPBanner and stores it in a field, and destroyAd later destroys the stored banner.
 */
package com.ironsource.adapters.custom.hkwl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.BaseBanner;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.TPBanner;

import java.util.HashMap;

public class HKWLCustomBanner extends BaseBanner<HKWLCustomAdapter> {

    private static final String TAG = StringCrypto.StringDecryptor.decrypt("", "");
    /**
     * Callbacks read this field, not the loadAd parameter, so after a second loadAd any callbacks
     * still arriving from the earlier banner go to the newest listener.
     */
    private BannerAdListener mISAdListener;
    private TPBanner tpBanner;
    /**
     * These 320 by 50 defaults apply only while no non-null size has been passed. A size from one
     * load stays in effect for later loads that pass null.
     */
    private int mAdWidth = 320;
    private int mAdHeight = 50;

    public HKWLCustomBanner(NetworkSettings networkSettings) {
        super(networkSettings);
    }

    /**
     * Multiplies by screen density and adds 0.5 before the int cast truncates, which rounds to the
     * nearest pixel. For example, 321 at density 1.5 gives 481.5 + 0.5 = 482.
     */
    public static int dip2px(Context context, float val) {
        return (int) (val * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void destroyAd(AdData adData) {
        Log.i(TAG, StringCrypto.StringDecryptor.decrypt("", ""));
        // Only the latest banner is destroyed, since tpBanner is replaced on each load. Nothing
        // happens if no load has got past the unit id check.
        if (tpBanner != null) {
            tpBanner.onDestroy();
        }
    }

    @Override
    public void loadAd(AdData adData, Activity activity, ISBannerSize size, BannerAdListener listener) {

        String unitid = adData.getString(StringCrypto.StringDecryptor.decrypt("", ""));
        if (TextUtils.isEmpty(unitid)) {
            Log.i(TAG, StringCrypto.StringDecryptor.decrypt("", ""));
            // A missing unit id fails at once with internal error 1002, before the listener is
            // stored or a banner is created.
            listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, StringCrypto.StringDecryptor.decrypt("", ""));
            return;
        }
        mISAdListener = listener;
        if (size != null) {
            mAdWidth = size.getWidth();
            mAdHeight = size.getHeight();
        }

        // Both values go in under keys from the string decryptor, using the numbers exactly as
        // taken from the ironSource size.
        HashMap<String, Object> localParams = new HashMap<>();
        localParams.put(StringCrypto.StringDecryptor.decrypt("", ""), mAdWidth);
        localParams.put(StringCrypto.StringDecryptor.decrypt("", ""), mAdHeight);
        tpBanner = new TPBanner(activity);
        tpBanner.setAdListener(new com.tradplus.ads.open.banner.BannerAdListener() {
            @Override
            public void onBannerRefreshed() {

            }

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));
                if (mISAdListener != null) {
                    // Only the width is converted to pixels. The height stays WRAP_CONTENT so the
                    // banner sizes itself, and the view is centered in its container.
                    int adWidth = dip2px(activity, mAdWidth);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    mISAdListener.onAdLoadSuccess(tpBanner, layoutParams);
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));
                if (mISAdListener != null) {
                    // Every load failure is reported as NO_FILL. A null error still reports a
                    // failure, with code 0 and an empty message.
                    if (tpAdError == null) {
                        mISAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 0, "");
                    } else {
                        String message = tpAdError.getErrorMsg();
                        int code = tpAdError.getErrorCode();
                        mISAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, code, message);
                    }
                }
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));
                if (mISAdListener != null) {
                    // A TradPlus impression is reported to ironSource as the ad opening.
                    mISAdListener.onAdOpened();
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
                Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));
            }

            @Override
            public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
                Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", "") + tpAdError.getErrorCode() + StringCrypto.StringDecryptor.decrypt("", "") + tpAdError.getErrorMsg());
            }
        });

        Log.i(TAG, DecryptingAppender.appendDecrypted("", "", new StringBuilder(), unitid).append(StringCrypto.StringDecryptor.decrypt("", "")).append(mAdWidth).append(StringCrypto.StringDecryptor.decrypt("", "")).append(mAdHeight).toString());
        // The custom params are attached before loadAd is called, so the size is set by the time
        // this unit id is requested.
        tpBanner.setCustomParams(localParams);
        tpBanner.loadAd(unitid);
    }
}
