/*
 * Adapts the Ogury ad library the same way: resolveClass maps names to Ogury activity, ad,
 * listener and reward classes, and getHandlers exposes two handlers that attach listeners to
 * interstitial and rewarded ad objects. The names are decoded by two schemes: decryptChars XORs a
 * slice of a static char table, and decryptBlocks runs 64-bit blocks through a 16-round Feistel
 * structure backed by TeaCipher. Both decoders serialise on a lock because they keep their loop
 * state in shared static fields. getSdkVersion turns any failure from the library into null. As in
 * the other adapters, each method advances the two static counters modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ogury.ad.OguryInterstitialAd;
import com.ogury.ad.OguryInterstitialAdListener;
import com.ogury.ad.OguryReward;
import com.ogury.ad.OguryRewardedAd;
import com.ogury.ad.OguryRewardedAdListener;
import com.ogury.ad.interstitial.ui.InterstitialActivity;
import com.ogury.sdk.Ogury;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OguryAdapter extends AdapterBase {
    // State of the inserted control-flow checks.
    private static int flowCounter;
    private static int flowParity = 1;
    // Tables and key for decoding the obfuscated string constants.
    private static char[] charTable = {};
    /**
     * decryptChars multiplies this by each output position, so every char gets a different mask.
     */
    private static long charKey = -8276372654301581155L;
    /**
     * decryptBlocks clones this per call, so anything done to the copy leaves the stored table
     * unchanged.
     */
    private static int[] intKeyTable = {};

    /**
     * Called by the first handler in getHandlers; the work happens in setInterstitialListener.
     */
    static void callInterstitialListener(OguryInterstitialAd ad, OguryInterstitialAdListener listener) {
        int i = flowParity + 29;
        flowCounter = i % 128;
        int i1 = i % 2 != 0 ? 97 : 82;
        setInterstitialListener(ad, listener);
        if (i1 == 97) {
            int i2 = 14 / 0;
        }
        int i3 = flowParity + 125;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Called by the second handler in getHandlers; the work happens in setRewardedListener.
     */
    static void callRewardedListener(OguryRewardedAd ad, OguryRewardedAdListener listener) {
        int i = flowParity + 65;
        flowCounter = i % 128;
        int i1 = i % 2;
        setRewardedListener(ad, listener);
        int i2 = flowCounter + 123;
        flowParity = i2 % 128;
        if ((i2 % 2 == 0 ? 42 : 12) != 12) {
            int i3 = 71 / 0;
        }
    }

    public OguryAdapter(String append) {
        super(append);
    }

    @Override
    final Class resolveClass(String classname) {
        int i = flowParity + 29;
        flowCounter = i % 128;
        int i1 = i % 2;
        int hashCode = classname.hashCode();
        int i2 = -1;
        int i3 = 1;
        int i4 = 0;
        switch (hashCode) {
            case -1704786309:
                if (classname.equals(decryptChars((char) (19026 - View.MeasureSpec.getSize(0)), (android.os.Process.myPid() >> 22) + 20,
                        49 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    int i5 = flowParity + 47;
                    flowCounter = i5 % 128;
                    int i6 = i5 % 2;
                    i2 = 1;
                }
                break;
            case -734879533:
                if (classname.equals(decryptChars((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        10 - TextUtils.lastIndexOf("", '0'), 102 - TextUtils.indexOf("", '0')).intern())) {
                    i2 = 7;
                }
                break;
            case 76142724:
                {
                    int[] blocks = {};
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (classname.equals(decryptBlocks(blocks, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 4).intern())) {
                        i2 = 2;
                    }
                    break;
                }
            case 82913255:
                if (classname.equals(decryptBlocks(new int[]{}, ExpandableListView.getPackedPositionChild(0L) + 28).intern())) {
                    i2 = 4;
                }
                break;
            case 186993737:
                if ((classname.equals(decryptBlocks(new int[]{},
                        23 - View.resolveSizeAndState(0, 0, 0)).intern()) ? 58 : 89) != 89) {
                    int i5 = flowParity + 57;
                    flowCounter = i5 % 128;
                    // On a match, an odd flowParity + 57 gives 12, which no case handles, so the
                    // result is null; an even sum gives 6 (OguryRewardedAdListener). For example,
                    // flowParity 1 gives 58, which is even, so the index is 6.
                    i2 = (i5 % 2 != 0 ? 1 : i4) != 1 ? 6 : 12;
                }
                break;
            case 1169123445:
                if (classname.equals(decryptChars((char) (768 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                        14 - TextUtils.indexOf("", '0', 0, 0), Color.alpha(0) + 88).intern())) {
                    i2 = 5;
                }
                break;
            case 1789379091:
                if (classname.equals(decryptChars((char) (17450 - AndroidCharacter.getMirror('0')), 19 - TextUtils.getOffsetAfter("", 0),
                        69 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                    int i5 = flowParity + 11;
                    flowCounter = i5 % 128;
                    // i3 is 1 here, so only an odd flowParity + 11 yields 85 and index 4
                    // (OguryInterstitialAdListener); an even sum yields 3 (OguryInterstitialAd).
                    // For example, flowParity 1 gives 12, so the index is 3.
                    if ((i5 % 2 != 0 ? 85 : i3) == 85) {
                        i2 = 4;
                        break;
                    }
                    i2 = 3;
                }
                break;
            case 1866202823:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // The ternary yields i3 (1) on a match and 0 on a miss, so only a match sets
                    // index 0.
                    if ((!classname.equals(decryptChars((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                            Gravity.getAbsoluteGravity(0, 0) + 49, TextUtils.getOffsetBefore("", 0)).intern()) ? 0 : i3)
                            != 0) {
                        i2 = 0;
                    }
                    break;
                }
            default:
                break;
        }
        // cls stays null unless the index is 0 or 1; every other hit returns its class directly.
        Class<InterstitialActivity> cls = null;
        switch (i2) {
            case 0:
            case 1:
                cls = InterstitialActivity.class;
                break;
            case 2:
                return Ogury.class;
            case 3:
                {
                    int i5 = flowParity + 65;
                    flowCounter = i5 % 128;
                    int i6 = i5 % 2;
                    return OguryInterstitialAd.class;
                }
            case 4:
                return OguryInterstitialAdListener.class;
            case 5:
                {
                    int i5 = flowParity + 101;
                    flowCounter = i5 % 128;
                    if (i5 % 2 != 0) {
                        ((OguryAdapter) null).superHashCode();
                        throw null;
                    }
                    return OguryRewardedAd.class;
                }
            case 6:
                return OguryRewardedAdListener.class;
            case 7:
                return OguryReward.class;
            default:
                break;
        }
        return cls;
    }

    @Override
    final Map<String, NativeHandler> getHandlers() {
        // Two entries, one per ad type, each keyed by a name decoded with decryptBlocks.
        Map<String, NativeHandler> map = new HashMap<>();
        map.put(decryptBlocks(new int[]{}, Color.alpha(0) + 25)
                .intern(), new NativeHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // Element 0 must be the ad and element 1 its listener. A list with fewer than two
                // elements throws IndexOutOfBoundsException, and a wrong type throws
                // ClassCastException.
                OguryAdapter.callInterstitialListener((OguryInterstitialAd) list.get(0), (OguryInterstitialAdListener) list.get(1));
                return null;
            }
        });
        map.put(decryptBlocks(new int[]{},
                21 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), new NativeHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                OguryAdapter.callRewardedListener((OguryRewardedAd) list.get(0), (OguryRewardedAdListener) list.get(1));
                return null;
            }
        });
        int i = flowParity + 101;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 63 : 16) != 63) {
            throw null;
        }
        return map;
    }

    @Override
    public final String getSdkVersion() {
        int i = flowParity + 35;
        flowCounter = i % 128;
        int i1 = i % 2;
        String sdkVersion;
        // Catching Throwable also covers Errors such as NoClassDefFoundError, so any failure
        // becomes a null version rather than an exception.
        try {
            sdkVersion = Ogury.getSdkVersion();
        } catch (Throwable unused) {
            return null;
        }
        int i2 = flowCounter + 53;
        flowParity = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 1) {
            throw null;
        }
        return sdkVersion;
    }

    private static void setInterstitialListener(OguryInterstitialAd oguryInterstitialAd, OguryInterstitialAdListener oguryInterstitialAdListener) {
        int i = flowParity + 59;
        flowCounter = i % 128;
        int i1 = i % 2;
        // The listener is set on this ad object, not globally; a null ad throws
        // NullPointerException.
        oguryInterstitialAd.setListener(oguryInterstitialAdListener);
        int i2 = flowCounter + 61;
        flowParity = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
    }

    private static void setRewardedListener(OguryRewardedAd oguryRewardedAd, OguryRewardedAdListener oguryRewardedAdListener) {
        int i = flowParity + 3;
        flowCounter = i % 128;
        int i1 = i % 2;
        oguryRewardedAd.setListener(oguryRewardedAdListener);
        int i2 = flowParity + 49;
        flowCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 1 : 0) == 1) {
            ((OguryAdapter) null).superHashCode();
            throw null;
        }
    }

    // Decodes a string constant stored in the char table at the given offset.
    private static String decryptChars(char key, int length, int offset) {
        String str;
        // The lock guards CharCipherState.index, which all callers share.
        synchronized (CharCipherState.lock) {
            char[] cArr = new char[length];
            CharCipherState.index = 0;
            // Output char i is charTable[offset + i] XOR (i * charKey) XOR key, truncated to 16
            // bits. It reads length entries starting at offset, so offset + length must not exceed
            // the table size.
            while (CharCipherState.index < length) {
                cArr[CharCipherState.index] = (char) (int) (charTable[CharCipherState.index + offset] ^ CharCipherState.index * charKey ^ key);
                CharCipherState.index++;
            }
            str = new String(cArr);
        }
        return str;
    }

    // Decodes a string constant stored as 64-bit blocks with a 16-round Feistel network.
    private static String decryptBlocks(int[] iArr, int length) {
        String str;
        // The lock guards the static index, left and right fields of TeaCipher, which are shared
        // by all callers.
        synchronized (TeaCipher.lock) {
            char[] cArr = new char[4];
            // Holds two chars per input int; the final String keeps only the first length chars,
            // so length must not exceed twice iArr.length.
            char[] cArr2 = new char[iArr.length << 1];
            int[] iArr2 = (int[]) intKeyTable.clone();
            TeaCipher.index = 0;
            // Consumes two ints per block. Each int is split into high and low 16-bit chars, which
            // are then rebuilt into the left and right halves. An odd-length array makes
            // iArr[index + 1] throw.
            while (TeaCipher.index < iArr.length) {
                cArr[0] = (char) (iArr[TeaCipher.index] >> 16);
                cArr[1] = (char) iArr[TeaCipher.index];
                cArr[2] = (char) (iArr[TeaCipher.index + 1] >> 16);
                cArr[3] = (char) iArr[TeaCipher.index + 1];
                TeaCipher.left = (cArr[0] << 16) + cArr[1];
                TeaCipher.right = (cArr[2] << 16) + cArr[3];
                TeaCipher.expandKey(iArr2);
                // In each round, left is XORed with round key iArr2[round], right is XORed with
                // feistel(left), and the halves swap.
                for (int round = 0; round < 16; round++) {
                    TeaCipher.right = TeaCipher.feistel(TeaCipher.left ^= iArr2[round]) ^ TeaCipher.right;
                    int swap = TeaCipher.left;
                    TeaCipher.left = TeaCipher.right;
                    TeaCipher.right = swap;
                }
                // Undoes the final swap, then XORs right with key word 16 and left with key word
                // 17.
                int i4 = TeaCipher.left;
                TeaCipher.left = TeaCipher.right;
                TeaCipher.right = i4;
                TeaCipher.right = i4 ^ iArr2[16];
                TeaCipher.left ^= iArr2[17];
                // The unsigned shift keeps each high half to 16 bits before it is cast to a char.
                cArr[0] = (char) (TeaCipher.left >>> 16);
                cArr[1] = (char) TeaCipher.left;
                cArr[2] = (char) (TeaCipher.right >>> 16);
                cArr[3] = (char) TeaCipher.right;
                TeaCipher.expandKey(iArr2);
                cArr2[TeaCipher.index << 1] = cArr[0];
                cArr2[(TeaCipher.index << 1) + 1] = cArr[1];
                cArr2[(TeaCipher.index << 1) + 2] = cArr[2];
                cArr2[(TeaCipher.index << 1) + 3] = cArr[3];
                // Each block used two ints and wrote four chars at index << 1, so the index steps
                // by 2 to keep input and output aligned.
                TeaCipher.index += 2;
            }
            str = new String(cArr2, 0, length);
        }
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
