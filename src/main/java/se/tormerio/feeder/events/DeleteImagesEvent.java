/*
 * Carries an ArrayList of DPhoto by reference, so later changes the sender makes to that list show
 * through getImages.
 */
package se.tormerio.feeder.events;

import java.util.ArrayList;

import se.tormerio.feeder.model.DPhoto;

public class DeleteImagesEvent {
  private final ArrayList<DPhoto> images;
  public DeleteImagesEvent(ArrayList<DPhoto> images){
    this.images = images;
  }

  public ArrayList<DPhoto> getImages() {
    return images;
  }
}
