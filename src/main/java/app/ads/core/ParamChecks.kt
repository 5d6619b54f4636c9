package app.ads.core

import StringCrypto.StringDecryptor
import kotlin.jvm.internal.Intrinsics

object ParamChecks {
    // Null-checks two values: the first against a plain parameter name, the second against an encrypted one
    @JvmStatic
    fun checkParams(adType: String?, adPosId: String, appKey: String, adapterType: String, adPosition: String?) {
        Intrinsics.checkNotNullParameter(adType, adPosId)
        Intrinsics.checkNotNullParameter(adPosition, StringDecryptor.decrypt(appKey, adapterType))
    }
}
