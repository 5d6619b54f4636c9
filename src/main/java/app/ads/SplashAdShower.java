/*
 * Callback that shows the given splash ad for the stored scene with a new SplashAdCallback. When
 * no ad is passed, it logs an error and tracks a failed splash show with the not-ready error code
 * and message, with no listener call or dialog handling. It returns true either way.
 */
package app.ads;

import com.evlaLin.mediation.sdk.enums.AdErrorCode;

import app.ads2.Ad;
import app.core.Logger;
import app.core.ThinkingTracker;
import StringCrypto.StringDecryptor;
import kotlin.jvm.functions.Function1;

public final class SplashAdShower implements Function1<Ad, Boolean> {
   public final String scene;

   public SplashAdShower(String scene) {
      this.scene = scene;
   }

   @Override
   public Boolean invoke(Ad ad) {
      if (ad != null) {
         ad.showAd(this.scene, new SplashAdCallback());
      } else {
         Logger.logE(StringDecryptor.decrypt("", ""));
         AdErrorCode code = AdErrorCode.Companion.fromCode(AdErrorCode.CODE_SHOW_FAILED_AD_NOT_READY);
         ThinkingTracker.INSTANCE.trackSplashAdShow(this.scene, false, code.getCode(), code.getMessage());
      }

      return true;
   }
}
