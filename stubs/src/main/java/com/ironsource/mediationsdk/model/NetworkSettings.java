// Stand-in for the ironSource mediation SDK (not the real SDK): the settings of one custom network.
package com.ironsource.mediationsdk.model;

public class NetworkSettings {
    private final String providerName;

    public NetworkSettings(String providerName) {
        this.providerName = providerName;
    }
}
