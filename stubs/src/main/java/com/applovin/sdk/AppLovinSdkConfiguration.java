// Stand-in for the AppLovin MAX SDK (not the real SDK): the configuration an init hands back.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
