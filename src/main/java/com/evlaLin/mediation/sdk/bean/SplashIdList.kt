package com.evlaLin.mediation.sdk.bean

class SplashIdList() : ArrayList<SplashIdBeanSubList>() {
    override fun contains(element: SplashIdBeanSubList): Boolean = super.contains(element)

    override val size: Int
        get() = super.size

    override fun indexOf(element: SplashIdBeanSubList): Int = super.indexOf(element)

    override fun lastIndexOf(element: SplashIdBeanSubList): Int = super.lastIndexOf(element)

    override fun remove(element: SplashIdBeanSubList): Boolean = super.remove(element)

    override fun removeAt(index: Int): SplashIdBeanSubList = super.removeAt(index)
}
