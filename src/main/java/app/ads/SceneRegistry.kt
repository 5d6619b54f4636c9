/*
 * Holds ten scene names and checks whether a string matches any of them. Each name comes from a
 * StringDecryptor call that runs when the object is first accessed.
 */
package app.ads

import StringCrypto.StringDecryptor

/**
 * All ten properties are set during object initialisation, so every decrypt call finishes before
 * isInsideScene runs its first comparison. Matching uses exact String equality, so a value that
 * differs only in case or whitespace returns false. A value equal to more than one name still
 * returns plain true.
 */
object SceneRegistry {
    /**
     * 游戏内的 10 个场景
     */
    val sceneName1: String = StringDecryptor.decrypt(
        "",
        "")
    val sceneName2: String = StringDecryptor.decrypt(
        "",
        "")
    val sceneName3: String = StringDecryptor.decrypt(
        "",
        "")
    val sceneName4: String = StringDecryptor.decrypt(
        "",
        "")
    val sceneName5: String = StringDecryptor.decrypt(
        "",
        "")
    val sceneName6: String = StringDecryptor.decrypt(
        "",
        "")
    val sceneName7: String = StringDecryptor.decrypt(
        "",
        "")
    val sceneName8: String = StringDecryptor.decrypt(
        "",
        "")
    val sceneName9: String = StringDecryptor.decrypt(
        "",
        "")
    val sceneName10: String = StringDecryptor.decrypt(
        "",
        "")

    /**
     * 场景筛选的判断表达式
     */
    fun isInsideScene(value: String): Boolean = value == sceneName1 || value == sceneName2 || value == sceneName3 || value == sceneName4 || value == sceneName5 ||
            value == sceneName6 || value == sceneName7 || value == sceneName8 || value == sceneName9 || value == sceneName10
}
