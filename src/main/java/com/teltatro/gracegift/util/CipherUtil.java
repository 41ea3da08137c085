/*
 * Encrypts strings with AES into uppercase hex and decrypts that hex back to text, rebuilding a
 * 128-bit key from KEY_SEED on every call instead of storing it. encrypt runs deriveKey,
 * aesEncrypt, then toHex; decrypt runs deriveKey, hexToBytes, then aesDecrypt. Both directions
 * must see the same KEY_SEED and provider behaviour, or decryption fails or yields other bytes.
 */
package com.teltatro.gracegift.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {

	/**
	 * Public and mutable; changing it after values were encrypted leaves those stored values
	 * undecryptable by decrypt.
	 */
	public static String KEY_SEED = "YOUR_KEY_SEED";
	
	public static String encrypt(String input) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] keyStart = deriveKey(KEY_SEED.getBytes());
		// getBytes here and new String in decrypt both use the platform default charset, so
		// encryption and decryption must run under the same one.
		byte[] clear = input.getBytes();
		byte[] encrypted = aesEncrypt(keyStart, clear);
		return toHex(encrypted);
	}

	public static String toHex(byte[] buf) {
		if (buf == null) {
			return "";
		}
		StringBuffer res = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHexByte(res, buf[i]);
		}
		return res.toString();
	}

	private static void appendHexByte(StringBuffer buf, byte b) {
		final String digits = "0123456789ABCDEF";
		// Masking with 0xf keeps the sign extension of negative bytes out: byte -1 gives (b >> 4)
		// & 0xf = 15 and b & 0xf = 15, so "FF"; byte 0x2A gives "2A".
		buf.append(digits.charAt((b >> 4) & 0xf)).append(digits.charAt(b & 0xf));
	}

	private static byte[] aesEncrypt(byte[] keyStart, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec secretKeySpec = new SecretKeySpec(keyStart, "AES");
		// Encrypt and decrypt request the same transformation string, so both get the provider's
		// same mode and padding defaults.
		Cipher c = Cipher.getInstance("AES");
		c.init(Cipher.ENCRYPT_MODE, secretKeySpec);
		byte[] encrypted = c.doFinal(clear);
		return encrypted;
	}

	public static String decrypt(String hexEncrypted) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] keyStart = deriveKey(KEY_SEED.getBytes());
		byte[] encrypted = hexToBytes(hexEncrypted);
		byte[] clear = aesDecrypt(keyStart, encrypted);
		return new String(clear);
	}

	private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		// the seeded "Crypto" provider yields the same key for the same seed
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		sr.setSeed(seed);
		// 128 fixes the key at 16 bytes, which the generator draws from the seeded SecureRandom.
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		byte[] raw = skey.getEncoded();
		return raw;
	}

	private static byte[] aesDecrypt(byte[] keyStart, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec secretKeySpec = new SecretKeySpec(keyStart, "AES");
		Cipher c = Cipher.getInstance("AES");
		c.init(Cipher.DECRYPT_MODE, secretKeySpec);
		byte[] decrypted = c.doFinal(encrypted);
		return decrypted;
	}

	public static byte[] hexToBytes(String hex) {
		// Two hex characters make one byte; an odd trailing character is dropped and a non-hex
		// pair throws NumberFormatException. "FF" parses to 255, and byteValue wraps it to -1.
		int binaryLength = hex.length() / 2;
		byte[] result = new byte[binaryLength];
		for (int i = 0; i < binaryLength; i++) {
			String subStr = hex.substring(2 * i, 2 * i + 2);
			result[i] = Integer.valueOf(subStr, 16).byteValue();
		}
		return result;
	}
}
