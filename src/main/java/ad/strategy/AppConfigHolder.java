/*
 * Exposes the SDK app id through one shared instance, reading it from the configuration held by
 * AdInitializer on each call instead of caching it.
 */
package ad.strategy;

import StringCrypto.StringDecryptor;

import app.ads.AdInitializer;

import com.evlaLin.mediation.sdk.bean.SDKConfig;

final
public class AppConfigHolder {
    // The decrypted strings are not kept.
    static {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
    }


    public static final AppConfigHolder INSTANCE = new AppConfigHolder();


    public final String getAppId() {

        SDKConfig config = AdInitializer.INSTANCE.getSdkConfig();

        // Before any configuration is available this yields null, so callers must handle a missing
        // id.
        if (config == null) {
            return null;
        } else {
            return config.getSdk_app_id();
        }
    }
}
