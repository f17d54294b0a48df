package se.valrira.lroi.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class AuthUtils {

  /**
   * The signed-in account of the given type, or null when there is none.
   */
  public static Account getActiveAccount(Context context, String accountType) {
    Account[] accounts = AccountManager.get(context).getAccountsByType(accountType);
    return accounts.length > 0 ? accounts[0] : null;
  }
}
