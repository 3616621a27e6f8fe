/*
 * Runs NewConnectionManager.sendRequest against a GameServer that is started before each test and
 * stopped after it. Requests carry gang 1 and a PageName built from the server's game_server_url
 * setting. Answers are unwrapped through ServerResponse and Response, whose ResponseStatus and
 * Ganginfo are themselves JSON text and are parsed a second time.
 */
package com.melviren.roleplayinggame.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melviren.roleplayinggame.exception.GWException;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;

/** Requests go to the page named by PageName, with the other entries as form fields. */
public class NewConnectionManagerTest {

	private GameServer server;
	private String prefix;

	@Before
	public void startServer() throws Exception {
		server = GameServer.start();
		prefix = GameServer.setting("game_server_url");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private HashMap<String, String> request(String page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gangId", "1");
		params.put("PageName", prefix + page);
		return params;
	}

	private static JsonObject bankAnswer(String response) {
		JsonObject answer = JsonParser.parseString(response).getAsJsonObject()
				.getAsJsonObject("ServerResponse").getAsJsonObject("Response");
		// ResponseStatus holds JSON text, not an object, so it is parsed again before its status
		// is read; any status other than Success fails the test here.
		assertEquals("Success", JsonParser.parseString(answer.get("ResponseStatus").getAsString())
				.getAsJsonObject().get("status").getAsString());
		return JsonParser.parseString(answer.get("Ganginfo").getAsString()).getAsJsonObject();
	}

	@Test
	public void postsFormFieldsToThePageAndReturnsTheAnswer() throws GWException {
		double balance = bankAnswer(NewConnectionManager.sendRequest(request("getBankInfo.aspx")))
				.get("bankBalance").getAsDouble();
		HashMap<String, String> deposit = request("depositCash.aspx");
		deposit.put("cashToDeposit", "1000.0");
		// A delta of 0 demands the exact sum: a balance of 500.0 read first has to come back as
		// 1500.0 after the deposit.
		assertEquals(balance + 1000, bankAnswer(NewConnectionManager.sendRequest(deposit))
				.get("bankBalance").getAsDouble(), 0);
	}

	@Test
	public void failuresThrowGWException() {
		try {
			NewConnectionManager.sendRequest(request("noSuchPage.aspx"));
			fail("a page the server doesn't have");
		} catch (GWException e) {
		}
		// With the server stopped mid-test, the second request becomes a refused connection, which
		// has to surface as GWException just like the unknown page.
		server.stop();
		try {
			NewConnectionManager.sendRequest(request("getBankInfo.aspx"));
			fail("a refused connection");
		} catch (GWException e) {
		}
	}
}
