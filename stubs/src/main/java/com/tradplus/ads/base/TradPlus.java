// Stand-in for the TradPlus ads SDK (not the real SDK): version and the CCPA choice, kept locally.
package com.tradplus.ads.base;

import android.content.Context;

public class TradPlus {
    private static boolean doNotSell;

    public static String getTradPlusVersion() {
        return "0.0.0-stand-in";
    }

    public static void setCCPADoNotSell(Context context, boolean isDoNotSell) {
        doNotSell = isDoNotSell;
    }
}
