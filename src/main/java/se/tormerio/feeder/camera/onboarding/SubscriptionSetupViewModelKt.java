/*
 * Final class holding nothing but one private gallery-type string constant.
 */
package se.tormerio.feeder.camera.onboarding;

public final class SubscriptionSetupViewModelKt {

    private static final String GALLERY_TYPE = "GALLERY";

}
