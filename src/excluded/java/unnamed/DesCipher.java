/*
 * Encrypts and decrypts with the JCE "DESede/CBC/PKCS5Padding" transformation. The string methods
 * turn text into bytes with the platform default charset and carry ciphertext as text through
 * Base642, delegating the cipher work to the byte methods. Each byte call builds a new key, Cipher
 * and IV from the given strings, so calls share no state apart from the transformation field.
 * Failures return null instead of throwing.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

    /**
     * Public, static and mutable, and read on every call, so reassigning it changes the
     * transformation for all later encryptions and decryptions.
     */
    public static String transformation = "DESede/CBC/PKCS5Padding";

    public static String decryptString(String hexKey, String cipherText, String hexIv){
        String result = null;
        try {
            byte[] cipherBytes = Base642.decode(cipherText);
            byte[] decryptedBytes = decryptBytes(hexKey, cipherBytes, hexIv);
            // If decryptBytes failed it returned null, and new String(null) throws here; the empty
            // catch turns that into a null result too.
            result = new String(decryptedBytes);
        }catch (Exception e){
        }
        return result;
    }

    public static String encryptString(String hexKey, String plainText, String hexIv){
        String result = null;
        try {
            byte[] plainBytes = plainText.getBytes();
            byte[] cipherBytes = encryptBytes(hexKey, plainBytes, hexIv);
            result = Base642.encode(cipherBytes);
        }catch (Exception e){
        }
        return result;
    }

    public static byte[] decryptBytes(String hexKey, byte[] cipherBytes, String hexIv){
        byte[] plainBytes = null;
        try {
            // The key is the string's own characters as default-charset bytes, not a decoded
            // value; if their count does not suit DESede, init throws and null is returned.
            SecretKeySpec secretKey = new SecretKeySpec(hexKey.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(transformation);
            // Encryption and decryption must derive the same IV from hexIv, because CBC needs the
            // identical IV on both sides.
            byte[] su = IvHelper.createIv(cipher, hexIv);
            IvParameterSpec paramSpec = new IvParameterSpec(su);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);
            plainBytes = cipher.doFinal(cipherBytes);
        }catch (Exception e){
            e.printStackTrace();
        }
        return plainBytes;
    }

    public static byte[] encryptBytes(String hexKey, byte[] plainBytes, String hexIv){
        byte[] cipherBytes = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec(hexKey.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(transformation);
            byte[] su = IvHelper.createIv(cipher, hexIv);
            IvParameterSpec paramSpec = new IvParameterSpec(su);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
            cipherBytes = cipher.doFinal(plainBytes);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cipherBytes;
    }

}
