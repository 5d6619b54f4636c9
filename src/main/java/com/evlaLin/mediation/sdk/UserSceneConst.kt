/*
 * Holds the event names for level and user-action reporting, exposed through @JvmField as static
 * fields so Java callers can read them without the Companion qualifier. Each value comes from
 * StringDecryptor when the companion is first loaded.
 */
package com.evlaLin.mediation.sdk

import StringCrypto.StringDecryptor

/**
 * 用户场景投放遥测指标
 */
interface UserSceneConst {
    /**
     * Because the values are computed at load time rather than declared const, they cannot be used
     * as case labels in a Java switch.
     */
    companion object {
        /**
         * 开始关卡
         */
        @JvmField
        val USER_LEVEL_START =
            StringDecryptor.decrypt("", "")
        /**
         * 通关关卡
         */
        @JvmField
        val USER_LEVEL_WIN =
            StringDecryptor.decrypt("", "")
        /**
         * 未通关
         */
        @JvmField
        val USER_LEVEL_LOSE =
            StringDecryptor.decrypt("", "")
        /**
         * 使用提示
         */
        @JvmField
        val USER_LEVEL_TIPS =
            StringDecryptor.decrypt("", "")
        /**
         * 点击跳过
         */
        @JvmField
        val USER_LEVEL_SKIP =
            StringDecryptor.decrypt("", "")
        /**
         * 点击返回
         */
        @JvmField
        val USER_LEVEL_RETURN =
            StringDecryptor.decrypt("", "")
        /**
         * 点击重试
         */
        @JvmField
        val USER_LEVEL_RETRY =
            StringDecryptor.decrypt("", "")
        /**
         * 点击退出
         */
        @JvmField
        val USER_LEVEL_EXIT =
            StringDecryptor.decrypt("", "")

        /**
         * 用户操作
         */
        @JvmField
        val USER_LEVEL_ACTION =
            StringDecryptor.decrypt("", "")
    }
}
