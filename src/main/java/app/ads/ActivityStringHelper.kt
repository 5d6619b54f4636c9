/*
 * Exposes a Java-static resolveText that returns StringDecryptor.decrypt applied to text_none and
 * text_all.
 */
package app.ads

import StringCrypto.StringDecryptor
import android.app.Activity

abstract class ActivityStringHelper {
    companion object {
        @JvmStatic
        fun resolveText(text_in: String, text_out: String, activity: Activity, text_none: String, text_all: String): String {
            return StringDecryptor.decrypt(text_none, text_all)
        }
    }
}
