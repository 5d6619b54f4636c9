/*
 * Pairs a splash ID with a float floor price; as a plain class, equality is by reference.
 */
package com.example.ad_lib.sdk.bean

class SplashIdBean(
    var floorPrice: Float,
    var splashId: String
)
