// Stand-in for the TradPlus ads SDK (not the real SDK): initSdk with an app id reports onInitSuccess on
// the main looper and tracks the resumed activity; a blank app id is refused (no callback).
package com.tradplus.ads.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.TradPlus;

/**
 * Init never contacts a network: any non-blank app id reports success on the next main-looper turn
 * and sets isInit only then, and each initSdk call registers another set of lifecycle callbacks.
 */
public class TradPlusSdk {
    private static boolean isInit;
    private static TradPlusInitListener initListener;

    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    public static boolean getIsInit() {
        return isInit;
    }

    public static void initSdk(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            Log.e("TradPlusSdk", "initSdk: blank app id");
            return;
        }
        if (context instanceof Activity) GlobalTradPlus.getInstance().setActivity((Activity) context);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                GlobalTradPlus.getInstance().setActivity(activity);
            }

            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (GlobalTradPlus.getInstance().getActivity() == activity) GlobalTradPlus.getInstance().setActivity(null);
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            isInit = true;
            if (initListener != null) initListener.onInitSuccess();
        });
    }

    public static void setCCPADoNotSell(Context context, boolean isDoNotSell) {
        TradPlus.setCCPADoNotSell(context, isDoNotSell);
    }
}
