package se.tormerio.feeder.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Attach <code>@GsonIgnore</code> on Fields and Classes to ignore all fields in
 * class when de/serializing to json
 */
@Target({ ElementType.FIELD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface GsonIgnore {

	// Both flags default to true, so a bare annotation excludes the field in both directions.
	// Setting one flag false keeps that direction.
	boolean serialize() default true;

	boolean deserialize() default true;

}
