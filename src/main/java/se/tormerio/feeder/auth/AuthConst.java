package se.tormerio.feeder.auth;

/**
 * Account type and authtoken type hold the same string value.
 */
public interface AuthConst
{
    /**
     * Account type string.
     */
    public static final String ACCOUNT_TYPE = "se.tormerio.feeder";

    /**
     * Authtoken type string.
     */
    public static final String AUTHTOKEN_TYPE = "se.tormerio.feeder";
}
