// Stand-in for the TradPlus ads SDK (not the real SDK): what is known of a loaded ad (its unit id).
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String tpAdUnitId;

    public TPAdInfo(String tpAdUnitId) {
        this.tpAdUnitId = tpAdUnitId;
    }
}
