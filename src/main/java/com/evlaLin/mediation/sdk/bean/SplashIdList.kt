/*
 * Nests lists: an ArrayList whose elements are string sublists.
 */
package com.evlaLin.mediation.sdk.bean

class SplashIdList() : ArrayList<SplashIdBeanSubList>()
