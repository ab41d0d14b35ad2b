package com.tallalia.webview.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing and field encryption. sign: HmacSHA256 of the text under the key, lower-case hex.
 * encrypt/decrypt: AES/CBC/PKCS5Padding, key and IV the two halves of SHA-256(key), Base64 text.
 */
public class SignUtil {

    public static String sign(String key, String text) throws GeneralSecurityException {
        byte[] k = String.valueOf(key).getBytes(StandardCharsets.UTF_8);
        // HMAC pads a key with zero bytes, so one zero byte is the empty key that SecretKeySpec refuses
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(k.length == 0 ? new byte[1] : k, "HmacSHA256"));
        StringBuilder sb = new StringBuilder();
        for (byte b : mac.doFinal(String.valueOf(text).getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String generateSign(String key, String text) throws GeneralSecurityException {
        return sign(key, text);
    }

    public static String encrypt(String key, String text) throws GeneralSecurityException {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(String key, String text) throws GeneralSecurityException {
        byte[] in;
        try {
            in = Base64.getDecoder().decode(String.valueOf(text));
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not Base64: " + text);
        }
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(Arrays.copyOf(h, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(h, 16, 32)));
        return c;
    }
}
