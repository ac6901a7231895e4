/*
 * Carries a numeric token error code and a fixed Chinese message chosen from it when the exception
 * is built.
 */
package com.elvitor.portal.sso;

public class TokenException extends Exception {
	
	static final int TOKEN_EMPTY = 4;
	static final int TOKEN_DISGUISE = 1;// 令牌是伪造的
	static final int TOKEN_TAMPERED=2;//令牌是已经被篡改的
	static final int TOKEN_DECRYPTING=3;
	static final int TOKEN_HANDLE_EXCETION=5;
	static final int TOKEN_EXPIRED=6;

	private int errorCode = -1;
	private String errorMessage="";
	public TokenException(int errorCode) {
		super();
		this.errorCode = errorCode;
		getErrorMessage();
	}
	
	public String getMessage(){
		return errorMessage; 
	}
	
	public int getErrorCode(){
		return errorCode;
	}
	
	public String toString(){
		return getMessage();
	}
	
	/**
	 * Codes 1 to 6 get fixed messages; any other code falls back to super.getMessage(), which is
	 * null because the constructor calls super() without a message.
	 */
	private void getErrorMessage(){
		switch(errorCode){
		case 1:
			errorMessage="令牌是伪造的";
			break;
		case 2:
			errorMessage="令牌是已经被篡改";
			break;
		case 3:
			errorMessage="令牌解密失败";
			break;
		case 4:
			errorMessage="令牌内容为空";
			break;	
		case 5:
			errorMessage="解析令牌体出错";
			break;
		case 6:
			errorMessage="令牌已经过期";
			break;
		default:
			errorMessage=super.getMessage();
			break;		
		}
	}

}
