/*
 * Reports device and build details as plain strings, read from Build, secure settings, the
 * telephony service, a uname shell command and /proc/cpuinfo, together with an MD5 hex helper and
 * checks for orientation and whether the swipe overlay may be shown. Every method is static and
 * independent, and the class keeps no state.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceInfo {

    public static String getVersionCode() {
        return "22";
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters. If the MD5 algorithm is unavailable it returns an empty string.
     */
    public static String md5(String string) {
        byte[] hash;

        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Masking with 0xFF stops negative bytes from sign-extending; single digits are
            // padded, so byte 0x0A becomes "0a".
            String s = Integer.toHexString(0xFF & b);
            while (s.length() < 2) {
                s = "0" + s;
            }
            hex.append(s);
        }
        return hex.toString();
    }

    /**
     * The swipe overlay can be shown when overlays may be drawn and the screen is not locked.
     */
    public static boolean canShowSwipe(Context context) {
        return OverlayPermissionChecker.isGranted(context) && !ConnectivityToggles.isKeyguardLocked(context);
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static String getSdkVersion() {
        return Build.VERSION.SDK_INT + "";
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceModel() {
        final String manufacture = Build.MODEL;
        return manufacture;
    }

    public static String getNetworkOperator(Context context) {
        String operatorName = "";
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        operatorName = telephonyManager.getNetworkOperatorName();
        return operatorName;
    }

    /**
     * Blocks until the command exits, then reads standard output on exit code 0 and the error
     * stream otherwise. Only the first line is returned, and any exception comes back as text
     * starting with "ERROR: " instead of being thrown.
     */
    public static String getKernelVersion() {
        try {
            Process process = Runtime.getRuntime().exec("uname -a");
            InputStream is;
            if (process.waitFor() == 0) {
                is = process.getInputStream();
            } else {
                is = process.getErrorStream();
            }
            BufferedReader buff = new BufferedReader(new InputStreamReader(is), 1024);
            String line = buff.readLine();
            buff.close();
            return line;
        } catch (Exception e) {
            return "ERROR: " + e.getMessage();
        }
    }

    public static String getSimCountry(Context context) {
        String countryCode = "";
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        countryCode = telephonyManager.getSimCountryIso();
        return countryCode;
    }

    /**
     * Starts with the ABI from Build, then adds each /proc/cpuinfo line that contains "abi" or
     * "Hardware", separated by spaces. Tabs are stripped, so a line "Hardware\t: X" appears as
     * "Hardware: X". On a read error the text gathered so far is returned.
     */
    public static String getCpuInfo() {
        StringBuffer sb = new StringBuffer();
        sb.append("abi: ").append(Build.CPU_ABI);
        if (new File("/proc/cpuinfo").exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                String aLine;
                while ((aLine = br.readLine()) != null) {
                    if (aLine.contains("abi") || aLine.contains("Hardware")) {
                        sb.append(" " + aLine);
                    }
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString().trim().replaceAll("\t", "");
    }
}
