package com.melviren.roleplayinggame.bo;

import java.util.HashMap;

/**
 * Holds a status string and an info map from integer keys to messages; both fields are public as
 * well as having accessors, so either path can change them.
 */
public class ResponseStatus {
	public HashMap<Integer, String> info;
	public String status;

	public HashMap<Integer, String> getInfo() {
		return info;
	}

	public String getStatus() {
		return status;
	}

	public void setInfo(HashMap<Integer, String> info) {
		this.info = info;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
