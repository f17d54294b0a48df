/*
 * Named HTTP status codes for comparing with response statuses: 200 OK, 400 Bad Request and 503
 * Service Unavailable.
 */
package se.tormerio.feeder.rest;

/**
 * Various constants for networking operations
 */
public final class NetworkConstants {

	public static final int SUCCESS_STATUS_CODE = 200;
	public static final int ERROR_STATUS_CODE = 400;
	public static final int UNAVAILABLE_SERVICE_STATUS_CODE = 503;

	public static final NetworkConstants INSTANCE = new NetworkConstants();
	
	private NetworkConstants() {
	}
}
