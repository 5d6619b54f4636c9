/*
 * Pairs a splash identifier with a floor price; both are mutable.
 */
package com.evlaLin.mediation.sdk.bean

class SplashIdBean (var floorPrice: Float, var splashId: String)
