/*
 * Tracks internet availability in a LiveData that starts as true. startListeningNetwork checks the
 * active network once and marks offline if none is connected. It then registers a
 * NetworkStateCallback for Wi-Fi or cellular networks with internet capability. The listening flag
 * blocks a second registration, and unregisterNetworkCallBack clears it.
 */
package ad.strategy

import StringCrypto.StringDecryptor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData
import app.ads.AdInitializer
import app.core.Logger

object NetworkMonitor {
    /**
     * postValue delivers on the main thread later, so a read right after may still see the old
     * value.
     */
    var isNetAvailable: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }

    private var listening = false
    private lateinit var connectivityManager: ConnectivityManager
    private var networkCallback: NetworkStateCallback? = null

    fun startListeningNetwork() {
        if (listening) return
        connectivityManager =
            AdInitializer.mApplication.getSystemService(StringDecryptor.decrypt("", "")) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        if (info == null || !info.isConnected || !info.isAvailable) {
            isNetAvailable.postValue(false)
        }
        val builder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        // The instance is kept so that unregister receives the same callback object that was
        // registered.
        networkCallback = NetworkStateCallback()
        connectivityManager.registerNetworkCallback(builder.build(), networkCallback!!)
        listening = true
    }

    fun unregisterNetworkCallBack() {
        networkCallback?.let {
            try {
                if (listening) {
                    // The flag is cleared before unregistering, so even if unregistering throws, a
                    // later start can register again.
                    listening = false
                    connectivityManager.unregisterNetworkCallback(it)
                }
            }catch (e:Exception){
                Logger.log(StringDecryptor.decrypt("", "")+e.message)
            }
        }

    }
}
