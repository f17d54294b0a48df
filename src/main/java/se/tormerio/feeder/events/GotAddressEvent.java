/*
 * Carries one android.location.Address reference, final and returned unchanged by getAddress.
 */
package se.tormerio.feeder.events;

import android.location.Address;

public class GotAddressEvent {
  private final Address address;
  public GotAddressEvent(Address address) {
    this.address = address;
  }

  public Address getAddress() {
    return address;
  }
}
