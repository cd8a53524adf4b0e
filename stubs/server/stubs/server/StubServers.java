package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.h2.tools.RunScript;

/**
 * Stands in for everything the app reaches over the network: its web service (Backend, plain HTTP on
 * port 80 at /android/v1.8.5/...), the card gateway (Gateway), the SMS service (SmsService) and the image
 * host (ImageHost), the last three over HTTPS on port 443 with the certificate the build makes
 * (target/stubs.jks). Both listen on 127.0.0.1; stubs/hosts maps the app's host names there. Data lives in
 * an in-memory H2 database made from /schema.sql and /seed.sql (stubs/sql).
 *
 * Tests: start() (once per JVM, also when Robolectric loads this class again in another sandbox),
 * query(sql, args) to read or change the server's data, reset() to go back to the seed.
 */
public final class StubServers {

	private static final String KEEPER = "stub-servers";
	private static Connection db;
	/** the SMTP stand-in (GreenMail) the receipt mail reaches through mail.smtp.host / mail.smtp.port */
	private static com.icegreen.greenmail.util.GreenMail smtp;
	/** the class loader whose copy of this class runs the servers, when it is not this one */
	private static ClassLoader remote;

	private StubServers() {}

	/** Starts the database and both servers, once per JVM. */
	public static synchronized void start() {
		if (db != null || remote != null) return;
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (KEEPER.equals(t.getName())) {
				remote = t.getContextClassLoader();
				return;
			}
		try {
			db = new org.h2.Driver().connect("jdbc:h2:mem:stubs;DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE", new Properties());
			load();
			smtp = new com.icegreen.greenmail.util.GreenMail(new com.icegreen.greenmail.util.ServerSetup(
					Integer.getInteger("mail.smtp.port", 3025), "127.0.0.1", "smtp"));
			smtp.start();
			// the store's mail account (settings) is the one the receipt mail signs in with
			Map<String, Object> account = row("SELECT bradevexEmailAddress, bradevexEmailPassword FROM settings");
			smtp.setUser((String) account.get("bradevexEmailAddress"), (String) account.get("bradevexEmailPassword"));
			InetAddress local = InetAddress.getLoopbackAddress();
			final HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 0);
			final HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
			for (HttpServer s : new HttpServer[] { http, https }) {
				s.createContext("/", StubServers::serve);
				s.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "stub-server");
					t.setDaemon(true);
					return t;
				}));
			}
			// threads take their daemon state from the thread that makes them: the servers' dispatchers
			// are made by this daemon, so they don't keep the JVM alive; it stays as the JVM-wide mark
			final CountDownLatch up = new CountDownLatch(1);
			Thread keeper = new Thread(() -> {
				http.start();
				https.start();
				up.countDown();
				while (true) LockSupport.park();
			}, KEEPER);
			keeper.setDaemon(true);
			keeper.setContextClassLoader(StubServers.class.getClassLoader());
			keeper.start();
			up.await();
		} catch (Exception e) {
			throw new IllegalStateException("stub servers could not start", e);
		}
	}

	/** Runs SQL on the server's database: the rows of a query (column label to value), or for an update one row {count=n}. */
	@SuppressWarnings("unchecked")
	public static List<Map<String, Object>> query(String sql, Object... args) {
		start();
		if (remote != null) return (List<Map<String, Object>>) remote("query", new Class<?>[] { String.class, Object[].class }, sql, args);
		synchronized (StubServers.class) {
			try (PreparedStatement s = prepare(sql, args)) {
				if (s.execute()) return rows(s.getResultSet());
				List<Map<String, Object>> count = new ArrayList<Map<String, Object>>();
				count.add(obj("count", s.getUpdateCount()));
				return count;
			} catch (SQLException e) {
				throw new IllegalStateException(sql, e);
			}
		}
	}

	/** The mails the SMTP stand-in received: recipients, subject and attached file names, one string each. */
	@SuppressWarnings("unchecked")
	public static List<String> mails() throws Exception {
		start();
		if (remote != null) return (List<String>) remote("mails", new Class<?>[0]);
		List<String> out = new ArrayList<String>();
		for (javax.mail.internet.MimeMessage m : smtp.getReceivedMessages()) {
			StringBuilder b = new StringBuilder(java.util.Arrays.toString(m.getAllRecipients()) + " " + m.getSubject());
			if (m.getContent() instanceof javax.mail.Multipart) {
				javax.mail.Multipart mp = (javax.mail.Multipart) m.getContent();
				for (int i = 0; i < mp.getCount(); i++)
					if (mp.getBodyPart(i).getFileName() != null) b.append(" ").append(mp.getBodyPart(i).getFileName());
			}
			out.add(b.toString());
		}
		return out;
	}

	/** Back to the seed data; the card gateway declines again. */
	public static void reset() {
		start();
		if (remote != null) {
			remote("reset", new Class<?>[0]);
			return;
		}
		synchronized (StubServers.class) {
			try {
				exec("DROP ALL OBJECTS");
				load();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		Gateway.approve(false);
	}

	private static Object remote(String method, Class<?>[] types, Object... args) {
		try {
			return Class.forName(StubServers.class.getName(), true, remote).getMethod(method, types).invoke(null, args);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void load() throws SQLException {
		for (String f : new String[] { "/schema.sql", "/seed.sql" })
			RunScript.execute(db, new InputStreamReader(StubServers.class.getResourceAsStream(f), StandardCharsets.UTF_8));
	}

	private static SSLContext ssl() throws Exception {
		String store = System.getProperty("javax.net.ssl.trustStore", "target/stubs.jks");
		char[] password = "changeit".toCharArray();
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(java.security.KeyStore.getInstance(new File(store), password), password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		return ssl;
	}

	private static void serve(HttpExchange x) {
		try {
			String path = x.getRequestURI().getPath();
			String type = x.getRequestHeaders().getFirst("Content-Type");
			byte[] body = x.getRequestBody().readAllBytes();
			Map<String, String> p = new LinkedHashMap<String, String>();
			form(x.getRequestURI().getRawQuery(), p);
			if (type == null || !type.startsWith("multipart/")) form(new String(body, StandardCharsets.UTF_8), p);
			Object answer;
			synchronized (StubServers.class) {
				if (path.equals("/TransactionManager")) answer = Gateway.answer(p);
				else if (path.equals("/sms/json")) answer = SmsService.send(p);
				else if (path.startsWith("/3/upload")) answer = ImageHost.upload(body, type, x.getRequestHeaders().getFirst("Authorization"));
				else if (path.startsWith("/android/")) answer = Backend.answer(path.substring(path.indexOf('/', "/android/".length()) + 1), p);
				else answer = ImageHost.image(path);
			}
			byte[] out = answer instanceof byte[] ? (byte[]) answer : answer instanceof String ? ((String) answer).getBytes(StandardCharsets.UTF_8) : json(answer).getBytes(StandardCharsets.UTF_8);
			x.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png" : answer instanceof String ? "text/plain" : "application/json");
			send(x, answer == null ? 404 : 200, answer == null ? new byte[0] : out);
		} catch (Throwable e) {
			e.printStackTrace();
			send(x, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			x.close();
		}
	}

	private static void send(HttpExchange x, int code, byte[] out) {
		try {
			x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
			OutputStream o = x.getResponseBody();
			o.write(out);
			o.close();
		} catch (Exception e) {
			// the client went away
		}
	}

	/** Adds the pairs of a query string or form body, decoded leniently (the app leaves most values unencoded). */
	private static void form(String s, Map<String, String> into) {
		if (s == null) return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			into.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	// ---- database helpers (callers hold the class lock) ----

	private static PreparedStatement prepare(String sql, Object... args) throws SQLException {
		PreparedStatement s = db.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) s.setObject(i + 1, args[i]);
		return s;
	}

	static List<Map<String, Object>> rows(String sql, Object... args) throws SQLException {
		try (PreparedStatement s = prepare(sql, args)) {
			return rows(s.executeQuery());
		}
	}

	private static List<Map<String, Object>> rows(ResultSet r) throws SQLException {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		ResultSetMetaData m = r.getMetaData();
		while (r.next()) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			for (int i = 1; i <= m.getColumnCount(); i++) {
				Object v = r.getObject(i);
				if (v instanceof Blob) v = ((Blob) v).getBytes(1, (int) ((Blob) v).length());
				if (v instanceof Clob) v = ((Clob) v).getSubString(1, (int) ((Clob) v).length());
				row.put(m.getColumnLabel(i), v);
			}
			rows.add(row);
		}
		r.close();
		return rows;
	}

	static Map<String, Object> row(String sql, Object... args) throws SQLException {
		List<Map<String, Object>> rows = rows(sql, args);
		return rows.isEmpty() ? null : rows.get(0);
	}

	static Object val(String sql, Object... args) throws SQLException {
		Map<String, Object> row = row(sql, args);
		return row == null ? null : row.values().iterator().next();
	}

	static int exec(String sql, Object... args) throws SQLException {
		try (PreparedStatement s = prepare(sql, args)) {
			return s.executeUpdate();
		}
	}

	static int max(String table, String column) throws SQLException {
		return ((Number) val("SELECT COALESCE(MAX(" + column + "), 0) FROM " + table)).intValue();
	}

	/**
	 * Stores a row: with an id (> 0) updates that row, or inserts it under that id when there is none; without
	 * one inserts it under the next id (highest + 1, as the app predicts). Returns the row's id.
	 */
	static int put(String table, Integer id, Object... columnsAndValues) throws SQLException {
		int n = columnsAndValues.length / 2;
		Object[] args = new Object[n + 1];
		StringBuilder set = new StringBuilder(), cols = new StringBuilder("id"), marks = new StringBuilder("?");
		for (int i = 0; i < n; i++) {
			String c = "\"" + columnsAndValues[2 * i] + "\"";
			set.append(i == 0 ? "" : ", ").append(c).append("=?");
			cols.append(", ").append(c);
			marks.append(", ?");
			args[i] = columnsAndValues[2 * i + 1];
		}
		if (id != null && id > 0) {
			args[n] = id;
			if (n > 0 && exec("UPDATE " + table + " SET " + set + " WHERE id=?", args) > 0) return id;
		} else {
			id = max(table, "id") + 1;
		}
		System.arraycopy(args, 0, args, 1, n);
		args[0] = id;
		exec("INSERT INTO " + table + " (" + cols + ") VALUES (" + marks + ")", args);
		return id;
	}

	/** An ordered JSON object from key, value, key, value ... */
	static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> o = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return o;
	}

	static String json(Object o) {
		StringBuilder b = new StringBuilder();
		json(o, b);
		return b.toString();
	}

	private static void json(Object o, StringBuilder b) {
		if (o == null) {
			b.append("null");
		} else if (o instanceof Map) {
			String sep = "{";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				b.append(sep);
				json(String.valueOf(e.getKey()), b);
				b.append(':');
				json(e.getValue(), b);
				sep = ",";
			}
			b.append(sep.equals("{") ? "{}" : "}");
		} else if (o instanceof List) {
			String sep = "[";
			for (Object e : (List<?>) o) {
				b.append(sep);
				json(e, b);
				sep = ",";
			}
			b.append(sep.equals("[") ? "[]" : "]");
		} else if (o instanceof BigDecimal) {
			b.append(((BigDecimal) o).toPlainString());
		} else if (o instanceof Number || o instanceof Boolean) {
			b.append(o);
		} else {
			b.append('"');
			for (char c : String.valueOf(o).toCharArray()) {
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		}
	}
}
