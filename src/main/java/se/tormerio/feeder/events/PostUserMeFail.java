/*
 * Wraps one RetrofitError in a final field, stored and returned exactly as it was given.
 */
package se.tormerio.feeder.events;

import retrofit.RetrofitError;

public class PostUserMeFail {
    private final RetrofitError error;

    public PostUserMeFail(RetrofitError error) {
        this.error = error;
    }

    public RetrofitError getError() {
        return error;
    }
}
