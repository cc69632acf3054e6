/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the seed's UTF-8
 * bytes directly as the key. The string methods shorten the IV string, call the byte-array
 * overloads, and carry ciphertext as uppercase hex through bytesToHex and hexToBytes. md5 gives a
 * lowercase hex digest.
 */
package com.hpplay.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    
	/**
	 * Null or empty cleartext comes back unchanged; any failure, such as a key length AES rejects,
	 * is printed and yields null.
	 */
	public static String encrypt(String seed, String cleartext ,String iv) {
		if(TextUtils.isEmpty(cleartext)){
			return cleartext;
		}
		try {
			// Only the first half of the IV string's characters are kept: a 32-character string
			// becomes 16, giving the 16-byte IV that CBC needs when each character encodes to one
			// byte.
			iv = iv.substring(0, iv.length()/2);
			byte[] result = encrypt(seed, cleartext.getBytes() , iv.getBytes());
			return bytesToHex(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null ;
	}
	
	public static String decrypt(String seed, String encrypted , String iv) {
		if(TextUtils.isEmpty(encrypted)){
			return encrypted;
		}
		try {
			iv = iv.substring(0, iv.length()/2);
			byte[] enc = hexToBytes(encrypted);
			byte[] result = decrypt(seed, enc , iv.getBytes()) ;
			// Decoded with the platform default charset, the same one encrypt uses for
			// cleartext.getBytes().
			return new String(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null ;
	}
	
	
	public static byte[] encrypt(String seed, byte[] cleartext , byte[] iv) throws Exception {
		byte[] rawKey = null;
		try {
			rawKey = seed.getBytes("UTF-8");
		} catch (Exception e) {
			rawKey = null;
			e.printStackTrace();
		}
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		Logger.logDebug("AesEncryptionUtil" , "**********************IV=" + iv.length);
		String value = "";
		// Only logs each IV byte as two hex digits; value is not read afterward.
		for(int i=0;i<iv.length;i++){
			value = String.format("%02x", iv[i]); 
			Logger.logDebug("AesEncryptionUtil","00***" + iv.length + "**" + value);
		}
		
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec , new IvParameterSpec(iv));
		return cipher.doFinal(cleartext);
	}

	public static byte[] decrypt(String seed, byte[] encrypted , byte[] iv) throws Exception {
		byte[] rawKey = null;
		try {
			rawKey = seed.getBytes("UTF-8");
		} catch (Exception e) {
			rawKey = null;
			e.printStackTrace();
		}
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		String value = "";
		Logger.logDebug("AesEncryptionUtil" , "1**********************IV=" + iv.length);
		for(int i=0;i<iv.length;i++){
			value = String.format("%02x", iv[i]); 
			Logger.logDebug("AesEncryptionUtil","1***" + iv.length + "**" + value);
		}
		
		cipher.init(Cipher.DECRYPT_MODE, skeySpec , new IvParameterSpec(iv));
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}

	public static String bytesToHex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			// Masking with 0xFF turns negative bytes into 0-255, and single digits get a leading
			// zero: 0x0A gives "a", then "0A".
			String values = Integer.toHexString(data[i] & 0xFF);
			if (values.length() == 1) {
				values = "0" + values;
			}
			sb.append(values.toUpperCase());
		}
		return sb.toString();
	}

	public static byte[] hexToBytes(String str) {
		if (str.length() < 1)
			return null;
		// Each pair of hex digits becomes one byte; a trailing odd character is ignored, and an
		// empty string returns null.
		byte[] value = new byte[str.length() / 2];
		for (int i = 0; i < str.length() / 2; i++) {
			// For "A3": 10 * 16 + 3 = 163, which the byte cast stores as -93.
			value[i] = (byte) (Integer.parseInt(str.substring(i * 2, (i * 2) + 1), 16) * 16 + Integer.parseInt(
					str.substring(i * 2 + 1, i * 2 + 2), 16));
		}
		return value;
	}
	
	
	 public static String md5(String string) {
		 Logger.logDebug("AesEncryptionUtil", "****test= " + string);
         byte[] hash;
         try {
                 hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
         } catch (NoSuchAlgorithmException e) {
                 e.printStackTrace();
                 return null;
         } catch (UnsupportedEncodingException e) {
                 e.printStackTrace();
                 return null;
         }
         StringBuilder hex = new StringBuilder(hash.length * 2);
         for (byte b : hash) {
                 // Unlike bytesToHex, the output is lowercase; padding each byte to two digits
                 // keeps the MD5 result at 32 characters.
                 if ((b & 0xFF) < 0x10)
                         hex.append("0");
                 hex.append(Integer.toHexString(b & 0xFF));
         }
         Logger.logDebug("AesEncryptionUtil", "MD5=" + hex.toString());
         return hex.toString();
 }
}
