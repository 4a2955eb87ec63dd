/*
 * Converts between byte arrays and standard Base64 text, which uses A–Z, a–z, 0–9, '+' and '/' and
 * pads with '='. The static initializer builds both lookup tables before any method runs.
 * ENCODE_TABLE turns a 6-bit value into a character, and DECODE_TABLE turns an ASCII code into a
 * 6-bit value or -1. encode works through 3-byte groups and pads the last partial group. decode
 * first removes whitespace in place with stripWhitespace, then checks each character with
 * isBase64Char and isPadding while unpacking 4-character groups. Both return null for null input,
 * and decode also returns null for malformed text.
 */
package unnamed;

public final class Base642 {
    /*
     * Maps 6bit values to their Base64 characters.
     */
    public static final char[] ENCODE_TABLE;

    /*
     * Maps ASCII characters to their 6bit values. -1 marks characters that
     * are not part of the Base64 alphabet.
     */
    public static final byte[] DECODE_TABLE;

    static {
        // Sized 128 so that any char below 128 can index it directly; isBase64Char checks that
        // bound before indexing.
        DECODE_TABLE = new byte[128];
        for (int i = 0; i < 128; ++i) {
            // Filling every entry first means that '=', whitespace and every other non-alphabet
            // character stay -1 and fail isBase64Char.
            DECODE_TABLE[i] = -1;
        }
        // 从 A -- Z 依次对应着 0 --25
        for (int i = 'Z'; i >= 'A'; --i) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        // a -- z 依次对应着 26 -- 51
        for (int i = 'z'; i >= 'a'; --i) {
            DECODE_TABLE[i] = (byte) (26 + (i - 'a'));
        }
        // 从 0 到 9 依次对应着 52 到 61
        for (int i = '9'; i >= '0'; --i) {
            DECODE_TABLE[i] = (byte) (52 + (i - '0'));
        }
        // + 对应着 62
        DECODE_TABLE['+'] = 62;
        // 斜杠 对应着 63
        DECODE_TABLE['/'] = 63;

        // ///////////////////////////////////////////////////////////////////////////
        // 根据 6bit 的值转换成 64个 ascii字符
        // ///////////////////////////////////////////////////////////////////////////

        ENCODE_TABLE = new char[64];

        // 填充 ENCODE_TABLE
        int index = 0;
        // 这里对应 大写字母 A -- Z
        for (int i = 'A'; i <= 'Z'; i++) {
            // Fills in the same order that DECODE_TABLE assigns values, so
            // DECODE_TABLE[ENCODE_TABLE[v]] == v for v in 0..63; index ends at exactly 64 after
            // '/'.
            ENCODE_TABLE[index++] = (char) i;
        }

        // 小写字母 a -- z
        for (int i = 'a'; i <= 'z'; i++) {
            ENCODE_TABLE[index++] = (char) i;
        }

        // 数字 0 -- 9
        for (int i = '0'; i <= '9'; i++) {
            ENCODE_TABLE[index++] = (char) i;
        }

        ENCODE_TABLE[index++] = '+';
        ENCODE_TABLE[index++] = '/';
    }

    /**
     * 从 byte[]编码到 ascii
     *
     * @param bytes 需要编码的字节序列
     */
    public static String encode(byte[] bytes) {
        // bytes is null
        if (bytes == null) {
            return null;
        } else {
            // Counts bits, so remainder is 0, 8 or 16 depending on whether the last group holds 0,
            // 1 or 2 leftover bytes.
            int datalen = bytes.length * 8;
            if (datalen == 0) {
                return ""; // return empty
            }
            // result 存放编码结果
            int remainder = datalen % 24;
            int quotient = datalen / 24;
            // Four characters for every started 3-byte group: 5 bytes are 40 bits, so quotient is
            // 1 and remainder is 16, which gives 8 chars.
            char[] result = new char[remainder != 0 ? (quotient + 1) * 4
                    : quotient * 4];
            int currentPos = 0;
            int currentRawIndex = 0;
            // 每组数据占用 3个字节
            int i = 0;
            byte first;
            byte second;
            byte third;
            // Example: "Man" (0x4D 0x61 0x6E) yields the values 19, 22, 5 and 46, which encode to
            // "TWFu".
            for (; i < quotient; i++) {
                first = bytes[currentPos++];
                second = bytes[currentPos++];
                third = bytes[currentPos++];
                int bit3 = second& 15;
                int bit2 = first & 3;


                // 取 first 的高6位
                int temp = first >> 2;
                // Java's >> copies the sign bit in for a negative byte; the XOR clears the copied
                // ones just above the shifted value, and the 0x3f masks at lookup remove the rest.
                if ((first & -128) != 0) {
                    temp = temp ^ 0xc0;
                }
                int bit4 = temp;
                // 取 second的高4位
                temp = second >> 4;
                if ((second & -128) != 0) {
                    temp = temp ^ 0xf0;
                }
                int bit8 = temp;
                // 取 third的高2位
                temp = third >> 6;
                if ((third & -128) != 0) {
                    temp = temp ^ 0xfc;
                }
                int bit6 = temp;

                result[currentRawIndex++] = ENCODE_TABLE[0x3f & bit4];

                // first 的低2位和 second 的高4位组合成一个 6bit

                result[currentRawIndex++] = ENCODE_TABLE[0x3f & (bit2 << 4 | bit8)];

                // second 的低4位和 third 的高2位组合成一个 6bit

                result[currentRawIndex++] = ENCODE_TABLE[0x3f & (bit3 << 2 | bit6)];
                result[currentRawIndex++] = ENCODE_TABLE[0x3f & (third)];

            }

            // One leftover byte makes two characters plus "==", and the second character holds
            // only its low two bits followed by four zero bits; "M" encodes to "TQ==".
            if (remainder == 8) {
                first = bytes[currentPos++];
                // 获取该first byte的最低的2bit
                int bit2 = first & 3;
                // 获取 first byte 的高6 bit
                int temp = first >> 2;
                if ((first & -128) != 0) {
                    temp = temp ^ 0xc0;
                }
                int bit4 = temp;
                result[currentRawIndex++] = ENCODE_TABLE[0x3f & bit4];
                // << binds tighter than &, so this reads as 0x3f & (bit2 << 4).
                result[currentRawIndex++] = ENCODE_TABLE[0x3f & bit2 << 4];
                result[currentRawIndex++] = '=';
                result[currentRawIndex++] = '=';
            } else if (remainder == 16) {
                // Two leftover bytes make three characters plus one '='; the third carries
                // second's low nibble shifted left by 2, which leaves its two low bits zero.
                first = bytes[currentPos++];
                second = bytes[currentPos++];
                int bit3 = second& 15;
                int bit2 = first & 3;
                // 取 first 的高6位
                int temp = first >> 2;
                if ((first & -128) != 0) {
                    temp = temp ^ 0xc0;
                }
                int bit4 = temp;
                // 取 second的高4位
                temp = second >> 4;
                if ((second & -128) != 0) {
                    temp = temp ^ 0xf0;
                }
                int bit8 = temp;

                result[currentRawIndex++] = ENCODE_TABLE[0x3f & bit4];

                result[currentRawIndex++] = ENCODE_TABLE[0x3f & (bit8 | bit2<< 4)];
                result[currentRawIndex++] = ENCODE_TABLE[0x3f & bit3 << 2];
                result[currentRawIndex++] = '=';
            }

            return new String(result);
        }
    }

    /**
     * 对Base64的字符串解码，输出byte[]
     * // if length is 0 , return empty byte[]
     */
    public static byte[] decode(String toDecode) {
        // toDecode is null
        if (toDecode == null) {
            return null;
        }
        // stripWhitespace edits this char copy in place, so the caller's string is never changed.
        char[] toDecodeCharArray = toDecode.toCharArray();
        // strip white space
        int length = stripWhitespace(toDecodeCharArray);
        // here still remains  =  because Base64的byte[]编码的char[]的长度永远是4的整数倍
        if ((length % 4) != 0) {
            return null;
        }
        // From here on, length counts 4-character groups rather than characters.
        length = length / 4;
        // 如果长度是0，则直接返回 0长度的byte[]
        if (length == 0) {
            return new byte[0];
        }
        // get the decoded byte length

        // 先获取每4个char组成一组数据，对应的3个byte[]
        byte[] decodedChars = new byte[3 * length];

        int currentIndex1 = 0;
        int decodedCharsIndex = 0;
        int i = 0;
        char first;
        char second;
        char third;
        char fourth;
        // 将最后一个block的内容留下，以免越界
        for (i = 0; i < length - 1; i++) {
            // 取出4个 char
            first = toDecodeCharArray[currentIndex1++];
            if (!isBase64Char(first)) {
                return null;
            }
            second = toDecodeCharArray[currentIndex1++];
            if (!isBase64Char(second)) {
                return null;
            }
            third = toDecodeCharArray[currentIndex1++];
            if (!isBase64Char(third)) {
                return null;
            }
            fourth = toDecodeCharArray[currentIndex1++];
            if (!isBase64Char(fourth)) {
                return null;
            }

            // DECODE_TABLE 将 ascii 转换成 6bit 值
            byte fourthBase64Byte = DECODE_TABLE[fourth];
            byte thirdBase64Byte = DECODE_TABLE[third];
            byte secondBase64Byte = DECODE_TABLE[second];
            byte firstBase64Byte = DECODE_TABLE[first];

            // first + second 组成一个byte
            decodedChars[decodedCharsIndex++] = (byte) (((firstBase64Byte & 0x3F) << 2) | ((secondBase64Byte & 0x30) >> 4));
            decodedChars[decodedCharsIndex++] = (byte) (((secondBase64Byte & 0x0F) << 4) | ((thirdBase64Byte & 0x3C) >> 2));
            decodedChars[decodedCharsIndex++] = (byte) (((thirdBase64Byte & 0x03) << 6) | (fourthBase64Byte & 0x3F));

        }
        // 当处理到最后一个block时候，可能会有 = 等组成的编码
        // now we reach the end

        // 第一个 char等肯定不是 padding

        first = toDecodeCharArray[currentIndex1++];
        if (!isBase64Char(first)) {
            return null;

        }
        second = toDecodeCharArray[currentIndex1++];
        if (!isBase64Char(second)) {
            return null;
        }

        byte firstBase64Byte = DECODE_TABLE[first];
        byte secondBase64Byte = DECODE_TABLE[second];

        // The final group sets the output length: four alphabet chars give 3 bytes, "xx==" gives 1
        // and "xxx=" gives 2, and any other mix, such as "xx=x", returns null.
        third = toDecodeCharArray[currentIndex1++];
        fourth = toDecodeCharArray[currentIndex1++];
        // third 和 fourth 都是 base64 字符
        if (isBase64Char(third) && isBase64Char(fourth)) {
            byte thirdBase64Byte = DECODE_TABLE[third];
            byte fourthBase64Byte = DECODE_TABLE[fourth];

            decodedChars[decodedCharsIndex++] = (byte) (((firstBase64Byte & 0x3F) << 2) | ((secondBase64Byte & 0x30) >> 4));
            decodedChars[decodedCharsIndex++] = (byte) (((secondBase64Byte & 0x0F) << 4) | ((thirdBase64Byte & 0x3C) >> 2));
            decodedChars[decodedCharsIndex++] = (byte) (((thirdBase64Byte & 0x03) << 6) | (fourthBase64Byte & 0x3F));
            return decodedChars;

        } else if (isPadding(third) && isPadding(fourth)) {

            // verify that the last 4bit of second base64byte is 0
            // 这4位必须为 0，否则数据无效
            int value = secondBase64Byte & 0xF;
            // The four bits encode leaves as zero must be zero; "TQ==" passes because Q is 16, and
            // it decodes to 19<<2 | 16>>4 = 77 ('M').
            if (value != 0) {
                return null;
            }

            // Copies the bytes of the earlier full groups into an array sized exactly for the
            // result.
            byte[] toReturnValue = new byte[decodedCharsIndex + 1];
            System.arraycopy(decodedChars, 0, toReturnValue, 0, decodedCharsIndex);
            toReturnValue[decodedCharsIndex++] = (byte) (((firstBase64Byte & 0x3F) << 2) | ((secondBase64Byte & 0x30) >> 4));
            return toReturnValue;
        } else if (!isPadding(third) && isPadding(fourth)) {
            if (!isBase64Char(third)) {
                return null;
            }
            byte thirdBase64Byte = DECODE_TABLE[third];
            // Encode leaves the low two bits of the third value zero, so any other value is
            // rejected.
            if ((thirdBase64Byte & 0x3) != 0) {
                return null;
            }

            byte[] toReturnValue = new byte[decodedCharsIndex + 2];
            System.arraycopy(decodedChars, 0, toReturnValue, 0, decodedCharsIndex);

            toReturnValue[decodedCharsIndex++] = (byte) (((firstBase64Byte & 0x3F) << 2) | ((secondBase64Byte & 0x30) >> 4));
            toReturnValue[decodedCharsIndex++] = (byte) (((secondBase64Byte & 0x0F) << 4) | ((thirdBase64Byte & 0x3C) >> 2));
            return toReturnValue;

        } else {
            return null;
        }
    }

    /**
     * Moves non-whitespace chars to the front of the same array and returns their count; null
     * gives 0. Example: ['a',' ','b'] becomes ['a','b','b'] and returns 2, and anything past the
     * count is not read.
     */
    public static int stripWhitespace(char[] data) {

        if (data == null) {
            return 0;
        }
        // 将 空格、回车、换行以及 tab 都去除
        int currentSize = data.length;
        int index = 0;
        int currentPos = 0;
        while (index < currentSize) {
            if (!isWhitespace(data[index])) {
                data[currentPos++] = data[index];
            }
            index++;
        }
        return currentPos;
    }

    /**
     * 判断当前的字符是否是一个 base64 字符
     */
    public static boolean isBase64Char(char toCheck) {
        // 判断当前字符是否是一个 base64的字符，若是则返回true，否则返回false
        return (((toCheck < 128) && (DECODE_TABLE[toCheck] != -1)));
    }

    /**
     * 判断当前字符是否是空白字符
     */
    public static boolean isWhitespace(char toCheck) {
        // 判断 当前的字符是 空格，回车，换行以及 tab键中的一种
        return (toCheck == ' ') || (toCheck == '\r') || (toCheck == '\n')
                || (toCheck == '\t');
    }

    /**
     * 判断当前的字符是否是 "="
     */
    public static boolean isPadding(char toCheck) {

        return toCheck == '=';
    }

}
