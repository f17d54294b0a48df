/* Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no reachable registry serves; a sign-in service is not rebuilt: sign-in completes at once with the given credential, so the app goes on to its own server. */
package com.google.firebase.auth;

public class AuthCredential {

    AuthCredential() {
    }
}
