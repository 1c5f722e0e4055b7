/*
 * Applies an RC4-style keystream to a string: a 256-entry table is shuffled using the key, then
 * each character of the data is XORed with the next keystream value. Running the method twice with
 * the same key gives back the original text. It returns null for empty data or key, and for any
 * Throwable raised along the way.
 */
package com.dorralia.tdgame.comm.device;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

/**
 * RC4加密/解密
 */

public class Rc4Utils {

    /**
     * 加密解密用同一算法
     */
    public static String rc4Transform(String data, String key) {
        String result = null;
        if(!TextUtils.isEmpty(data)
                && !TextUtils.isEmpty(key)) {
            try {
                // 编码问题
                try {
                    data = CharsetUtils.toUtf8String(data);
                } catch (UnsupportedEncodingException e) {
                }

                try {
                    key = CharsetUtils.toUtf8String(key);
                } catch (UnsupportedEncodingException e) {
                }

                int[] bkey = new int[256];

                byte[] pwd = new byte[256];

                for(short i = 0; i < 256; i++) {
                    bkey[i] = i;
                }

                // The key is repeated to fill 256 bytes, e.g. key "ab" gives a, b, a, b and so on;
                // each char is cut to a signed byte, so chars whose low byte is 128 or more add
                // negative amounts to j.
                for(short i = 0; i < 256; i++) {
                    pwd[i] = (byte) key.charAt(i % key.length());
                }

                int j = 0;
                // A negative j from a negative pwd value makes the array index throw, which the
                // outer catch turns into a null result.
                for(int i = 0; i < 255; i++) {
                    j = (j + bkey[i] + pwd[i]) % 256;
                    int temp = bkey[i];
                    bkey[i] = bkey[j];
                    bkey[j] = temp;
                }


                int i = 0, t, j2 = 0, k = 0;
                char[] cipherChars = data.toCharArray();
                char cipherChar;

                char cipher[] = new char[cipherChars.length];

                // m is a short, so data longer than 32767 chars wraps m negative and indexes out
                // of range, giving null.
                for(short m = 0; m < cipher.length; m++) {
                    // i is incremented before use, so the first keystream step reads bkey[1], not
                    // bkey[0].
                    i++;
                    i = i % 256;
                    j2 = (j2 + bkey[i]) % 256;
                    t = bkey[i];
                    bkey[i] = bkey[j2];
                    bkey[j2] = t;
                    k = (bkey[i] + bkey[j2]) % 256;
                    //异或运算
                    cipherChar = cipherChars[m];
                    char dataChar = (char)bkey[k];
                    // Keystream values are 0 to 255, so only the low 8 bits of each char change
                    // and the high bits pass through unchanged.
                    cipherChar ^= dataChar;// 对每个char字符进行异或运算
                    cipher[m] = cipherChar;
                }
                result = new String(cipher);
                try {
                    result = CharsetUtils.toUtf8String(result);
                } catch (UnsupportedEncodingException e) {
                }
            } catch (Throwable e) {
                result = null;
            }
        }
        return result;
    }
}
