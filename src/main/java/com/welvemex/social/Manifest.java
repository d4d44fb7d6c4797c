/*
 * Holds the C2D_MESSAGE permission name, built as the package name plus a suffix.
 */
package com.welvemex.social;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.welvemex.social" + ".permission.C2D_MESSAGE";
    }
}
