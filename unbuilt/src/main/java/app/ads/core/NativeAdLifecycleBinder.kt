/*
 * Registers the given IsNativeAd as an observer of the app process lifecycle when bind is called.
 */
package app.ads.core

import androidx.lifecycle.ProcessLifecycleOwner
import com.evlaLin.mediation.ad.ironSource.IsNativeAd

class NativeAdLifecycleBinder(private val nativeAd: IsNativeAd) {
    fun bind() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(nativeAd)
    }
}
