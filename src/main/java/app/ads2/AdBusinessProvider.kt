/*
 * Looks up an AdFactory by name; a null result is allowed.
 */
package app.ads2

interface AdBusinessProvider {
    fun getAdBusiness(name: String): AdFactory?
}
