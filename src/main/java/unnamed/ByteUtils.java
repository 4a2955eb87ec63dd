/*
 * Static byte helpers: joining arrays, unpadded Base64, little-endian packing of short and long
 * values, low-byte packing of chars, and random bytes. The random bytes come from one lazily
 * created SecureRandom shared by the whole class.
 */
package unnamed;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * @ClassName ByteUtils
 * @Description 字节工具类
 */
public class ByteUtils {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();


    /**
     * Sums all lengths first, copies the first array padded to that total, then appends the rest
     * in order. Example: {1,2} and {3} give {1,2,3}. With no arguments it returns null.
     */
    public static byte[] concat(byte[]... array){
        int num = 0;
        for (byte[] t : array){
            num += t.length;
        }
        byte[] temp = null;
        int index = 0;
        for (byte[] t : array){
            if (temp==null){
                temp = Arrays.copyOf(t, num);
                index = t.length;
            }else {
                System.arraycopy(t, 0, temp, index, t.length);
                index += t.length;
            }
        }
        return temp;
    }


    public static String encodeBase64(byte[] bytes) {
        // Without padding or line wrapping, 2 bytes encode to 3 characters instead of 3 plus "=".
        return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP);
    }



    /**
     * volatile lets the unlocked first check in getSecureRandom see a fully built instance. The
     * locked second check stops two threads from each creating one.
     */
    public static volatile SecureRandom secureRandom;

    public static SecureRandom getSecureRandom() {
        if (secureRandom != null) {
            return secureRandom;
        }
        synchronized (ByteUtils.class) {
            if (secureRandom == null) {
                secureRandom = new SecureRandom();
            }
            return secureRandom;
        }
    }

    /**
     * Low byte first, so 0x1234 becomes {0x34, 0x12}.
     */
    public static byte[] shortToBytes(short s){
        byte[] bytes = new byte[2];
        bytes[0] = (byte)s;
        bytes[1] = (byte)(s >> 8);
        return bytes;
    }
    public static byte[] byteToBytes(byte b){
        byte[] bytes = new byte[1];
        bytes[0] = b;
        return bytes;
    }
    /**
     * Only the low 8 bits of each char are kept, so 0x0141 becomes 0x41.
     */
    public static byte[] charsToBytes(char c1, char c2) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte)(c1 & 0xFF);
        bytes[1] = (byte)(c2 & 0xFF);
        return bytes;
    }

    /**
     * long 转为小端序的八个字节
     */
    public static byte[] longToBytes(long l) {
        byte[] bytes = new byte[8];
        bytes[0] = (byte)l;
        bytes[1] = (byte)(l >> 8);
        bytes[2] = (byte)(l >> 16);
        bytes[3] = (byte)(l >> 24);
        bytes[4] = (byte)(l >> 32);
        bytes[5] = (byte)(l >> 40);
        bytes[6] = (byte)(l >> 48);
        bytes[7] = (byte)(l >> 56);
        return bytes;
    }

    /**
     * 随机生成两个字节
     */
    public static byte[] randomTwoBytes() {
        byte[] rnd = new byte[2];
        getSecureRandom().nextBytes(rnd);
        return rnd;
    }

    /**
     * 随机生成四个字节
     */
    public static byte[] randomFourBytes() {
        byte[] rnd = new byte[4];
        getSecureRandom().nextBytes(rnd);
        return rnd;
    }

}
