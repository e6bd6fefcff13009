/*
 * Stand-in for the game's server, which can't be had here. It serves in memory the paths that the
 * app calls, from its own small data, and points the JVM's HTTP and HTTPS proxies at itself so that
 * the app's fixed addresses reach it. Register and login are served over TLS alone, with a key that
 * keytool makes at the first start and that only this JVM trusts.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class GameServer {

	/** The words of each level, picture name then word. */
	private static final String[][][] LEVELS = {
		{ { "ev.png", "ev" }, { "at.png", "at" }, { "ay.png", "ay" } },
		{ { "alma.png", "alma" }, { "gul.png", "gül" }, { "qelem.png", "qələm" } },
		{ { "kitab.png", "kitab" }, { "masin.png", "maşın" }, { "corek.png", "çörək" } },
	};

	private static SSLContext tls;

	private final Map<String, String> passwords = new HashMap<>();
	private final HttpServer server;
	private final HttpsServer secure;
	private final ServerSocket proxy;

	private GameServer() throws Exception {
		if (tls == null)
			tls = tls();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		secure.setHttpsConfigurator(new HttpsConfigurator(tls));
		proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		secure.createContext("/yarishaq/register.php", text(form -> {
			String user = form.get("username");
			if (user == null || user.isEmpty() || passwords.containsKey(user))
				return "0";
			passwords.put(user, form.get("password"));
			return "1";
		}));
		secure.createContext("/yarishaq/login.php", text(form -> {
			String password = passwords.get(form.get("username"));
			return password != null && password.equals(form.get("password")) ? "1" : "0";
		}));
		server.createContext("/yarishaq/get_herfler.php", text(form -> {
			String level = form.getOrDefault("level", "");
			List<String[]> words = new ArrayList<>();
			for (int i = 0; i < LEVELS.length && i < level.length(); i++)
				if (level.charAt(i) == '1')
					words.addAll(List.of(LEVELS[i]));
			if (words.isEmpty())
				return "0";
			int n = new Random().nextInt(words.size());
			return (n + 1) + "," + words.get(n)[0] + "," + words.get(n)[1];
		}));
		server.createContext("/yarishaq/shekiller/", this::picture);
	}

	/** Starts the stand-in on this machine and sends the JVM's HTTP and HTTPS requests to it. */
	public static GameServer start() throws Exception {
		GameServer s = new GameServer();
		s.server.start();
		s.secure.start();
		Thread tunnel = new Thread(s::tunnel);
		tunnel.setDaemon(true);
		tunnel.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(s.proxy.getLocalPort()));
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		return s;
	}

	public void stop() throws IOException {
		server.stop(0);
		secure.stop(0);
		proxy.close();
	}

	/** A key and certificate for the server's name, trusted by this JVM alone. */
	private static SSLContext tls() throws Exception {
		File store = File.createTempFile("stand-in", ".p12");
		store.delete();
		char[] password = "stand-in".toCharArray();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
				"-genkeypair", "-keystore", store.getPath(), "-storepass", "stand-in",
				"-keyalg", "EC", "-dname", "CN=www.site.example", "-ext", "SAN=dns:www.site.example")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		if (keytool.waitFor() != 0)
			throw new IOException("keytool failed");
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, password);
		}
		store.delete();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keys);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		return context;
	}

	/** Takes each CONNECT that the JVM sends its HTTPS proxy, and joins it to the TLS side. */
	private void tunnel() {
		try {
			while (true) {
				Socket app = proxy.accept();
				InputStream in = app.getInputStream();
				// the request's head ends at its first empty line
				for (int n = 0, c; n < 4 && (c = in.read()) >= 0;)
					n = c == "\r\n".charAt(n % 2) ? n + 1 : 0;
				app.getOutputStream().write(
						"HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				Socket side = new Socket(InetAddress.getLoopbackAddress(), secure.getAddress().getPort());
				pipe(app, side);
				pipe(side, app);
			}
		} catch (IOException e) {
			// stop() closed the proxy
		}
	}

	private static void pipe(Socket from, Socket to) {
		Thread t = new Thread(() -> {
			try {
				from.getInputStream().transferTo(to.getOutputStream());
				to.shutdownOutput();
			} catch (IOException e) {
				// the other side closed
			}
		});
		t.setDaemon(true);
		t.start();
	}

	interface Reply {
		String to(Map<String, String> form);
	}

	private static HttpHandler text(Reply reply) {
		return ex -> {
			Map<String, String> form = new HashMap<>();
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2)
					form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
							URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			send(ex, 200, reply.to(form).getBytes(StandardCharsets.UTF_8));
		};
	}

	/** A plain placeholder picture, one colour a word. */
	private void picture(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/yarishaq/shekiller/".length());
		for (String[][] level : LEVELS)
			for (String[] word : level)
				if (word[0].equals(name)) {
					BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
					Graphics g = image.getGraphics();
					g.setColor(new Color(name.hashCode() & 0xFFFFFF));
					g.fillRect(0, 0, 64, 64);
					ByteArrayOutputStream png = new ByteArrayOutputStream();
					ImageIO.write(image, "png", png);
					send(ex, 200, png.toByteArray());
					return;
				}
		send(ex, 404, new byte[0]);
	}

	private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

}
