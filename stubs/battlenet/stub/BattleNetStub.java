/*
 * Stand-in for the Battle.net web API, which can't be reached here. It answers
 * GET https://<region>.api.battle.net/wow/character/<realm>/<name>?fields=pets
 * with the character's collected pets, from a data file (see characters.txt); an unknown
 * character gets 404. Run it on its own (as root, for port 443):
 *   java stubs/battlenet/stub/BattleNetStub.java stubs/battlenet/characters.txt target/stub-keys/server.p12
 */
package stub;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Reads the pet lists for each character from the data file, then answers character requests over
 * TLS on the loopback address, with JSON or a 404.
 */
public class BattleNetStub {

	public static void main(String[] args) throws Exception {
		start(Paths.get(args[0]), Paths.get(args[1]), 443);
		System.out.println("Battle.net stand-in listening on 127.0.0.1:443");
	}

	public static HttpsServer start(Path characters, Path keyStore, int port) throws Exception {
		Set<String> species = new HashSet<>();
		Map<String, List<String>> collected = new HashMap<>();
		for (String line : Files.readAllLines(characters, StandardCharsets.UTF_8)) {
			String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
			if (words[0].equals("species")) {
				species.addAll(Arrays.asList(words).subList(1, words.length));
			} else if (words.length >= 3) {
				collected.put(key(words[0], words[1], words[2]), Arrays.asList(words).subList(3, words.length));
			}
		}

		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(keyStore)) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		// The query string is ignored here, unlike the real API, which adds pets only when
		// fields=pets is asked for and wants an API key; the reply also carries just the name and
		// pet data.
		server.createContext("/wow/character/", exchange -> {
			String host = exchange.getRequestHeaders().getFirst("Host");
			String region = host == null ? "" : host.split("\\.")[0];
			// "", "wow", "character", realm, name
			String[] path = exchange.getRequestURI().getPath().split("/");
			List<String> pets = path.length == 5 ? collected.get(key(region, path[3], path[4])) : null;
			int status = 200;
			String body;
			if (pets == null) {
				status = 404;
				body = "{\"status\":\"nok\",\"reason\":\"Character not found.\"}";
			} else {
				StringBuilder list = new StringBuilder();
				int notCollected = species.size();
				for (String id : pets) {
					list.append(list.length() == 0 ? "" : ",").append("{\"stats\":{\"speciesId\":").append(id).append("}}");
					if (species.contains(id)) {
						notCollected--;
					}
				}
				body = "{\"name\":\"" + path[4] + "\",\"pets\":{\"numCollected\":" + pets.size()
						+ ",\"numNotCollected\":" + notCollected + ",\"collected\":[" + list + "]}}";
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	private static String key(String region, String realm, String name) {
		return (region + "/" + realm + "/" + name).toLowerCase(Locale.ROOT);
	}
}
