// Stand-in for the Fino micro-ATM SDK (com.finopaytech.finosdk), which drives a card-reader device.
// AES (CBC, PKCS#5 padding) with the given key: keys of 16, 24 or 32 bytes are used as they are,
// any other key is first hashed with SHA-256. The random IV goes in front of the cipher text, and
// the whole is Base64 text (with line breaks).
package com.finopaytech.finosdk.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES_BC {

    private static final AES_BC INSTANCE = new AES_BC();
    private static final int IV_LENGTH = 16;

    private final SecureRandom random = new SecureRandom();

    private AES_BC() {
    }

    public static AES_BC getInstance() {
        return INSTANCE;
    }

    public String encryptEncode(String plainText, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.DEFAULT);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    public String decryptDecode(String encoded, String key) {
        byte[] in = Base64.decode(encoded, Base64.DEFAULT);
        if (in.length <= IV_LENGTH) {
            throw new IllegalArgumentException("not an AES_BC text");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("AES decryption failed", e);
        }
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
            bytes = MessageDigest.getInstance("SHA-256").digest(bytes);
        }
        return new SecretKeySpec(bytes, "AES");
    }
}
