package app.ads2

typealias AdBusinessCallback = AdBusinessProvider

interface AdBusinessProvider {
    fun getAdBusiness(name: String): AdFactory?
}
