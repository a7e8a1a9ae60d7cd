/*
 * Defines the package's C2D_MESSAGE permission name as a constant string.
 */
package com.zenlevik.dream11teamprediction;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zenlevik.dream11teamprediction.permission.C2D_MESSAGE";
    }
}
