/*
 * Decrypts a value using StringCrypto's decryptor and key, appends the result and then the
 * trailing value to the caller's builder, and returns that same builder.
 */
package com.ironsource.adapters.custom.hkwl;

public abstract class DecryptingAppender {
    public static StringBuilder appendDecrypted(String encryptedValue, String keyValue, StringBuilder builder, String trailingValue) {
        String decrypted = StringCrypto.StringDecryptor.decrypt(encryptedValue, keyValue);
        builder.append(decrypted);
        builder.append(trailingValue);
        return builder;
    }
}
