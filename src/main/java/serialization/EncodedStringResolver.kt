/*
 * Checks that an Encoder argument is non-null, naming the parameter with one decrypted string, and
 * then returns a second decrypted string.
 */
package serialization

import StringCrypto.StringDecryptor
import kotlin.jvm.internal.Intrinsics
import kotlinx.serialization.encoding.Encoder

abstract class EncodedStringResolver {
    companion object {
        /**
         * 校验 [encoder] 非空（参数名由 [code]、[key] 解密得到），并返回由 [value]、[hint] 解密得到的字符串
         */
        @JvmStatic
        fun resolveEncodedString(
            code: String, key: String, encoder: Encoder, value: String, hint: String
        ): String {
            // Throws when encoder is null, so nothing is decrypted or returned.
            Intrinsics.checkNotNullParameter(encoder, StringDecryptor.decrypt(code, key))
            return StringDecryptor.decrypt(value, hint)
        }
    }
}
