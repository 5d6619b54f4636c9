// Stand-in for the ironSource mediation SDK (not the real SDK): init completes on the main looper
// when an app key is given (a blank key is refused, no callback); meta data is kept; resume/pause only log.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.InitializationListener;

import java.util.HashMap;
import java.util.Map;

public class IronSource {
    private static final Map<String, String> metaData = new HashMap<>();

    public static void init(Context context, String appKey, InitializationListener listener) {
        if (TextUtils.isEmpty(appKey)) {
            Log.e("IronSource", "init: blank app key");
            return;
        }
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void onResume(Activity activity) {
        Log.d("IronSource", "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d("IronSource", "onPause");
    }
}
