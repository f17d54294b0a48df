package se.tormerio.feeder.rest;

import retrofit.http.GET;

import se.tormerio.feeder.model.NetworkLocaleResponse;

/**
 * API calls that need no authentication
 */
public interface FeederApiNonAuth {

	/**
	 * Declared on the interface whose calls need no authentication.
	 */
	@GET("/api/user/notifications/settings/locales")
	NetworkLocaleResponse getLocales();

}
