// Stand-in for the ThinkingData analytics SDK: one project's instance. Each track/user_* call becomes a
// record (type, event name, time, ids, properties) kept in memory in `events`; nothing is sent.
// The distinct id is a UUID kept in this app's shared preferences.
package cn.thinkingdata.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class ThinkingAnalyticsSDK {
    /** The records made so far, oldest first. */
    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());

    private final TDConfig config;
    private final String distinctId;
    private volatile String accountId;
    private volatile TDAnalytics.TDDynamicSuperPropertiesHandler dynamicSuperProperties;

    ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
        SharedPreferences prefs = config.context.getSharedPreferences("thinkingdata_stand_in", Context.MODE_PRIVATE);
        String key = "distinct_id_" + config.getName();
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).apply();
        }
        distinctId = id;
    }

    String getDistinctId() {
        return distinctId;
    }

    void login(String accountId) {
        this.accountId = accountId;
    }

    void setDynamicSuperProperties(TDAnalytics.TDDynamicSuperPropertiesHandler handler) {
        dynamicSuperProperties = handler;
    }

    public String getTimeString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(config.timeZone);
        return format.format(date);
    }

    /**
     * The properties recorded are only the dynamic super properties plus the given ones, and the
     * given ones win on a clash. The ThinkingData SDK also adds its preset device and app
     * properties.
     */
    public void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        TDAnalytics.TDDynamicSuperPropertiesHandler handler = dynamicSuperProperties;
        if (handler != null) merge(all, handler.getDynamicSuperProperties());
        merge(all, properties);
        record("track", eventName, all, new Date());
    }

    public void user_set(JSONObject properties) {
        record("user_set", null, properties, new Date());
    }

    public void user_setOnce(JSONObject properties) {
        record("user_setOnce", null, properties, new Date());
    }

    public void user_add(JSONObject properties) {
        record("user_add", null, properties, new Date());
    }

    public void user_append(JSONObject properties) {
        record("user_append", null, properties, new Date());
    }

    public void user_uniqAppend(JSONObject properties) {
        record("user_uniq_append", null, properties, new Date());
    }

    public void user_unset(JSONObject properties, Date date) {
        record("user_unset", null, properties, date);
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) return;
        try {
            for (Iterator<String> it = from.keys(); it.hasNext(); ) {
                String k = it.next();
                into.put(k, from.get(k));
            }
        } catch (JSONException ignored) {
            // keys come from the same object: cannot fail
        }
    }

    private void record(String type, String eventName, JSONObject properties, Date date) {
        JSONObject record = new JSONObject();
        try {
            record.put("#type", type);
            if (eventName != null) record.put("#event_name", eventName);
            record.put("#time", getTimeString(new Date(date.getTime() + TDAnalytics.timeOffset)));
            record.put("#distinct_id", distinctId);
            if (accountId != null) record.put("#account_id", accountId);
            record.put("properties", properties == null ? new JSONObject() : new JSONObject(properties.toString()));
        } catch (JSONException e) {
            TDAnalytics.log("bad properties: " + e.getMessage());
            return;
        }
        events.add(record);
        TDAnalytics.log(record.toString());
    }
}
