/*
 * Loads the system build.prop file into a Properties table once, then serves lookups from memory
 * with a default for absent keys.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class BuildPropReader {

    private final Properties properties;

    /**
     * Throws IOException when build.prop under the system root cannot be opened or parsed.
     */
    private BuildPropReader() throws IOException {
        InputStream inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        properties = new Properties();
        properties.load(inputStream);
        inputStream.close();
    }
    public static BuildPropReader create() throws IOException {
        return new BuildPropReader();
    }
    /**
     * Returns defaultValue when name is absent.
     */
    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }



}
