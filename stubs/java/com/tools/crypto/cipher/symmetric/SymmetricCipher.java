// Stand-in for the com.tools.crypto cipher library (no public artifact found): DES encryption through JCE.
package com.tools.crypto.cipher.symmetric;

import android.util.Base64;

import com.tools.crypto.cipher.CipherMode;
import com.tools.crypto.cipher.CipherPadding;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES with the given mode and padding (the 8-byte IV means a 64-bit block cipher). The key is the
 * first 8 bytes of the given key bytes; the cipher text is returned as Base64 without line breaks.
 */
public class SymmetricCipher {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String transformation;
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public SymmetricCipher(CipherMode mode, CipherPadding padding, byte[] key, byte[] iv) {
        this.transformation = "DES/" + mode.name() + "/" + padding.name();
        this.key = new SecretKeySpec(Arrays.copyOf(key, 8), "DES");
        this.iv = new IvParameterSpec(iv);
    }

    public String encrypt(String plainText) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
