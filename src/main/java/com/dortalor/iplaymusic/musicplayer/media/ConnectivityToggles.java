/*
 * Static helpers that read or switch Wi-Fi and Bluetooth and report whether the lock screen is
 * restricting input. Each call looks up the system service or default adapter again, so nothing is
 * cached between calls. Both setters compare the current state with the requested one first and
 * skip the system call when they already match.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;

public class ConnectivityToggles {

	public static void setWifiEnabled(Context context, boolean enabled) {
		// The Wi-Fi manager is taken from the application context, so it does not hold on to the
		// caller's activity.
		WifiManager wifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		// The flag only carries the target state into the single setWifiEnabled call below.
		// Example: enabled=true while Wi-Fi is already on falls through to the final else and
		// returns without touching Wi-Fi.
		boolean s = false;
		if (enabled && !wifi.isWifiEnabled()) {
			s = true;
		} else if (!enabled && wifi.isWifiEnabled()) {
			s = false;
		} else
			return;

		wifi.setWifiEnabled(s);
	}

	public static boolean isBluetoothEnabled() {

		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();

		// A null default adapter means the device reports no Bluetooth hardware, which this method
		// reports as disabled.
		if (mBluetoothAdapter != null) {

			if (!mBluetoothAdapter.isEnabled()) {
				return false;
			} else {
				return true;
			}

		} else {
			return false;
		}

	}

	public static boolean isWifiEnabled2(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		return wifi.isWifiEnabled();
	}

	/**
	 * Returns true when Bluetooth is already in the requested state. Otherwise it returns what
	 * enable() or disable() report, or false when the device reports no Bluetooth adapter.
	 */
	public static boolean setBluetoothEnabled(boolean mBluetoothEnabled) {
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		if (mBluetoothAdapter == null) {
			return false;
		}
		boolean IsBluetoothEnabled = mBluetoothAdapter.isEnabled();
		if (mBluetoothEnabled && !IsBluetoothEnabled) {
			return mBluetoothAdapter.enable();

		} else if (!mBluetoothEnabled && IsBluetoothEnabled) {
			return mBluetoothAdapter.disable();
		}
		return true;

	}

	public static boolean isKeyguardLocked(Context context) {
		boolean result = false;
		// Unlike the Wi-Fi helpers this uses the given context directly. A null service leaves
		// result false, so the screen is then reported as unlocked.
		KeyguardManager keyguardManager = (KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE);
		if (keyguardManager != null) {
			result = keyguardManager.inKeyguardRestrictedInputMode();
		}
		return result;
	}

}
