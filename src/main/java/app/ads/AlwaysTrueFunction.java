package app.ads;

import kotlin.jvm.functions.Function1;

public final class AlwaysTrueFunction implements Function1 {
   @Override
   public Object invoke(Object value) {
      return invoke(((Boolean)value).booleanValue());
   }

   public final Boolean invoke(boolean value) {
      return true;
   }
}
