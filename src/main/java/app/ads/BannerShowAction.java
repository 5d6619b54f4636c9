/*
 * Callback that holds a scene name and banner position and, whatever Boolean it receives, asks
 * AdManager to show a banner for them with the flag true, returning true.
 */
package app.ads;

import com.evlaLin.mediation.sdk.enums.BannerPosition;

import kotlin.jvm.functions.Function1;

public final class BannerShowAction implements Function1<Boolean, Boolean> {
   public final String scene;
   public final BannerPosition bannerPosition;

   public BannerShowAction(String scene, BannerPosition bannerPosition) {
      this.scene = scene;
      this.bannerPosition = bannerPosition;
   }

   @Override
   public final Boolean invoke(Boolean value) {
      AdManager.INSTANCE.showBannerAd(this.scene, true, this.bannerPosition);
      return true;
   }
}
