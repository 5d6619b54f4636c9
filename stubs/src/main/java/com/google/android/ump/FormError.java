// Stand-in for Google's User Messaging Platform: an error of a consent update or form (never made here:
// the update always succeeds and no form is shown).
package com.google.android.ump;

public final class FormError {
    public int getErrorCode() {
        return 0;
    }

    public String getMessage() {
        return null;
    }
}
