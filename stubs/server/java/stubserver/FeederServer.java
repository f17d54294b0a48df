/*
 * Answers the app's HTTP calls on the loopback address with the JDK's HttpServer, keeping every
 * record in one JSON tree read from the data file at start. routes() fills a list of method, path
 * segments and handler; handle reads the body and, holding the server's lock, dispatch runs the
 * first route whose segments and method both match, where a {name} segment matches any one segment
 * and is passed URL-decoded as a path parameter, giving 404 when no route has the path and 405
 * when only the method differs. A route that is not open needs an Authorization Bearer token found
 * in the tokens map, whose value is the caller's user id. A handler answers a JsonElement, or a
 * byte array sent as image/jpeg; a thrown Fail gives its status and body, and any other
 * RuntimeException gives 400. Device routes find a device by id or short code and compare the
 * caller's rank, from guest to owner, with the least each route needs.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A stand-in for the Feeder REST server, used by the tests and by the README start command.
 * <p>
 * The real server also commands feeders and cameras and can't be had; this one is a plain
 * in-memory stand-in that lets the app's code run. Its state is seeded from a JSON data file
 * (see ../../sample-data.json) and answers the app's Retrofit interfaces (FeederApi,
 * FeederApiNonAuth, PaymentApi and the sign-in module's AuthApi) at the JSON level: writes change
 * what the next read returns. No device is ever commanded. Billing is a stand-in too and answers
 * unpaid: every charge, renewal, plan change and new payment instrument is refused (402), and
 * nothing here turns a subscription or feature paid. Times are epoch seconds, except in the
 * remote-control status, which uses milliseconds like the app.
 */
public final class FeederServer {

	private volatile com.sun.net.httpserver.Headers lastRequestHeaders;

	private static final Gson GSON = new Gson();
	private static final SecureRandom RANDOM = new SecureRandom();
	/** Access right types, weakest first; the device owner counts as OWNER. */
	private static final List<String> RANKS = List.of("GUEST", "USER", "MANAGER", "OWNER");
	/** Box fields that only the server sets; they are kept when a box is posted or updated. */
	private static final Set<String> BOX_FIXED = Set.of("id", "userId", "accessRight", "deviceStatus", "subscription",
			"features", "state", "isLocked", "alarms", "isSubscriptionPaused", "batteryLevel", "schedule",
			"nextFeedingEvents", "nextLampOnEvents", "createdDate");
	private static final Set<String> USER_FIXED = Set.of("id", "email", "password", "accessToMe", "accessToOthers", "roles");
	/** Fields a new or seeded device gets when it has none, so the app's non-null fields parse. */
	private static final JsonObject DEFAULTS = JsonParser.parseString("""
			{"boxes": {"alarms": [], "schedule": [], "state": 1, "isLocked": false, "isAstroEnabled": false, "private": false,
			   "lampDutyCycle": 100, "hasPendingUpdates": false, "isDisabled": false, "isSubscriptionPaused": false,
			   "inPowerSave": false, "deviceType": 0, "pushNotificationLevel": "ALL_NOTIFICATIONS", "features": {},
			   "deviceStatus": {"status": "PAIRING", "statusColor": "#9e9e9e"}},
			 "cameras": {"alarms": [], "settings": [], "private": false, "subscriptionDevice": true, "resourceUri": "",
			   "features": {"aiFiltering": "disabled", "storageDays": "0"}, "status": {}, "nextServerCommunicationEvents": [],
			   "deviceStatus": {"status": "PAIRING", "statusColor": "#9e9e9e"}, "deviceSubType": {"displayName": "Camera", "id": "sim"},
			   "subscriptionType": {"displayName": "SIM", "id": 1, "resourceUri": ""}}}""").getAsJsonObject();

	private final HttpServer http;
	private final JsonObject db;
	private final Map<String, byte[]> blobs = new HashMap<>();
	private final List<Route> routes = new ArrayList<>();

	private interface Handler {
		Object on(Call c);
	}

	private record Route(String method, String[] parts, boolean open, Handler handler) {
	}

	/** One request: the signed-in user (0 on open routes), the path parameters, the query and the raw body. */
	private record Call(long user, String[] p, Map<String, List<String>> query, byte[] raw) {
		JsonElement body() {
			return JsonParser.parseString(new String(raw, UTF_8));
		}

		JsonObject o() {
			JsonElement b = body();
			return b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
		}

		String str(String key) {
			return s(o(), key);
		}

		String q(String key) {
			List<String> v = query.get(key);
			return v == null ? null : v.get(0);
		}
	}

	/** An error answer: its status and JSON body. */
	@SuppressWarnings("serial")
	private static final class Fail extends RuntimeException {
		final int status;
		final JsonObject body;

		Fail(int status, JsonObject body) {
			super(body.toString(), null, false, false);
			this.status = status;
			this.body = body;
		}
	}

	/** "{base}" in the data file stands for this server's base URL (image and help links). */
	private FeederServer(Path dataFile, int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		db = JsonParser.parseString(Files.readString(dataFile).replace("{base}", baseUrl())).getAsJsonObject();
		for (String coll : List.of("boxes", "cameras")) {
			for (JsonObject d : list(coll)) withDefaults(coll, d);
		}
		// The photos' pictures: the stand-in has no camera, so each is a plain black JPEG.
		byte[] picture = picture();
		for (JsonObject p : list("photos")) {
			for (String k : List.of("url", "thumbnailUrl")) {
				String u = s(p, k);
				if (u != null && u.startsWith(baseUrl() + "/blob/serve/")) blobs.put(u.substring(baseUrl().length() + 12), picture);
			}
		}
		routes();
		http.createContext("/", this::handle);
		http.start();
	}

	private static byte[] picture() throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}

	/** Starts a server on 127.0.0.1, seeded from dataFile; port 0 takes a free port. */
	public static FeederServer start(Path dataFile, int port) throws IOException {
		return new FeederServer(dataFile, port);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
	}

	/** The headers of the last request, for tests. */
	public com.sun.net.httpserver.Headers lastRequestHeaders() {
		return lastRequestHeaders;
	}

	/** A copy of the whole state, for tests to read. */
	public synchronized JsonObject state() {
		return db.deepCopy();
	}

	/** Arguments: the data file and an optional port (8080). Runs until killed. */
	public static void main(String[] args) throws IOException {
		if (args.length == 0) {
			System.err.println("usage: stubserver.FeederServer DATA_FILE [PORT]");
			System.exit(2);
		}
		System.out.println(start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080).baseUrl());
	}

	// ---------------------------------------------------------------------------------------------
	// Routes: the app's endpoints, literal paths before parameterised ones of the same shape.

	private void routes() {
		// Sign-in (AuthApi)
		open("POST", "/oauth/authorize", c -> {
			JsonObject u = find("users", "email", c.str("username"));
			if (u == null || !Objects.equals(s(u, "password"), c.str("password"))) throw fail(401, "invalid_grant");
			return issue(n(u, "id"), token());
		});
		open("POST", "/oauth/refresh", c -> {
			String refresh = c.str("refresh_token");
			JsonElement user = map("refreshTokens").get(refresh);
			if (user == null) throw fail(401, "invalid_grant");
			return issue(user.getAsLong(), refresh);
		});
		open("POST", "/oauth/revoke", c -> {
			map("tokens").remove(c.str("token"));
			map("refreshTokens").remove(c.str("token"));
			return new JsonPrimitive("revoked");
		});
		for (String provider : List.of("google", "microsoft")) {
			open("POST", "/oauth/authorize/" + provider, c -> {
				JsonObject u = find("users", "email", c.str("username"));
				if (u == null) {
					// The names come from the claims of an ID token (a JWT), as the provider gave them.
					String[] jwt = String.valueOf(c.str("id_token")).split("\\.");
					JsonObject claims = jwt.length == 3 ? JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), UTF_8)).getAsJsonObject() : new JsonObject();
					throw new Fail(401, obj("error", "user_not_found", "email", c.str("username"),
							"first_name", Objects.toString(s(claims, "given_name"), ""), "last_name", Objects.toString(s(claims, "family_name"), "")));
				}
				return issue(n(u, "id"), token());
			});
			open("POST", "/api/user/" + provider, c -> issue(n(createUser(obj("email", c.str("username"), "firstName", "", "lastName", "",
					"country", c.str("country"), "preferredLanguage", c.str("preferredLanguage"),
					"tosppVersionAccepted", c.o().get("tosVersion"))), "id"), token()));
		}
		open("POST", "/api/user", c -> new JsonPrimitive(String.valueOf(n(createUser(c.o()), "id"))));
		open("POST", "/api/user/password/reset", c -> {
			if (find("users", "email", c.str("email")) == null) throw fail(404, "user_not_found");
			all("passwordResets").add(c.str("email"));
			return new JsonObject();
		});
		open("GET", "/api/user/notifications/settings/locales", c -> all("locales"));
		route("POST", "/api/user/me/password", c -> {
			JsonObject u = me(c);
			if (!Objects.equals(s(u, "password"), c.str("oldPassword")) || c.str("newPassword") == null) throw fail(400, "invalid_password");
			u.addProperty("password", c.str("newPassword"));
			return new JsonObject();
		});

		// User, access sharing, push
		route("GET", "/api/user/me", c -> userView(me(c)));
		route("POST", "/api/user/me", c -> {
			merge(me(c), c.o(), USER_FIXED);
			return new JsonObject();
		});
		route("DELETE", "/api/user/me", c -> {
			JsonObject view = userView(me(c));
			long id = c.user;
			removeIf("users", u -> n(u, "id") == id);
			removeIf("boxes", d -> n(d, "userId") == id);
			removeIf("cameras", d -> n(d, "userId") == id);
			removeIf("accessRights", a -> n(a, "userId") == id || n(a, "targetUserId") == id);
			map("tokens").entrySet().removeIf(e -> e.getValue().getAsLong() == id);
			map("refreshTokens").entrySet().removeIf(e -> e.getValue().getAsLong() == id);
			return view;
		});
		route("GET", "/api/user/lookup/company", c -> found(find("companies", "vatNumber", c.q("vatNumber"))));
		route("POST", "/api/user/access/approve", c -> {
			JsonObject a = found(right(n(c.o(), "UserId"), n(c.o(), "targetUserId")));
			if (n(a, "userId") != c.user) throw fail(403, "forbidden");
			a.addProperty("approved", now());
			return new JsonObject();
		});
		route("POST", "/api/user/access", c -> {
			JsonObject o = c.o(), invitee = has(o, "userId") ? find("users", "id", s(o, "userId"))
					: find("users", "email", has(o, "userEmail") ? s(o, "userEmail") : s(o, "inviteeEmail"));
			if (invitee == null) throw fail(404, "user_not_found");
			if (!RANKS.contains(s(o, "accessRightType")) || n(invitee, "id") == c.user) throw fail(400, "invalid_access_right");
			JsonObject a = right(n(invitee, "id"), c.user);
			if (a == null) {
				a = obj("id", "ar-" + token(), "userId", n(invitee, "id"), "targetUserId", c.user, "created", now(),
						"inviteeEmail", s(invitee, "email"), "inviterEmail", s(me(c), "email"));
				all("accessRights").add(a);
			}
			a.addProperty("accessRightType", s(o, "accessRightType"));
			a.addProperty("accessRightLevel", s(o, "accessRightType"));
			a.add("expires", has(o, "expires") ? o.get("expires") : null);
			return new JsonObject();
		});
		route("DELETE", "/api/user/access", c -> {
			JsonObject a = found(right(n(c.o(), "userId"), n(c.o(), "targetUserId")));
			if (n(a, "userId") != c.user && n(a, "targetUserId") != c.user) throw fail(403, "forbidden");
			all("accessRights").remove(a);
			return new JsonObject();
		});
		route("POST", "/api/notifications/push/register", c -> {
			String t = c.str("registrationToken");
			removeIf("pushTokens", e -> Objects.equals(s(e, "registrationToken"), t));
			all("pushTokens").add(obj("userId", c.user, "registrationToken", t));
			return new JsonObject();
		});

		// Feeders ("boxes")
		route("GET", "/api/box/mine", c -> page(visible(c, "boxes"), 0, 0));
		route("POST", "/api/box", c -> {
			String id = c.str("id");
			if (id == null) throw fail(400, "id_required");
			if (find("boxes", "id", id) != null) throw fail(409, "box_exists");
			JsonObject b = merge(new JsonObject(), c.o(), BOX_FIXED);
			b.addProperty("id", id);
			b.addProperty("userId", c.user);
			b.addProperty("createdDate", now());
			all("boxes").add(withDefaults("boxes", b));
			return render(b, c.user, false);
		});
		route("GET", "/api/box/{imei}", c -> render(device(c, "boxes", c.p[0], "GUEST"), c.user, false));
		route("POST", "/api/box/{imei}", c -> render(merge(device(c, "boxes", c.p[0], "MANAGER"), c.o(), BOX_FIXED), c.user, false));
		route("GET", "/api/box/{imei}/schedule", c -> {
			JsonObject b = device(c, "boxes", c.p[0], "GUEST");
			long[] sun = sun(b);
			return obj("id", s(b, "id"), "isAstroEnabled", b.get("isAstroEnabled"), "isAstroAvailable", sun != null,
					"schedule", b.get("schedule"), "sunriseToday", sun == null ? null : sun[0], "sunsetToday", sun == null ? null : sun[1]);
		});
		route("POST", "/api/box/{imei}/schedule", c -> {
			JsonObject b = device(c, "boxes", c.p[0], "MANAGER"), o = c.o();
			JsonArray events = new JsonArray();
			for (JsonObject e : objects(o.getAsJsonArray("schedule"))) {
				e.remove("isNew");
				events.add(e);
			}
			b.add("schedule", events);
			if (has(o, "isAstroEnabled")) b.add("isAstroEnabled", o.get("isAstroEnabled"));
			return new JsonObject();
		});
		route("POST", "/api/box/{imei}/alarms/reset", c -> resetAlarms(device(c, "boxes", c.p[0], "USER"), c.body()));
		route("POST", "/api/box/{imei}/lock", c -> {
			JsonObject b = device(c, "boxes", c.p[0], "MANAGER");
			boolean lock = Boolean.parseBoolean(c.q("shouldLock"));
			b.addProperty("isLocked", lock);
			b.addProperty("state", lock ? 5 : 2);
			return render(b, c.user, false);
		});
		route("POST", "/api/box/{imei}/unpair", c -> {
			JsonObject b = device(c, "boxes", c.p[0], "OWNER");
			all("boxes").remove(b);
			map("remoteControl").remove(s(b, "id"));
			map("sensors").remove(s(b, "id"));
			return new JsonObject();
		});
		route("POST", "/api/box/{imei}/testrun", c -> {
			JsonObject b = device(c, "boxes", c.p[0], "USER");
			b.addProperty("latestTestRunDate", now());
			b.addProperty("wasLatestTestRunSuccessful", true); // no feeder is commanded: the run goes well
			return new JsonObject();
		});
		route("GET", "/api/box/{imei}/remotecontrol/status", c ->
				found(map("remoteControl").getAsJsonObject(s(device(c, "boxes", c.p[0], "USER"), "id"))));
		route("POST", "/api/box/{imei}/remotecontrol/status", c -> {
			String id = s(device(c, "boxes", c.p[0], "USER"), "id");
			long nowMs = System.currentTimeMillis();
			JsonObject rc = map("remoteControl").getAsJsonObject(id), o = c.o();
			if (rc == null) map("remoteControl").add(id, rc = obj("targetId", id, "startTimestamp", nowMs, "lastPollTimestamp", 0));
			for (String k : List.of("motorOn", "lampOn", "lampDutyCycle")) if (has(o, k)) rc.add(k, o.get(k));
			rc.addProperty("lastChanged", nowMs);
			return rc;
		});
		route("DELETE", "/api/box/{imei}/remotecontrol/status", c ->
				found(map("remoteControl").remove(s(device(c, "boxes", c.p[0], "USER"), "id"))));
		route("GET", "/api/box/{imei}/sensor/{name}", c -> {
			JsonObject all = map("sensors").getAsJsonObject(s(device(c, "boxes", c.p[0], "GUEST"), "id"));
			JsonObject sensor = found(all == null ? null : all.getAsJsonObject(c.p[1])).deepCopy();
			long step = Map.of("MINUTES", 60L, "QUARTERS", 900L, "HOURS", 3600L, "DAYS", 86400L, "WEEKS", 604800L)
					.getOrDefault(String.valueOf(c.q("grouping")), 1L);
			Long from = c.q("from") == null ? null : Long.valueOf(c.q("from")), to = c.q("to") == null ? null : Long.valueOf(c.q("to"));
			Map<Long, Long> sums = new TreeMap<>();
			for (JsonObject x : objects(sensor.getAsJsonArray("content"))) {
				long t = n(x, "sampleDate");
				if ((from == null || t >= from) && (to == null || t <= to)) sums.merge(t - Math.floorMod(t, step), n(x, "sampleValue"), Long::sum);
			}
			JsonArray content = new JsonArray();
			sums.forEach((t, v) -> content.add(obj("sampleDate", t, "sampleValue", v)));
			sensor.add("content", content);
			sensor.addProperty("empty", content.isEmpty());
			return sensor;
		});

		// Other lookups
		route("GET", "/api/contact/uniquetag/{tag}", c -> found(find("contacts", "uniqueTag", c.p[0])));
		route("GET", "/api/feedermodel/all", c -> all("feederModels"));
		route("GET", "/api/alarm/all", c -> alarmDescriptions(c.q("lang")));
		route("GET", "/api/map/geojson", c -> {
			JsonArray features = new JsonArray();
			for (String coll : List.of("boxes", "cameras")) {
				for (JsonObject d : list(coll)) {
					if (role(c.user, d) == null || !has(d, "latitude") || !has(d, "longitude")) continue;
					JsonArray point = new JsonArray();
					point.add(d.get("longitude"));
					point.add(d.get("latitude"));
					features.add(obj("type", "Feature", "geometry", obj("type", "Point", "coordinates", point), "properties",
							obj("featureType", coll.equals("boxes") ? "FEEDER" : "CAMERA", "targetId", s(d, "id"), "displayName", s(d, "displayName"),
									"color", s(d.getAsJsonObject("deviceStatus"), "statusColor"))));
				}
			}
			return obj("type", "FeatureCollection", "features", features);
		});
		route("GET", "/blob/upload", c -> {
			String id = token();
			blobs.put(id, new byte[0]);
			return obj("uploadUrl", baseUrl() + "/blob/upload/" + id);
		});
		route("POST", "/blob/upload/{id}", c -> {
			if (!blobs.containsKey(c.p[0])) throw fail(404, "not_found");
			String text = new String(c.raw, ISO_8859_1);
			int part = text.indexOf("name=\"image\""), start = text.indexOf("\r\n\r\n", part) + 4, end = text.indexOf("\r\n--", start);
			if (part < 0 || start < 4 || end < 0) throw fail(400, "image_part_missing");
			blobs.put(c.p[0], Arrays.copyOfRange(c.raw, start, end));
			JsonArray urls = new JsonArray();
			urls.add(baseUrl() + "/blob/serve/" + c.p[0]);
			return obj("image", urls);
		});
		open("GET", "/blob/serve/{id}", c -> {
			byte[] image = blobs.get(c.p[0]);
			if (image == null || image.length == 0) throw fail(404, "not_found");
			return image;
		});

		// Cameras and their photos
		route("GET", "/api/camera/mine", c -> page(visible(c, "cameras"), 0, 0));
		route("GET", "/api/camera/makers", c -> all("cameraMakers"));
		route("GET", "/api/camera/latest/user", c -> {
			Set<String> codes = new HashSet<>();
			for (JsonObject cam : list("cameras")) if (role(c.user, cam) != null) codes.add(s(cam, "shortCode"));
			return gallery(c, codes);
		});
		route("GET", "/api/camera/by-camera-id/{id}", c -> render(device(c, "cameras", c.p[0], "GUEST"), c.user, true));
		route("DELETE", "/api/camera/by-camera-id/{id}", c -> {
			JsonObject cam = device(c, "cameras", c.p[0], "OWNER");
			all("cameras").remove(cam);
			removeIf("photos", p -> Objects.equals(s(p, "shortCode"), s(cam, "shortCode")));
			return new JsonObject();
		});
		route("POST", "/api/camera/media/{id}/favorite", c -> favorite(c, true));
		route("DELETE", "/api/camera/media/{id}/favorite", c -> favorite(c, false));
		route("POST", "/api/camera", c -> {
			JsonObject o = c.o(), plan = find("plans", "id", s(o, "subscriptionInfoId")), maker = find("cameraMakers", "maker", s(o, "make"));
			if (plan == null || maker == null) throw fail(400, "unknown_plan_or_maker");
			if (has(o, "carrierSubscriptionId")) freeSim(s(o, "carrierSubscriptionId"));
			if (has(o, "boxId")) device(c, "boxes", s(o, "boxId"), "MANAGER");
			String id = code();
			boolean gallery = "GALLERY".equals(s(plan, "type"));
			JsonObject cam = obj("id", id, "shortCode", id, "userId", c.user, "displayName", s(o, "displayName"),
					"latitude", o.get("latitude"), "longitude", o.get("longitude"), "boxId", o.get("boxId"),
					"cameraEmail", id.toLowerCase() + "@cam.example.com", "createdDate", now(), "statusUpdateTime", now(),
					"cameraMake", obj("displayName", s(maker, "displayName"), "helpUrl", s(maker, "helpUrl"), "maker", s(maker, "maker")),
					"deviceSubType", gallery ? obj("displayName", "Gallery", "id", "gallery") : maker.get("deviceSubType"),
					"subscription", obj("id", "sub-" + code(), "targetId", id, "type", s(plan, "type"), "userId", c.user,
							"carrierSubscriptionId", o.get("carrierSubscriptionId"), "subscriptionInfoId", s(plan, "id"),
							"subscriptionStatus", "PENDING_PAYMENT", "expires", now(), "created", now(), "paused", false));
			all("cameras").add(withDefaults("cameras", cam));
			return render(cam, c.user, true);
		});
		route("POST", "/api/camera/{id}", c -> {
			JsonObject cam = device(c, "cameras", c.p[0], "MANAGER"), o = c.o();
			if (o.has("boxId")) {
				String box = s(o, "boxId");
				if (box == null || box.isEmpty()) cam.remove("boxId");
				else cam.addProperty("boxId", s(device(c, "boxes", box, "MANAGER"), "id"));
			}
			String name = has(o, "name") ? s(o, "name") : s(o, "label");
			if (name != null) cam.addProperty("displayName", name);
			if (has(o, "maker")) {
				JsonObject m = found(find("cameraMakers", "maker", s(o, "maker")));
				cam.add("cameraMake", obj("displayName", s(m, "displayName"), "helpUrl", s(m, "helpUrl"), "maker", s(m, "maker")));
			}
			for (String k : List.of("latitude", "longitude")) if (has(o, k)) cam.add(k, o.get(k));
			return render(cam, c.user, true);
		});
		route("DELETE", "/api/camera/{photoId}", c -> {
			JsonObject photo = photo(c, "MANAGER");
			all("photos").remove(photo);
			return new JsonObject();
		});
		route("DELETE", "/api/camera/{id}/all", c -> {
			Set<String> codes = cameraCodes(c, "MANAGER");
			removeIf("photos", p -> codes.contains(s(p, "shortCode")));
			return new JsonObject();
		});
		route("POST", "/api/camera/{id}/alarms/reset", c -> resetAlarms(device(c, "cameras", c.p[0], "USER"), c.body()));
		route("POST", "/api/camera/{id}/unpair", c -> {
			all("cameras").remove(device(c, "cameras", c.p[0], "OWNER"));
			return new JsonObject();
		});
		route("GET", "/api/camera/{id}/media", c -> gallery(c, cameraCodes(c, "GUEST")));
		route("GET", "/api/camera/{id}/configuration/options", c -> {
			device(c, "cameras", c.p[0], "GUEST");
			return map("cameraOptions");
		});
		route("POST", "/api/camera/{id}/configuration", c -> {
			JsonObject cam = device(c, "cameras", c.p[0], "MANAGER");
			if (!has(cam, "configuration")) cam.add("configuration", new JsonObject());
			return merge(cam.getAsJsonObject("configuration"), c.o(), Set.of());
		});

		// Subscriptions and billing (FeederApi) and payment methods (PaymentApi)
		route("GET", "/api/subscription/data/validate", c -> {
			JsonObject sim = freeSim(c.q("carrierSubscriptionId"));
			return obj("subscriptionCarrier", s(sim, "subscriptionCarrier"), "type", s(sim, "type"));
		});
		route("GET", "/api/subscription/data/info/type/SIM/countries", c -> all("countries"));
		route("GET", "/api/subscription/data/info/type/{type}", c -> obj("info", plans(c.p[0])));
		route("GET", "/api/subscription/data/{id}", c -> subscription(subscriptionOf(c, c.p[0], "GUEST")));
		route("GET", "/api/subscription/{id}/migrate/info", c -> {
			JsonObject s = subscriptionOf(c, c.p[0], "MANAGER");
			JsonArray items = new JsonArray();
			for (JsonObject plan : objects(plans(s(s, "type")))) {
				JsonObject item = plan.deepCopy();
				long base = Math.max(n(s, "expires"), now());
				item.addProperty("actionType", Objects.equals(s(plan, "id"), s(s, "subscriptionInfoId")) ? "RENEW" : "MIGRATION");
				item.addProperty("expiryDate", Instant.ofEpochSecond(base).atZone(ZoneOffset.UTC).plusMonths(n(plan, "duration")).toEpochSecond());
				items.add(item);
			}
			return obj("migrationPossible", items.size() > 1, "changePaths", items);
		});
		route("POST", "/api/subscription/pause/{action}", c -> {
			if (!Set.of("pause", "resume").contains(c.p[0])) throw fail(400, "unknown_action");
			JsonObject b = device(c, "boxes", c.q("imei"), "MANAGER");
			b.addProperty("isSubscriptionPaused", c.p[0].equals("pause"));
			if (has(b, "subscription")) b.getAsJsonObject("subscription").addProperty("paused", c.p[0].equals("pause"));
			return new JsonObject();
		});
		route("GET", "/api/subscription/payment/clientToken", c -> obj("token", token()));
		route("POST", "/api/subscription/data/{id}/payment/change", c -> {
			JsonObject s = subscriptionOf(c, c.p[0], "MANAGER");
			s.addProperty("paymentMethodToken", s(paymentMethod(c.user, c.str("paymentToken")), "token"));
			return new JsonObject();
		});
		for (String unpaid : List.of("/api/subscription/payment", "/api/subscription/data/{id}/payment/activate",
				"/api/subscription/data/{id}/payment/renew", "/api/subscription/data/{id}/migrate", "/api/subscription/{id}/migrate",
				"/user/methods")) {
			route("POST", unpaid, c -> {
				throw new Fail(402, obj("error", "payment_required", "result", "declined",
						"errorMessage", "Billing stand-in: payments are never accepted."));
			});
		}
		route("GET", "/user/methods", c -> paymentMethods(c.user));
		route("DELETE", "/user/methods", c -> {
			all("paymentMethods").remove(paymentMethod(c.user, c.str("paymentMethodToken")));
			return paymentMethods(c.user);
		});
	}

	private void route(String method, String path, Handler h) {
		routes.add(new Route(method, path.split("/"), false, h));
	}

	/** A route that needs no bearer token. */
	private void open(String method, String path, Handler h) {
		routes.add(new Route(method, path.split("/"), true, h));
	}

	// ---------------------------------------------------------------------------------------------
	// HTTP

	private void handle(HttpExchange ex) throws IOException {
		lastRequestHeaders = ex.getRequestHeaders();
		int status = 200;
		Object out;
		try {
			byte[] raw = ex.getRequestBody().readAllBytes();
			synchronized (this) {
				out = dispatch(ex, raw);
			}
		} catch (Fail f) {
			status = f.status;
			out = f.body;
		} catch (RuntimeException e) {
			status = 400;
			out = obj("error", "bad_request", "message", String.valueOf(e));
		}
		byte[] bytes = out instanceof byte[] b ? b : GSON.toJson((JsonElement) out).getBytes(UTF_8);
		ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/jpeg" : "application/json; charset=utf-8");
		if (status == 401) ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	private Object dispatch(HttpExchange ex, byte[] raw) {
		String[] path = ex.getRequestURI().getRawPath().split("/");
		boolean pathKnown = false;
		for (Route r : routes) {
			String[] params = match(r.parts, path);
			if (params == null) continue;
			pathKnown = true;
			if (!r.method.equals(ex.getRequestMethod())) continue;
			long user = 0;
			if (!r.open) {
				String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
				JsonElement id = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? map("tokens").get(auth.substring(7).trim()) : null;
				if (id == null) throw fail(401, "invalid_token");
				user = id.getAsLong();
			}
			return r.handler.on(new Call(user, params, query(ex.getRequestURI().getRawQuery()), raw));
		}
		throw pathKnown ? fail(405, "method_not_allowed") : fail(404, "not_found");
	}

	private static String[] match(String[] route, String[] path) {
		if (route.length != path.length) return null;
		List<String> params = new ArrayList<>();
		for (int i = 0; i < route.length; i++) {
			if (route[i].startsWith("{")) params.add(URLDecoder.decode(path[i], UTF_8));
			else if (!route[i].equals(path[i])) return null;
		}
		return params.toArray(new String[0]);
	}

	private static Map<String, List<String>> query(String raw) {
		Map<String, List<String>> q = new HashMap<>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				q.computeIfAbsent(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), k -> new ArrayList<>())
						.add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
			}
		}
		return q;
	}

	// ---------------------------------------------------------------------------------------------
	// Users and tokens

	/** The token answer of every sign-in: a new access token bound to user, with the given refresh token. */
	private JsonObject issue(long user, String refresh) {
		String access = token();
		map("tokens").addProperty(access, user);
		map("refreshTokens").addProperty(refresh, user);
		return obj("access_token", access, "token_type", "Bearer", "expires_in", 3600, "refresh_token", refresh, "user_id", String.valueOf(user));
	}

	private JsonObject createUser(JsonObject u) {
		if (s(u, "email") == null) throw fail(400, "email_required");
		if (find("users", "email", s(u, "email")) != null) throw fail(409, "user_exists");
		JsonObject user = merge(new JsonObject(), u, Set.of("id", "accessToMe", "accessToOthers", "roles"));
		long id = 1;
		for (JsonObject o : list("users")) id = Math.max(id, n(o, "id") + 1);
		user.addProperty("id", id);
		all("users").add(user);
		return user;
	}

	private JsonObject me(Call c) {
		JsonObject u = find("users", "id", String.valueOf(c.user));
		if (u == null) throw fail(401, "invalid_token");
		return u;
	}

	/** The user as the app reads it: no password, always an address, with the access rights others hold to it and it holds to others. */
	private JsonObject userView(JsonObject u) {
		JsonObject view = u.deepCopy();
		view.remove("password");
		if (!has(view, "address")) view.add("address", new JsonObject());
		JsonArray toMe = new JsonArray(), toOthers = new JsonArray();
		for (JsonObject a : list("accessRights")) {
			if (n(a, "targetUserId") == n(u, "id")) toMe.add(a);
			if (n(a, "userId") == n(u, "id")) toOthers.add(a);
		}
		view.add("accessToMe", toMe);
		view.add("accessToOthers", toOthers);
		return view;
	}

	private JsonObject right(long user, long target) {
		for (JsonObject a : list("accessRights")) if (n(a, "userId") == user && n(a, "targetUserId") == target) return a;
		return null;
	}

	// ---------------------------------------------------------------------------------------------
	// Devices: access, rendering, photos

	/** The caller's right on a device: OWNER for its owner, else an approved, unexpired share from the owner, else null. */
	private String role(long user, JsonObject device) {
		if (n(device, "userId") == user) return "OWNER";
		JsonObject a = right(user, n(device, "userId"));
		return a == null || !has(a, "approved") || has(a, "expires") && n(a, "expires") < now() ? null : s(a, "accessRightType");
	}

	private JsonObject findDevice(String coll, String key) {
		for (JsonObject d : list(coll)) if (key != null && (key.equals(s(d, "id")) || key.equals(s(d, "shortCode")))) return d;
		return null;
	}

	/** The device under key (its id or short code): 404 if the caller can't see it, 403 if its right is below min. */
	private JsonObject device(Call c, String coll, String key, String min) {
		JsonObject d = findDevice(coll, key);
		String role = d == null ? null : role(c.user, d);
		if (role == null) throw fail(404, "not_found");
		if (RANKS.indexOf(role) < RANKS.indexOf(min)) throw fail(403, "forbidden");
		return d;
	}

	private List<JsonObject> visible(Call c, String coll) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject d : list(coll)) if (role(c.user, d) != null) out.add(render(d, c.user, coll.equals("cameras")));
		return out;
	}

	/** A device as the app reads it, with the fields the server derives from the rest of the state. */
	private JsonObject render(JsonObject d, long user, boolean camera) {
		JsonObject o = d.deepCopy();
		String role = role(user, d);
		o.add("accessRight", obj("userId", user, "accessRightType", role, "mine", "OWNER".equals(role), "accessRightLevel", role));
		JsonArray alarms = new JsonArray(), descriptions = alarmDescriptions("en");
		for (JsonObject a : objects(o.getAsJsonArray("alarms"))) {
			JsonObject desc = null;
			for (JsonObject x : objects(descriptions)) if (n(x, "id") == n(a, "id")) desc = x;
			alarms.add(obj("id", n(a, "id"), "localizationKey", desc == null ? "" : s(desc, "localizationKey"), "displayName", desc == null ? "" : s(desc, "name")));
		}
		o.getAsJsonObject("deviceStatus").add("alarms", alarms);
		if (has(o, "subscription")) o.add("subscription", subscription(o.getAsJsonObject("subscription")));
		if (camera) {
			List<JsonObject> photos = photos(Collections.singleton(s(d, "shortCode")), null);
			if (!photos.isEmpty()) o.add("latestImage", photos.get(0));
			o.add("statistics", obj("imageCount", photos.size(), "shortCode", s(d, "shortCode"), "created", n(d, "createdDate")));
		} else {
			o.addProperty("isAstroAvailable", sun(d) != null);
			o.add("nextFeedingEvents", upcoming(d, 0));
			o.add("nextLampOnEvents", upcoming(d, 1));
		}
		return o;
	}

	/** The next time of each enabled schedule event of the type (0 feeding, 1 lamp), soonest first. */
	private static JsonArray upcoming(JsonObject box, int type) {
		long now = now();
		long[] sun = sun(box);
		ZoneId zone = ZoneId.systemDefault();
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject e : objects(box.getAsJsonArray("schedule"))) {
			if (n(e, "eventType") != type || !has(e, "isEnabled") || !e.get("isEnabled").getAsBoolean()) continue;
			long t;
			if (n(e, "scheduleType") == 1) {
				if (sun == null) continue;
				t = sun[n(e, "offsetType") == 1 ? 1 : 0] + n(e, "offset");
			} else {
				t = LocalDate.now(zone).atTime(Instant.ofEpochSecond(n(e, "date")).atZone(zone).toLocalTime()).atZone(zone).toEpochSecond();
			}
			while (t < now) t += 86400;
			JsonObject next = e.deepCopy();
			next.addProperty("date", t);
			out.add(next);
		}
		out.sort(Comparator.comparingLong(x -> n(x, "date")));
		return array(out);
	}

	/** Today's sunrise and sunset (UTC epoch seconds) at the device's position, by the plain sunrise equation; null without a position. */
	private static long[] sun(JsonObject d) {
		if (!has(d, "latitude") || !has(d, "longitude")) return null;
		LocalDate day = LocalDate.now(ZoneOffset.UTC);
		double lat = Math.toRadians(d.get("latitude").getAsDouble());
		double declination = Math.toRadians(-23.44 * Math.cos(2 * Math.PI * (day.getDayOfYear() + 10) / 365.0));
		double halfDayHours = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, -Math.tan(lat) * Math.tan(declination))))) / 15;
		long noon = day.toEpochDay() * 86400 + Math.round((12 - d.get("longitude").getAsDouble() / 15) * 3600);
		return new long[] {noon - Math.round(halfDayHours * 3600), noon + Math.round(halfDayHours * 3600)};
	}

	private JsonObject resetAlarms(JsonObject device, JsonElement ids) {
		Set<Long> clear = new HashSet<>();
		for (JsonElement id : ids.getAsJsonArray()) clear.add(id.getAsLong());
		Iterator<JsonElement> it = device.getAsJsonArray("alarms").iterator();
		while (it.hasNext()) {
			JsonObject a = it.next().getAsJsonObject();
			if (clear.contains(n(a, "id")) && (!has(a, "clearable") || a.get("clearable").getAsBoolean())) it.remove();
		}
		return new JsonObject();
	}

	/** Photos of the cameras with these short codes, newest first, keeping those tagged with any of the filters (all if none). */
	private List<JsonObject> photos(Set<String> shortCodes, List<String> filters) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject p : list("photos")) {
			if (!shortCodes.contains(s(p, "shortCode"))) continue;
			if (filters == null || filters.isEmpty() || filters.stream().anyMatch(f -> p.has("tags") && p.getAsJsonArray("tags").contains(new JsonPrimitive(f)))) out.add(p);
		}
		out.sort(Comparator.comparingLong((JsonObject p) -> n(p, "dateEpoch")).reversed());
		return out;
	}

	/** The camera's short code, or those of the feeder's cameras, the user holding role on the device. */
	private Set<String> cameraCodes(Call c, String role) {
		Set<String> codes = new HashSet<>();
		if (findDevice("cameras", c.p[0]) != null) codes.add(s(device(c, "cameras", c.p[0], role), "shortCode"));
		else {
			String box = s(device(c, "boxes", c.p[0], role), "id");
			for (JsonObject other : list("cameras")) if (box.equals(s(other, "boxId"))) codes.add(s(other, "shortCode"));
		}
		return codes;
	}

	private JsonObject gallery(Call c, Set<String> shortCodes) {
		List<String> filters = c.query.getOrDefault("filters", List.of());
		JsonObject page = page(photos(shortCodes, filters), Integer.parseInt(c.q("page")), Integer.parseInt(c.q("size")));
		JsonArray available = new JsonArray(), cameras = new JsonArray();
		for (JsonObject f : list("galleryFilters")) {
			JsonObject copy = f.deepCopy();
			copy.addProperty("isSelected", filters.contains(s(f, "id")));
			available.add(copy);
		}
		shortCodes.forEach(cameras::add);
		page.add("filters", available);
		page.add("cameraIds", cameras);
		return page;
	}

	/** The photo under the path's id, if the caller has at least min on its camera. */
	private JsonObject photo(Call c, String min) {
		JsonObject p = found(find("photos", "id", c.p[0]));
		device(c, "cameras", s(p, "shortCode"), min);
		return p;
	}

	private JsonObject favorite(Call c, boolean favorite) {
		JsonObject p = photo(c, "USER");
		if (!p.has("tags")) p.add("tags", new JsonArray());
		JsonArray tags = p.getAsJsonArray("tags");
		JsonPrimitive tag = new JsonPrimitive("_FAVORITE_");
		tags.remove(tag);
		if (favorite) tags.add(tag);
		return p;
	}

	/** One page of items; size 0 gives all of them on page 0. */
	private static JsonObject page(List<JsonObject> all, int page, int size) {
		if (size <= 0) size = Math.max(1, all.size());
		int from = (int) Math.min((long) page * size, all.size()), to = (int) Math.min((long) from + size, all.size());
		boolean last = to >= all.size();
		return obj("items", array(all.subList(from, to)), "totalSize", all.size(), "totalElements", all.size(),
				"numberOfElements", to - from, "requestedPageSize", size, "empty", to == from, "last", last,
				"cursorKey", last ? null : String.valueOf(page + 1),
				"pageable", obj("offset", from, "pageNumber", page, "pageSize", size, "paged", true));
	}

	private JsonArray alarmDescriptions(String lang) {
		JsonObject all = map("alarmDescriptions");
		return all.has(lang) ? all.getAsJsonArray(lang) : all.has("en") ? all.getAsJsonArray("en") : new JsonArray();
	}

	// ---------------------------------------------------------------------------------------------
	// Subscriptions and payment methods

	/** The subscription (by its id, target or SIM id) of a device the caller has at least min on. */
	private JsonObject subscriptionOf(Call c, String id, String min) {
		for (String coll : List.of("boxes", "cameras")) {
			for (JsonObject d : list(coll)) {
				JsonObject s = has(d, "subscription") ? d.getAsJsonObject("subscription") : null;
				if (s != null && (id.equals(s(s, "id")) || id.equals(s(s, "targetId")) || id.equals(s(s, "carrierSubscriptionId")))) {
					device(c, coll, s(d, "id"), min);
					return s;
				}
			}
		}
		throw fail(404, "not_found");
	}

	/** A subscription as the app reads it, with its plan, the plans of its type and its payment method. */
	private JsonObject subscription(JsonObject s) {
		JsonObject o = s.deepCopy();
		JsonArray plans = plans(s(s, "type"));
		o.add("subScriptionInfos", plans);
		o.add("renewInfo", plans);
		o.add("availableSubscriptions", obj("info", plans));
		JsonObject plan = find("plans", "id", s(s, "subscriptionInfoId"));
		if (plan != null) o.add("subscriptionInfo", plan);
		JsonObject method = find("paymentMethods", "token", s(s, "paymentMethodToken"));
		if (method != null) o.add("paymentMethod", method);
		return o;
	}

	private JsonArray plans(String type) {
		JsonArray out = new JsonArray();
		for (JsonObject p : list("plans")) if (Objects.equals(type, s(p, "type"))) out.add(p);
		return out;
	}

	/** A known SIM that no camera uses yet. */
	private JsonObject freeSim(String id) {
		JsonObject sim = found(find("sims", "carrierSubscriptionId", id));
		for (JsonObject cam : list("cameras")) {
			if (has(cam, "subscription") && id.equals(s(cam.getAsJsonObject("subscription"), "carrierSubscriptionId"))) throw fail(409, "sim_in_use");
		}
		return sim;
	}

	private JsonArray paymentMethods(long user) {
		JsonArray out = new JsonArray();
		for (JsonObject m : list("paymentMethods")) if (n(m, "userId") == user) out.add(m);
		return out;
	}

	private JsonObject paymentMethod(long user, String token) {
		for (JsonObject m : objects(paymentMethods(user))) if (Objects.equals(token, s(m, "token"))) return m;
		throw fail(404, "not_found");
	}

	// ---------------------------------------------------------------------------------------------
	// JSON helpers

	private JsonArray all(String name) {
		if (!db.has(name)) db.add(name, new JsonArray());
		return db.getAsJsonArray(name);
	}

	private JsonObject map(String name) {
		if (!db.has(name)) db.add(name, new JsonObject());
		return db.getAsJsonObject(name);
	}

	private List<JsonObject> list(String name) {
		return objects(all(name));
	}

	private void removeIf(String name, Predicate<JsonObject> p) {
		all(name).asList().removeIf(e -> p.test(e.getAsJsonObject()));
	}

	/** The first object whose field equals value, ignoring case (e-mails, ids). */
	private JsonObject find(String coll, String field, String value) {
		for (JsonObject o : list(coll)) if (value != null && value.equalsIgnoreCase(s(o, field))) return o;
		return null;
	}

	private static JsonObject withDefaults(String coll, JsonObject o) {
		for (Map.Entry<String, JsonElement> e : DEFAULTS.getAsJsonObject(coll).entrySet()) if (!has(o, e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
		return o;
	}

	private static JsonObject merge(JsonObject into, JsonObject from, Set<String> keep) {
		for (Map.Entry<String, JsonElement> e : from.entrySet()) if (!keep.contains(e.getKey())) into.add(e.getKey(), e.getValue());
		return into;
	}

	private static List<JsonObject> objects(JsonArray a) {
		List<JsonObject> out = new ArrayList<>();
		if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
		return out;
	}

	private static JsonArray array(List<JsonObject> items) {
		JsonArray a = new JsonArray();
		items.forEach(a::add);
		return a;
	}

	/** A JSON object from key, value pairs; values go through Gson, and null values are left out of the answer. */
	private static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
		return o;
	}

	private static boolean has(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull();
	}

	private static String s(JsonObject o, String key) {
		return has(o, key) ? o.get(key).getAsString() : null;
	}

	private static long n(JsonObject o, String key) {
		return has(o, key) ? o.get(key).getAsLong() : 0;
	}

	private static <T> T found(T value) {
		if (value == null) throw fail(404, "not_found");
		return value;
	}

	private static Fail fail(int status, String error) {
		return new Fail(status, obj("error", error));
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	private static String token() {
		byte[] b = new byte[24];
		RANDOM.nextBytes(b);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
	}

	/** A new six-letter device code. */
	private static String code() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 6; i++) sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
		return sb.toString();
	}
}
