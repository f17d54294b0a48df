/*
 * Holds a final java.io.File reference for an image, stored exactly as it was passed in.
 */
package se.tormerio.feeder.events;

import java.io.File;

public class PictureSelectedEvent {
    private final File image;

    public PictureSelectedEvent(File image) {
        this.image = image;
    }

    public File getImage() {
        return image;
    }
}
