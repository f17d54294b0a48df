package se.valrira.lroi.ui;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's login activity, with the format checks that the login and signup forms share.
 */
public abstract class AbstractLoginActivity extends AppCompatActivity {

  /**
   * A password needs more than four characters.
   */
  private static final int MIN_PASSWORD_LENGTH = 5;

  public static boolean checkEmailFormat(String email) {
    return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
  }

  public static boolean checkPasswordFormat(String password) {
    return password != null && password.length() >= MIN_PASSWORD_LENGTH;
  }

  /**
   * The user name is the e-mail; any non-empty text passes here.
   */
  public boolean checkUsernameFormat(String username) {
    return !TextUtils.isEmpty(username);
  }
}
