package app.ads;

import java.util.Comparator;

import app.ads2.Ad;
import kotlin.comparisons.ComparisonsKt;

// Sorts ready ads before ads that are not ready.
public final class ReadyComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((Ad)second).isReady(), ((Ad)first).isReady());
   }
}
