/*
 * Hashes a string with MD5 over its GBK bytes and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.selmevia.appbuilder.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestPass {
	private MessageDigest messageDigest;
	private String result = "";
	private byte[] digestBytes = null;

	public String getDigestPassWord(String userpass) {
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(userpass.getBytes("GBK"));
			digestBytes = messageDigest.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new RuntimeException();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new RuntimeException();
		} finally {
			messageDigest.reset();
		}
		result = "";
		// ORing with 0xffffff00 forces eight hex digits, and substring(6) keeps the last two, so
		// byte 0x0a gives "ffffff0a" and then "0a", keeping its leading zero.
		for (int i = 0; i < digestBytes.length; i++) {
			result += Integer.toHexString((0x000000ff & digestBytes[i]) | 0xffffff00).substring(6);
		}
		return result;
	}

}
