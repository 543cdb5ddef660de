/*
 * Stand-in for the sign-in service's token endpoint (Microsoft's https://login.windows.net/common/oauth2/token),
 * which PciAuthorizationTokensDaoImpl.updateTokenForODBBackup posts its refresh grant to. It is no part of the
 * product: a small HTTP server on this machine that answers the OAuth2 refresh grant with new tokens, so that
 * the token refresh can run here.
 *
 * Run: java stubs/token-server/TokenServer.java      (port: -Dtoken.server.port=..., 8480 by default)
 * Point the library at it: -DpciAuthorizationTokens.tokenUrl=http://localhost:8480/common/oauth2/token
 *
 * POST {tenant}/oauth2/token, form-encoded, grant_type=refresh_token with client_id and refresh_token:
 * answers 200 with a new access token (unsigned JWT naming the client as appid, valid an hour) and a new
 * refresh token. A refresh token is redeemed once: using it again, or a missing field, gets 400 with an
 * OAuth2 error, as the real endpoint answers.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TokenServer {

	private static final int LIFETIME_SECONDS = 3600;

	private final Set<String> redeemed = ConcurrentHashMap.newKeySet();

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.getInteger("token.server.port", 8480));
		System.out.println("token endpoint stand-in on http://localhost:" + server.getAddress().getPort() + "/common/oauth2/token");
	}

	/** Starts the server on localhost (port 0: a free one) and returns it. */
	public static HttpServer start(int port) throws IOException {
		TokenServer tokens = new TokenServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", tokens::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		if (!exchange.getRequestURI().getPath().endsWith("/oauth2/token")) {
			reply(exchange, 404, error("not_found"));
		} else if (!"POST".equals(exchange.getRequestMethod())) {
			reply(exchange, 405, error("invalid_request"));
		} else {
			Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String clientId = form.get("client_id");
			String refreshToken = form.get("refresh_token");
			if (!"refresh_token".equals(form.get("grant_type"))) {
				reply(exchange, 400, error("unsupported_grant_type"));
			} else if (clientId == null || clientId.isEmpty() || refreshToken == null || refreshToken.isEmpty()) {
				reply(exchange, 400, error("invalid_request"));
			} else if (!redeemed.add(refreshToken)) {
				reply(exchange, 400, error("invalid_grant"));
			} else {
				long now = System.currentTimeMillis() / 1000;
				reply(exchange, 200, "{\"token_type\":\"Bearer\",\"expires_in\":\"" + LIFETIME_SECONDS + "\",\"access_token\":\""
						+ accessToken(clientId, now) + "\",\"refresh_token\":\"" + UUID.randomUUID() + "\"}");
			}
		}
	}

	private static String accessToken(String clientId, long now) {
		Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
		String header = "{\"typ\":\"JWT\",\"alg\":\"none\"}";
		String payload = "{\"appid\":\"" + clientId.replace("\"", "") + "\",\"iat\":" + now + ",\"exp\":" + (now + LIFETIME_SECONDS)
				+ ",\"jti\":\"" + UUID.randomUUID() + "\"}";
		return base64.encodeToString(header.getBytes(StandardCharsets.UTF_8)) + "."
				+ base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
	}

	private static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static String error(String code) {
		return "{\"error\":\"" + code + "\"}";
	}

	private static void reply(HttpExchange exchange, int status, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
