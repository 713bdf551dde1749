/*
 * Encrypts and decrypts text with AES in ECB mode using one fixed key, with the ciphertext carried
 * as Base64 text. AesCallBack passes each response body through decrypt before parsing it.
 */
package sybeto.huozhu.core.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES (ECB, PKCS5 padding, Base64 text) that the backend wraps every answer in.
 */
public class AESUtil {
    private static final byte[] KEY = "sybetoHuozhu2018".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        // The text is trimmed first because surrounding whitespace, such as a trailing newline,
        // would break Base64 decoding. A wrong key or damaged text throws.
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }
}
