/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the password,
 * left-padded with '0' characters to 16 characters, as both the key bytes and the IV. Ciphertext
 * moves as Base64 text through Base64Encoder and Base64Decoder, and whitespace is stripped from
 * the encoded output.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    /**
     * Returns an empty string when the password exceeds 16 characters; when decryption throws,
     * including NoClassDefFoundError, it returns the input text unchanged instead of failing.
     */
    public static String decrypt(String encryptedData, String password) {
        String szRtn;
        if (password.length() > 16) {
            return "";
        }
        szRtn = encryptedData;
        // Left-pads with '0', so the password "abc" becomes thirteen zeros followed by "abc", 16
        // characters in all.
        if (password.length() < 16) {
            int i2 = 16 - password.length();
            StringBuffer password_buf = new StringBuffer();
            for (int i3 = 0; i3 < i2; i3++) {
                password_buf.append("0");
            }
            password = password_buf.toString() + password;
        }
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(password.getBytes());
            byte[] keyBytes = password.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec, ivSpec);
            return new String(cipher.doFinal(new Base64Decoder().decode(encryptedData)));
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            return szRtn;
        } catch (Exception e2) {
            e2.printStackTrace();
            return szRtn;
        }
    }

    public static String removeWhitespace(String src) {
        // The \s* alternative matches every run of whitespace, so all spaces, tabs and line breaks
        // are removed; null gives an empty string.
        return src != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(src).replaceAll("") : "";
    }

    /**
     * Null or empty plaintext, a password longer than 16 characters, or any exception during
     * encryption gives an empty string.
     */
    public static String encrypt(String encryptedData, String password) {
        if (TextUtils.isEmpty(encryptedData)) {
            return "";
        }
        if (password.length() > 16) {
            return "";
        }
        if (password.length() < 16) {
            int i2 = 16 - password.length();
            StringBuffer password_buf = new StringBuffer();
            for (int i3 = 0; i3 < i2; i3++) {
                password_buf.append("0");
            }
            password = password_buf.toString() + password;
        }
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(password.getBytes());
            SecretKeySpec secretKeySpec = new SecretKeySpec(password.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKeySpec, ivSpec);
            return removeWhitespace(new Base64Encoder().encode(cipher.doFinal(encryptedData.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
