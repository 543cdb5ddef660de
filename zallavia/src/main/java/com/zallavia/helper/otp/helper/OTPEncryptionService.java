package com.zallavia.helper.otp.helper;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the one-time passwords that are stored with OTPValidation, with AES/GCM. The key is the
 * library's setting otp.encryptionKey (a Base64 AES key of 16, 24 or 32 bytes), handed to
 * {@link #setKey(String)} by the library's context. An encrypted value is the Base64 of a fresh
 * 12-byte IV followed by the ciphertext and its tag.
 */
public class OTPEncryptionService {

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int IV_LENGTH = 12;
	private static final int TAG_BITS = 128;

	private static final SecureRandom RANDOM = new SecureRandom();

	private static volatile SecretKey key;

	private OTPEncryptionService() {
	}

	public static void setKey(String base64Key) {
		key = new SecretKeySpec(Base64.getDecoder().decode(base64Key.trim()), "AES");
	}

	public static String encryptOTP(String otp) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		RANDOM.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
		byte[] sealed = cipher.doFinal(otp.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array());
	}

	/**
	 * Fails (AEADBadTagException) when the value was not encrypted with this key or was changed.
	 */
	public static String decryptOTP(String encryptedOtp) throws GeneralSecurityException {
		byte[] data = Base64.getDecoder().decode(encryptedOtp);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
		return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
	}

	private static SecretKey key() {
		if (key == null) {
			throw new IllegalStateException("no OTP encryption key: set otp.encryptionKey");
		}
		return key;
	}
}
