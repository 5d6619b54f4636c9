// Stand-in for the TradPlus ads SDK (not the real SDK): what is known of a loaded ad (nothing is read from it).
package com.tradplus.ads.base.bean;

public class TPAdInfo {
}
