/*
 * Encrypts and decrypts strings of any length with RSA by cutting the data into chunks that each
 * fit one RSA operation and joining the results. encrypt URL-encodes the text and splits it into
 * chunks of modulus bytes minus 11. It encrypts each chunk with a Base64 X.509 public key and
 * Base64-encodes the joined output. decrypt splits the decoded ciphertext at modulus-sized blocks
 * with a Base64 PKCS#8 private key and joins the decrypted bytes. splitBytes and concat do the
 * chunking for both directions.
 */
package com.sdk.inner.utils;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

@SuppressWarnings({"deprecation", "DefaultCharset"})
public class RsaUtils {

    // A bundled Base64 public key in the X.509 form that parsePublicKey reads.
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDN7H7uibUDmTTCyz4J05rO2eu7\noUecq2anXvY5qwh3bJXlmkqsy/xYYrhlepxz6AzeasGLOS88rEu06hgcguPo1NjF\nrAK0dI4DR4MAzhLA9+aOC8c/6o6HX912rsxajXbaaK1q2II+GQKjiDBtlQCojowN\nOvg3avmS5ZWSNwPYlwIDAQAB\n";
    public static final String SIGNATURE_ALGORITHM = "MD5withRSA";
    public static final String ALGORITHM_RSA = "RSA";
    private static final String PRIVATE_KEY_NAME = "RSAPrivateKey";

    private static byte[] decodeBase64(String content) throws Exception {
        return Base64Codec.decode(content);
    }

    private static PublicKey parsePublicKey(String key) throws Exception {
        byte[] keyBytes = decodeBase64(key);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
        return keyFactory.generatePublic(x509KeySpec);
    }

    private static PrivateKey parsePrivateKey(String key) throws Exception {
        byte[] keyBytes = decodeBase64(key);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
        return keyFactory.generatePrivate(pkcs8KeySpec);
    }

    public static String encrypt(String value, String key) {
        try {
            // The key is parsed twice: this copy is only read for its modulus size, the second
            // initialises the cipher.
            RSAPublicKey publicKey = (RSAPublicKey) parsePublicKey(key);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, parsePublicKey(key));

            // PKCS#1 v1.5 padding takes 11 bytes of each block
            int block_size = publicKey.getModulus().bitLength() / 8;
            // For a 1024-bit key block_size is 128, so each chunk holds at most 117 bytes.
            // URL-encoding first makes the plaintext ASCII, so getBytes gives the same bytes in
            // any default charset.
            byte[][] b = splitBytes(URLEncoder.encode(value, "utf-8").getBytes(), block_size - 11);

            // Each encrypted chunk comes out one full modulus long, for example 128 bytes at 1024
            // bits, which lets decrypt split the ciphertext at the same boundaries.
            byte[] enBytes = new byte[0];
            for (byte[] bytes : b) {
                enBytes = concat(enBytes, cipher.doFinal(bytes));
            }
            return Base64Codec.encode(enBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Allocates a new array on each call and leaves both inputs unchanged, so joining n chunks
    // copies the earlier bytes again each time.
    private static byte[] concat(byte[] b1, byte[] b2) {
        byte[] b3 = new byte[b1.length + b2.length];
        System.arraycopy(b1, 0, b3, 0, b1.length);
        System.arraycopy(b2, 0, b3, b1.length, b2.length);
        return b3;
    }

    // len must be positive or the division throws. Every chunk is len bytes long but the tail,
    // which holds only what is left. For example, 250 bytes with len 117 gives 3 chunks, the last
    // holding 16 bytes. Empty input gives no chunks.
    public static byte[][] splitBytes(byte[] bytes, int len) {
        int division = bytes.length / len;
        int remainder = bytes.length % len;
        int size = division + (remainder == 0 ? 0 : 1);
        byte[][] result = new byte[size][];

        for (int i = 0; i < size; i++) {
            byte[] data = new byte[i == size - 1 && remainder != 0 ? remainder : len];
            if (i == size - 1 && remainder != 0) {
                System.arraycopy(bytes, i * len, data, 0, remainder);
            } else {
                System.arraycopy(bytes, i * len, data, 0, len);
            }
            result[i] = data;
        }
        return result;
    }

    // Unlike encrypt, exceptions here reach the caller. The ciphertext is Base64 and the key is
    // Base64 PKCS#8. Each modulus-sized block is decrypted on its own, in order.
    public static String decrypt(String value, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        PrivateKey privateKey = parsePrivateKey(key);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] inbuf = Base64Codec.decode(value);
        byte[] bytes = new byte[0];
        // For a 1024-bit key each block is 128 bytes, so a 256-byte ciphertext gives two blocks,
        // each decrypting to at most 117 bytes.
        for (byte[] block : splitBytes(inbuf, ((RSAPrivateKey) privateKey).getModulus().bitLength() / 8)) {
            bytes = concat(bytes, cipher.doFinal(block));
        }
        // Bytes become text in the platform default charset, and the result is still the
        // URL-encoded form that encrypt produced.
        return new String(bytes);
    }
}
