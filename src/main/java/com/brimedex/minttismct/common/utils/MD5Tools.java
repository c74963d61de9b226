/*
 * Hashes text to an MD5 hex string: it encodes the text as UTF-8, digests it and formats the 16
 * bytes with ArrayUtils.bytesToHex.
 */
package com.brimedex.minttismct.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Tools {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String GetMD5Code(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return ArrayUtils.bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
