package se.tormerio.feeder.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options that GlideRequests keeps. It adds nothing to RequestOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
