/*
 * Fills a table once at class load, indexed by BannerPosition ordinal: Bottom gives 1, Top gives
 * 2, and any other constant keeps 0.
 */
package app.ads;

import com.evlaLin.mediation.sdk.enums.BannerPosition;

// Maps BannerPosition ordinals to switch branch indices.
public abstract class BannerPositionMap {
   public static final int[] CODES;

   static {
      int[] mapping = new int[BannerPosition.values().length];
      // A NoSuchFieldError is swallowed, so a missing constant only leaves its slot at 0.
      try {
         mapping[BannerPosition.Bottom.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[BannerPosition.Top.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      CODES = mapping;
   }
}
