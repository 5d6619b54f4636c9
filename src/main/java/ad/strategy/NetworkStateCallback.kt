/*
 * Keeps NetworkMonitor.isNetAvailable in step with the networks that come and go. On regaining a
 * connection, it reloads the ad strategy config and then either logs in or requests game and ad
 * strategies.
 */
package ad.strategy

import StringCrypto.StringDecryptor
import android.net.ConnectivityManager
import android.net.Network
import app.core.Logger

class NetworkStateCallback: ConnectivityManager.NetworkCallback(){
    // Networks that are up now: offline only when the last one is lost
    private val networks = HashSet<Network>()

    override fun onAvailable(network: Network) {
        networks.add(network)
        // Example: while offline, the first network brings the size to 1 and triggers the reload,
        // while a second network (size 2) does not.
        if(!NetworkMonitor.isNetAvailable.value!! && networks.size == 1){
            NetworkMonitor.isNetAvailable.postValue(true)
            Logger.log(StringDecryptor.decrypt("", ""))
            AdStrategyManager.initAdStrategyConfig()
            val uuid = UserInfoManager.getUuid()
            if(uuid.isBlank()){
                UserInfoManager.login()
            }else{
                GameStrategyManager.requestAllGameStrategy(uuid)
                AdStrategyManager.requestAllAdStrategy(uuid)
            }
        }
    }

    override fun onLost(network: Network) {
        networks.remove(network)
        // The !! relies on the LiveData holding a value, which NetworkMonitor sets to true when it
        // creates it.
        if(NetworkMonitor.isNetAvailable.value!! && networks.isEmpty()){
            NetworkMonitor.isNetAvailable.postValue(false)
            Logger.log(StringDecryptor.decrypt("", ""))
        }
    }
}
