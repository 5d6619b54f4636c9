package app.core

/** Kind of an ad event sent to analytics. */
enum class AdKind { SHOW, FAIL, SHOW_FAIL, AUDIO_AD_CLICK }
