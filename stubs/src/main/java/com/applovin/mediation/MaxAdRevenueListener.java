// Stand-in for the AppLovin MAX SDK (not the real SDK): revenue paid for an ad.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
