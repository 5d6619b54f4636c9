/*
 * Holds DEFAULT_INDEX as a compile-time constant that other classes inline, so reading it does not
 * run the static block of StringDecryptor calls.
 */
package app.core;

import StringCrypto.StringDecryptor;

public abstract class CommonConstants {
    public static final int DEFAULT_INDEX = 0;

    // The decrypted strings are not kept.
    static {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
    }
}
