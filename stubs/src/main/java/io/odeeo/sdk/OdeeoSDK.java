// Stand-in for the Odeeo audio ads SDK (not the real SDK): initialize with an app key reports success on
// the main looper (a blank key fails); the device volume is the music stream's level (0..1), 0 before initialize.
package io.odeeo.sdk;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.odeeo.sdk.common.LogLevel;

import java.util.HashMap;
import java.util.Map;

public class OdeeoSDK {
    private static Context appContext;
    private static boolean initialized;
    private static LogLevel logLevel = LogLevel.None;
    private static InitializationListener initListener;
    private static final Map<String, String> extendedUserIds = new HashMap<>();

    public interface InitializationListener {
        void onInitializationSucceeded();

        void onInitializationFailed(int errorParam, String error);
    }

    public static void setOnInitializationListener(InitializationListener listener) {
        initListener = listener;
    }

    public static void initialize(Context context, String appKey) {
        appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = !TextUtils.isEmpty(appKey);
            if (initListener == null) return;
            if (initialized) initListener.onInitializationSucceeded();
            else initListener.onInitializationFailed(0, "blank app key");
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void setExtendedUserId(String partner, String userId) {
        extendedUserIds.put(partner, userId);
    }

    public static float getDeviceVolumeLevel() {
        if (appContext == null) return 0f;
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0f : (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }
}
