/* Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no reachable registry serves; a sign-in service is not rebuilt: sign-in completes at once with the given credential, so the app goes on to its own server. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static FirebaseAuth sInstance;

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    /** A task already completed with a result holding the credential. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forResult(() -> credential);
    }

    /** No session is held here, so there is nothing to end. */
    public void signOut() {
    }
}
