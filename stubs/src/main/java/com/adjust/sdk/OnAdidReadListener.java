// Stand-in for the Adjust SDK: receives the adid (null here).
package com.adjust.sdk;

public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
