package se.valrira.lroi.auth;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import retrofit.RequestInterceptor;

/**
 * A Retrofit request interceptor for adding language header Accept-Language
 */
public class ApiAuthLanguageInterceptor implements RequestInterceptor {

  private final Context appContext;

  /**
   * Constructor gets context for getting currently selected locale in settings
   *
   * @param appContext context for retrieving the current configuration
   */
  public ApiAuthLanguageInterceptor(Context appContext) {
    this.appContext = appContext;
  }

  /**
   * Interceptor implementation adding header
   *
   * @param request request to be intercepted
   */
  @Override public void intercept(RequestFacade request) {
    String locale;
    Locale lro_locale;
    // handle locale in older android versions and newer
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      lro_locale = this.appContext.getResources().getConfiguration().getLocales().get(0);

    } else {
      // Before API 24 only this single locale field exists.
      lro_locale = this.appContext.getResources().getConfiguration().locale;
    }
    // toString gives the underscore form, for example "sv_SE", and that exact text becomes the
    // header value.
    locale = lro_locale.toString();
    request.addHeader("Accept-Language", locale);
  }
}
