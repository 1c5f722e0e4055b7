/*
 * Re-encodes strings by turning them into bytes with one charset and decoding those bytes with
 * another, returning null when the input or target charset is empty.
 */
package com.dorralia.tdgame.comm.device;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class CharsetUtils {

    /**
     * UTF-8 编码
     * @param src 源字符串
     * @return 转码之后的字符串
     * @throws java.io.UnsupportedEncodingException
     */
    public static String toUtf8String(String src) throws UnsupportedEncodingException {
        return convertCharset(src, "UTF-8");
    }

    public static String convertCharset(String src, String newCharset) throws UnsupportedEncodingException {
        return convertCharsetFrom(src, null, newCharset);
    }

    /**
     * Returns null for a null or empty source or target charset, so toUtf8String("") yields null
     * rather than "".
     */
    public static String convertCharsetFrom(String oldSrc,String oldCharset,String newCharset)  throws UnsupportedEncodingException {
        if (!TextUtils.isEmpty(oldSrc) && !TextUtils.isEmpty(newCharset)) {
            byte[] srcBytes = null;
            // Without a source charset the platform default is used, so when that default is
            // UTF-8, toUtf8String returns text equal to its input.
            if (!TextUtils.isEmpty(oldCharset)) {
                // 按照特定解码方式解码
                srcBytes = oldSrc.getBytes(oldCharset);
            } else {
                // 默认使用JVM解码
                srcBytes = oldSrc.getBytes();
            }
            // 再次编码
            return bytesToString(srcBytes, newCharset);
        }
        return null;
    }

    /**
     * 将二进制数组转换成特定编码的字符串
     * @throws java.io.UnsupportedEncodingException
     */
    public static String bytesToString(byte[] bytes, String charset) throws UnsupportedEncodingException {
        // Null bytes or an empty charset give null; an unknown charset name throws
        // UnsupportedEncodingException.
        if (null != bytes && !TextUtils.isEmpty(charset)) {
            return new String(bytes, charset);
        }
        return null;
    }
}
