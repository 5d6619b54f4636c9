/*
 * Gives a list of strings its own type, adding no behavior.
 */
package com.evlaLin.mediation.sdk.bean

class SplashIdBeanSubList() : ArrayList<String>()
