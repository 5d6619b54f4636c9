/*
 * Adds banner placement to BaseAd: the screen edge the banner is attached to and a padding value
 * scaled to the window height.
 */
package app.ads2

import android.app.Activity
import app.core.ScreenUtils
import com.evlaLin.mediation.sdk.enums.BannerPosition

abstract class BaseBannerAd : BaseAd() {
    var mBannerPosition: BannerPosition = BannerPosition.Bottom
    var mBannerTopBottomPadding: Int = 0

    abstract fun hideBanner()


    // Padding is scaled against a reference screen height of 1334
    fun getTopBottomPadding(activity: Activity): Int {
        // The multiplication runs before the integer division, e.g. a 2668 px window with padding
        // 20 gives 2668 * 20 / 1334 = 40.
        return ScreenUtils.getWindowHeight(activity) * mBannerTopBottomPadding / 1334
    }
}
