// Stand-in for the AppLovin MAX SDK (not the real SDK): a reward.
package com.applovin.mediation;

public class MaxReward {
    public String getLabel() {
        return "";
    }

    public int getAmount() {
        return 1;
    }
}
