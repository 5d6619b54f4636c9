// Stand-in for the Facebook SDK: routes activity results to the login callback registered for their
// request code (see CallbackManagerImpl, LoginManager).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
