package se.tormerio.feeder.ui.box;

/**
 * Receives the photo count. The adapter shown reports 0 when loading fails.
 */
public interface IImageListCallback {
    /**
     * Called from adapter when it is done with a query
     *
     * @param numberOfImages number of images in query
     */
    void onGotImageList(int numberOfImages);
}
