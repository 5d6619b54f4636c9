// Stand-in for the Play services advertising-id client. There are no Play services here, so asking
// for the id throws GooglePlayServicesNotAvailableException and the caller falls back to its own id.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.IOException;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException {
        throw new GooglePlayServicesNotAvailableException(1); // 1: service missing
    }

    /** Never made here: getAdvertisingIdInfo always throws. */
    public static final class Info {
        public String getId() {
            return null;
        }

        public boolean isLimitAdTrackingEnabled() {
            return false;
        }
    }
}
