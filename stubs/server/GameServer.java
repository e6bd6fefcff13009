/*
 * Stand-in for the game's server, which can't be had here. It serves in memory the paths that the
 * app calls, from its own small data, and points the JVM's HTTP proxy at itself so that the app's
 * fixed addresses reach it.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

public class GameServer {

	/** The words of each level, picture name then word. */
	private static final String[][][] LEVELS = {
		{ { "ev.png", "ev" }, { "at.png", "at" }, { "ay.png", "ay" } },
		{ { "alma.png", "alma" }, { "gul.png", "gül" }, { "qelem.png", "qələm" } },
		{ { "kitab.png", "kitab" }, { "masin.png", "maşın" }, { "corek.png", "çörək" } },
	};

	private final Map<String, String> passwords = new HashMap<>();
	private final HttpServer server;

	private GameServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/yarishaq/register.php", text(form -> {
			String user = form.get("username");
			if (user == null || user.isEmpty() || passwords.containsKey(user))
				return "0";
			passwords.put(user, form.get("password"));
			return "1";
		}));
		server.createContext("/yarishaq/login.php", text(form -> {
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

	/** Starts the stand-in on this machine and sends the JVM's HTTP requests to it. */
	public static GameServer start() throws IOException {
		GameServer s = new GameServer();
		s.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
		return s;
	}

	public void stop() {
		server.stop(0);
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
