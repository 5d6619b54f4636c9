// Stand-in for the AppLovin MAX SDK (not the real SDK): initialize with an SDK key completes on the
// main looper (a blank key is refused, no callback); the mediation debugger shows nothing.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        if (TextUtils.isEmpty(configuration.getSdkKey())) {
            Log.e("AppLovinSdk", "initialize: blank SDK key");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public void showMediationDebugger() {
        Log.d("AppLovinSdk", "showMediationDebugger");
    }
}
