/*
 * Supplies DELETE_BODY, a runtime-visible method annotation that Retrofit's RestMethod
 * meta-annotation turns into an HTTP DELETE that carries a request body. The enclosing class is
 * only a holder with a private constructor.
 */
package se.tormerio.feeder.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit.http.RestMethod;

/**
 * A workaround for supporting DELETE with a request body.
 */
public final class DeleteWithBody {

	public static final DeleteWithBody INSTANCE = new DeleteWithBody();

	private DeleteWithBody() {
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	@RestMethod(value = "DELETE", hasBody = true)
	public static @interface DELETE_BODY {

		/**
		 * Relative request path, given the same way as with Retrofit's own verb annotations.
		 */
		String value();

	}
}
