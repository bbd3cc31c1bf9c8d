/*
 * Wraps a javax.crypto AES/CBC/NoPadding cipher and builds a new Cipher for every call from the
 * key and vector fixed at construction. encrypt pads to whole 16-byte blocks itself, so decrypt
 * expects input whose length is a multiple of 16.
 */
package com.huawei.ecs.mtk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with zero padding: data is filled up with zero bytes to a multiple of 16, and
 * getValidSize gives the length without the trailing zeros after decryption. Keys of other sizes
 * than 16, 24 or 32 bytes and initial vectors of other sizes than 16 are zero-filled or cut to 16.
 */
public class AES
{
	private static final int BLOCK = 16;

	private final SecretKeySpec key_;
	private final IvParameterSpec iv_;

	public AES(byte[] key, byte[] initVector)
	{
		int n = key.length;
		// For example, a 20-byte key is cut to its first 16 bytes, and a 10-byte key gets 6 zero
		// bytes added.
		key_ = new SecretKeySpec(n == 16 || n == 24 || n == 32 ? key : fit(key), "AES");
		iv_ = new IvParameterSpec(fit(initVector));
	}

	private static byte[] fit(byte[] src)
	{
		byte[] dst = new byte[BLOCK];
		System.arraycopy(src, 0, dst, 0, Math.min(src.length, BLOCK));
		return dst;
	}

	public byte[] encrypt(byte[] data) throws Exception
	{
		// Rounds the length up to a multiple of 16, e.g. 17 bytes become 32, while 16 stays 16 and
		// empty input stays empty.
		byte[] padded = new byte[(data.length + BLOCK - 1) / BLOCK * BLOCK];
		System.arraycopy(data, 0, padded, 0, data.length);
		return cipher(Cipher.ENCRYPT_MODE).doFinal(padded);
	}

	public byte[] decrypt(byte[] data) throws Exception
	{
		// The output still carries the zero padding; pass it to getValidSize to find the data
		// length.
		return cipher(Cipher.DECRYPT_MODE).doFinal(data);
	}

	private Cipher cipher(int mode) throws Exception
	{
		Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
		c.init(mode, key_, iv_);
		return c;
	}

	/**
	 * Length of the data without its trailing zero padding.
	 */
	public static int getValidSize(byte[] data)
	{
		// Counts back over trailing zero bytes, e.g. bytes 41 42 00 00 give 2.
		int len = data.length;
		while (len > 0 && data[len - 1] == 0) len--;
		return len;
	}
}
