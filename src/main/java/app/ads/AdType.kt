package app.ads

/** Ad format; [typeName] is the map key and event value. */
enum class AdType {
    BANNER, COLLAPSIBLE_BANNER, INTER, NATIVE, REWARD, SPLASH, CUSTOM,
    AUDIO_ICON, AUDIO_BANNER, AUDIO_REWARDED_ICON, AUDIO_REWARDED_BANNER;

    val typeName get() = name
}
