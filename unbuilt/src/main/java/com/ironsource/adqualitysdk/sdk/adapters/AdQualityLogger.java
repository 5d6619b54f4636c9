/*
 * Sends SDK log messages at error, info, debug and verbose levels to android.util.Log. Every level
 * follows the same rule: when the SdkSettings debug switch is on, the message is always printed,
 * tagged with the first tag argument. Otherwise it is printed only if a boolean print flag is set
 * and the configured ISAdQualityLogLevel allows that level, tagged with the second tag argument.
 * Public methods mostly pass one tag in both positions and feed private or flagged helpers. Every
 * tag gets a decoded prefix from buildTag, and each call updates the shared static fields counter
 * and state.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.util.Log;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

public final class AdQualityLogger {
    // key0..key3 are the key words of the string cipher; state and counter drive the control-flow checks
    private static char key0 = '\ucca7';
    private static int state = 1;
    private static char key1 = '\uc1d1';
    private static char key2 = '\ua0c9';
    private static char key3 = '\u264b';
    private static int counter = 0;

    /**
     * Reads the SDK-wide debug switch from the SdkSettings singleton; when it is true, every log
     * path skips both the print flag and the level filter.
     */
    private static boolean isDebugEnabled() {
        int i = counter + 97;
        state = i % 128;
        if (i % 2 == 0) {
            SdkSettings.getInstance().isDebugEnabled();
            ((Object) null).hashCode();
            throw null;
        }
        boolean isDebugEnabled = SdkSettings.getInstance().isDebugEnabled();
        int i2 = state + 31;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            return isDebugEnabled;
        }
        int i3 = 4 / 0;
        return isDebugEnabled;
    }

    /**
     * The configured level is consulted only through shouldPrintLog, and only when debug mode is
     * off.
     */
    private static ISAdQualityLogLevel getLogLevel() {
        int i = counter + 27;
        state = i % 128;
        ISAdQualityLogLevel logLevel = SdkSettings.getInstance().getLogLevel();
        int i2 = state + 35;
        counter = i2 % 128;
        return logLevel;
    }

    /**
     * Error without a throwable; goes through logErrorWithThrowable, so the print flag is true.
     */
    public static void logError(String str, String str2) {
        boolean z = true;
        int i = counter + 61;
        state = i % 128;
        if (i % 2 == 0) {
            z = false;
        }
        logErrorWithThrowable(str, str2, null);
        if (!z) {
            throw null;
        }
        int i2 = counter + 103;
        state = i2 % 128;
    }

    public static void logErrorWithThrowable(String str, String str2, Throwable th) {
        int i = counter + 71;
        state = i % 128;
        // The print flag is fixed at true, so outside debug mode only the ERROR level filter
        // decides.
        logErrorInternal(str, str, str2, th, true);
        int i2 = counter + 39;
        state = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Same as logErrorCause with a null throwable.
     */
    public static void logErrorSimple(String str, String str2) {
        int i = state + 117;
        counter = i % 128;
        boolean fails = i % 2 != 0;
        logErrorCause(str, str2, null);
        if (fails) {
            int i2 = 33 / 0;
        }
    }

    public static void logErrorCause(String str, String str2, Throwable th) {
        int i = state + 117;
        counter = i % 128;
        // The print flag is not a parameter but the oddness of state + 117; with state at its
        // initial 1 this gives 118, which is even, so the flag is false and the message shows only
        // in debug mode.
        logErrorInternal(str, str, str2, th, i % 2 != 0);
        int i2 = state + 41;
        counter = i2 % 128;
    }

    public static void logErrorConditional(String str, String str2, boolean z) {
        int i = state + 25;
        counter = i % 128;
        // The caller's flag decides whether the message may print outside debug mode.
        logErrorFlagged(str, str, str2, z);
        int i2 = counter + 63;
        state = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Lets callers give separate tags: str for debug mode and str2 for level-filtered output.
     */
    public static void logErrorFlagged(String str, String str2, String str3, boolean z) {
        int i = counter + 81;
        state = i % 128;
        boolean fails = i % 2 == 0;
        logErrorInternal(str, str2, str3, null, z);
        if (fails) {
            int i2 = 52 / 0;
        }
        int i3 = state + 19;
        counter = i3 % 128;
    }

    /**
     * Caller-chosen flag with a throwable; one tag is used for both modes.
     */
    public static void logErrorWithFlag(String str, String str2, Throwable th, boolean z) {
        int i = state + 119;
        counter = i % 128;
        logErrorInternal(str, str, str2, th, z);
        int i2 = state + 27;
        counter = i2 % 128;
    }

    /**
     * str tags debug-mode output and str2 tags filtered output; z must be true for anything to
     * print outside debug mode.
     */
    private static void logErrorInternal(String str, String str2, String str3, Throwable th, boolean z) {
        int i = counter + 55;
        state = i % 128;
        if (i % 2 == 0) {
            isDebugEnabled();
            throw null;
        }
        if (!isDebugEnabled()) {
            // Short-circuit order means the log level is read only when the flag is set.
            if (z && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
                int i2 = state + 101;
                counter = i2 % 128;
                Log.e(buildTag(str2), str3, th);
            }
            return;
        }
        // Debug mode ignores z and the level entirely.
        Log.e(buildTag(str), str3, th);
        int i2 = counter + 119;
        state = i2 % 128;
    }

    public static void logInfoIfEnabled(String str, String str2) {
        int i = counter + 19;
        state = i % 128;
        if (i % 2 == 0) {
            // The flag comes from the parity of counter + 19; with counter at its initial 0 this
            // is 19, which is odd, so the else branch passes true.
            logInfoInternal(str, str, str2, false);
        } else {
            logInfoInternal(str, str, str2, true);
        }
        int i2 = counter + 41;
        state = i2 % 128;
    }

    public static void logInfo(String str, String str2) {
        int i = counter + 35;
        state = i % 128;
        // With counter at 0, 0 + 35 = 35 is odd, so the flag is false and the message shows only
        // in debug mode.
        if (i % 2 == 0) {
            logInfoInternal(str, str, str2, true);
        } else {
            logInfoInternal(str, str, str2, false);
        }
    }

    /**
     * Same two-mode rule as logErrorInternal, applied to the INFO level without a throwable.
     */
    private static void logInfoInternal(String str, String str2, String str3, boolean z) {
        if (isDebugEnabled()) {
            int i = state + 87;
            counter = i % 128;
            Log.i(buildTag(str), str3);
            return;
        }
        if (z && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
            int i = counter + 11;
            state = i % 128;
            if (i % 2 == 0) {
                Log.i(buildTag(str2), str3);
                throw null;
            }
            Log.i(buildTag(str2), str3);
        }
    }

    public static void logDebug(String str, String str2) {
        int i = counter + 49;
        state = i % 128;
        boolean fails = i % 2 == 0;
        // Goes through logDebugInternal, which always sets the print flag.
        logDebugInternal(str, str, str2, null);
        if (fails) {
            int i2 = 23 / 0;
        }
        int i3 = counter + 19;
        state = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 23 / 0;
        }
    }

    /**
     * The value is appended to the message by logDebugFlagged.
     */
    public static void logDebugWithValue(String str, String str2, Object obj) {
        int i = state + 87;
        counter = i % 128;
        logDebugInternal(str, str, str2, obj);
        int i2 = counter + 39;
        state = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    private static void logDebugInternal(String str, String str2, String str3, Object obj) {
        int i = state + 97;
        counter = i % 128;
        // Always passes flag true, so these messages can print outside debug mode when DEBUG is
        // allowed.
        logDebugFlagged(str, str2, str3, obj, true);
        int i2 = counter + 9;
        state = i2 % 128;
    }

    public static void logDebugMessage(String str, String str2) {
        int i = counter + 111;
        state = i % 128;
        boolean fails = i % 2 == 0;
        // Null value, so nothing is appended to the message.
        logDebugValue(str, str2, null);
        if (fails) {
            throw null;
        }
    }

    public static void logDebugValue(String str, String str2, Object obj) {
        int i = counter + 49;
        state = i % 128;
        // Flag false: outside debug mode the message is dropped whatever the level.
        logDebugFlagged(str, str, str2, obj, false);
        int i2 = state + 29;
        counter = i2 % 128;
    }

    /**
     * Central debug path; obj, when present, is appended to the message before either mode is
     * checked.
     */
    public static void logDebugFlagged(String str, String str2, String str3, Object obj, boolean z) {
        int i = counter + 21;
        state = i % 128;
        if (i % 2 == 0) {
            int i2 = 50 / 0;
        }
        if (obj != null) {
            // A decoded separator is placed between the message and obj.toString(). Its length is
            // the negation of ExpandableListView.getPackedPositionChild(0), and intern() lets
            // repeated calls share one string.
            str3 = str3 + decodeString("", -ExpandableListView.getPackedPositionChild(0)).intern() + obj.toString();
        }
        if (isDebugEnabled()) {
            int i2 = counter + 81;
            state = i2 % 128;
            if (i2 % 2 == 0) {
                Log.d(buildTag(str), str3);
                ((Object) null).hashCode();
                throw null;
            }
            Log.d(buildTag(str), str3);
            return;
        }
        // Without the flag nothing prints outside debug mode, and the level is not read.
        if (z) {
            int i2 = counter + 11;
            state = i2 % 128;
            if (i2 % 2 != 0) {
                if (!getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
                    return;
                }
            } else {
                boolean shouldPrintLog = getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG);
                int i3 = 61 / 0;
                if (!shouldPrintLog) {
                    return;
                }
            }
            // Reached only when the flag is set and DEBUG passes the level filter, so str2 is the
            // tag.
            Log.d(buildTag(str2), str3);
        }
    }

    public static void logVerbose(String str, String str2) {
        int i = counter + 71;
        state = i % 128;
        boolean fails = i % 2 == 0;
        // Verbose has no print flag; outside debug mode only the VERBOSE level filter applies.
        logVerboseInternal(str, str, str2);
        if (fails) {
            throw null;
        }
        int i2 = state + 83;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    private static void logVerboseInternal(String str, String str2, String str3) {
        int i = counter + 95;
        state = i % 128;
        if (!isDebugEnabled()) {
            // There is no flag here, unlike the other levels, so the level alone gates output.
            if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
                Log.v(buildTag(str2), str3);
            }
            int i2 = state + 115;
            counter = i2 % 128;
            if (i2 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return;
        }
        int i2 = state + 77;
        counter = i2 % 128;
        // Debug mode prints with the first tag.
        Log.v(buildTag(str), str3);
    }

    private static String buildTag(String str) {
        // The prefix length is 22 minus the top byte of the maximum drawing cache size; the
        // decoded prefix is interned and then joined to the caller's tag.
        String tag = decodeString("", 22 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern() + str;
        int i = counter + 111;
        state = i % 128;
        return tag;
    }

    // Decrypts an obfuscated string two chars at a time (16 rounds) and cuts the result to the given length.
    private static String decodeString(String str, int i) {
        // A null input leaves charArray null.
        char[] charArray = str != null ? str.toCharArray() : null;
        // DecodeState.index is a shared static cursor, so the lock keeps concurrent decodes from
        // moving each other's position.
        synchronized (DecodeState.lock) {
            char[] cArr = new char[charArray.length];
            DecodeState.index = 0;
            char[] cArr2 = new char[2];
            while (DecodeState.index < charArray.length) {
                cArr2[0] = charArray[DecodeState.index];
                cArr2[1] = charArray[DecodeState.index + 1];
                // Each of the 16 rounds undoes two mixing steps: it first updates the second char
                // from the first using key0 and key1, then updates the first from the second using
                // key2 and key3. The round sum drops by 40503 each time, and char arithmetic wraps
                // modulo 65536.
                int i2 = 58224;
                for (int i3 = 0; i3 < 16; i3++) {
                    cArr2[1] = (char) (cArr2[1] - ((cArr2[0] + i2) ^ ((cArr2[0] << 4) + key0) ^ ((cArr2[0] >>> 5) + key1)));
                    cArr2[0] = (char) (cArr2[0] - ((cArr2[1] + i2) ^ ((cArr2[1] << 4) + key2) ^ ((cArr2[1] >>> 5) + key3)));
                    i2 -= 40503;
                }
                cArr[DecodeState.index] = cArr2[0];
                cArr[DecodeState.index + 1] = cArr2[1];
                // Input is consumed in pairs, so the encoded string needs an even length.
                DecodeState.index += 2;
            }
            // Only the first i decoded chars are kept, which drops any padding in the last pair.
            str = new String(cArr, 0, i);
        }
        return str;
    }
}
