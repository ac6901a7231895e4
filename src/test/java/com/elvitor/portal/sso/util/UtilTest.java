/*
 * Unit tests for the three crypto helpers: each round-trips data through a cipher built by the
 * local encrypt helper, then checks one way the helper must refuse input.
 */
package com.elvitor.portal.sso.util;

import static org.junit.Assert.*;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class UtilTest {

	/**
	 * Encrypts the UTF-8 bytes of text with the given transformation and key, producing what the
	 * helpers under test decrypt.
	 */
	private static byte[] encrypt(String algorithm, Key key, String text) throws Exception {
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(text.getBytes("utf-8"));
	}

	@Test
	public void rsaDecryptsOnlyWithMatchingPublicKey() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		KeyPair pair = gen.generateKeyPair();
		RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
		// toByteArray may add a leading zero sign byte, which generateRSAPublicKey has to accept.
		RSAPublicKey key = RSA.generateRSAPublicKey(pub.getModulus().toByteArray(),
				pub.getPublicExponent().toByteArray());
		byte[] block = encrypt("RSA", pair.getPrivate(), "abc");
		assertEquals("abc", new String(RSA.decrypt(key, block), "utf-8"));
		try {
			// A block from a second, unrelated key pair must fail the padding check; the empty
			// catch is the passing path.
			RSA.decrypt(key, encrypt("RSA", gen.generateKeyPair().getPrivate(), "abc"));
			fail("decrypted a block of another key pair");
		} catch (BadPaddingException e) {
		}
	}

	@Test
	public void md5ComparesLowercaseHexDigest() throws Exception {
		assertTrue(MD5.compare("abc", "900150983cd24fb0d6963f7d28e17f72"));
		// A valid digest of other text must not match.
		assertFalse(MD5.compare("abc", "d41d8cd98f00b204e9800998ecf8427e"));
	}

	@Test
	public void desDecryptsWithSameKeyAndRefusesShortKey() throws Exception {
		byte[] key = "12345678".getBytes();
		// Text with multi-byte UTF-8 characters checks that padding and byte length survive the
		// round trip.
		byte[] data = encrypt("DES/ECB/PKCS5Padding", new SecretKeySpec(key, "DES"), "<id>7</id>用户");
		assertEquals("<id>7</id>用户", new String(new DESDecrypt(key).doDecrypt(data), "utf-8"));
		try {
			// Seven bytes is one short of what DESKeySpec needs, so the constructor throws.
			new DESDecrypt("1234567".getBytes());
			fail("took a key of 7 bytes");
		} catch (InvalidKeyException e) {
		}
	}
}
