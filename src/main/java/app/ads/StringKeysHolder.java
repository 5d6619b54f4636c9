/*
 * Sets the constant strings to the SceneRegistry singleton when the interface is first
 * initialized; the ten decrypt calls made beforehand have their results discarded.
 */
package app.ads;

import StringCrypto.StringDecryptor;

public interface StringKeysHolder {
   SceneRegistry strings = createStrings();

   static SceneRegistry createStrings() {
      StringDecryptor.decrypt("", "");
      StringDecryptor.decrypt("", "");
      StringDecryptor.decrypt("", "");
      StringDecryptor.decrypt("", "");
      StringDecryptor.decrypt("", "");
      StringDecryptor.decrypt("", "");
      StringDecryptor.decrypt("", "");
      StringDecryptor.decrypt("", "");
      StringDecryptor.decrypt("", "");
      StringDecryptor.decrypt("", "");
      return SceneRegistry.INSTANCE;
   }
}
