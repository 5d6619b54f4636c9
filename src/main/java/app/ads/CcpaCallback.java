/*
 * Applies a CCPA do-not-sell choice across the ad networks, then starts ad initialization. The
 * flag is sent as IronSource metadata, to both TradPlus entry points and, as data processing
 * options, to Facebook AdSettings. A string entry is then saved in the default SharedPreferences.
 * After that AdInitializer.initAd runs and a true Boolean is stored in PrefsStore.
 */
package app.ads;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.ads.AdSettings;
import com.ironsource.mediationsdk.IronSource;
import com.tradplus.ads.base.TradPlus;
import com.tradplus.ads.open.TradPlusSdk;
import com.evlaLin.mediation.sdk.bean.WCallback;

import app.core.Logger;
import app.core.PrefsStore;
import StringCrypto.StringDecryptor;
import consent.ConsentUi;

public final class CcpaCallback implements WCallback<Boolean> {
   @Override
   public void onCall(Boolean doNotSell) {
      Logger.log(StringDecryptor.decrypt("", "") + doNotSell);
      IronSource.setMetaData(StringDecryptor.decrypt("", ""), String.valueOf(doNotSell));
      AdInitializer manager = AdInitializer.instance;
      // The same flag goes through both TradPlusSdk and TradPlus, each given the application held
      // by AdInitializer.
      TradPlusSdk.setCCPADoNotSell(manager.getMApplication(), doNotSell);
      TradPlus.setCCPADoNotSell(manager.getMApplication(), doNotSell);
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(manager.getMApplication());
      if (doNotSell) {
         // When the user opts out, Facebook receives an empty option array.
         AdSettings.setDataProcessingOptions(new String[0]);
         preferences.edit()
                 .putString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")).apply();
      } else {
         // Otherwise a three-entry array is sent, whose last entry is the province code ConsentUi
         // derives from a region string in PrefsStore, read with an empty default.
         String[] options = new String[3];
         options[0] = StringDecryptor.decrypt("", "");
         options[1] = StringDecryptor.decrypt("", "");
         String region = PrefsStore.instance.getString(StringDecryptor.decrypt("", ""), "");
         options[2] = ConsentUi.INSTANCE.getProvinceCode(region);
         AdSettings.setDataProcessingOptions(options);
         preferences.edit()
                 .putString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")).apply();
      }

      // Initialization runs only after every network above has received the choice, so ads start
      // with the setting already applied.
      manager.initAd();
      PrefsStore.instance.putBoolean(StringDecryptor.decrypt("", ""), true);
   }
}
