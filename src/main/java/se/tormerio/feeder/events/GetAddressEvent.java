package se.tormerio.feeder.events;

/**
 * Asks for the street address at the given position; answered by GotAddressEvent or
 * GetAddressFailEvent.
 */
public class GetAddressEvent {
  private final float latitude;
  private final float longitude;

  public GetAddressEvent(float latitude, float longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public float getLatitude() {
    return latitude;
  }

  public float getLongitude() {
    return longitude;
  }
}
