package gameserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the game's own server, which can't be had here. It answers every page that the app
 * asks for through NewConnectionManager and ConnectionManager (the last segment of PageName's URL,
 * any case), in the envelope that UpdateResponse reads:
 * {"ServerResponse":{"Response":{"ResponseStatus":"...","key":"...",...}}}, where every value is
 * itself JSON text and ResponseStatus is {"status":..., "info":{"0":info0,"1":message,"2":""}}
 * (info0 is "" unless a page gives one: the arena reads its message there).
 *
 * Each page's status text, message and data come from gameserver/pages.json; every answer also
 * carries the player's record, gameserver/ganginfo.json, under "Ganginfo". The record is held in
 * memory and takes the numbers that requests carry: sync, deposit, withdraw, heal, skill points,
 * Godfather offers, daily rewards, achievement rewards, the push setting, and the stamina and
 * health of fights and arena rounds. A player fight's result (doFights.aspx,
 * dofightForNeighbourhood.aspx) is kept in the record too: its experience, and the level, level
 * experience and skill points that it gives. A boss beaten (doFightBosses.aspx with status 2) gives
 * the record the reward that getBossesList.aspx lists for it: rewardXP, rewardCoin and the reward
 * weapons, counted in the record's weaponsList; getBossesList.aspx gives each required weapon the
 * count that weaponsList holds (userWeaponCount). The sync's answer carries the trophies that
 * pages.json gives it (objResponseTrophy). Nothing else is computed; fights always end as pages.json
 * says.
 * Purchases are never verified, so inapppurchase.aspx always refuses.
 * A new gang costs the respect points that getGangGroups.aspx asks for, and each accepted
 * invitation adds a gangster. A page's "info2" is its status's info "2" (getGangGroup.aspx: WAR or
 * WARRESULT).
 *
 * Login pages, for StartGame, both with email, password, displayName and deviceId:
 * gw_register.aspx gives the record a new login (its eid and pword); gw_login.aspx takes that login,
 * or an empty password (the Facebook path), and refuses any other with the status "failure". Both
 * answer "success" with the record (renamed to displayName when one is given) and the lists that
 * the game loads at start (appInfo, PowerUpPacks, Achievements, ...).
 *
 * Images: the data names them by their path here, "images/<name>.png"; the app gets them as
 * addresses on this server, which serves them from gameserver/images. Push registrations
 * (updateRigistationId.aspx) are kept by gang id, as a server keeps them to reach a device.
 *
 * It listens on the host and port of the game_server_url setting (src/main/res/values/settings.xml,
 * read from the working directory). Tests start it in-process; on its own, from the project root:
 * mvn -B -q test-compile exec:java -Dexec.mainClass=gameserver.GameServer -Dexec.classpathScope=test
 */
public class GameServer implements HttpHandler {

	private static final Gson gson = new GsonBuilder().serializeNulls().create();

	/** Reward types 3 to 7 of RewardPlayHeaven.aspx: stamina, health, energy pack, attack, defence power-up. */
	private static final int[] rewardWeaponTypes = {0, 0, 0, 13, 14, 15, 10, 11};

	private final HttpServer server;
	private final String base;
	/** Push registration ids by gang id. */
	public final Map<String, String> pushRegistrations = new HashMap<String, String>();
	private final JsonObject pages = read("gameserver/pages.json");
	private final JsonObject player = read("gameserver/ganginfo.json");

	/** For tests: the last request's fields by page (lower case), and pages taken down (answer 404). */
	public final Map<String, Map<String, String>> received = new ConcurrentHashMap<String, Map<String, String>>();
	public final Set<String> down = ConcurrentHashMap.newKeySet();

	private GameServer(URL url) throws IOException {
		base = url.toString();
		server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext("/", this);
		server.start();
	}

	public static GameServer start() throws Exception {
		return new GameServer(new URL(setting("game_server_url")));
	}

	public void stop() {
		server.stop(0);
	}

	/** The player's record (ganginfo.json), which a test may change before the app asks for it. */
	public JsonObject record() {
		return player;
	}

	/** A page's answer data (pages.json), which a test may change before the app asks for it. */
	public JsonObject page(String name) {
		return pages.getAsJsonObject(name);
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Game server stand-in at " + setting("game_server_url"));
	}

	public static String setting(String name) throws Exception {
		NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/res/values/settings.xml")).getElementsByTagName("string");
		for (int i = 0; i < strings.getLength(); i++) {
			Element string = (Element) strings.item(i);
			if (string.getAttribute("name").equals(name)) {
				return string.getTextContent();
			}
		}
		throw new IllegalArgumentException("No setting " + name);
	}

	private static JsonObject read(String resource) {
		return JsonParser.parseReader(new InputStreamReader(
				GameServer.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String page = path.substring(path.lastIndexOf('/') + 1);
		InputStream image = path.contains("/images/") ? GameServer.class.getClassLoader().getResourceAsStream("gameserver/images/" + page) : null;
		if (image != null) {
			byte[] png = image.readAllBytes();
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
			return;
		}
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = parse((query == null ? "" : query) + "&" + body);
		received.put(page.toLowerCase(), params);
		byte[] answer = new byte[0];
		int code = 404;
		for (String name : pages.keySet()) {
			if ((name.equalsIgnoreCase(page) || (page.equalsIgnoreCase("gw_register.aspx") && name.equals("gw_login.aspx"))) && !down.contains(name)) {
				try {
					synchronized (this) {
						answer = answer(page.toLowerCase(), params, pages.getAsJsonObject(name).deepCopy())
								.getBytes(StandardCharsets.UTF_8);
					}
					code = 200;
				} catch (RuntimeException e) {
					code = 500;
				}
			}
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

	/**
	 * The app posts its fields unencoded, so a value may hold '&' or '='; a part that doesn't start
	 * with a name and '=' belongs to the value before it.
	 */
	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<String, String>();
		String key = null;
		for (String part : form.split("&")) {
			int equals = part.indexOf('=');
			if (equals > 0 && part.substring(0, equals).matches("\\w+")) {
				key = part.substring(0, equals);
				params.put(key, part.substring(equals + 1));
			} else if (key != null) {
				params.put(key, params.get(key) + "&" + part);
			}
		}
		return params;
	}

	private static String string(JsonObject object, String name) {
		return object.has(name) ? object.get(name).getAsString() : null;
	}

	private static double number(Map<String, String> params, String name) {
		return Double.parseDouble(params.get(name).trim());
	}

	private void add(String field, double amount) {
		double value = player.get(field).getAsDouble() + amount;
		player.addProperty(field, value == Math.rint(value) ? (Number) (long) value : value);
	}

	private String answer(String page, Map<String, String> params, JsonObject data) {
		switch (page) {
		case "gw_register.aspx":
			player.addProperty("eid", "player" + UUID.randomUUID() + "@players.invalid");
			player.addProperty("pword", UUID.randomUUID().toString());
			// fall through: a new player is logged in at once
		case "gw_login.aspx":
			if (!params.get("password").isEmpty() && !(params.get("email").equals(string(player, "eid"))
					&& params.get("password").equals(string(player, "pword")))) {
				data.addProperty("status", "failure");
				data.addProperty("info", "Wrong email or password.");
				break;
			}
			if (params.containsKey("displayName") && !params.get("displayName").isEmpty()) {
				player.addProperty("name", params.get("displayName"));
			}
			break;
		case "gw_syncrequest.aspx":
			// Cash, experience, skill and respect points come as changes, the rest as values; likeRP
			// is the respect that liking the game's page earns.
			JsonObject sync = JsonParser.parseString(params.get("syncRequest")).getAsJsonObject();
			for (String change : new String[] {"cashInHand", "experiencePoints", "skillPoints", "respectPoints"}) {
				add(change, sync.get(change).getAsDouble());
			}
			for (String value : new String[] {"currentEnergy", "currentHealth", "currentStamina", "income", "upkeep"}) {
				player.add(value, sync.get(value));
			}
			if (sync.get("likeRP").getAsInt() > 0) {
				add("respectPoints", sync.get("likeRP").getAsInt());
				player.addProperty("isLikeRP", true);
			}
			JsonObject stats = player.deepCopy();
			stats.add("weaponAttack", player.get("weaponsAttack"));
			stats.add("weaponDefence", player.get("weaponsDefence"));
			stats.add("specialAttack", player.get("spechalAttack"));
			stats.add("specialDefence", player.get("spechalDefence"));
			stats.add("objResponseTrophy", data.has("objResponseTrophy") ? data.remove("objResponseTrophy") : new JsonArray());
			data.add("SyncServerResponse", stats);
			break;
		case "depositcash.aspx":
			add("cashInHand", -number(params, "cashToDeposit"));
			add("bankBalance", number(params, "cashToDeposit"));
			break;
		case "withdrawcash.aspx":
			add("bankBalance", -number(params, "cashToWithdraw"));
			add("cashInHand", number(params, "cashToWithdraw"));
			break;
		case "healcharacter.aspx":
			add("bankBalance", -player.get("healingAmount").getAsDouble());
			player.add("currentHealth", player.get("maxHealth"));
			break;
		case "consumeskillpoints.aspx":
			// One point a stat, ten health a point, two points a stamina, as MyStats counts them.
			double attack = number(params, "attack"), defense = number(params, "defense");
			double energy = number(params, "maxEnergy"), health = number(params, "maxHealth");
			double stamina = number(params, "maxStamina");
			add("attackStrength", attack);
			add("defenceStrength", defense);
			add("maxEnergy", energy);
			add("maxHealth", 10 * health);
			add("maxStamina", stamina);
			add("skillPoints", -(attack + defense + energy + health + 2 * stamina));
			break;
		case "availgfoffer.aspx":
			// An offer that pages.json refuses takes and gives nothing.
			if (data.get("status").getAsString().equalsIgnoreCase("success")) {
				availOffer(params);
			}
			break;
		case "rewardplayheaven.aspx":
			int rewardType = (int) number(params, "rewardType");
			double count = number(params, "rewardCount");
			if (rewardType == 1) {
				add("cashInHand", count);
			} else if (rewardType == 2) {
				add("respectPoints", count);
			}
			JsonObject weapon = new JsonObject();
			weapon.addProperty("id", (long) number(params, "weaponid"));
			weapon.addProperty("type", rewardType < rewardWeaponTypes.length ? rewardWeaponTypes[rewardType] : 0);
			weapon.addProperty("count", (int) count);
			data.add("weaponinfo", weapon);
			break;
		case "updateachievementrewards.aspx":
			for (Map.Entry<String, JsonElement> tier : pages.getAsJsonObject("gw_login.aspx").getAsJsonObject("Achievements").entrySet()) {
				for (JsonElement achievement : tier.getValue().getAsJsonArray()) {
					if (achievement.getAsJsonObject().get("id").getAsDouble() == number(params, "AchievementId")) {
						add("respectPoints", achievement.getAsJsonObject().get("rps").getAsDouble());
						add("skillPoints", achievement.getAsJsonObject().get("skillpoints").getAsDouble());
					}
				}
			}
			break;
		case "dofights.aspx":
		case "dofightforneighbourhood.aspx":
		case "dofightbosses.aspx":
			player.addProperty("currentStamina", (int) number(params, "currentStamina"));
			add("currentHealth", params.containsKey("healthDelta") ? number(params, "healthDelta") : 0);
			if (data.has("fightResultInfo")) {
				JsonObject result = data.getAsJsonObject("fightResultInfo");
				result.add("gangInfo", player);
				if (!result.has("gangLevel")) {
					result.add("gangLevel", player.get("level"));
				}
				// The record keeps the result's gains as the app applies them: the experience, and at
				// the same level the level's experience (up to its maximum), else the new level's
				// experience, maximum and skill points.
				int gained = result.get("experienceGained").getAsInt();
				add("experiencePoints", gained);
				if (result.get("gangLevel").getAsInt() == player.get("level").getAsInt()) {
					player.addProperty("levelExperience", Math.min(player.get("levelExperience").getAsInt() + gained,
							player.get("levelMaxExperience").getAsInt()));
				} else {
					player.add("level", result.get("gangLevel"));
					player.add("levelExperience", result.get("levelExp"));
					player.add("levelMaxExperience", result.get("levelMaxExp"));
					player.add("skillPoints", result.get("skillPoints"));
				}
				result.add("killCount", player.get("killCount"));
				result.add("deathCount", player.get("deathCount"));
			}
			if (page.equals("dofightbosses.aspx") && "2".equals(params.get("status"))) {
				creditBossReward(number(params, "bossId"));
			}
			if (page.equals("dofightforneighbourhood.aspx")) {
				data.add("neighbourhoodClaim", pages.getAsJsonObject("claimNeighobrhood.aspx").get("neighbourhoodClaim"));
			}
			break;
		case "getbosseslist.aspx":
			for (JsonElement boss : data.getAsJsonArray("bossesList")) {
				for (JsonElement required : boss.getAsJsonObject().getAsJsonArray("requiredWeaponsList")) {
					JsonObject owned = ownedWeapon(required.getAsJsonObject().get("id").getAsLong());
					if (owned != null) {
						required.getAsJsonObject().add("userWeaponCount", owned.get("count"));
					}
				}
			}
			break;
		case "updatearenastats.aspx":
			JsonObject round = JsonParser.parseString(params.get("updateArenaStats")).getAsJsonObject();
			player.add("currentStamina", round.get("currentStamina"));
			player.add("currentHealth", round.get("currentHealth"));
			JsonObject arena = data.getAsJsonObject("getArenaResultBO");
			arena.add("Currentstamina", player.get("currentStamina"));
			arena.add("Currenthealth", player.get("currentHealth"));
			arena.add("Currentenergy", player.get("currentEnergy"));
			break;
		case "updaterigistationid.aspx":
			pushRegistrations.put(params.get("gangId"), params.get("registrationId"));
			break;
		case "deletenewsupdates.aspx":
			// The app has the news up to that id: they are dropped.
			JsonArray news = pages.getAsJsonObject("getNewsUpdates.aspx").getAsJsonObject("NewsList").getAsJsonArray("NewsListArray");
			for (int i = news.size() - 1; i >= 0; i--) {
				if (news.get(i).getAsJsonObject().get("id").getAsLong() <= (long) number(params, "newsId")) {
					news.remove(i);
				}
			}
			break;
		case "acceptinvitations.aspx":
			// A gangster for each invitation accepted; "*" accepts every one that getInvitations.aspx lists.
			add("gangSize", "*".equals(params.get("invitationIds"))
					? pages.getAsJsonObject("getInvitations.aspx").getAsJsonArray("invitationList").size() : 1);
			break;
		case "createganggroup.aspx":
			// A new gang costs the respect points that getGangGroups.aspx asks for.
			if ("success".equals(string(data, "status"))) {
				add("respectPoints", -pages.getAsJsonObject("getGangGroups.aspx").getAsJsonObject("getGangGroups")
						.get("gangCreatingRequiredRP").getAsDouble());
			}
			break;
		case "optnotice.aspx":
			pages.getAsJsonObject("loadOptNotice.aspx").getAsJsonObject("getSettings")
					.addProperty("pushNotificationEnable", !"true".equals(params.get("optNotice")));
			break;
		}
		data.add("Ganginfo", player);

		JsonObject info = new JsonObject();
		info.add("0", data.has("info0") ? data.remove("info0") : new JsonPrimitive(""));
		info.add("1", data.has("info") ? data.remove("info") : new JsonPrimitive(""));
		info.add("2", data.has("info2") ? data.remove("info2") : new JsonPrimitive(""));
		JsonObject status = new JsonObject();
		status.add("status", data.remove("status"));
		status.add("info", info);
		JsonObject response = new JsonObject();
		response.addProperty("ResponseStatus", gson.toJson(status));
		for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
			response.addProperty(entry.getKey(), gson.toJson(entry.getValue()).replace("\"images/", "\"" + base + "images/"));
		}
		JsonObject serverResponse = new JsonObject();
		serverResponse.add("Response", response);
		JsonObject envelope = new JsonObject();
		envelope.add("ServerResponse", serverResponse);
		return gson.toJson(envelope);
	}

	/** Gives the record a beaten boss's reward: its experience, coins and reward weapons. */
	private void creditBossReward(double bossId) {
		for (JsonElement element : pages.getAsJsonObject("getBossesList.aspx").getAsJsonArray("bossesList")) {
			JsonObject boss = element.getAsJsonObject();
			if (boss.get("id").getAsDouble() == bossId) {
				add("experiencePoints", boss.get("rewardXP").getAsDouble());
				add("cashInHand", boss.get("rewardCoin").getAsDouble());
				for (JsonElement reward : boss.getAsJsonArray("rewardWeaponsList")) {
					JsonObject owned = ownedWeapon(reward.getAsJsonObject().get("id").getAsLong());
					if (owned == null) {
						owned = reward.getAsJsonObject().deepCopy();
						owned.addProperty("count", 0);
						player.getAsJsonArray("weaponsList").add(owned);
					}
					owned.addProperty("count", owned.get("count").getAsInt() + reward.getAsJsonObject().get("count").getAsInt());
				}
			}
		}
	}

	/** The record's entry for a weapon that the player owns (weaponsList, with its count), or null. */
	private JsonObject ownedWeapon(long id) {
		for (JsonElement weapon : player.getAsJsonArray("weaponsList")) {
			if (weapon.getAsJsonObject().get("id").getAsLong() == id) {
				return weapon.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * Takes the offer's respect points and gives what offers 2 (cash), 3 (gangsters), 9 (a new name)
	 * and 275 (profile type and gender) carry.
	 */
	private void availOffer(Map<String, String> params) {
		double offerId = number(params, "offerId");
		JsonObject categories = pages.getAsJsonObject("getgfPage.aspx").getAsJsonObject("godfatheroffers").getAsJsonObject("gfcategory");
		for (Map.Entry<String, JsonElement> category : categories.entrySet()) {
			for (JsonElement element : category.getValue().getAsJsonObject().getAsJsonArray("categoryOffers")) {
				JsonObject offer = element.getAsJsonObject();
				if (offer.get("offerID").getAsDouble() == offerId) {
					add("respectPoints", -offer.get("respectPointsRequired").getAsDouble());
					if (offerId == 2) {
						add("cashInHand", offer.get("offerItemCount").getAsDouble());
					} else if (offerId == 3) {
						add("gangSize", offer.get("offerItemCount").getAsDouble());
					} else if (offerId == 9) {
						player.addProperty("name", params.get("friendCodeOrName"));
					} else if (offerId == 275) {
						player.addProperty("profileType", (int) number(params, "profileOption"));
						if (!params.get("gender").isEmpty()) {
							player.addProperty("gender", (int) number(params, "gender"));
						}
					}
				}
			}
		}
	}
}
