/*
 * Holds the mod identifier used to build the config file name and texture paths.
 */
package com.belnemex.spawnstones;

public final class Spawnstones {
    public static final String MOD_ID = "spawnstones";

    private Spawnstones() {
    }
}
