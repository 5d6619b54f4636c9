/*
 * A callback that ignores its Boolean input, shows the banner for a scene string from
 * StringDecryptor, and returns true.
 */
package app.ads

import StringCrypto.StringDecryptor

class DefaultBannerCallback : (Boolean) -> Boolean {
    override fun invoke(result: Boolean): Boolean {
        AdManager.showBannerAd(
            StringDecryptor.decrypt(
                "",
                ""
            ), false
        )
        return true
    }
}
