package app.ads;

import com.evlaLin.mediation.sdk.enums.BannerPosition;

import kotlin.jvm.functions.Function1;

public final class BannerShowAction implements Function1<Boolean, Boolean> {
   public final String $placeName;
   public final BannerPosition $bannerPosition;

   public BannerShowAction(String placeName, BannerPosition bannerPosition) {
      this.$placeName = placeName;
      this.$bannerPosition = bannerPosition;
   }

   @Override
   public final Boolean invoke(Boolean value) {
      AdManager.INSTANCE.showBannerAd(this.$placeName, true, this.$bannerPosition);
      return true;
   }
}
