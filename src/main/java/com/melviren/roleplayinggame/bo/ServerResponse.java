/*
 * Serializable wrapper around a Hashtable of string response values, reachable both through the
 * public Response field and through getResponseData and setResponseData.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;
import java.util.Hashtable;

public class ServerResponse implements Serializable {
	private static final long serialVersionUID = 6718139370432039793L;
	public Hashtable<String, String> Response;

	public Hashtable<String, String> getResponseData() {
		return Response;
	}

	public void setResponseData(Hashtable<String, String> Response) {
		this.Response = Response;
	}
}
