/*
 * Connects ironSource's custom adapter lifecycle to the TradPlus SDK. The network SDK version
 * query returns TradPlus's own version, and the debug switch sets TradPlus's test-device flag.
 * init reads an app key from the ad data and fails when it is empty. It reports success at once
 * when TradPlus is already initialized. Otherwise it registers a TradPlus init listener and then
 * starts initialization, so TradPlus's success callback reaches the ironSource listener.
 */
package com.ironsource.adapters.custom.hkwl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.tradplus.ads.base.TradPlus;
import com.tradplus.ads.base.util.TestDeviceUtil;
import com.tradplus.ads.open.TradPlusSdk;

public class HKWLCustomAdapter extends BaseAdapter {

    private static final String TAG = StringCrypto.StringDecryptor.decrypt("", "");

    public String getAliasAdapterName() {
        return StringCrypto.StringDecryptor.decrypt("", "");
    }

    @Override
    public String getAdapterVersion() {
        return StringCrypto.StringDecryptor.decrypt("", "");
    }

    @Override
    public String getNetworkSDKVersion() {
        return TradPlus.getTradPlusVersion();
    }

    @Override
    public void init(AdData adData, Context context, NetworkInitializationListener networkInitializationListener) {

        // The key name comes from the string decryptor. An empty or missing value ends init with
        // error code 0 and no SDK call.
        String appKey = adData.getString(StringCrypto.StringDecryptor.decrypt("", ""));

        if (TextUtils.isEmpty(appKey)) {
            if (networkInitializationListener != null) {
                networkInitializationListener.onInitFailed(0, StringCrypto.StringDecryptor.decrypt("", ""));
            }
            return;
        }

        // When TradPlus is already initialized, success is reported right away and no TradPlus
        // listener is registered for this call.
        boolean isInit = TradPlusSdk.getIsInit();
        if (isInit) {
            Log.i(TAG, StringCrypto.StringDecryptor.decrypt("", ""));
            if (networkInitializationListener != null) {
                networkInitializationListener.onInitSuccess();
            }
            return;
        }

        // The listener is set before initSdk runs, so a success reported during initialization is
        // not missed. Only success is forwarded: this listener passes no failure to the ironSource
        // listener, which then hears nothing if init does not succeed.
        TradPlusSdk.setTradPlusInitListener(new TradPlusSdk.TradPlusInitListener() {
            @Override
            public void onInitSuccess() {
                Log.i(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""));
                if (networkInitializationListener != null) {
                    networkInitializationListener.onInitSuccess();
                }
            }
        });


        Log.i(TAG, StringCrypto.StringDecryptor.decrypt("", ""));
        TradPlusSdk.initSdk(context, appKey);
    }

    @Override
    public void setAdapterDebug(boolean enabled) {
        // Passes ironSource's debug flag straight through as TradPlus test-device mode.
        TestDeviceUtil.getInstance().setTestDevice(enabled);
    }
}
