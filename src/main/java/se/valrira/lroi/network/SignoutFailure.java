/*
 * Sign-out has a single failure kind, a network error.
 */
package se.valrira.lroi.network;

public enum SignoutFailure {
    NETWORK
}
