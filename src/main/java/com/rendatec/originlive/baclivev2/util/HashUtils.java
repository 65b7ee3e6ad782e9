/*
 * Renders bytes as lowercase hexadecimal text. md5 uses this to turn the 16-byte digest into 32
 * characters.
 */
package com.rendatec.originlive.baclivev2.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

	public static String md5(final String str) {
		String strTemp = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII text hashes in that
            // encoding. If MD5 is unavailable, null is returned.
            md.update(str.getBytes());
            byte[] bytes = md.digest();
            strTemp = bytesToHex(bytes);
        } catch (NoSuchAlgorithmException e) {
        }
        return strTemp;
	}
	
	public static String bytesToHex(final byte[] bytes) { 
        final char[] hexCode = "0123456789abcdef".toCharArray(); 
        final char[] buf = new char[bytes.length * 2]; 
        int index = 0; 
        for(byte b : bytes) { 
            // The & 0xF drops the sign bits of the widened byte. 0xAB becomes the int 0xFFFFFFAB,
            // which shifts to 0x0FFFFFFA and leaves 0xA, the character 'a'.
            buf[index++] = hexCode[b >>> 4 & 0xF]; 
            buf[index++] = hexCode[b & 0xF]; 
        } 
        return new String(buf);
    } 
}
