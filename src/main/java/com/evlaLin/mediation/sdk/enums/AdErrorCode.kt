/*
 * Pairs an integer ad error code with a message, and keeps the known code constants together with
 * a table of default messages for them. create and fromCode look the code up in that table,
 * falling back to a shared message for codes not in it, and create also lets a caller-supplied
 * message take the place of the default.
 */
package com.evlaLin.mediation.sdk.enums

import StringCrypto.StringDecryptor

/**
 * Error code definition class
 */
data class AdErrorCode(val code: Int, val message: String) {

    /**
     * Builds the text as a decrypted prefix, then the code, then a second decrypted piece, then
     * the message, and finally a closing parenthesis character.
     */
    override fun toString(): String =
            "${StringDecryptor.decrypt("","")}$code${StringDecryptor.decrypt("","")}${message}${')'}"

    /**
     * The codes in the 10000001–10000012 range cover show failures, and 20000001 covers volume.
     */
    companion object {
        // Show failed related error codes
        const val CODE_SHOW_FAILED_AD_FAIL = 10000001
        /**
         * The show-failure codes run in sequence, one step apart, from 10000001 to 10000011.
         */
        const val CODE_SHOW_FAILED_FULL_AD_SHOWING = 10000002
        const val CODE_SHOW_FAILED_AD_NOT_READY = 10000003
        const val CODE_SHOW_FAILED_CONFIG_SWITCH_OFF = 10000004
        const val CODE_SHOW_FAILED_CONFIG_LEVEL = 10000005
        const val CODE_SHOW_FAILED_CONFIG_PLAY_TIME = 10000006
        const val CODE_SHOW_FAILED_CONFIG_IMPRESSION_INTERVAL = 10000007
        const val CODE_SHOW_FAILED_CONFIG_LEVEL_INTERVAL = 10000008
        const val CODE_SHOW_FAILED_CONFIG_DAILY_LIMIT = 10000009
        const val CODE_SHOW_FAILED_NO_CONFIG = 10000010
        const val CODE_SHOW_FAILED_CONFIG_LAUNCH_TIMES = 10000011

        // Volume related error code
        const val CODE_SHOW_FAILED_VOLUME_NONE = 20000001

        /**
         * This value continues the 1000000x series as 10000012, although it is declared after the
         * volume code.
         */
        const val CODE_SHOW_FAILED_REMOVE_AD = 10000012

        // Default error code definition
        private val defaultErrorCodes = mapOf(
                CODE_SHOW_FAILED_AD_FAIL to StringDecryptor.decrypt("",""),
                CODE_SHOW_FAILED_FULL_AD_SHOWING to StringDecryptor.decrypt("",""),
                CODE_SHOW_FAILED_AD_NOT_READY to StringDecryptor.decrypt("",""),
                CODE_SHOW_FAILED_CONFIG_SWITCH_OFF to StringDecryptor.decrypt("",""),
                CODE_SHOW_FAILED_CONFIG_LEVEL to StringDecryptor.decrypt("",""),
                CODE_SHOW_FAILED_CONFIG_PLAY_TIME to StringDecryptor.decrypt("",""),
                CODE_SHOW_FAILED_CONFIG_IMPRESSION_INTERVAL to StringDecryptor.decrypt("",""),
                CODE_SHOW_FAILED_CONFIG_LEVEL_INTERVAL to StringDecryptor.decrypt("",""),
                CODE_SHOW_FAILED_CONFIG_DAILY_LIMIT to StringDecryptor.decrypt("",""),
                CODE_SHOW_FAILED_NO_CONFIG to StringDecryptor.decrypt("",""),
                CODE_SHOW_FAILED_CONFIG_LAUNCH_TIMES to StringDecryptor.decrypt("",""),
                CODE_SHOW_FAILED_VOLUME_NONE to StringDecryptor.decrypt("",""),
                CODE_SHOW_FAILED_REMOVE_AD to StringDecryptor.decrypt("","")
        )

        /**
         * Create error code object
         */
        fun create(code: Int, customMessage: String? = null): AdErrorCode {
            // Only a null customMessage falls back, so any non-null custom text is kept as given.
            // An unlisted code such as 99 gets the fallback message instead of a table entry.
            val defaultMessage = defaultErrorCodes[code] ?: StringDecryptor.decrypt("","")
            return AdErrorCode(code, customMessage ?: defaultMessage)
        }

        /**
         * Create error code object from code value only
         */
        fun fromCode(code: Int): AdErrorCode {
            // Gives the same result as create(code) called with no custom message.
            return AdErrorCode(code, defaultErrorCodes[code] ?: StringDecryptor.decrypt("",""))
        }
    }
}
