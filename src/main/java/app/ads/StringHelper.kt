/*
 * Provides a Java-static resolveText returning StringDecryptor.decrypt of text_none and text_all.
 */
package app.ads

import StringCrypto.StringDecryptor

abstract class StringHelper {
    companion object {
        @JvmStatic
        fun resolveText(text_in: String, text_out: String, text_clar: String, text_none: String, text_all: String): String {
            return StringDecryptor.decrypt(text_none, text_all)
        }
    }
}
