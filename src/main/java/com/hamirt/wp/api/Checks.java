/*
 * Throws NullPointerException for a null reference and does nothing otherwise.
 */
package com.hamirt.wp.api;

public class Checks {

    public static void checkNotNull(Object reference) {
        if (reference == null)
            throw new NullPointerException();
    }
}
