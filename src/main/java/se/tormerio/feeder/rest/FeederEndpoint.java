package se.tormerio.feeder.rest;

import retrofit.Endpoint;

/**
 * Production endpoint of the REST API
 */
public class FeederEndpoint implements Endpoint {

	@Override
	public String getName() {
		return "Feeder Production";
	}

	/**
	 * The API paths begin with "/" and are appended directly to this base URL.
	 */
	@Override
	public String getUrl() {
		return "https://api.feeder.example";
	}

}
