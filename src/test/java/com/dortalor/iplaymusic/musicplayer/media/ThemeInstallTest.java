/*
 * Installs theme archives with ApiKeys.unzipTheme and drives the media ThemeManager to list, apply
 * and delete them, reading the applied theme back through the theme package's ThemeManager. One
 * test builds a zip by hand to check where its entries land. The other fetches an archive from the
 * test server, applies it, then switches to the default theme before deleting it. Applying
 * finishes later, so waitForApply polls until the current theme's id matches.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.api2.ServerAddress;
import com.dortalor.iplaymusic.musicplayer.entity.theme.BaseThemePropertyEntity;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A downloaded theme archive unzipped into the themes folder, applied, listed and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeInstallTest {

    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    /** The server's archive of the theme, downloaded into the themes folder. */
    public static File fetch(String id) throws Exception {
        File zip = new File(ApiKeys.themesPath, id + ".zip");
        zip.getParentFile().mkdirs();
        // The base address comes from the system property named by ServerAddress.SERVER_PROPERTY
        // and must end with a slash, since theme/ is appended directly; an earlier download of the
        // same id is overwritten.
        try (InputStream in = new URL(System.getProperty(ServerAddress.SERVER_PROPERTY) + "theme/" + id + ".zip").openStream()) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return zip;
    }

    /**
     * Fully qualified because the unqualified ThemeManager in this package is a different class,
     * the one with the static list, apply and delete calls.
     */
    private static com.dortalor.iplaymusic.musicplayer.theme.ThemeManager current(Application app) {
        return com.dortalor.iplaymusic.musicplayer.theme.ThemeManager.getInstance(app);
    }

    /**
     * Returns null when no installed theme has the id.
     */
    private static Themes installed(String id) {
        for (Themes theme : ThemeManager.listInstalledThemes()) {
            if (theme.getTheme_id().equals(id)) {
                return theme;
            }
        }
        return null;
    }

    private static void waitForApply(Application app, String id) throws InterruptedException {
        // Runs up to 100 rounds of draining the main looper and sleeping 20 ms, about two seconds,
        // and stops early once the ids match. It does not fail on timeout, and a last idle runs
        // whatever the final round posted.
        for (int i = 0; i < 100 && !id.equals(current(app).getCurrentTheme().getIdTheme()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unzipKeepsTheArchiveInsideTheThemeFolder() throws Exception {
        Application app = AppHost.install();
        File dest = new File(app.getFilesDir(), "themes");
        File zip = new File(app.getFilesDir(), "nested.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entries are a top-level folder named after the theme, a file and a nested icon
            // inside it, and an entry whose path climbs out of the destination. Each file's bytes
            // are its own entry name, so reading a file shows which entry was written there.
            for (String name : new String[]{"2_0009/", "2_0009/detail_theme.json", "2_0009/icons/play.png", "../outside.png"}) {
                out.putNextEntry(new ZipEntry(name));
                if (!name.endsWith("/")) {
                    out.write(name.getBytes("UTF-8"));
                }
                out.closeEntry();
            }
        }

        assertTrue(ApiKeys.unzipTheme(app, zip.getPath(), dest.getPath(), "2_0009"));
        assertEquals("2_0009/icons/play.png", new String(Files.readAllBytes(new File(dest, "2_0009/icons/play.png").toPath()), "UTF-8"));
        assertTrue(new File(dest, "2_0009/detail_theme.json").isFile());
        // The climbing entry writes nothing next to the theme folder, and the theme id is not
        // nested a second time.
        assertFalse(new File(dest, "outside.png").exists());
        assertFalse(new File(dest, "2_0009/2_0009").exists());
        // A zip path that does not exist gives false.
        assertFalse(ApiKeys.unzipTheme(app, new File(app.getFilesDir(), "none.zip").getPath(), dest.getPath(), "2_0010"));
    }

    @Test
    public void appliedThemeServesItsFilesUntilRemoved() throws Exception {
        Application app = AppHost.install();
        File zip = fetch("1_0001");
        assertTrue(ApiKeys.unzipTheme(app, zip.getPath(), ApiKeys.themesPath, "1_0001"));
        Themes installed = installed("1_0001");
        assertEquals("Snowfall", installed.getTitle());

        ThemeManager.applyTheme(app, "1_0001");
        waitForApply(app, "1_0001");
        BaseThemePropertyEntity theme = current(app).getCurrentTheme();
        assertEquals("1_0001", PlayerPreferences.getActiveThemeName(app));
        assertEquals(1, theme.getThemeType());
        assertNotNull(BitmapUtils.decodeFilePath(app, ThemeManager.getThemePath("1_0001", theme.getIconNameSwipeCloseLeft()), null));
        assertNotNull(BitmapUtils.decodeFilePath(app, ThemeManager.getThemePath("1_0001", theme.getBackgroundNameSwipeWheelLeft()), null));

        // The test switches to the default theme before deleting, so the deleted theme is not the
        // active one. Afterwards the icon name is ic_swipe_close_left, and 1_0001 is neither
        // downloaded nor listed.
        ThemeManager.applyTheme(app, "00_0001");
        waitForApply(app, "00_0001");
        ThemeManager.deleteTheme("1_0001");
        assertEquals("00_0001", PlayerPreferences.getActiveThemeName(app));
        assertEquals("ic_swipe_close_left", current(app).getCurrentTheme().getIconNameSwipeCloseLeft());
        assertFalse(ThemeManager.isThemeDownloaded(installed));
        assertNull(installed("1_0001"));
    }
}
