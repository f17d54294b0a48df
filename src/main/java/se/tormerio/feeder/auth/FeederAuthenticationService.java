/*
 * Supplies the base AuthenticationService with an AuthAdapter taken from Koin, and otherwise
 * defers entirely to the superclass, including in onCreate.
 */
package se.tormerio.feeder.auth;

import org.koin.java.KoinJavaComponent;

import se.valrira.lroi.AuthAdapter;
import se.valrira.lroi.auth.AuthenticationService;

/**
 * Hands the base authentication service the AuthAdapter obtained from Koin.
 */
public class FeederAuthenticationService extends AuthenticationService {

    /**
     * Resolved when the service object is constructed, so Koin must already be started by then or
     * this lookup fails.
     */
    AuthAdapter authAdapter = KoinJavaComponent.get(AuthAdapter.class);

    @Override
    public AuthAdapter getAuthAdapter() {
        return authAdapter;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }
}
