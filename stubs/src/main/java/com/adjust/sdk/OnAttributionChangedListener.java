// Stand-in for the Adjust SDK: receives attribution (never called here: nothing is sent).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
