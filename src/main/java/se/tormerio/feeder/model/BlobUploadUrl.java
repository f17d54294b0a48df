/*
 * Holds a single upload URL string, with a no-argument constructor for serialization.
 */
package se.tormerio.feeder.model;

public class BlobUploadUrl {
    private String uploadUrl;

    // Private constructor for serialization
    private BlobUploadUrl() {
    }

    public BlobUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}
