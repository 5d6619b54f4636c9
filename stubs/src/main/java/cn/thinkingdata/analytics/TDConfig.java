// Stand-in for the ThinkingData analytics SDK: the configuration of one project (app id, server URL,
// time zone, mode); one config per app id.
package cn.thinkingdata.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class TDConfig {
    /**
     * Only NORMAL exists in this stub. The ThinkingData SDK also has DEBUG and DEBUG_ONLY.
     */
    public enum ModeEnum { NORMAL }

    private static final Map<String, TDConfig> configs = new HashMap<>();

    final Context context;
    final String appId;
    final String serverUrl;
    TimeZone timeZone = TimeZone.getDefault();
    ModeEnum mode = ModeEnum.NORMAL;

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        synchronized (configs) {
            TDConfig config = configs.get(appId);
            if (config == null) configs.put(appId, config = new TDConfig(context, appId, serverUrl));
            return config;
        }
    }

    public String getName() {
        return appId;
    }

    public void setDefaultTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }
}
