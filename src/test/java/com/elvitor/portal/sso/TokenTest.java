/*
 * Checks how Token.parseToken refuses bad input: blank content, a token signed by a freshly made
 * RSA key, and a debug trace that reaches System.out only after setDebug(true). Each case runs
 * through refuse, which returns the thrown TokenException so its code and message can be asserted.
 */
package com.elvitor.portal.sso;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.Test;

public class TokenTest {

	private static TokenException refuse(Token token, String content) {
		try {
			token.parseToken(content, "12345678");
		} catch (TokenException e) {
			return e;
		}
		// Reached only when parseToken returned normally, which fails the test.
		throw new AssertionError("token accepted");
	}

	// Made as the README describes, but signed with a key that is not the portal's.
	private static String forgedToken() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		Cipher cipher = Cipher.getInstance("RSA");
		// Encrypting with a private key is RSA signing; a new pair on every call means no fixed
		// public key can recover the 32-character value.
		cipher.init(Cipher.ENCRYPT_MODE, gen.generateKeyPair().getPrivate());
		Base64.Encoder b64 = Base64.getEncoder();
		String sign = b64.encodeToString(cipher.doFinal("0123456789abcdef0123456789abcdef".getBytes()));
		// The tagged string is Base64-encoded as a whole, so the debug test decodes it once to get
		// the text the trace must show.
		return b64.encodeToString(("<sign>" + sign + "</sign><body>AAAAAAAAAAA=</body>").getBytes());
	}

	@Test
	public void refusesEmptyToken() {
		// Null, empty and whitespace-only content must each give the same code and message.
		for (String content : new String[] { null, "", " \t" }) {
			TokenException e = refuse(new Token(), content);
			assertEquals(4, e.getErrorCode());
			assertEquals("令牌内容为空", e.getMessage());
		}
	}

	@Test
	public void refusesTokenNotSignedByPortal() throws Exception {
		TokenException e = refuse(new Token(), forgedToken());
		assertEquals(1, e.getErrorCode());
		assertEquals("令牌是伪造的", e.getMessage());
	}

	@Test
	public void debugTracesDecodedToken() throws Exception {
		String token = forgedToken();
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "utf-8"));
		try {
			Token t = new Token();
			refuse(t, token);
			// With debug off, nothing may be printed.
			assertEquals("", buffer.toString("utf-8"));
			t.setDebug(true);
			refuse(t, token);
		} finally {
			// Restored in finally so a failed assertion doesn't leave later tests writing into the
			// buffer.
			System.setOut(out);
		}
		String decoded = new String(Base64.getDecoder().decode(token));
		assertTrue(buffer.toString("utf-8").contains("base64解密后的token:" + decoded));
	}
}
