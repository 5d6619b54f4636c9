/*
 * Logs an ad-revenue event to the Facebook App Events logger held by AdInitializer, tagged with a
 * source label picked from the platform code. If the Facebook SDK is not initialised it only
 * writes an error log. No event is logged when the code is unmapped, the stored activity is gone
 * or no logger is set.
 */
package app.facebook;

import app.ads.AdInitializer;

import app.core.Logger;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import StringCrypto.StringDecryptor;

public final class FacebookEventTracker {

    public static final FacebookEventTracker INSTANCE = new FacebookEventTracker();

    /**
     * These labels are computed once at class initialisation; trackAdImpression picks one of them
     * for each platform code.
     */
    public static final String faceBookTag = StringDecryptor.decrypt("", "");
    public static final String whatsAppTag = StringDecryptor.decrypt("", "");
    public static final String messengerTag = StringDecryptor.decrypt("", "");
    public static final String systemTag = StringDecryptor.decrypt("", "");
    public static final String twitterTag = StringDecryptor.decrypt("", "");


    public final void trackAdImpression(int adPlatform, double revenue) {

        if (!FacebookSdk.isInitialized()) {
            Logger.logE(
                    StringDecryptor.decrypt(
                            "", ""
                    )
            );
            return;
        } else {
            String shareSource = "";

            // Codes 1 to 5 match the numbers in ShareMethodMapping, and 7 also maps to the
            // Facebook label; for example 2 selects whatsAppTag, while 0 or 6 leave shareSource
            // empty and nothing is logged.
            switch (adPlatform) {
                case 3:
                case 7:
                    shareSource = faceBookTag;
                    break;
                case 2:
                    shareSource = whatsAppTag;
                    break;
                case 1:
                    shareSource = messengerTag;
                    break;
                case 5:
                    shareSource = systemTag;
                    break;
                case 4:
                    shareSource = twitterTag;
                    break;
            }

            if (!TextUtils.isEmpty(shareSource)) {
                // The activity is only checked for presence and is not passed to the logger, so an
                // unavailable activity drops the event without any log.
                Activity activity = AdInitializer.INSTANCE.getActivityRef().get();
                if (activity != null) {
                    Bundle params = new Bundle();
                    params.putString(
                            StringDecryptor.decrypt(
                                    "", ""
                            ), shareSource
                    );
                    params.putString(
                            StringDecryptor.decrypt(
                                    "", ""
                            ),
                            StringDecryptor.decrypt(
                                    "", ""
                            )
                    );
                    AppEventsLogger logger =
                            AdInitializer.INSTANCE.getMFacebookAppEventsLogger();

                    if (logger != null) {
                        // revenue is passed as the event's value to sum, with the source label and
                        // a second fixed parameter carried in params.
                        logger.logEvent(
                                StringDecryptor.decrypt(
                                        "", ""
                                ),
                                revenue,
                                params
                        );
                    }
                }
            }
        }
    }
}
