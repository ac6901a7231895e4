/*
 * Rebuilds an RSA public key from raw modulus and exponent bytes, then uses it to recover data
 * that the matching private key encrypted.
 */
package com.elvitor.portal.sso.util;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RSA {

	public static RSAPublicKey generateRSAPublicKey(byte[] modulus,
			byte[] publicExponent) throws Exception {
		// Signum 1 reads the bytes as unsigned, so a leading zero sign byte or a set top bit both
		// give a positive value.
		RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(1, modulus),
				new BigInteger(1, publicExponent));
		return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(spec);
	}

	public static byte[] decrypt(RSAPublicKey key, byte[] data)
			throws Exception {
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.DECRYPT_MODE, key);
		// A block from another key pair fails here with BadPaddingException.
		return cipher.doFinal(data);
	}
}
