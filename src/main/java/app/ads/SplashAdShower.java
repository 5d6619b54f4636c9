package app.ads;

import com.evlaLin.mediation.sdk.enums.AdErrorCode;

import app.ads2.Ad;
import app.core.Logger;
import app.core.ThinkingTracker;
import StringCrypto.StringDecryptor;
import kotlin.jvm.functions.Function1;

public final class SplashAdShower implements Function1<Ad, Boolean> {
   public final String $splaceName;

   public SplashAdShower(String splaceName) {
      this.$splaceName = splaceName;
   }

   @Override
   public Boolean invoke(Ad ad) {
      if (ad != null) {
         ad.showAd(this.$splaceName, new ShowAdCallback());
      } else {
         Logger.logE(StringDecryptor.decrypt("", ""));
         AdErrorCode code = AdErrorCode.Companion.fromCode(10000003);
         ThinkingTracker.INSTANCE.trackSplashAdShow(this.$splaceName, false, code.getCode(), code.getMessage());
      }

      return true;
   }
}
