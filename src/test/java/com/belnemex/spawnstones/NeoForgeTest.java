/*
 * Runs every shared SpawnstonesTest case with the mod loaded by scanning its classes for @Mod and
 * subscribers.
 */
package com.belnemex.spawnstones;

import example.ExampleHost;

import org.junit.jupiter.api.BeforeAll;

/** The features on NeoForge. */
class NeoForgeTest extends SpawnstonesTest {
    @BeforeAll
    static void load() throws Exception {
        ExampleHost.load("neoforge");
    }
}
