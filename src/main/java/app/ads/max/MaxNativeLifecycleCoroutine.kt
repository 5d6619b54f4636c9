/*
 * Registers the native ad as an observer of the whole app process lifecycle.
 */
package app.ads.max

import androidx.lifecycle.ProcessLifecycleOwner
import com.evlaLin.mediation.ad.max.AdMaxNativeAd

suspend fun AdMaxNativeAd.observeNativeAdLifecycle() {
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)
}
