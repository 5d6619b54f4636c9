/*
 * Callback that ignores its Boolean argument and always returns true.
 */
package app.ads;

import kotlin.jvm.functions.Function1;

public final class AlwaysTrueFunction implements Function1<Boolean, Boolean> {
   @Override
   public final Boolean invoke(Boolean value) {
      return true;
   }
}
