/*
 * Hashes a byte array with MD5 and renders the 16 digest bytes as hex text.
 */
package com.zenrirex.patient.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，32 位小写十六进制
 */
public class Md5 {

    public static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // b & 0xff lifts the signed byte to 0-255, so -1 prints as ff, and %02x pads 0x0a
                // to 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
