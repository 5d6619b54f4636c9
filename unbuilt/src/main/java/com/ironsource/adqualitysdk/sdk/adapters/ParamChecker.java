/*
 * Validates SDK parameter maps and key/value strings. hasMinimumEntries requires five entries, or
 * six when the map holds a key produced by decodeString. equalsDecodedString compares a caller's
 * string against another decoded value. Decoding maps each source element through the static
 * charTable, walking the source backwards, under the DecodeScratch lock.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.ImageFormat;
import android.view.KeyEvent;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public final class ParamChecker {

    public static boolean hasMinimumEntries(Map<String, String> data) throws UnsupportedEncodingException {
        // Example: a five-entry map that contains the decoded key needs six entries, so it fails;
        // without that key, five entries pass.
        int n = 5;

        if (containsDecodedKey(data)) {
            n++;
        }

        return data.size() >= n;
    }

    private static boolean containsDecodedKey(Map<String, String> data) throws UnsupportedEncodingException {
        return data.containsKey(decodeString(
                null, null, 0x7f - KeyEvent.getDeadChar(0, 0),
                "")
                .intern());
    }

    public static boolean equalsDecodedString(String other) throws UnsupportedEncodingException {
        return decodeString(
                null, null, ImageFormat.getBitsPerPixel(0) + 128,
                "")
                .intern().equals(other);
    }

    /**
     * Both key and value must pass TextValidator.isValid with a limit of 64.
     */
    public static boolean isValidPair(String key, String value) {

        return TextValidator.isValid(key, 64) && TextValidator.isValid(value, 64);

    }

    private static int decodeOffset = 69;


    private static boolean useByteKey = true;

    private static boolean useCharKey = true;

    private static char[] charTable = new char[0];

    /**
     * Exactly one source is used, chosen by the flags in order: bytes if useByteKey, else chars if
     * useCharKey, else intKey. Output char i comes from source element length-1-i, so a
     * three-element source fills out[0] from element 2. Each looked-up table entry has
     * decodeOffset subtracted.
     */
    private static String decodeString(String s, int[] intKey, int keyOffset, String bytes) throws UnsupportedEncodingException {

        byte[] resolvedBytes = (bytes != null) ? bytes.getBytes("") : null;
        char[] resolvedChars = (s != null) ? s.toCharArray() : null;

        synchronized (DecodeScratch.lock) {
            char[] localTable = charTable;
            int localOffset = decodeOffset;

            if (useByteKey) {
                char[] out = new char[DecodeScratch.length = resolvedBytes.length];
                DecodeScratch.index = 0;
                while (DecodeScratch.index < DecodeScratch.length) {
                    // The byte path adds keyOffset to the index, while the char and int paths
                    // subtract it.
                    out[DecodeScratch.index] = (char) (localTable[resolvedBytes[(DecodeScratch.length - 1) - DecodeScratch.index] + keyOffset] - localOffset);
                    DecodeScratch.index++;
                }
                return new String(out);
            } else if (useCharKey) {
                char[] out = new char[DecodeScratch.length = resolvedChars.length];
                DecodeScratch.index = 0;
                while (DecodeScratch.index < DecodeScratch.length) {
                    out[DecodeScratch.index] = (char) (localTable[resolvedChars[(DecodeScratch.length - 1) - DecodeScratch.index] - keyOffset] - localOffset);
                    DecodeScratch.index++;
                }
                return new String(out);
            } else {
                char[] out = new char[DecodeScratch.length = intKey.length];
                DecodeScratch.index = 0;
                while (DecodeScratch.index < DecodeScratch.length) {
                    out[DecodeScratch.index] = (char) (localTable[intKey[(DecodeScratch.length - 1) - DecodeScratch.index] - keyOffset] - localOffset);
                    DecodeScratch.index++;
                }
                return new String(out);
            }
        }
    }
}
