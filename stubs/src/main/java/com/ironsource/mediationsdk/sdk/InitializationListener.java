// Stand-in for the ironSource mediation SDK (not the real SDK): init result listener.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
