/*
 * Passes the second ad's revenue first to compareValues, so larger revenue sorts earlier: revenues
 * 0.5 and 2.0 give a positive result and 2.0 goes first. An ad without an ad object has null
 * revenue, which compareValues ranks below any number, so it sorts last.
 */
package app.ads;

import java.util.Comparator;

import app.ads2.Ad;
import app.ads2.BaseAd;
import kotlin.comparisons.ComparisonsKt;

// Sorts ads by descending ad revenue.
public final class RevenueComparator implements Comparator<Ad> {
   @Override
   public final int compare(Ad first, Ad second) {
      BaseAd secondAdObject = second.getAdObject();
      Double secondRevenue = secondAdObject != null ? Double.valueOf(secondAdObject.getMAdRevenue()) : null;
      BaseAd firstAdObject = first.getAdObject();
      return ComparisonsKt.compareValues(secondRevenue,
              firstAdObject != null ? Double.valueOf(firstAdObject.getMAdRevenue()) : null);
   }
}
