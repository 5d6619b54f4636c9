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

    private static final String TAG = StringCipher.Decoder.decrypt("", "");

    public String getAliasAdapterName() {
        return StringCipher.Decoder.decrypt("", "");
    }

    @Override
    public String getAdapterVersion() {
        return StringCipher.Decoder.decrypt("", "");
    }

    @Override
    public String getNetworkSDKVersion() {
        return TradPlus.getTradPlusVersion();
    }

    @Override
    public void init(AdData adData, Context context, NetworkInitializationListener networkInitializationListener) {

        String appKey = adData.getString(StringCipher.Decoder.decrypt("", ""));

        if (TextUtils.isEmpty(appKey)) {
            if (networkInitializationListener != null) {
                networkInitializationListener.onInitFailed(0, StringCipher.Decoder.decrypt("", ""));
            }
            return;
        }

        boolean isInit = TradPlusSdk.getIsInit();
        if (isInit) {
            Log.i(TAG, StringCipher.Decoder.decrypt("", ""));
            if (networkInitializationListener != null) {
                networkInitializationListener.onInitSuccess();
            }
            return;
        }

        TradPlusSdk.setTradPlusInitListener(new TradPlusSdk.TradPlusInitListener() {
            @Override
            public void onInitSuccess() {
                Log.i(StringCipher.Decoder.decrypt("", ""), StringCipher.Decoder.decrypt("", ""));
                if (networkInitializationListener != null) {
                    networkInitializationListener.onInitSuccess();
                }
            }
        });


        Log.i(TAG, StringCipher.Decoder.decrypt("", ""));
        TradPlusSdk.initSdk(context, appKey);
    }

    @Override
    public void setAdapterDebug(boolean enabled) {
        TestDeviceUtil.getInstance().setTestDevice(enabled);
    }
}
