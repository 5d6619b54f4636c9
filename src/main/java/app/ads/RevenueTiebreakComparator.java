/*
 * Wraps another ad comparator and compares by revenue only when it returns 0, with the arguments
 * swapped so that higher revenue comes first and ads with no ad object (null revenue) come last.
 */
package app.ads;

import java.util.Comparator;

import app.ads2.Ad;
import app.ads2.BaseAd;
import kotlin.comparisons.ComparisonsKt;

// Falls back to descending ad revenue when the delegate considers two ads equal.
public final class RevenueTiebreakComparator implements Comparator<Ad> {
   /**
    * Primary ordering; any nonzero result it gives is returned unchanged.
    */
   public final Comparator<Ad> delegate;

   public RevenueTiebreakComparator(Comparator<Ad> delegate) {
      this.delegate = delegate;
   }

   @Override
   public final int compare(Ad first, Ad second) {
      int result = this.delegate.compare(first, second);
      // For example, if the delegate ties two ads with revenues 1.2 and 3.4, this returns a
      // positive value when first is the 1.2 ad, so the 3.4 ad sorts ahead.
      if (result == 0) {
         BaseAd secondAdObject = second.getAdObject();
         Double secondRevenue = secondAdObject != null ? Double.valueOf(secondAdObject.getMAdRevenue()) : null;
         BaseAd firstAdObject = first.getAdObject();
         result = ComparisonsKt.compareValues(secondRevenue,
                 firstAdObject != null ? Double.valueOf(firstAdObject.getMAdRevenue()) : null);
      }

      return result;
   }
}
