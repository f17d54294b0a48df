/*
 * Asks for photos of one imei with a caller-chosen generation number and an optional cursorKey.
 * The cursorKey stays null when the two-argument constructor is used, and all three fields are
 * public and mutable.
 */
package se.tormerio.feeder.events;

public class GetPhotoListEvent {
  public int generation;
  public String cursorKey = null;
  public String imei;

  public GetPhotoListEvent(int generation, String imei) {
    this.generation = generation;
    this.imei = imei;
  }

  public GetPhotoListEvent(int generation, String imei, String cursorKey) {
    this.generation = generation;
    this.imei = imei;
    this.cursorKey = cursorKey;
  }
}
