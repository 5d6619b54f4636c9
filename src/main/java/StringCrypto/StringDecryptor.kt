package StringCrypto

/**
 * Stand-in for the SDK's string decryptor: it returns the encoded text unchanged and decodes nothing.
 * Every hidden string of the code is therefore the empty string at run time.
 */
object StringDecryptor {
    @JvmStatic
    fun decrypt(encoded: String, key: String): String = encoded
}
