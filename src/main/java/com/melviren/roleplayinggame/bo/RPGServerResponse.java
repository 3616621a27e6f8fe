/*
 * Wraps a single ServerResponse in a field whose name is spelled the same as its type,
 * ServerResponse.
 */
package com.melviren.roleplayinggame.bo;

public class RPGServerResponse {

	private ServerResponse ServerResponse;

	public ServerResponse getServerResponse() {
		return ServerResponse;
	}

	public void setServerResponse(ServerResponse ServerResponse) {
		this.ServerResponse = ServerResponse;
	}

}
