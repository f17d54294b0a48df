/*
 * A password reset failure is either a network problem or unexpected.
 */
package se.valrira.lroi.network;

public enum PasswordResetFailure {
    NETWORK, UNEXPECTED
}
