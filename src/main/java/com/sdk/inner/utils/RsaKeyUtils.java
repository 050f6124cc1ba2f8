/*
 * Converts RSA keys to and from Base64 text through Base64Codec, with public keys as X.509 bytes
 * and private keys as PKCS#8 bytes. encodeKey is the reverse of either parser. runDemo generates a
 * 1024-bit pair, encrypts a short byte string with the public key, sends both keys through their
 * text form and back, and decrypts with the reparsed private key.
 */
package com.sdk.inner.utils;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaKeyUtils {
    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static final String ALGORITHM = "RSA";

    /**
     * Expects Base64 of X.509 encoded public key bytes; decoding and key-spec errors reach the
     * caller as exceptions.
     */
    public static PublicKey parsePublicKey(String key) throws Exception{
        byte[] keyBytes = Base64Codec.decode(key);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        return keyFactory.generatePublic(x509KeySpec);
    }

    /**
     * Expects Base64 of PKCS#8 bytes, the form encodeKey produces from a private key.
     */
    public static PrivateKey parsePrivateKey(String key) throws Exception{
        byte[] keyBytes = Base64Codec.decode(key);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        return keyFactory.generatePrivate(pkcs8KeySpec);
    }

    /**
     * getEncoded gives X.509 bytes for an RSA public key and PKCS#8 for an RSA private key, so the
     * result feeds straight back into parsePublicKey or parsePrivateKey.
     */
    public static String encodeKey(Key key) throws Exception{
        return Base64Codec.encode(key.getEncoded());
    }

    @SuppressWarnings("unused")
    public static void runDemo(String[] args) throws Exception{
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(ALGORITHM);
        keyPairGenerator.initialize(1024);

        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

        String publicKeyString = encodeKey(publicKey);
        String privateKeyString = encodeKey(privateKey);


        // With only "RSA" named, the cipher uses the provider's default mode and padding.
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        byte[] data = "qwqwe".getBytes();

        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        byte[] encryptedData = cipher.doFinal(data);

        PublicKey publicKey2 = parsePublicKey(publicKeyString);
        PrivateKey privateKey2 = parsePrivateKey(privateKeyString);

        // Decrypting with the key rebuilt from its text checks that encoding and parsing give back
        // a working key.
        cipher.init(Cipher.DECRYPT_MODE, privateKey2);
        byte[] decryptedData = cipher.doFinal(encryptedData);
        String publicKeyString2 = encodeKey(publicKey2);
        String privateKeyString2 = encodeKey(privateKey2);
        String decryptString = new String(decryptedData);
    }
}
