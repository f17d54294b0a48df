package se.tormerio.feeder.model;

/**
 * Upload response: the URLs of the stored image.
 */
public class ImageUrl {
    private String[] image;

    // Private constructor for serialization
    private ImageUrl() {
    }

    public String[] getImage() {
        return image;
    }
}
