/*
 * Sends one login request to a local GameServer through NewConnectionManager and hands the raw
 * answer to UpdateResponse, then reads the results back from GameState's static fields. The server
 * is stopped in finally even when an assertion fails.
 */
package com.melviren.roleplayinggame.bl;

import static org.junit.Assert.assertEquals;

import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.utils.GameState;
import com.quarorio.games.dtmafia.gangster.R;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;

/** The login answer fills GameState: the player's gang, packs, buy counts and achievements. */
@RunWith(RobolectricTestRunner.class)
public class UpdateResponseTest {

	@Test
	public void loginAnswerFillsGameState() throws Exception {
		GameServer server = GameServer.start();
		try {
			// PageName is built from the app's game_server_url string resource, which the
			// Robolectric application supplies.
			GameState.serverUrl = RuntimeEnvironment.getApplication().getString(R.string.game_server_url);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("email", "player@example.com");
			params.put("password", "");
			params.put("displayName", "Tony");
			params.put("deviceId", "device-1");
			params.put("PageName", GameState.serverUrl + "gw_login.aspx");

			ResponseStatus status = new UpdateResponse().UpdateLoginResponse(NewConnectionManager.sendRequest(params));

			assertEquals("success", status.getStatus());
			assertEquals("Tony", GameState.currentGangNew.getName());
			assertEquals(10000, GameState.currentGangNew.getBankBalance(), 0);
			// Packs are keyed by the string id "14", while achievements below are keyed by the int
			// 3 and hold a list whose first entry is checked.
			assertEquals(2, GameState.powerUpPacks.get("14").getPackCount());
			assertEquals(Arrays.asList("1", "5", "10"), GameState.quantityOptions);
			assertEquals(2, GameState.achievementsById.get(3).get(0).getRps());
		} finally {
			server.stop();
		}
	}
}
