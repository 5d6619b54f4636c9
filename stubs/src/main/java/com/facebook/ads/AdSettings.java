// Stand-in for Facebook Audience Network settings: the data-processing options are kept locally.
package com.facebook.ads;

public final class AdSettings {
    private static volatile String[] dataProcessingOptions = new String[0];
    private static volatile int country;
    private static volatile int state;

    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
        setDataProcessingOptions(options, 0, 0);
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options.clone();
        AdSettings.country = country;
        AdSettings.state = state;
    }
}
