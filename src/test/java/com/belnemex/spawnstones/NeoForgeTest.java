package com.belnemex.spawnstones;

import example.ExampleHost;

import org.junit.jupiter.api.BeforeAll;

/** The jobs on NeoForge. */
class NeoForgeTest extends JobsTest {
    @BeforeAll
    static void load() throws Exception {
        ExampleHost.load("neoforge");
    }
}
