/*
 * Builds, once at class load, a lookup from each ShareMethod ordinal to a fixed int code, as a
 * switch over the enum would use.
 */
package app.core;

import com.evlaLin.mediation.sdk.enums.ShareMethod;

/**
 * 分享方式的映射
 */
public abstract class ShareMethodMapping {

    public static final int[] CODES;

    static {
        // Sized by the enum's constant count at runtime; unmapped constants keep 0, and a constant
        // missing at runtime raises NoSuchFieldError, which is skipped so the rest still map.
        int[] mapping = new int[ShareMethod.values().length];
        try {
            mapping[ShareMethod.Type_Messenger.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShareMethod.Type_WhatsApp.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShareMethod.Type_FaceBook.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShareMethod.Type_Twitter.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShareMethod.Type_System.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        CODES = mapping;
    }

}
