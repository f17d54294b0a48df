/*
 * checkNotNull throws IllegalArgumentException, with no message, when given null.
 */
package se.valrira.lroi.utils;

public class Utils {

    public static void checkNotNull(Object object) {
        if(object == null) {
            throw new IllegalArgumentException();
        }
    }
}
