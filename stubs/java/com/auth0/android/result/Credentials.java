// Small stand-in for the Auth0 Android SDK (com.auth0.android), written for this project: the
// tokens a sign-in delivers.
package com.auth0.android.result;

public class Credentials {
    private String accessToken;
    private String refreshToken;

    public Credentials(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
