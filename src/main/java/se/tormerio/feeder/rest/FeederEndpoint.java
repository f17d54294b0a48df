package se.tormerio.feeder.rest;

import retrofit.Endpoint;
import se.tormerio.feeder.BuildConfig;

/**
 * Production endpoint of the REST API, unless the system property SERVER_SETTING names another
 * server (the payment API and the sign-in module follow it too).
 */
public class FeederEndpoint implements Endpoint {

	public static final String SERVER_SETTING = "feeder.server";

	@Override
	public String getName() {
		return BuildConfig.FEEDER_ENDPOINT_NAME;
	}

	/**
	 * The API paths begin with "/" and are appended directly to this base URL.
	 */
	@Override
	public String getUrl() {
		return System.getProperty(SERVER_SETTING, BuildConfig.FEEDER_ENDPOINT_URL);
	}

}
