/*
 * Show, close, show-failure and click events per scene; onAdClick defaults to doing nothing.
 */
package app.ads2

import com.evlaLin.mediation.sdk.enums.AdErrorCode

interface AdEventListener2 {
    fun onAdShow(scene: String)

    fun onAdClose(scene: String, isRewarded: Boolean)

    fun onAdShowFail(scene: String, error: AdErrorCode)

    fun onAdClick(scene: String) {}
}
