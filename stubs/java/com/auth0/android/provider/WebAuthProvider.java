// Small stand-in for the Auth0 Android SDK (com.auth0.android), written for this project: a
// sign-in that always succeeds, without a login page, with a fresh random access token and
// refresh token.
package com.auth0.android.provider;

import android.app.Activity;

import com.auth0.android.Auth0;
import com.auth0.android.result.Credentials;

import java.util.UUID;

public class WebAuthProvider {

    public static Builder init(Auth0 account) {
        return new Builder();
    }

    /**
     * The scheme, audience and scope are accepted and not used by the stand-in.
     */
    public static class Builder {

        public Builder withScheme(String scheme) {
            return this;
        }

        public Builder withAudience(String audience) {
            return this;
        }

        public Builder withScope(String scope) {
            return this;
        }

        /**
         * Delivers the credentials on a background thread, as the real sign-in does, so the
         * callback may block on network calls.
         */
        public void start(Activity activity, final AuthCallback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(new Credentials(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
                }
            }).start();
        }
    }
}
