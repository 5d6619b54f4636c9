/*
 * Lists six ad kinds: splash, banner, insert, native, reward and audio.
 */
package com.evlaLin.mediation.sdk.enums

enum class AdBanType { SPLASH, BANNER, INSERT, NATIVE, REWARD, AUDIO }
