/*
 * Result listener whose success takes type S and failure type F.
 */
package se.valrira.lroi.utils;

public interface Callback<S,F> {
    void success(S result);

    void failure(F failure);
}
