/*
 * Waits 16 seconds, ticking each second without acting, then marks the Adjust wait as timed out on
 * AdInitializer, tells its SDK listener, if one is set, whether an Adjust result is stored (true)
 * or still null (false), and finally clears the running flag, so the flag stays true while the
 * listener runs.
 */
package app.ads;

import android.os.CountDownTimer;

import com.evlaLin.mediation.sdk.EvlaLinSdkListener;

// Reports whether an Adjust result arrived within 16 seconds.
public final class AdjustTimeoutTimer extends CountDownTimer {
   public AdjustTimeoutTimer() {
      super(16000L, 1000L);
   }

   @Override
   public void onFinish() {
      AdInitializer.instance.setMIsAdjustTimerOut(true);
      EvlaLinSdkListener listener;
      if (AdInitializer.adjustResult == null) {
         listener = AdInitializer.instance.getMEvlaLinSdkListener();
         if (listener != null) {
            listener.onAdjustCallBack(false);
         }
      } else {
         listener = AdInitializer.instance.getMEvlaLinSdkListener();
         if (listener != null) {
            listener.onAdjustCallBack(true);
         }
      }

      AdInitializer.adjustTimerRunning = false;
   }

   @Override
   public void onTick(long millisUntilFinished) {
   }
}
