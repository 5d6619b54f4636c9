/*
 * Native ad base: holds a position and requires hideNative with a result callback.
 */
package app.ads2

import com.evlaLin.mediation.sdk.enums.NativePosition

abstract class NativeAdObject : BaseAd() {
    var mNativePosition: NativePosition? = null

    abstract fun hideNative(remove: Boolean, callback: (Boolean) -> Boolean)
}
