/*
 * Sign-up failure kinds, separating a conflict from a bad request.
 */
package se.valrira.lroi.network;

public enum SignupFailure {
    NETWORK, CONFLICT, BAD_REQUEST, UNEXPECTED
}
