/*
 * Callback that flags scene banner init as started on AdManager, then runs the banner init check.
 */
package app.ads;

import kotlin.jvm.functions.Function1;

public final class BannerInitAction implements Function1<Boolean, Boolean> {
   @Override
   public final Boolean invoke(Boolean value) {
      AdManager manager = AdManager.INSTANCE;
      manager.setMIsSceneBannerInitStart(true);
      manager.checkBannerInitScene();
      return true;
   }
}
