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
	

}
