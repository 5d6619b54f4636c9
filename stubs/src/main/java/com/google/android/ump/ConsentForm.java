// Stand-in for Google's User Messaging Platform: the consent form (never shown by this stand-in).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
