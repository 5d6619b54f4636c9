/*
 * Callback that shows the given rewarded ad for the stored scene with a new RewardAdCallback. When
 * no ad is passed, it reports a not-ready show failure to the SDK listener, if set, and to
 * ThinkingTracker, then hides the loading dialog. It returns true either way.
 */
package app.ads;

import com.evlaLin.mediation.sdk.EvlaLinSdkListener;
import com.evlaLin.mediation.sdk.enums.AdErrorCode;

import app.ads2.Ad;
import app.core.ThinkingTracker;
import kotlin.jvm.functions.Function1;

public final class RewardAdShowAction implements Function1<Ad, Boolean> {
   public final String scene;

   public RewardAdShowAction(String scene) {
      this.scene = scene;
   }

   @Override
   public final Boolean invoke(Ad ad) {
      if (ad != null) {
         ad.showAd(this.scene, new RewardAdCallback());
      } else {
         // One not-ready error code supplies both code and message, so the listener and the
         // tracker report the same failure.
         AdErrorCode code = AdErrorCode.Companion.fromCode(AdErrorCode.CODE_SHOW_FAILED_AD_NOT_READY);
         AdInitializer manager = AdInitializer.instance;
         EvlaLinSdkListener listener = manager.getMEvlaLinSdkListener();
         if (listener != null) {
            listener.onRewardVideoShowFail(this.scene, code);
         }

         ThinkingTracker.INSTANCE.trackRVAdShow(this.scene, false, code.getCode(), code.getMessage());
         manager.hideLoadingDialog();
      }

      return true;
   }
}
