/*
 * Adds, reads and removes a text prefix on byte arrays that records when data was saved and how
 * many seconds it stays valid. prependTimestamp writes the prefix and hasTimestamp checks its
 * shape. splitTimestamp extracts the two numbers for isExpired, and stripTimestamp returns the
 * bytes after the first space.
 */
package com.rendatec.originlive.baclivev2.util;

// 数据前缀格式："<13位保存时间毫秒>-<有效秒数> "
class TimestampCodec {

    private static int indexOfByte(byte[] data, char target) {
        int i = 0;
        while (i < data.length) {
            if (data[i] == target)
                return i;
            i++;
        }
        return -1;
    }

    private static String buildTimestamp(int seconds) {
        String str = "" + System.currentTimeMillis();
        // Left-pads the millisecond count with zeros to 13 digits, so the '-' always sits at index
        // 13.
        while (str.length() < 13)
            str = "0" + str;
        str=str + "-" + seconds + " ";
        return str;
    }

    private static byte[] copyRange(byte[] data, int from, int to) {
        int length = to - from;
        if (length < 0)
            throw new IllegalArgumentException(from + " > " + to);
        byte[] copy = new byte[length];
        // Copies at most the bytes that remain after from, and any extra length in the result
        // stays zero.
        System.arraycopy(data, from, copy, 0, Math.min(data.length - from, length));
        return copy;
    }

    static byte[] prependTimestamp(int seconds, byte[] data) {
        byte[] prefix = buildTimestamp(seconds).getBytes();
        byte[] result = new byte[prefix.length + data.length];
        System.arraycopy(prefix, 0, result, 0, prefix.length);
        System.arraycopy(data, 0, result, prefix.length, data.length);
        return result;
    }

    static boolean isExpired(byte[] data) {
        String[] parts = splitTimestamp(data);
        if ((parts != null) && (parts.length == 2)) {
            String str = parts[0];
            while ((str.startsWith("0"))) {
                str = str.substring(1, str.length());
            }
            long savedTime = Long.valueOf(str);
            long lifetimeSeconds = Long.valueOf(parts[1]);
            // Example: data saved with 60 seconds expires once more than 60,000 ms have passed
            // since the saved time. Data without a prefix never expires.
            if (System.currentTimeMillis() > savedTime + lifetimeSeconds * 1000)
                return true;
        }
        return false;
    }

    /**
     * Example: in "0000001234567-60 abc" the space is at index 16, so the bytes from 17 give
     * "abc". Data without a prefix is returned as the same array.
     */
    static byte[] stripTimestamp(byte[] data) {
        return hasTimestamp(data)
                ? copyRange(data, 1 + indexOfByte(data, ' '), data.length)
                : data;
    }

    private static boolean hasTimestamp(byte[] data) {
        return (data != null)
                && (data.length > 15)
                && (data[13] == '-')
                && (indexOfByte(data, ' ') > 14);
    }

    private static String[] splitTimestamp(byte[] data) {
        return hasTimestamp(data) ?
                 new String[]{
                    new String(copyRange(data, 0, 13)),
                    new String(copyRange(data, 14, indexOfByte(data, ' ')))
                } : null;
    }
}
