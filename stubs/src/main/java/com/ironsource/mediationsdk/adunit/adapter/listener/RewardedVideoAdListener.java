// Stand-in for the ironSource mediation SDK (not the real SDK): what a custom rewarded video adapter reports.
package com.ironsource.mediationsdk.adunit.adapter.listener;

public interface RewardedVideoAdListener extends InterstitialAdListener {
    void onAdRewarded();
}
