/*
 * Builds joined strings from fixed pieces decoded by decodeChars, a 16-round pair-wise decryption
 * keyed by four static chars. The static block calls initKeys before any decoding, and instance
 * fields are initialized only after static init, so prefix, separator and suffix always see the
 * keys set. All decoding shares CharDecodeState under its lock.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

@SuppressWarnings("StringOperationCanBeSimplified")
public final class LookupStrings {

    private static char keyB;

    private static char keyC;

    private static char keyD;

    private static char keyA;


    /**
     * The requested lengths come from platform values shifted or offset around 35; decodeChars
     * trims its output to that length.
     */
    private String prefix = decodeChars("", 35 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern();
    private String separator = decodeChars("", 35 - KeyEvent.normalizeMetaState(0)).intern();
    private String suffix = decodeChars("", 35 + (ViewConfiguration.getTouchSlop() >> 8)).intern();

    static {
        initKeys();
        decodeChars("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 15).intern();
    }

    public LookupStrings() {
        decodeChars("", 15 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
    }

    /**
     * Returns prefix, then the decoded middle piece, then value.
     */
    public final String decodeWithPrefix(String value) {
        return joinWithSeparator(prefix, value);
    }

    public final String decodeWithSeparator(String value) {
        return joinWithSeparator(separator, value);
    }

    /**
     * A null on either side is treated as empty. For example, first null and second "x" gives the
     * middle piece followed by "x".
     */
    private static String joinWithSeparator(String first, String second) {
        StringBuilder joined = new StringBuilder();
        if (first == null) {
            first = "";
        }
        joined.append(first);

        String additional = decodeChars("", 1 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
        joined.append(additional);
        if (second == null) {
            second = "";
        }
        return joined.append(second).toString();
    }

    public final String getSuffix() {
        return suffix;
    }

    public final String getPrefix() {
        return prefix;
    }

    public static String getDecodedTimeoutKey() {
        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The sign of the timeout (-1, 0 or 1) is subtracted from 16 to choose how many decoded
        // chars are kept.
        return decodeChars("", 16 - ((timeout < 0) ? -1 : (timeout == 0) ? 0 : 1)).intern();
    }

    /**
     * Preconditions: the input length must be even, because each step reads two chars. The length
     * argument must not exceed the input length, or the final String constructor throws.
     */
    private static String decodeChars(String input, int length) {
        // Convert input to char array if possible
        char[] source = input != null ? input.toCharArray() : null;

        synchronized (CharDecodeState.lock) {
            char[] output = new char[source.length];
            CharDecodeState.index = 0;

            char[] block = new char[2];
            // Each pair of chars is decrypted with 16 TEA-style rounds
            for (CharDecodeState.index = 0; CharDecodeState.index < source.length; CharDecodeState.index += 2) {
                block[0] = source[CharDecodeState.index];
                block[1] = source[CharDecodeState.index + 1];

                // All arithmetic is on 16-bit chars and wraps. The sum goes 58224, 17721, then
                // 17721 - 40503 wraps to 42754, and so on for 16 rounds.
                char sum = 58224;
                for (int i = 0; i < 16; i++) {
                    // Each half is updated using the other half's freshly updated value, so the
                    // two lines must stay in this order.
                    block[1] -= (char) (((block[0] + sum) ^ ((block[0] << 4) + keyA)) ^ ((block[0] >>> 5) + keyB));
                    block[0] -= (char) (((block[1] + sum) ^ ((block[1] << 4) + keyD)) ^ ((block[1] >>> 5) + keyC));
                    sum -= (char) 40503;
                }

                output[CharDecodeState.index] = block[0];
                output[CharDecodeState.index + 1] = block[1];
            }

            // Trim output to desired length
            return new String(output, 0, length);
        }
    }

    static void initKeys() {
        keyA = (char) 53016;
        keyC = (char) 24205;
        keyB = (char) 24735;
        keyD = (char) 7829;
    }

}
