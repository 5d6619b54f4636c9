/*
 * Holds the in-app product IDs, the JavaScript call strings for purchase, ad, pause and share
 * results, and a set of mutable static fields shared process-wide. Each purchasable product has
 * one ID, one success statement and one failure statement, and the three arrays below line them up
 * by index. The helpers show a short toast, turn a string into a JSONObject without throwing, and
 * compare product IDs with verbose logging.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class Constants {

    /**
     * As a static final boolean set to a literal, this is a compile-time constant, so classes that
     * read it inline the value and must be recompiled if it changes.
     */
    public static final boolean isDebug = false;
    public static final String Platform = "google";
    /**
     * Each string is a complete JavaScript statement ending in a semicolon; the callback names
     * cannot be built from the product ID, so always use these constants.
     */
    public static final String PAY_CALLBACK_FAIL_REMOVE_AD_PERMANENTLY = "window.remove_ad_permanently_fail();";
    public static final String PRODUCT_ID_REMOVE_AD_PERMANENTLY = "remove_ad_permanently";
    public static final String PAY_CALLBACK_SUC_REMOVE_AD_PERMANENTLY = "window.remove_ad_permanently_suc();";
    public static final String PRODUCT_ID_ADVERTISING_VOUCHER_X25 = "advertising_voucher_x25";
    public static final String PAY_CALLBACK_SUC_ADVERTISING_VOUCHER_X25 = "window.advertising_voucher_x25_suc();";
    public static final String PAY_CALLBACK_FAIL_ADVERTISING_VOUCHER_X25 = "window.advertising_voucher_x25_fail();";
    public static final String PRODUCT_ID_ADVERTISING_VOUCHER_X6 = "advertising_voucher_x6";
    public static final String PAY_CALLBACK_SUC_ADVERTISING_VOUCHER_X6 = "window.advertising_voucher_x6_suc();";
    public static final String PAY_CALLBACK_FAIL_ADVERTISING_VOUCHER_X6 = "window.advertising_voucher_x6_fail();";
    public static final String PRODUCT_ID_ADVERTISING_VOUCHER_X80 = "advertising_voucher_x80";
    public static final String PAY_CALLBACK_SUC_ADVERTISING_VOUCHER_X80 = "window.advertising_voucher_x80_suc();";
    public static final String PAY_CALLBACK_FAIL_ADVERTISING_VOUCHER_X80 = "window.advertising_voucher_x80_fail();";
    public static final String PRODUCT_ID_ADVERTISING_VOUCHER_X200 = "advertising_voucher_x200";
    public static final String PAY_CALLBACK_SUC_ADVERTISING_VOUCHER_X200 = "window.advertising_voucher_x200_suc();";
    public static final String PAY_CALLBACK_FAIL_ADVERTISING_VOUCHER_X200 = "window.advertising_voucher_x200_fail();";
    /**
     * The ID starts with "1day", but its callbacks drop the "1" and call day_remove_all_ads_suc
     * and day_remove_all_ads_fail.
     */
    public static final String PRODUCT_ID_1DAY_REMOVE_ALL_ADS = "1day_remove_all_ads";
    public static final String PAY_CALLBACK_SUC_1DAY_REMOVE_ALL_ADS = "window.day_remove_all_ads_suc();";
    public static final String PAY_CALLBACK_FAIL_1DAY_REMOVE_ALL_ADS = "window.day_remove_all_ads_fail();";

    public static final String PRODUCT_ID_REMOVE_INTER_BANNER = "remove_inter_banner";
    public static final String PAY_CALLBACK_SUC_REMOVE_INTER_BANNER = "window.remove_inter_banner_suc();";
    public static final String PAY_CALLBACK_FAIL_REMOVE_INTER_BANNER = "window.remove_inter_banner_fail();";

    /**
     * This array and the two below are parallel: index i in all three refers to the same product.
     * For example, index 2 is advertising_voucher_x6 with its x6 success and fail statements.
     * Adding or reordering a product means editing all three arrays the same way.
     */
    public static final String[] ProductIdList = {
            PRODUCT_ID_REMOVE_AD_PERMANENTLY,
            PRODUCT_ID_1DAY_REMOVE_ALL_ADS,
            PRODUCT_ID_ADVERTISING_VOUCHER_X6,
            PRODUCT_ID_ADVERTISING_VOUCHER_X25,
            PRODUCT_ID_ADVERTISING_VOUCHER_X80,
            PRODUCT_ID_ADVERTISING_VOUCHER_X200,
            PRODUCT_ID_REMOVE_INTER_BANNER,
    };
    public static final String[] PayCallBackSucList = {
            PAY_CALLBACK_SUC_REMOVE_AD_PERMANENTLY,
            PAY_CALLBACK_SUC_1DAY_REMOVE_ALL_ADS,
            PAY_CALLBACK_SUC_ADVERTISING_VOUCHER_X6,
            PAY_CALLBACK_SUC_ADVERTISING_VOUCHER_X25,
            PAY_CALLBACK_SUC_ADVERTISING_VOUCHER_X80,
            PAY_CALLBACK_SUC_ADVERTISING_VOUCHER_X200,
            PAY_CALLBACK_SUC_REMOVE_INTER_BANNER,
    };
    public static final String[] PayCallBackFailList = {
            PAY_CALLBACK_FAIL_REMOVE_AD_PERMANENTLY,
            PAY_CALLBACK_FAIL_1DAY_REMOVE_ALL_ADS,
            PAY_CALLBACK_FAIL_ADVERTISING_VOUCHER_X6,
            PAY_CALLBACK_FAIL_ADVERTISING_VOUCHER_X25,
            PAY_CALLBACK_FAIL_ADVERTISING_VOUCHER_X80,
            PAY_CALLBACK_FAIL_ADVERTISING_VOUCHER_X200,
            PAY_CALLBACK_FAIL_REMOVE_INTER_BANNER,
    };

    public final static String TAG = "#yjr-EvlaLinSdk#";

    /**
     * The statements for rewarded video, full-screen video and audio ads are separate constants
     * and are not part of the indexed purchase arrays.
     */
    public static final String AD_CALLBACK_VIDEO_SHOW = "window.rewardVideoSuccess();";
    public static final String AD_CALLBACK_VIDEO_FINISH = "window.videoFinish();";
    public static final String AD_CALLBACK_VIDEO_UNFINISH = "window.videoUnfinish();";
    public static final String AD_CALLBACK_VIDEO_ERROR = "window.videoError();";
    public static final String AD_CALLBACK_VIDEO_NOT_READY = "window.adNotReady();";
    public static final String AD_CALLBACK_FULL_VIDEO_SHOW = "window.insetVideoSuccess();";
    public static final String AD_CALLBACK_FULL_VIDEO_FAIL = "window.insetVideoFail();";
    public static final String AD_CALLBACK_FULL_VIDEO_CLOSE = "window.insetVideoClose();";
    public static final String AD_CALLBACK_AUDIO_SHOW = "window.audioAdSuccess();";
    public static final String AD_CALLBACK_AUDIO_FAIL = "window.audioAdFail();";
    public static final String AD_CALLBACK_AUDIO_CLOSE = "window.audioAdClose();";

    public static final String CB_GAME_PAUSE = "window.gamePause();";
    public static final String CB_GAME_RESUME = "window.gameResume();";

    public static final String CB_SHARE_SUC = "window.shareSuc();";
    public static final String CB_SHARE_FAIL = "window.shareFail();";

    public static final String curRequestProductId = "";

    /**
     * These fields are plain mutable statics with no synchronization, so every reader in the
     * process sees the last value written.
     */
    public static String purchaseToken = "";
    /**
     * These are boxed Boolean values, so setting one to null makes any later unboxing into a
     * boolean throw NullPointerException.
     */
    public static Boolean isRemoveAds = false;
    public static Boolean isVip = false;
    public static boolean isOrganic = true;
    public static int purchaseQuantity = 0;
    public static boolean isHasLoadInterstitialTimer = false;
    public static boolean isFirstLoadInterstitialSuc = false;
    public static String ProductListJsonStr = "";

    public static String CountryCode = "";

    public static String Version = "1.0.0.0";

    /**
     * Shows the toast for Toast.LENGTH_SHORT; Android toasts are normally created on a thread that
     * has a Looper, usually the UI thread.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Never returns null and never throws JSONException. Null, an empty string or malformed JSON
     * all give an empty object, so callers cannot tell bad input from "{}". For example,
     * "{\"a\":1}" gives an object with key a, and "abc" gives an empty object.
     */
    public static JSONObject stringToJSONObject(String str) {
        if (str != null && str.length() > 0) {
            try {
                return new JSONObject(str);
            } catch (JSONException e) {
                // The parse error is only printed as a stack trace and is not passed on to the
                // caller.
                e.printStackTrace();
                return new JSONObject();
            }
        } else {
            return new JSONObject();
        }
    }

    /**
     * The comparison is exact and case-sensitive. A null getProductId returns false, while a null
     * productId throws NullPointerException after the log line is written.
     */
    public static boolean checkIsEqualsProductId(String productId, String getProductId) {
        Log.v(Constants.TAG, "checkIsEqualsProductId-productId: " + productId + " getProductId:" + getProductId);
        return productId.equals(getProductId);
    }
}
