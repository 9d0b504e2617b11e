/*
 * Hashes the given bytes with MD5 and renders the 16-byte digest as hex.
 */
package com.welmerix.driver.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * Lowercase 32-character hex digest, or null when MD5 is unavailable.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder();
            for (byte b : md) {
                // Masking with 0xff makes the byte non-negative, so -1 becomes 255 and prints as
                // ff instead of eight f's.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
