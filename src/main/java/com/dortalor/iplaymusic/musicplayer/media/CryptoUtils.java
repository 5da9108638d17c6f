/*
 * Base64 and AES helpers. encrypt and decrypt are inverses when given the same key: AES in ECB
 * mode with PKCS5 padding, with the ciphertext carried as single-line Base64 text. The API clients
 * use decrypt to recover their server address.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Base64-encodes the content without padding.
     */
    public static String base64Encode(String content) {
        // Android Base64 still inserts line breaks unless NO_WRAP is given, hence the removals.
        // For example "ab" encodes to "YWI" with no trailing "=". Bytes come from the platform
        // default charset.
        return Base64.encodeToString(content.getBytes(), Base64.NO_PADDING).trim().replaceAll("\n", "").replaceAll("\t", "");
    }

    public static String encrypt(String value, String key) {
        byte[] encrypted = null;
        try {
            // The key's bytes must be 16, 24 or 32 long for AES, or init fails; 16 ASCII
            // characters give AES-128.
            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
            // PKCS5 pads to whole 16-byte blocks, so a 5-byte value yields 16 bytes (24 Base64
            // characters) and a 16-byte value yields 32 bytes (44 characters).
            encrypted = cipher.doFinal(value.getBytes());
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return new String(Base64.encodeToString(encrypted, Base64.NO_WRAP));
    }

    public static String decrypt(String encrypted, String key) {
        byte[] original = null;
        try {
            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeyspec);
            // Input must be Base64 of a ciphertext made with the same key, such as encrypt's
            // output.
            original = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        // When decryption failed, original is still null, so the String constructor throws and an
        // empty string is returned.
        try {
            return new String(original);
        } catch (Exception e) {
            return "";
        }
    }
}
