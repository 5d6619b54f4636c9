// Stand-in for the ironSource mediation SDK (not the real SDK): the data handed to a custom adapter, built from a map.
package com.ironsource.mediationsdk.adunit.adapter.utility;

import java.util.Map;

public class AdData {
    private final Map<String, Object> data;

    public AdData(Map<String, Object> data) {
        this.data = data;
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value == null ? null : value.toString();
    }

    public Map<String, Object> getAdUnitData() {
        return data;
    }
}
