package ad.strategy

import StringCrypto.StringDecryptor
import android.net.ConnectivityManager
import android.net.Network
import app.core.Logger

class NetworkStateCallback: ConnectivityManager.NetworkCallback(){

    override fun onAvailable(network: Network) {
        if(!NetworkMonitor.isNetAvailable.value!!){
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
        if(NetworkMonitor.isNetAvailable.value!!){
            NetworkMonitor.isNetAvailable.postValue(false)
            Logger.log(StringDecryptor.decrypt("", ""))
        }
    }
}
