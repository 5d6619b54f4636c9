package app.ads;

import java.util.Comparator;

import app.ads2.Ad;
import kotlin.comparisons.ComparisonsKt;

// Sorts ready ads before ads that are not ready.
public final class ReadyComparator implements Comparator<Ad> {
   @Override
   public final int compare(Ad first, Ad second) {
      return ComparisonsKt.compareValues(second.isReady(), first.isReady());
   }
}
