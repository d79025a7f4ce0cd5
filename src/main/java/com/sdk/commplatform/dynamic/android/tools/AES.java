/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using the UTF-8 bytes of
 * a key string as the key, and converts bytes to and from hex text. A 16-byte key gives AES-128,
 * and a length that AES does not accept makes init throw InvalidKeyException. The ciphertext is
 * padded to a multiple of 16 bytes, so 11 input bytes give 16.
 */
package com.sdk.commplatform.dynamic.android.tools;

import com.sdk.commplatform.dynamic.android.utils.FileUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 of UTF-8 strings, and hex both ways.
 */
public class AES {
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	public static byte[] aes128encrypt(String content, String key) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		return cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
	}

	public static String aes128decrypt(byte[] content, String key) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		// doFinal throws BadPaddingException when the key does not match or the data is not whole
		// blocks.
		return new String(cipher.doFinal(content), StandardCharsets.UTF_8);
	}

	public static String bytesToHex(byte[] bytes) {
		return FileUtils.bytes2Hex(bytes);
	}

	public static byte[] hexToByte(String hex) {
		// Two hex digits make one byte, so an odd trailing digit is ignored; 0aff gives 10 and -1,
		// because 255 cast to byte is -1.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
