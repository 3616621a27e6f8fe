package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

import javax.crypto.spec.PBEKeySpec;

/**
 * PBEKeySpec keeps its own copy of the password. clearPassword() wipes that copy, not the caller's
 * array.
 */
public class KeyInfo extends PBEKeySpec implements Serializable {
	
	private static final long serialVersionUID = -2409489287498112644L;

	public KeyInfo(char[] password) {
		super(password);
	}
	
	/**
	 * PBEKeySpec is not serializable and has no no-arg constructor, so a KeyInfo is written as its
	 * password and read back as a new KeyInfo.
	 */
	private Object writeReplace() {
		return new SerializedKeyInfo(getPassword());
	}

	private static class SerializedKeyInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private final char[] password;

		SerializedKeyInfo(char[] password) {
			this.password = password;
		}

		private Object readResolve() {
			return new KeyInfo(password);
		}
	}
}
