package se.tormerio.feeder;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "se.tormerio.feeder";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 4021401;
  public static final String VERSION_NAME = "4.2.14";
  public static final String CONTENT_AUTHORITY = "se.tormerio.feeder";
  public static final String AUTHTOKEN_TYPE = "se.tormerio.feeder";
  public static final String ACCOUNT_TYPE = "se.tormerio.feeder";
  public static final String GOOGLE_WEB_CLIENT_ID = "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com";
  public static final String CLIENT_ID = "YOUR_CLIENT_ID";
  public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
  public static final String FEEDER_ENDPOINT_NAME = "Feeder Production";
  public static final String FEEDER_ENDPOINT_URL = "https://api.feeder.example";
  public static final String FEEDER_PAYMENT_ENDPOINT_URL = "https://payments.feeder.example";
  public static final int AUTH_CONFIG_FILE = R.raw.auth_config_single_account;
}
