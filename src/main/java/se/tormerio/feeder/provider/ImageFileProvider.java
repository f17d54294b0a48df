package se.tormerio.feeder.provider;

import android.net.Uri;

import androidx.core.content.FileProvider;

/**
 * FileProvider that reports every file as a JPEG image.
 */
public class ImageFileProvider extends FileProvider {
    @Override
    public String getType(Uri uri) {
        // The type is never looked up by file extension, so every served file is reported as
        // image/jpeg.
        return "image/jpeg";
    }
}
