/*
 * Carries a generation number together with a CursorPage of DPhoto. Both fields are public and can
 * be changed after construction.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.DPhoto;
import se.tormerio.feeder.model.mardao.CursorPage;

public class GotPhotoListEvent {
  public int generation;
  public CursorPage<DPhoto> photoCursorPage;

  public GotPhotoListEvent(int generation, CursorPage<DPhoto> photoCursorPage) {
    this.generation = generation;
    this.photoCursorPage = photoCursorPage;
  }
}
