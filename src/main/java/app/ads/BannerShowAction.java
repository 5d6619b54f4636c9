package app.ads;

import com.evlaLin.mediation.sdk.enums.BannerPosition;

import kotlin.jvm.functions.Function1;

public final class BannerShowAction implements Function1 {
   public final String $placeName;
   public final BannerPosition $bannerPosition;

   public BannerShowAction(String placeName, BannerPosition bannerPosition) {
      this.$placeName = placeName;
      this.$bannerPosition = bannerPosition;
   }

   @Override
   public Object invoke(Object value) {
      return invoke(((Boolean)value).booleanValue());
   }

   public final Boolean invoke(boolean value) {
      AdManager.instance.showBannerAd(this.$placeName, true, this.$bannerPosition);
      return true;
   }
}
