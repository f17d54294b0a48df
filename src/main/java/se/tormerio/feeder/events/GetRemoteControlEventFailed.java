/*
 * Wraps a RetrofitError in a final field, stored as given, so a receiver can inspect it.
 */
package se.tormerio.feeder.events;

import retrofit.RetrofitError;

public class GetRemoteControlEventFailed {

  private final RetrofitError error;

  public GetRemoteControlEventFailed(RetrofitError error) {
    this.error = error;
  }

  public RetrofitError getError() {
    return error;
  }
}
