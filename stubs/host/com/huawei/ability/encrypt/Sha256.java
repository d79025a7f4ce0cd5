// Stand-in for the ability library's Sha256: hands on to the JDK's SHA-256.
package com.huawei.ability.encrypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256 {
	public byte[] digestByOriginal(byte[] data) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(data);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
