/*
 * Appends decrypt(data, key) to the builder and logs the builder's whole contents.
 */
package app.ads;

import app.core.Logger;
import StringCrypto.StringDecryptor;

public abstract class LogHelper {
   public static void logDecrypted(String data, String key, StringBuilder builder) {
      Logger.log(builder.append(StringDecryptor.decrypt(data, key)).toString());
   }
}
