/*
 * Carries one DContact reference, final once set and returned as given by getContact.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.DContact;

public class GotContactEvent {
  private final DContact contact;
  public GotContactEvent(DContact contact) {
    this.contact = contact;
  }

  public DContact getContact() {
    return contact;
  }
}
