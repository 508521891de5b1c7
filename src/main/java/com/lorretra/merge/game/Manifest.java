/*
 * Holds the custom broadcast permission name declared for this package.
 */
package com.lorretra.merge.game;

public final class Manifest {
    public static final class permission {
        public static final String KW_SDK_BROADCAST = "com.lorretra.merge.game.permission.KW_SDK_BROADCAST";

    }
}
