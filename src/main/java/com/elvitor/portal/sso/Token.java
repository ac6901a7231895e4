/*
 * Checks a single sign-on token and unpacks it into a User. parseToken runs fixed stages in order:
 * Base64-decode the token, cut out its sign and body, RSA-decrypt the sign with an embedded public
 * key, compare the result with the still-encrypted body, DES-decrypt the body with the caller's
 * password, require today's createDate, then read the user fields. Each stage turns any failure
 * into its own TokenException code.
 */
package com.elvitor.portal.sso;

import com.elvitor.portal.sso.util.DESDecrypt;
import com.elvitor.portal.sso.util.MD5;
import com.elvitor.portal.sso.util.RSA;

import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Date;

import sun.misc.BASE64Decoder;

public class Token {

	boolean debug = false;

	/**
	 * Overwritten by each parseToken call as soon as the body is decrypted, even if the date check
	 * then fails.
	 */
	private String createDate = "";

	public Token() {
	}

	public Token(boolean debug) {
		this.debug = debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public String getCreateDate() {
		return createDate;
	}

	private void printMsg(String msg) {
		if (debug)
			System.out.println(msg);
	}
	/**
	 * Returns a filled User, or null only when the Base64 decoder cannot be created; every other
	 * failure throws TokenException.
	 */
	public User parseToken(String content, String password)
			throws TokenException {
		if (content == null || content.trim().equals(""))
			throw new TokenException(TokenException.TOKEN_EMPTY);

		User u = null;

		BASE64Decoder bd64 = null;
		String sign = "";
		String body = "";
		String md5Value = "";
		try {
			bd64 = new BASE64Decoder();

		} catch (Exception err) {
			err.printStackTrace();
			return null;
		}
		try {
			printMsg(new StringBuffer("content:").append(content).toString());

			content = new String(bd64.decodeBuffer(content));

			printMsg(new StringBuffer("base64解密后的token:").append(content).toString());

			// Tags are found with plain indexOf, so a missing closing tag gives -1 and substring
			// throws, which the catch reports as TOKEN_DISGUISE.
			sign = content.substring(content.indexOf("<sign>")
					+ "<sign>".length(), content.indexOf("</sign>"));
			body = content.substring(content.indexOf("<body>")
					+ "<body>".length(), content.indexOf("</body>"));

			printMsg(new StringBuffer("sign=:").append(sign).toString());
			printMsg(new StringBuffer("加密的body=:").append(body).toString());

			byte[] pubModBytes = bd64
					.decodeBuffer("CwpmYXElZmozKsEVPr1IFcn6tMJMXP+BGQs/mO8SKdjGPOkqU+d42Xx9BMHsPMA71WAkhrcukl7VXbQ88JAjvmqJtDmb44YzAxZ4+hiNI4zEZNuAgTT+BfBtj08TPOq8CysvxgkpG72DBZ+6qbKrjwtLICFF4D+1GKtQpO2M7Kvt");
			byte[] pubPubExpBytes = bd64.decodeBuffer("AQAB");
			RSAPublicKey recoveryPubKey = RSA
					.generateRSAPublicKey(pubModBytes, pubPubExpBytes);
			// The sign is decrypted with the fixed public key built just above; the recovered text
			// is the digest the body must match.
			md5Value = new String(RSA.decrypt(recoveryPubKey, bd64
					.decodeBuffer(sign)));
		} catch (Exception err) {
			if (debug) {
				err.printStackTrace();
			}
			throw new TokenException(TokenException.TOKEN_DISGUISE);
		}
		try {
			// The digest is checked against the body while it is still Base64 ciphertext; a false
			// result and any exception both end as TOKEN_TAMPERED.
			boolean isOk = MD5.compare(body, md5Value);
			if (!isOk)
				throw new TokenException(TokenException.TOKEN_TAMPERED);
		} catch (Exception err) {
			if (debug) {
				err.printStackTrace();
			}
			throw new TokenException(TokenException.TOKEN_TAMPERED);
		}
		try {
			// The key bytes come from the platform default charset; a null password throws here
			// and is reported as TOKEN_DECRYPTING.
			DESDecrypt dec = new DESDecrypt(password.getBytes());
			body = new String(dec.doDecrypt(bd64.decodeBuffer(body)), "utf-8");

			printMsg(new StringBuffer("解密的body=:").append(body).toString());
		} catch (Exception err) {
			if (debug)
				err.printStackTrace();
			throw new TokenException(TokenException.TOKEN_DECRYPTING);
		}
		try {


			// Expiry is by calendar day: createDate must equal today formatted yyyy-MM-dd in the
			// default time zone, and a missing tag also ends as TOKEN_EXPIRED.
			createDate = body.substring(body.indexOf("<createDate>")
					+ "<createDate>".length(), body.indexOf("</createDate>"));
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
			String date=format.format(new Date());
			if(!createDate.equals(date)){
				throw new TokenException(TokenException.TOKEN_EXPIRED);
			}
		} catch (Exception err) {
			if (debug)
				err.printStackTrace();
			throw new TokenException(TokenException.TOKEN_EXPIRED);
		}
		
		
		try {
			u = new User();
			// All six tags must be present, or substring throws and TOKEN_HANDLE_EXCETION is
			// raised.
			u.userId = body.substring(body.indexOf("<id>") + "<id>".length(),
					body.indexOf("</id>"));
			u.userCode = body.substring(body.indexOf("<code>")
					+ "<code>".length(), body.indexOf("</code>"));
			u.userName = body.substring(body.indexOf("<name>")
					+ "<name>".length(), body.indexOf("</name>"));
			u.userMail = body.substring(body.indexOf("<mail>")
					+ "<mail>".length(), body.indexOf("</mail>"));
			u.userMobile = body.substring(body.indexOf("<mobile>")
					+ "<mobile>".length(), body.indexOf("</mobile>"));
			u.userTel = body.substring(body.indexOf("<tel>") + "<tel>".length(),
					body.indexOf("</tel>"));

			return u;
		} catch (Exception err) {
			if (debug)
				err.printStackTrace();
			throw new TokenException(TokenException.TOKEN_HANDLE_EXCETION);
		}
	}

}
