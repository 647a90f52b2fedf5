// Small stand-in for the Auth0 Android SDK (com.auth0.android), written for this project: a
// failed sign-in. The stand-in sign-in never fails, so it is never thrown.
package com.auth0.android.authentication;

public class AuthenticationException extends RuntimeException {
}
