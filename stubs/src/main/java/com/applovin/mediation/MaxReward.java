// Stand-in for the AppLovin MAX SDK (not the real SDK): a reward (nothing is read from it).
package com.applovin.mediation;

public class MaxReward {
}
