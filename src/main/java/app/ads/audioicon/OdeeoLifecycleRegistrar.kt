/*
 * Attaches the OdeeoBusiness observer to the app process lifecycle when register is called.
 */
package app.ads.audioicon

import androidx.lifecycle.ProcessLifecycleOwner
import com.evlaLin.mediation.ad.odeeo.OdeeoBusiness

class OdeeoLifecycleRegistrar {
    fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(OdeeoBusiness)
    }
}
