/*
 * Checked exception that keeps a second copy of its message: the String constructor stores null as
 * empty, while the no-argument constructor leaves it null.
 */
package com.melviren.roleplayinggame.exception;

public class GWException extends Exception {
	private static final long serialVersionUID = 1L;
	private String customMessage;

	public GWException() {
		super();
	}

	public GWException(String message) {
		super(message);
		this.customMessage = (message == null) ? "" : message;
	}

	public String getCustomMessage() {
		return customMessage;
	}

	public void setCustomMessage(String customMessage) {
		this.customMessage = customMessage;
	}

}
