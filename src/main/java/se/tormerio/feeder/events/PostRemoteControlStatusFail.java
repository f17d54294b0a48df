/*
 * Wraps a Retrofit RetrofitError in a final field, exposed unchanged through getError.
 */
package se.tormerio.feeder.events;

import retrofit.RetrofitError;

public class PostRemoteControlStatusFail {
    private final RetrofitError error;

    public PostRemoteControlStatusFail(RetrofitError error) {
        this.error = error;
    }

    public RetrofitError getError() {
        return error;
    }
}
