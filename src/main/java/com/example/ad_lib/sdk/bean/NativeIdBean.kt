/*
 * Mutable holder pairing a float floor price with a string nativeId.
 */
package com.example.ad_lib.sdk.bean

class NativeIdBean(var floorPrice:Float,var nativeId:String)
