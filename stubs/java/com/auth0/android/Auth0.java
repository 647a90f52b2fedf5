// Small stand-in for the Auth0 Android SDK (com.auth0.android), written for this project: the
// sign-in service's account settings. The stand-in sign-in needs none, so nothing is kept.
package com.auth0.android;

import android.content.Context;

public class Auth0 {

    public Auth0(Context context) {
    }

    public void setOIDCConformant(boolean oidcConformant) {
    }
}
