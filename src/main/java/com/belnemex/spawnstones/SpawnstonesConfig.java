/*
 * Reads one boolean server setting from a JSON file in the given config directory, first writing a
 * default file with the setting false if none exists. Call load before reading the flag: until
 * then, and after any read or parse failure, the flag is false. The field is volatile so that a
 * value written by load is visible to other threads that read it later.
 */
package com.belnemex.spawnstones;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SpawnstonesConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(SpawnstonesConfig.class);

    private static final String FILE_NAME = Spawnstones.MOD_ID + "-server.json";
    private static final String ONLY_WAYSTONES_FROM_DEATH_DIMENSION = "only_waystones_from_death_dimension";
    private static final String COMMENT = "_comment";

    /**
     * Written only by load. The getter returns false until load has run.
     */
    private static volatile boolean onlyWaystonesFromDeathDimension;

    private SpawnstonesConfig() {
    }

    public static void load(Path configDirectory) {
        Path file = configDirectory.resolve(FILE_NAME);
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(configDirectory);
                Files.writeString(file, defaults(), StandardCharsets.UTF_8);
            }

            // getAsJsonObject throws if the top-level value is not an object. That exception lands
            // in the catch below.
            JsonObject json = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
            // A missing key gives false. A value that Gson cannot read as a boolean throws and
            // also ends at false through the catch.
            onlyWaystonesFromDeathDimension = json.has(ONLY_WAYSTONES_FROM_DEATH_DIMENSION)
                    && json.get(ONLY_WAYSTONES_FROM_DEATH_DIMENSION).getAsBoolean();
            LOGGER.info("Spawnstones settings loaded from {}: {}={}", file, ONLY_WAYSTONES_FROM_DEATH_DIMENSION,
                    onlyWaystonesFromDeathDimension);
        } catch (IOException | RuntimeException e) {
            // Resetting the flag here means a failed reload cannot leave an earlier true value in
            // place.
            onlyWaystonesFromDeathDimension = false;
            LOGGER.warn("Could not read {}, so {} stays at {}", file, ONLY_WAYSTONES_FROM_DEATH_DIMENSION,
                    false, e);
        }
    }

    public static boolean onlyWaystonesFromDeathDimension() {
        return onlyWaystonesFromDeathDimension;
    }

    private static String defaults() {
        JsonObject json = new JsonObject();
        json.addProperty(ONLY_WAYSTONES_FROM_DEATH_DIMENSION, false);
        // The trailing line separator makes the written file end with a newline.
        return new GsonBuilder().setPrettyPrinting().create().toJson(json) + System.lineSeparator();
    }
}
