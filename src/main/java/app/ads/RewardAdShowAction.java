package app.ads;

import com.evlaLin.mediation.sdk.EvlaLinSdkListener;
import com.evlaLin.mediation.sdk.enums.AdErrorCode;

import app.ads2.Ad;
import app.core.ThinkingTracker;
import kotlin.jvm.functions.Function1;

public final class RewardAdShowAction implements Function1<Ad, Boolean> {
   public final String $placeName;

   public RewardAdShowAction(String placeName) {
      this.$placeName = placeName;
   }

   @Override
   public final Boolean invoke(Ad ad) {
      if (ad != null) {
         ad.showAd(this.$placeName, new RewardAdCallback());
      } else {
         AdErrorCode code = AdErrorCode.Companion.fromCode(10000003);
         AdInitializer manager = AdInitializer.instance;
         EvlaLinSdkListener listener = manager.getMEvlaLinSdkListener();
         if (listener != null) {
            listener.onRewardVideoShowFail(this.$placeName, code);
         }

         ThinkingTracker.INSTANCE.trackRVAdShow(this.$placeName, false, code.getCode(), code.getMessage());
         manager.hideLoadingDialog();
      }

      return true;
   }
}
