/*
 * Gives each accepted socket a Session thread that reads one stanza at a time with a small
 * hand-written XML reader and answers it. Accounts, rooms and the session list are shared and
 * guarded by the ChatServer lock.
 */
package chatserver;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the game's live chat server (XMPP), which can't be had here. It speaks just what
 * the app's Smack client uses: the stream, SASL PLAIN (a name's first login creates its account
 * with that password; later logins must give the same one), resource binding, the session, an
 * empty roster, and multi-user chat rooms at conference.chat.example: joining (each occupant is
 * told of the others, and all of the newcomer), leaving, and groupchat messages, which go to every
 * occupant, the sender too, from room/nick. Other requests are answered service-unavailable. No
 * TLS, no history, no private messages.
 *
 * It listens on chat_host and chat_port of src/main/res/values/settings.xml (read from the working
 * directory). Tests and the start command (Launcher) start it in-process.
 */
public class ChatServer {

	static final String DOMAIN = "chat.example";
	static final String ROOMS = "conference." + DOMAIN;

	private final ServerSocket listener;
	private final Map<String, String> accounts = new HashMap<String, String>();
	/** room JID -> its occupants and their nicks */
	private final Map<String, Map<Session, String>> rooms = new HashMap<String, Map<Session, String>>();
	private final List<Session> sessions = new ArrayList<Session>();

	private ChatServer(String host, int port) throws IOException {
		listener = new ServerSocket(port, 50, InetAddress.getByName(host));
		Thread accept = new Thread("chat server") {
			public void run() {
				try {
					while (true) {
						new Session(listener.accept()).start();
					}
				} catch (IOException closed) {
					// stopped
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
	}

	public static ChatServer start() throws Exception {
		return new ChatServer(setting("string", "chat_host"), Integer.parseInt(setting("integer", "chat_port")));
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Chat server stand-in at " + setting("string", "chat_host") + ":" + setting("integer", "chat_port"));
		Thread.currentThread().join();
	}

	public synchronized void stop() throws IOException {
		listener.close();
		for (Session session : new ArrayList<Session>(sessions)) {
			session.socket.close();
		}
	}

	static String setting(String type, String name) throws Exception {
		NodeList values = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/res/values/settings.xml")).getElementsByTagName(type);
		for (int i = 0; i < values.getLength(); i++) {
			if (((Element) values.item(i)).getAttribute("name").equals(name)) {
				return values.item(i).getTextContent().trim();
			}
		}
		throw new IllegalArgumentException("No setting " + name);
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	static String unescape(String text) {
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
	}

	/** One element read off the stream, with its attributes, child elements and text. */
	static final class Node {
		private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:.-]+)\\s*=\\s*([\"'])(.*?)\\2", Pattern.DOTALL);
		final String name;
		final Map<String, String> attributes = new HashMap<String, String>();
		final List<Node> children = new ArrayList<Node>();
		final StringBuilder text = new StringBuilder();

		Node(String tag) {
			String[] parts = tag.trim().split("\\s+", 2);
			name = parts[0].substring(parts[0].indexOf(':') + 1);
			Matcher m = ATTRIBUTE.matcher(parts.length > 1 ? parts[1] : "");
			while (m.find()) {
				attributes.put(m.group(1), unescape(m.group(3)));
			}
		}

		String attribute(String name) {
			return attributes.containsKey(name) ? attributes.get(name) : "";
		}

		Node child(String name) {
			for (Node child : children) {
				if (child.name.equals(name)) {
					return child;
				}
			}
			return null;
		}
	}

	/** One client's connection: reads its stanzas and answers them. */
	private final class Session extends Thread {
		final Socket socket;
		final Reader in;
		final Writer out;
		String user;
		String jid;

		Session(Socket socket) throws IOException {
			this.socket = socket;
			in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			setDaemon(true);
			synchronized (ChatServer.this) {
				sessions.add(this);
			}
		}

		public void run() {
			try {
				Node stanza;
				while ((stanza = read()) != null) {
					handle(stanza);
				}
			} catch (IOException e) {
				// the client went away
			} finally {
				synchronized (ChatServer.this) {
					sessions.remove(this);
					for (String room : new ArrayList<String>(rooms.keySet())) {
						leave(room);
					}
				}
				try {
					socket.close();
				} catch (IOException e) {
					// closed already
				}
			}
		}

		/** The next stanza, or the stream header (name "stream"); null at the stream's end. */
		private Node read() throws IOException {
			Deque<Node> open = new ArrayDeque<Node>();
			while (true) {
				StringBuilder text = new StringBuilder();
				int c;
				while ((c = in.read()) != '<') {
					if (c < 0) {
						return null;
					}
					text.append((char) c);
				}
				if (!open.isEmpty()) {
					open.peek().text.append(unescape(text.toString()));
				}
				StringBuilder tag = new StringBuilder();
				char quote = 0;
				while ((c = in.read()) != '>' || quote != 0) {
					if (c < 0) {
						return null;
					}
					if (quote == 0 && (c == '"' || c == '\'')) {
						quote = (char) c;
					} else if (c == quote) {
						quote = 0;
					}
					tag.append((char) c);
				}
				String t = tag.toString();
				if (t.startsWith("?")) {
					continue;
				}
				if (t.startsWith("/")) {
					if (open.isEmpty()) {
						return null;
					}
					Node done = open.pop();
					if (open.isEmpty()) {
						return done;
					}
					continue;
				}
				boolean empty = t.endsWith("/");
				Node node = new Node(empty ? t.substring(0, t.length() - 1) : t);
				if (open.isEmpty() && node.name.equals("stream")) {
					return node;
				}
				if (!open.isEmpty()) {
					open.peek().children.add(node);
				}
				if (!empty) {
					open.push(node);
				} else if (open.isEmpty()) {
					return node;
				}
			}
		}

		synchronized void send(String xml) throws IOException {
			out.write(xml);
			out.flush();
		}

		private void handle(Node stanza) throws IOException {
			String id = escape(stanza.attribute("id"));
			switch (stanza.name) {
			case "stream":
				send("<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' from='" + DOMAIN
						+ "' id='" + UUID.randomUUID() + "' version='1.0'><stream:features>"
						+ (user == null ? "<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>"
								: "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/><session xmlns='urn:ietf:params:xml:ns:xmpp-session'/>")
						+ "</stream:features>");
				break;
			case "auth":
				// PLAIN: authorization id, user name and password, each ended by a zero byte
				String[] plain = new String(Base64.getMimeDecoder().decode(stanza.text.toString().trim()), StandardCharsets.UTF_8).split("\0", -1);
				boolean known;
				synchronized (ChatServer.this) {
					known = plain.length == 3 && plain[2].equals(accounts.computeIfAbsent(plain[1], name -> plain[2]));
				}
				if (known) {
					user = plain[1];
					send("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
				} else {
					send("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
				}
				break;
			case "iq":
				Node bind = stanza.child("bind");
				Node query = stanza.child("query");
				if (bind != null) {
					Node resource = bind.child("resource");
					jid = user + "@" + DOMAIN + "/" + (resource == null ? "Smack" : resource.text.toString().trim());
					send("<iq type='result' id='" + id + "'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>" + escape(jid) + "</jid></bind></iq>");
				} else if (stanza.child("session") != null) {
					send("<iq type='result' id='" + id + "'/>");
				} else if (query != null && query.attribute("xmlns").equals("jabber:iq:roster")) {
					send("<iq type='result' id='" + id + "' to='" + escape(jid) + "'><query xmlns='jabber:iq:roster'/></iq>");
				} else if (stanza.attribute("type").equals("get") || stanza.attribute("type").equals("set")) {
					send("<iq type='error' id='" + id + "' to='" + escape(jid) + "'"
							+ (stanza.attributes.containsKey("to") ? " from='" + escape(stanza.attribute("to")) + "'" : "")
							+ "><error type='cancel'><service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
				}
				break;
			case "presence":
				String to = stanza.attribute("to");
				int slash = to.indexOf('/');
				if (slash > 0 && to.substring(0, slash).endsWith("@" + ROOMS)) {
					synchronized (ChatServer.this) {
						if (stanza.attribute("type").equals("unavailable")) {
							leave(to.substring(0, slash));
						} else {
							join(to.substring(0, slash), to.substring(slash + 1));
						}
					}
				}
				break;
			case "message":
				if (stanza.attribute("type").equals("groupchat") && stanza.child("body") != null) {
					synchronized (ChatServer.this) {
						Map<Session, String> occupants = rooms.get(stanza.attribute("to"));
						// A groupchat message from a session that is not in the room is dropped
						// without reply, whereas an XEP-0045 service returns a not-acceptable
						// error.
						if (occupants != null && occupants.containsKey(this)) {
							String from = stanza.attribute("to") + "/" + occupants.get(this);
							for (Session occupant : occupants.keySet()) {
								occupant.send("<message type='groupchat' id='" + id + "' from='" + escape(from) + "' to='" + escape(occupant.jid)
										+ "'><body>" + escape(stanza.child("body").text.toString()) + "</body></message>");
							}
						}
					}
				}
				break;
			}
		}

		/** Enters the room under the nick: hears of everyone there, and everyone of it. */
		private void join(String room, String nick) throws IOException {
			// A nick already taken in the room is not refused here, whereas an XEP-0045 service
			// answers with a conflict error.
			leave(room);
			Map<Session, String> occupants = rooms.get(room);
			if (occupants == null) {
				occupants = new LinkedHashMap<Session, String>();
				rooms.put(room, occupants);
			}
			for (Map.Entry<Session, String> other : occupants.entrySet()) {
				send(presence(room + "/" + other.getValue(), jid, "", ""));
			}
			occupants.put(this, nick);
			for (Session occupant : occupants.keySet()) {
				occupant.send(presence(room + "/" + nick, occupant.jid, "", occupant == this ? "<status code='110'/>" : ""));
			}
		}

		/**
		 * The leaver itself gets no unavailable presence back, whereas under XEP-0045 the service
		 * also sends the departing occupant its own unavailable presence with status 110.
		 */
		private void leave(String room) {
			Map<Session, String> occupants = rooms.get(room);
			if (occupants == null || !occupants.containsKey(this)) {
				return;
			}
			String nick = occupants.remove(this);
			for (Session occupant : occupants.keySet()) {
				try {
					occupant.send(presence(room + "/" + nick, occupant.jid, " type='unavailable'", ""));
				} catch (IOException e) {
					// that occupant is leaving too
				}
			}
		}

		private String presence(String from, String to, String type, String status) {
			return "<presence from='" + escape(from) + "' to='" + escape(to) + "'" + type
					+ "><x xmlns='http://jabber.org/protocol/muc#user'><item affiliation='none' role='participant'/>" + status + "</x></presence>";
		}
	}
}
