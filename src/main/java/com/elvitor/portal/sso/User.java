/*
 * Read-only holder for one user's contact fields, which have package access and no setters, so
 * only this package fills them; unset fields read back as null.
 */
package com.elvitor.portal.sso;

public class User {

	String userId;
	String userCode;
	String userName;
	String userMail;
	String userMobile;
	String userTel;

	public String getUserId() {
		return userId;
	}

	public String getUserCode() {
		return userCode;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserMail() {
		return userMail;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public String getUserTel() {
		return userTel;
	}
}
