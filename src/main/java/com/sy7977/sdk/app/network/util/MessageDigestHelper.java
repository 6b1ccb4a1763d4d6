/*
 * Computes MD5 and SHA-1 digests over a byte range or a UTF-8 string and renders them as lowercase
 * hex. Every path checks its input and returns null rather than throwing. An invalid range, a null
 * or empty string, or an unavailable algorithm all give null, and toHexString passes null through.
 * The String overloads encode to UTF-8 and hash the whole array, while the byte overloads hash
 * only the given slice.
 */
package com.sy7977.sdk.app.network.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessageDigestHelper {
    /**
     * Lookup table indexed by a 4-bit value from 0 to 15.
     */
    private static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5',
        '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    private static String toHexString(byte[] input) {
        String rst = null;
        if (input != null && input.length > 0) {
            int len = input.length;
            StringBuilder sb = new StringBuilder(len * 2);
            for (int i = 0; i < len; ++i) {
                // The byte is sign-extended to int, but masking with 0xf0 and 0x0f keeps only its
                // low 8 bits. For example, byte -1 becomes 0xffffffff, giving indexes 15 and 15,
                // which yields "ff".
                int temp = input[i];
                sb.append(HEX_CHARS[(temp & 0xf0) >>> 4]).append(
                        HEX_CHARS[temp & 0x0f]);
            }
            rst = sb.toString();
        }
        return rst;
    }

    private static final String HASH_TYPE_MD5 = "MD5";
    private static final String HASH_TYPE_SHA1 = "SHA1";

    /**
     * Check the arguments.
     */
    public static boolean checkInputs(byte[] input, int offset, int len) {
        boolean result = false;
        // A range is valid only when it is non-empty and lies wholly inside a non-empty array. For
        // example, with length 10, offset 8 and len 3 ends at index 10 and is rejected, while
        // offset 8 and len 2 passes.
        if (input != null && offset >= 0 && len > 0) {
            int input_len = input.length;
            if (input_len > 0) {
                int last_index = input_len - 1;
                if (offset > last_index ||
                        (offset + len - 1) > last_index) {
                    result = false;
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    private static byte[] DIGEST(byte[] input, int offset, int len, String hashType) {
        byte [] digest = null;
        boolean isValid = checkInputs(input, offset, len);
        if (!isValid) {
            return digest;
        }
        try {
            // A fresh MessageDigest is obtained per call, so no digest state is shared between
            // calls.
            MessageDigest md = MessageDigest.getInstance(hashType);
            md.update(input, offset, len);
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    public static byte[] MD5_DIGEST(byte[] input, int offset, int len) {
        return DIGEST(input, offset, len, HASH_TYPE_MD5);
    }

    public static String MD5_DIGEST_HEX(byte[] input, int offset, int len) {
        return toHexString(MD5_DIGEST(input, offset, len));
    }

    public static String MD5_DIGEST_HEX(String input) {
        String result = null;
        do {
            // do/while(false) lets break jump to the single return. A null or empty input gives
            // null, not the hash of an empty string.
            if (input == null || "".equals(input)) {
                break;
            }

            try {
                byte[] inputBytes = input.getBytes("utf-8");
                result = MessageDigestHelper.MD5_DIGEST_HEX(inputBytes, 0, inputBytes.length);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        while (false);

        return result;
    }

    public static byte[] SHA1_DIGEST(byte[] input, int offset, int len) {
        return DIGEST(input, offset, len, HASH_TYPE_SHA1);
    }

    public static String SHA1_DIGEST_HEX(byte[] input, int offset, int len) {
        return toHexString(SHA1_DIGEST(input, offset, len));
    }

    public static String SHA1_DIGEST_HEX(String input) {
        String result = null;
        do {
            if (input == null || "".equals(input)) {
                break;
            }

            try {
                byte[] inputBytes = input.getBytes("utf-8");
                result = MessageDigestHelper.SHA1_DIGEST_HEX(inputBytes, 0, inputBytes.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        } while (false);

        return result;
    }
}
