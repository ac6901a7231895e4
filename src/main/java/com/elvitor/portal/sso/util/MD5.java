/*
 * Checks text against an expected MD5 digest of its UTF-8 bytes.
 */
package com.elvitor.portal.sso.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5 {

	public static boolean compare(String text, String md5) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"));
		// %032x restores leading zeros that BigInteger drops, giving 32 lowercase hex digits; an
		// uppercase expected value never matches.
		return String.format("%032x", new BigInteger(1, digest)).equals(md5);
	}
}
