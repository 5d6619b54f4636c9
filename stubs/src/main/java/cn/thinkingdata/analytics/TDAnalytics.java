// Stand-in for the ThinkingData analytics SDK's static entry point. init makes one instance per
// config name (kept in sInstances); the static calls act on the first instance made. Nothing is sent:
// events stay in memory (see ThinkingAnalyticsSDK).
package cn.thinkingdata.analytics;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TDAnalytics {
    public static final Map<String, ThinkingAnalyticsSDK> sInstances = new ConcurrentHashMap<>();
    private static volatile ThinkingAnalyticsSDK defaultInstance;
    static volatile boolean logEnabled;
    static volatile long timeOffset;
    static volatile int autoTrackTypes;

    public interface TDDynamicSuperPropertiesHandler {
        JSONObject getDynamicSuperProperties();
    }

    private TDAnalytics() {
    }

    public static void init(TDConfig config) {
        ThinkingAnalyticsSDK sdk = sInstances.get(config.getName());
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK(config);
            sInstances.put(config.getName(), sdk);
        }
        if (defaultInstance == null) defaultInstance = sdk;
    }

    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }

    static void log(String message) {
        if (logEnabled) Log.d("ThinkingAnalytics", message);
    }

    /**
     * This stub only stores the types and records no events, unlike the ThinkingData SDK, which
     * then collects app start and end events by itself.
     */
    public static void enableAutoTrack(int types) {
        autoTrackTypes = types;
    }

    public static void calibrateTime(long timestamp) {
        timeOffset = timestamp - System.currentTimeMillis();
    }

    public static String getDistinctId() {
        ThinkingAnalyticsSDK sdk = defaultInstance;
        return sdk == null ? null : sdk.getDistinctId();
    }

    public static void login(String accountId) {
        ThinkingAnalyticsSDK sdk = defaultInstance;
        if (sdk != null) sdk.login(accountId);
    }

    public static void setDynamicSuperProperties(TDDynamicSuperPropertiesHandler handler) {
        ThinkingAnalyticsSDK sdk = defaultInstance;
        if (sdk != null) sdk.setDynamicSuperProperties(handler);
    }
}
