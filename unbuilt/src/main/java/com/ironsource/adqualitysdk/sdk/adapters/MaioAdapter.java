/*
 * Resolves class names supplied by the caller to classes of the maio ad library, reports that
 * library's version, and exposes one named native handler that installs a maio listener.
 * resolveClass first switches on the name's hash code and then confirms with equals against a
 * decoded constant. This yields an index, and a second switch turns the index into a Class; an
 * unmatched name yields null. The map from getHandlers routes calls through callRegisterListener
 * into registerListener, which calls MaioAds.setMaioAdsListener. Every method reads and updates
 * the two shared static counters, keeping each in 0..127 with a modulo.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioAdapter extends AdapterBase {
    // Key for decoding the obfuscated string constants.
    private static long cipherKey = 2781480210412061151L;
    // State of the inserted control-flow checks.
    private static int flowCounter;
    /**
     * Starts at 1 while flowCounter starts at 0. Each method writes one counter plus a constant,
     * modulo 128, into the other, so both stay in 0..127.
     */
    private static int flowParity = 1;

    /**
     * Called by the handler built in getHandlers. It delegates to registerListener and then
     * advances flowParity again from flowCounter.
     */
    static void callRegisterListener(MaioAdsListenerInterface listener) {
        int i = flowCounter + 61;
        flowParity = i % 128;
        int i1 = i % 2 == 0 ? 9 : 49;
        registerListener(listener);
        if (i1 == 9) {
            throw null;
        }
        int i2 = flowCounter + 109;
        flowParity = i2 % 128;
        int i3 = i2 % 2;
    }

    public MaioAdapter(String append) {
        super(append);
    }

    @Override
    public final String getSdkVersion() {
        int i = flowCounter + 71;
        flowParity = i % 128;
        if ((i % 2 == 0 ? 44 : 48) != 48) {
            MaioAds.getSdkVersion();
            throw null;
        }
        return MaioAds.getSdkVersion();
    }

    @Override
    final Class resolveClass(String classname) {
        int hashCode = classname.hashCode();
        int i = 1;
        switch (hashCode) {
            case -1799290762:
                if (classname.equals(decryptString("",
                        -android.os.Process.getGidForName("")).intern())) {
                    i = 0;
                    break;
                }
                i = -1;
                break;
            case -1455130644:
                if ((classname.equals(decryptString("",
                        (android.os.Process.myPid() >> 22) + 1).intern()) ? 35 : 52) != 35) {
                    i = -1;
                    break;
                }
                i = 2;
                break;
            case -1303622385:
                if (classname.equals(decryptString("",
                        Drawable.resolveOpacity(0, 0) + 1).intern())) {
                    i = 0;
                }
                // i starts at 1 and a match sets it to 0, so this test turns a miss into -1 and a
                // match into 7 (MaioAdsListenerInterface).
                if (i != 0) {
                    i = -1;
                    break;
                }
                i = 7;
                break;
            case -1069735125:
                if (classname.equals(decryptString("",
                        View.getDefaultSize(0, 0) + 1).intern())) {
                    // On a match, the parity of flowParity + 67 chooses index 2
                    // (AdFullscreenActivity) or 5 (MaioAdsInstance), so the result depends on
                    // counter state. For example, flowParity 1 gives 68, which is even, so i
                    // becomes 5 and flowCounter becomes 68.
                    int i1 = flowParity + 67;
                    flowCounter = i1 % 128;
                    if (i1 % 2 != 0) {
                        i = 2;
                        break;
                    }
                    i = 5;
                    break;
                }
                i = -1;
                break;
            case -278703286:
                if (classname.equals(decryptString("",
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1).intern())) {
                    i = 0;
                }
                if (i != 0) {
                    i = -1;
                    break;
                }
                i = 6;
                break;
            case 357386522:
                if (classname.equals(decryptString("",
                        Color.argb(0, 0, 0, 0) + 1).intern())) {
                    i = 3;
                    break;
                }
                i = -1;
                break;
            case 1819361677:
                if ((classname.equals(decryptString("",
                        -TextUtils.indexOf("", '0', 0)).intern()) ? 79 : 74) != 79) {
                    i = -1;
                }
                break;
            case 1914325723:
                {
                    boolean equals = classname.equals(decryptString("",
                            1 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern());
                    // Set before the test so a match keeps 4 (HtmlBasedAdActivity); a miss
                    // overwrites it with -1.
                    i = 4;
                    if ((equals ? 65 : 4) != 4) {
                        int i1 = flowParity + 65;
                        flowCounter = i1 % 128;
                        int i2 = i1 % 2;
                        break;
                    }
                    i = -1;
                    break;
                }
            default:
                i = -1;
                break;
        }
        // Indexes 1 and 2 share AdFullscreenActivity, and 3 and 4 share HtmlBasedAdActivity; -1
        // and any other index return null.
        switch (i) {
            case 0:
                {
                    Class<MaioAds> klass = MaioAds.class;
                    int i1 = flowCounter + 109;
                    flowParity = i1 % 128;
                    if (i1 % 2 == 0) {
                        int i2 = 11 / 0;
                    }
                    return klass;
                }
            case 1:
            case 2:
                return AdFullscreenActivity.class;
            case 3:
            case 4:
                return HtmlBasedAdActivity.class;
            case 5:
                return MaioAdsInstance.class;
            case 6:
                return MaioAdsListener.class;
            case 7:
                return MaioAdsListenerInterface.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, NativeHandler> getHandlers() {
        // A fresh HashMap is built on every call, holding a single entry keyed by a decoded name.
        Map<String, NativeHandler> map = new HashMap<>();
        map.put(decryptString("",
                1 - KeyEvent.getDeadChar(0, 0)).intern(), new NativeHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // Expects the listener as element 0 of the list. A value of another type fails
                // with ClassCastException, and an empty list fails with IndexOutOfBoundsException.
                // The handler has no result and returns null.
                MaioAdapter.callRegisterListener((MaioAdsListenerInterface) list.get(0));
                return null;
            }
        });
        int i = flowParity + 55;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 10 : 46) != 46) {
            int i1 = 5 / 0;
        }
        return map;
    }

    private static void registerListener(MaioAdsListenerInterface listener) {
        int i = flowCounter + 123;
        flowParity = i % 128;
        int i1 = i % 2 == 0 ? 27 : 13;
        // A static library call, so the listener is not tied to this adapter instance.
        MaioAds.setMaioAdsListener(listener);
        if (i1 == 27) {
            ((MaioAdapter) null).superHashCode();
            throw null;
        }
    }

    // Decodes an obfuscated string constant; the first four decoded chars act as the key.
    private static String decryptString(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // Holding XorCipher.lock keeps concurrent calls from overwriting the shared static index
        // and tickCounter fields mid-decode.
        synchronized (XorCipher.lock) {
            char[] decoded = XorCipher.decode(cipherKey, chars, seed);
            XorCipher.index = 4;
            // Each char from position 4 onward is XORed with one of the first four chars (index %
            // 4) and with (index - 4) * cipherKey, then truncated to a char. For example, position
            // 6 mixes in decoded[2] and 2 * cipherKey.
            while (XorCipher.index < decoded.length) {
                XorCipher.tickCounter = XorCipher.index - 4;
                decoded[XorCipher.index] = (char) (int) (decoded[XorCipher.index] ^ decoded[XorCipher.index % 4] ^ XorCipher.tickCounter * cipherKey);
                XorCipher.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
