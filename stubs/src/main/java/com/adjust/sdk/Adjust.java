// Stand-in for the Adjust SDK. It starts locally with the config it is given and keeps tracked events,
// ad revenues and global callback parameters in memory; nothing is sent, so no attribution ever
// arrives and the adid is null (answered on the main looper).
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Adjust {
    private static volatile AdjustConfig config;
    /** Events and ad revenues tracked since the start, oldest first (nothing is sent). */
    public static final List<Object> tracked = new ArrayList<>();
    private static final Map<String, String> globalCallbackParameters = new LinkedHashMap<>();

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void trackEvent(AdjustEvent event) {
        keep(event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        keep(adRevenue);
    }

    private static void keep(Object item) {
        if (config == null || item == null) return; // not started
        synchronized (tracked) {
            tracked.add(item);
        }
    }

    public static void addGlobalCallbackParameter(String key, String value) {
        synchronized (globalCallbackParameters) {
            globalCallbackParameters.put(key, value);
        }
    }

    public static void getAdid(OnAdidReadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdidRead(null));
    }
}
