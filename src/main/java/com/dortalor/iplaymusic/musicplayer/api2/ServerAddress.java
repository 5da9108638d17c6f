package com.dortalor.iplaymusic.musicplayer.api2;

/**
 * The one place the server addresses are read. Runs and tests point the app at another server
 * (such as the stand-in in stubs/java/stubserver) with two Java system properties:
 * musicplayer.server, the address of the app's own server that the clients add index.php to (for
 * example http://127.0.0.1:8080/), and musicplayer.suggest, the address of the suggestion service
 * that the client adds search to (for example http://127.0.0.1:8080/complete/). Unset or empty,
 * the code's own value stands.
 */
public class ServerAddress {
    public static final String SERVER_PROPERTY = "musicplayer.server";
    public static final String SUGGEST_PROPERTY = "musicplayer.suggest";

    /**
     * The app's own server: the musicplayer.server property if set, else codeValue.
     */
    public static String server(String codeValue) {
        return setting(SERVER_PROPERTY, codeValue);
    }

    /**
     * The suggestion service: the musicplayer.suggest property if set, else codeValue.
     */
    public static String suggest(String codeValue) {
        return setting(SUGGEST_PROPERTY, codeValue);
    }

    private static String setting(String name, String codeValue) {
        String value = System.getProperty(name);
        return value == null || value.isEmpty() ? codeValue : value;
    }
}
