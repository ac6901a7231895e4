/*
 * Wraps one DES/ECB/PKCS5Padding cipher set up once in decrypt mode, so each doDecrypt call turns
 * a whole encrypted message back into unpadded bytes.
 */
package com.elvitor.portal.sso.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESDecrypt {

	private Cipher cipher;

	/**
	 * DESKeySpec reads the first 8 key bytes and throws InvalidKeyException on fewer.
	 */
	public DESDecrypt(byte[] key) throws Exception {
		cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(key)));
	}

	public byte[] doDecrypt(byte[] data) throws Exception {
		return cipher.doFinal(data);
	}
}
