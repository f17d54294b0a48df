/*
 * Sign-in failure kinds: network error, bad credentials, or unexpected.
 */
package se.valrira.lroi.network;

public enum SigninFailure {
    NETWORK, BAD_CREDENTIALS, UNEXPECTED
}
