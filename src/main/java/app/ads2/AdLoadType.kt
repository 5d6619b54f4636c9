/*
 * Load states of an ad; the load timeout sets FAILED when it fires.
 */
package app.ads2

enum class AdLoadType { IDLE, LOADING, LOADED, FAILED }
