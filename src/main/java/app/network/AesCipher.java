/*
 * Encrypts and decrypts strings with one shared static Cipher, key and IV, which must be assigned
 * before either method is called. Each call reinitialises the cipher in the needed mode, converts
 * through UTF-8 and Base64, and returns null after logging any checked crypto or encoding failure.
 */
package app.network;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher
{
	public static Cipher cipher;
	public static SecretKeySpec secretKey;
	public static IvParameterSpec iv;
	public static final byte[] ivBytes = "REPLACE_WITH_KEY".getBytes();
	
	/**
	 * @param strToEncrypt : The string to be encrypted
	 * @return String encrypted in Base64 format, or null on failure.
	 */
	public static String encrypt(final String strToEncrypt)
	{
		try
		{
			final byte[] byteDataToEncrypt = strToEncrypt.getBytes("UTF-8");
			// init runs on every call because the same Cipher object serves both directions;
			// doFinal also resets it for the next call.
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
			final byte[] byteCipherText = cipher.doFinal(byteDataToEncrypt);
			// Base64.DEFAULT output can contain line breaks, and decrypt decodes with the same
			// flag.
			return Base64.encodeToString(byteCipherText, Base64.DEFAULT);
		} catch (UnsupportedEncodingException e)
		{
			Log.e("CryptoLib TAG", "Unsupported Encoding Exception.", e);
		} catch (InvalidKeyException e)
		{
			Log.e("CryptoLib TAG", "Invalid key  (invalid encoding, wrong length, uninitialized, etc).", e);
		} catch (InvalidAlgorithmParameterException e)
		{
			Log.e("CryptoLib TAG", "Invalid or inappropriate algorithm parameters for AES", e);
		} catch (IllegalBlockSizeException e)
		{
			Log.e("CryptoLib TAG", "The length of data provided to a block cipher is incorrect", e);
		} catch (BadPaddingException e)
		{
			Log.e("CryptoLib TAG", "The input data but the data is not padded properly.", e);
		}
		return null;
	}
	
	/**
	 * @param strToDecrypt : The base64 encoded string to be decrypted.
	 * @return the decrypted string, or null on failure.
	 */
	public static String decrypt(final String strToDecrypt)
	{
		try
		{
			cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
			// The input is text produced by encrypt; a null argument raises NullPointerException,
			// which none of the catch clauses handle.
			final byte[] byteDataToDecrypt = Base64.decode(strToDecrypt.getBytes("UTF-8"),Base64.DEFAULT);
			final byte[] byteCipherText = cipher.doFinal(byteDataToDecrypt);
			return new String(byteCipherText);
		} catch (InvalidKeyException e)
		{
			Log.e("CryptoLib TAG", "Invalid key  (invalid encoding, wrong length, uninitialized, etc).", e);
		} catch (InvalidAlgorithmParameterException e)
		{
			Log.e("CryptoLib TAG", "Invalid or inappropriate algorithm parameters for AES", e);
		} catch (IllegalBlockSizeException e)
		{
			Log.e("CryptoLib TAG", "The length of data provided to a block cipher is incorrect", e);
		} catch (BadPaddingException e)
		{
			Log.e("CryptoLib TAG", "The input data but the data is not padded properly.", e);
		} catch (UnsupportedEncodingException e)
		{
			Log.e("CryptoLib TAG", "Unsupported Encoding Exception.", e);
		}
		return null;
	}
}
