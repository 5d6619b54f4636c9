/*
 * Holds per-device settings for the SDK: advertising id, app key, extras map, device id type,
 * session id and the enabled, debug and initialized flags. The constructor fills the defaults, and
 * it builds the session id with decodeStringTable from the static tables and counters at the
 * bottom of the class. That decoder works through the shared DecodeState fields under its lock, so
 * concurrent constructions never interleave their decoding. Only the session id accessors are
 * synchronized; the other fields are read and written without locking.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("FieldMayBeFinal")
public final class DeviceInfoHolder {
    private String advertisingId = "";
    private String appKey;
    private Map<String, String> extras;
    private ISAdQualityDeviceIdType deviceIdType;
    private String sessionId;
    private boolean enabled;
    private boolean debug;
    private boolean initialized;

    public DeviceInfoHolder() {
        // The arguments to decodeStringTable are built from platform calls whose results are
        // shifted, compared or offset; changing any of them changes which table slice is decoded.
        int base = -503712200 - (ViewConfiguration.getFadingEdgeLength() >> 16);

        short mask = (short) (TextUtils.lastIndexOf("", '0', 0) + 1);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        int offset = 299144777 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);

        sessionId = decodeStringTable(base, mask, offset,
                (byte) (ViewConfiguration.getTouchSlop() >> 8),
                -29 - TextUtils.indexOf("", "", 0, 0)).intern();
        // deviceIdType is left null here, so getDeviceIdType returns null until setDeviceIdType is
        // called.
        enabled = true;
        appKey = "";
        debug = false;
        extras = new HashMap<>();
        initialized = false;
    }

    public final String getAdvertisingId() {
        return advertisingId;
    }

    public final void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    /**
     * Synchronized so that a session id replaced on one thread is seen whole by readers on
     * another.
     */
    public final synchronized String getSessionId() {
        return sessionId;
    }

    public final synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public final boolean isDebug() {
        return debug;
    }

    public final void setDebug(boolean debug) {
        this.debug = debug;
    }

    public final ISAdQualityDeviceIdType getDeviceIdType() {
        return deviceIdType;
    }

    public final void setDeviceIdType(ISAdQualityDeviceIdType deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    /**
     * Returns the held map itself, so callers that modify it change this holder's extras directly.
     */
    public final Map<String, String> getExtras() {
        return extras;
    }

    public final void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * The flag only moves from false to true; no method here clears it again.
     */
    public final void markInitialized() {
        initialized = true;
    }

    private static byte[] byteTable = {};
    private static short[] shortTable;
    private static int charKey = 503712278;
    private static int skip = 28;
    private static int pos = -299144777;

    /**
     * Builds a string one char at a time, where each char after the first is the previous char
     * plus a decoded delta. The delta is read backwards from byteTable, or from shortTable only
     * when byteTable is null. As an example, if the previous char is 97 and the decoded delta is
     * 1, the next char is 98. The length is skip + skipOffset, and a non-positive length returns
     * an empty string.
     */
    private static String decodeStringTable(int base, short multiplier, int charOffset, byte xorKey, int skipOffset) {
        synchronized (DecodeState.lock) {
            StringBuilder result = new StringBuilder();

            int index = skip + skipOffset;
            // A length of -1 means the real length is read from the table
            int lengthFromTable = (index == -1) ? 1 : 0;
            // In the table-length case, the length is the table entry at pos + charOffset plus
            // skip, narrowed to byte or short.
            if (lengthFromTable != 0 && byteTable != null) index = (byte) (byteTable[pos + charOffset] + skip);
            else if (lengthFromTable != 0) index = (short) (shortTable[pos + charOffset] + skip);

            if (index > 0) {
                // Decoding starts near the end of the slice and steps the position down once per
                // char after the first. It starts one slot further when the length was read from
                // the table.
                DecodeState.position = (charOffset + index - 2) + pos + ((lengthFromTable != 0) ? 1 : 0);
                DecodeState.key = xorKey;
                // The first char is not read from the table; it comes from base + charKey alone.
                DecodeState.current = (char) (base + charKey);
                result.append(DecodeState.current);
                DecodeState.previous = DecodeState.current;
                DecodeState.index = 1;

                while (DecodeState.index < index) {
                    if (byteTable != null) {
                        byte encoded = byteTable[DecodeState.position--];
                        // The entry is shifted by multiplier, narrowed, then XORed with the key.
                        // The char cast keeps the running sum within 16 bits.
                        char decoded = (char) (DecodeState.key ^ (byte) (encoded + multiplier));
                        DecodeState.current = (char) (DecodeState.previous + decoded);
                    } else {
                        short encodedShort = shortTable[DecodeState.position--];
                        char decodedShort = (char) (DecodeState.key ^ (short) (encodedShort + multiplier));
                        DecodeState.current = (char) (DecodeState.previous + decodedShort);
                    }

                    result.append(DecodeState.current);
                    DecodeState.previous = DecodeState.current;
                    DecodeState.index++;
                }
            }

            return result.toString();
        }
    }
}
