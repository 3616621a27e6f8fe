package com.melviren.roleplayinggame.bl;

import com.melviren.roleplayinggame.bo.FriendInfo;
import com.melviren.roleplayinggame.bo.SyncResponseInfo;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the XML sync answer, and the friends list that Facebook's Graph API returns.
 */
public class XMLResponseParser {

	/**
	 * Every element without child elements whose name is a SyncResponseInfo field sets that field;
	 * other elements are skipped. Text that is not XML, or a number that is not one, throws.
	 */
	public static SyncResponseInfo getSyncResponse(String xml) throws GWException {
		try {
			NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getElementsByTagName("*");
			JsonObject fields = new JsonObject();
			for (int i = 0; i < elements.getLength(); i++) {
				Element element = (Element) elements.item(i);
				String text = element.getTextContent().trim();
				if (element.getElementsByTagName("*").getLength() == 0 && !text.equals("")) {
					fields.addProperty(element.getTagName(), text);
				}
			}
			return new Gson().fromJson(fields, SyncResponseInfo.class);
		} catch (Exception e) {
			throw new GWException(e.getMessage());
		}
	}

	/**
	 * Fills GameState.friendList, sorted by name, from the friends reply of the given source
	 * ("graph": {"data":[{"id", "name", "picture"}]}). A reply that can't be read leaves the list
	 * null.
	 */
	public static void parseJSonArray(String json, String source) {
		GameState.friendList = null;
		try {
			JSONArray data = new JSONObject(json).getJSONArray("data");
			List<FriendInfo> friends = new ArrayList<FriendInfo>();
			for (int i = 0; i < data.length(); i++) {
				JSONObject friend = data.getJSONObject(i);
				FriendInfo info = new FriendInfo();
				info.setFriendId(friend.getLong("id"));
				info.setName(friend.getString("name"));
				// The picture is either its URL or an object holding it under data.url.
				JSONObject picture = friend.optJSONObject("picture");
				info.setImageUrl(picture != null ? picture.getJSONObject("data").optString("url")
						: friend.optString("picture"));
				friends.add(info);
			}
			// Orders friends by name, ignoring case.
			Collections.sort(friends, new Comparator<FriendInfo>()
			{
				@Override
				public int compare(FriendInfo first, FriendInfo second)
				{
					// Throws if either name is null. Names differing only in case compare as 0.
					return first.getName().compareToIgnoreCase(second.getName());
				}
			});
			GameState.friendList = friends;
		} catch (JSONException e) {
		}
	}
}
