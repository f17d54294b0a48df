/*
 * Ways a password change can fail, including a rejected access token.
 */
package se.valrira.lroi.network;

public enum PasswordChangeFailure {
    NETWORK, BAD_CREDENTIALS, INVALID_ACCESS_TOKEN, UNEXPECTED
}
