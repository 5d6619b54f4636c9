// Stand-in for the TradPlus ads SDK (not the real SDK): the test-device flag.
package com.tradplus.ads.base.util;

public class TestDeviceUtil {
    private static final TestDeviceUtil INSTANCE = new TestDeviceUtil();
    private boolean testDevice;

    public static TestDeviceUtil getInstance() {
        return INSTANCE;
    }

    public void setTestDevice(boolean testDevice) {
        this.testDevice = testDevice;
    }
}
