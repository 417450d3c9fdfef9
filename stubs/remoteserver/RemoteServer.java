// Stand-in for the app's remote server (outside code that can't be had): a small HTTP server on this
// machine that runs the SQL text posted to it on an embedded H2 database in MySQL mode, with the
// server-side tables that the screens' queries name, and answers in the JSON that the screens read:
// POST /read (a SELECT): [{"COLUMN":"value",...},...], or query_ko when the query fails;
// POST /write: [{"ESITO":"<an INSERT's new id, else the rows changed>"}], ESITO "-1" when the statement fails;
// POST /img_update: C SEP <category id> SEP <base64 image>, stored as the category's LOGO.
// Start it: mvn -q compile exec:java -Dexec.mainClass=remoteserver.RemoteServer [-Dexec.args=PORT]
package remoteserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

public class RemoteServer {
	private static final AtomicInteger databases = new AtomicInteger();
	private static final String[] SCHEMA = {
		"CREATE TABLE gruppi_merceologici (ID INT AUTO_INCREMENT PRIMARY KEY, CODICE VARCHAR(20), DESCRIZIONE VARCHAR(100), ID_AZIENDA INT)",
		"CREATE TABLE fornitori (ID INT AUTO_INCREMENT PRIMARY KEY, CODICE VARCHAR(20), DESCRIZIONE VARCHAR(100), INDIRIZZO VARCHAR(100),"
			+ " CITTA VARCHAR(50), CAP VARCHAR(10), PV VARCHAR(5), TELEFONO VARCHAR(30), CELLULARE VARCHAR(30), FAX VARCHAR(30),"
			+ " EMAILAZIENDA VARCHAR(100), EMAIL1 VARCHAR(100), EMAIL2 VARCHAR(100), AGENTE1 VARCHAR(100), CELLAGENTE1 VARCHAR(30),"
			+ " EMAILAGENT1 VARCHAR(100), AGENTE2 VARCHAR(100), CELLAGENTE2 VARCHAR(30), EMAILAGENT2 VARCHAR(100),"
			+ " INVIO_ORD_AUTOMATICO INT DEFAULT 0, ID_AZIENDA INT)",
		"CREATE TABLE categorie (ID INT AUTO_INCREMENT PRIMARY KEY, CODICE VARCHAR(20), NOME VARCHAR(100), DESCRIZIONE VARCHAR(100),"
			+ " LOGO LONGTEXT, ID_AZIENDA INT, POSIZIONE INT)",
		"CREATE TABLE utenti (ID INT AUTO_INCREMENT PRIMARY KEY, USERNAME VARCHAR(50), PASSWORD VARCHAR(50), COGNOME VARCHAR(50),"
			+ " NOME VARCHAR(50), INDIRIZZO VARCHAR(100), LOCALITA VARCHAR(50), CAP VARCHAR(10), PROVINCIA VARCHAR(5),"
			+ " CELLULARE VARCHAR(30), EMAIL VARCHAR(100), SESSO VARCHAR(1), ATTIVATO INT DEFAULT 0)",
		"CREATE TABLE utenti_aziende (ID_UTENTE INT, ID_AZIENDA INT, ABILITATO INT DEFAULT 1)",
		"CREATE TABLE articoli (ID INT AUTO_INCREMENT PRIMARY KEY, LOGO LONGTEXT, DESCRIZIONE VARCHAR(100), CODICE VARCHAR(30),"
			+ " BARCODE VARCHAR(30), TIPO_RIGA INT, TIPO_IMMAGINE INT, UM VARCHAR(5), PREZZO DOUBLE, PREZZO1 DOUBLE, PREZZO2 DOUBLE,"
			+ " PREZZO3 DOUBLE, PREZZO4 DOUBLE, PREZZO5 DOUBLE, CONFEZIONE DOUBLE, GRUPPO_MERCEOLOGICO VARCHAR(20),"
			+ " CODICE_FORNITORE VARCHAR(20), ID_AZIENDA INT, cod_TipoDocumento INT, ID_CATEGORIA INT, POSIZIONE INT)",
	};

	/** The server's database: a test or a person can fill it. */
	public final Connection db;
	private final HttpServer http;

	/** Starts the server on 127.0.0.1 at the port (0: a free one), on a new empty database. */
	public RemoteServer(int port) throws IOException, SQLException {
		// MySQL's ways with names: a name keeps the case it was created with and is found in any case.
		db = DriverManager.getConnection("jdbc:h2:mem:remoteserver" + databases.incrementAndGet()
				+ ";MODE=MySQL;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE");
		try (Statement s = db.createStatement()) {
			for (String sql : SCHEMA)
				s.execute(sql);
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/read", ex -> answer(ex, read(body(ex))));
		http.createContext("/write", ex -> answer(ex, write(body(ex))));
		http.createContext("/img_update", ex -> answer(ex, imageUpdate(body(ex))));
		http.start();
	}
	public int port() {
		return http.getAddress().getPort();
	}
	public void stop() throws SQLException {
		http.stop(0);
		db.close();
	}

	private synchronized String read(String sql) {
		try (Statement s = db.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			StringBuilder sb = new StringBuilder("[");
			int columns = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				sb.append(sb.length() > 1 ? ",{" : "{");
				for (int c = 1; c <= columns; c++) {
					// Every value as text, as a PHP MySQL client gives it; NULL as null.
					String v = rs.getString(c);
					sb.append(c > 1 ? "," : "").append(quote(rs.getMetaData().getColumnLabel(c))).append(':').append(v == null ? "null" : quote(v));
				}
				sb.append('}');
			}
			return sb.append(']').toString();
		} catch (SQLException e) {
			return "query_ko";
		}
	}
	private synchronized String write(String sql) {
		try (Statement s = db.createStatement()) {
			int count = s.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
			try (ResultSet keys = s.getGeneratedKeys()) {
				return esito(keys.next() && sql.trim().toUpperCase().startsWith("INSERT") ? keys.getString(1) : String.valueOf(count));
			}
		} catch (SQLException e) {
			return esito("-1");
		}
	}
	private synchronized String imageUpdate(String body) {
		String[] p = body.split("SEP", 3);
		if (p.length < 3 || !p[0].equals("C"))
			return esito("-1");
		try (PreparedStatement s = db.prepareStatement("UPDATE categorie SET LOGO=? WHERE ID=?")) {
			s.setString(1, p[2]);
			s.setInt(2, Integer.parseInt(p[1].trim()));
			return esito(String.valueOf(s.executeUpdate()));
		} catch (SQLException | NumberFormatException e) {
			return esito("-1");
		}
	}
	private static String esito(String value) {
		return "[{\"ESITO\":" + quote(value) + "}]";
	}
	private static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\')
				sb.append('\\').append(ch);
			else if (ch < 0x20)
				sb.append(String.format("\\u%04x", (int) ch));
			else
				sb.append(ch);
		}
		return sb.append('"').toString();
	}
	private static String body(HttpExchange ex) throws IOException {
		return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}
	private static void answer(HttpExchange ex, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	public static void main(String[] args) throws Exception {
		RemoteServer s = new RemoteServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Server on 127.0.0.1:" + s.port() + " (POST /read, /write, /img_update); Ctrl-C stops it.");
	}
}
