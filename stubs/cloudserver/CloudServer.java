// Stand-in for the cloud back office the app logs in to and registers with: an HTTP server on this machine that answers the requests the app can send today, isValidToken and Register, from the tokens it issued and the addresses registered with it.
package cloudserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Every request is a POST to the base address with a form body that is not URL-encoded
 * (Action=...&Token=...); the reply is XML. Listens on the host and port of the system property
 * "serverUrl" (default http://127.0.0.1:8080/), the setting the app reads.
 */
public class CloudServer {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();
    /** Issued tokens and the id given with each. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Registered e-mail addresses (lower case). */
    private final Set<String> addresses = new HashSet<>();
    private HttpServer server;

    public static void main(String[] args) throws Exception {
        CloudServer cloud = new CloudServer();
        cloud.start(URI.create(System.getProperty("serverUrl", "http://127.0.0.1:8080/")));
        System.out.println("Cloud stand-in listening on " + cloud.address());
    }

    public void start(URI url) throws IOException {
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort() < 0 ? 80 : url.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public InetSocketAddress address() {
        return server.getAddress();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("< " + exchange.getRequestMethod() + " " + body);
        Map<String, String> form = new HashMap<>();
        // the app sends the values as they are: split on & and on the first =, decode nothing
        for (String field : body.split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0)
                form.put(field.substring(0, eq), field.substring(eq + 1));
        }
        String reply;
        synchronized (this) {
            String action = form.getOrDefault("Action", "");
            if (action.equals("isValidToken"))
                reply = token(form.getOrDefault("Token", ""));
            else if (action.equals("Register"))
                reply = register(form.getOrDefault("Token", ""), form.getOrDefault("Id", ""), form.getOrDefault("email", ""));
            else
                reply = status("error", "unknown action");
        }
        System.out.println("> " + reply);
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The same token back while it is one issued here, otherwise a new one with a new id. */
    private String token(String token) {
        if (!tokens.containsKey(token)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 32; i++)
                sb.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
            token = sb.toString();
            tokens.put(token, String.valueOf(tokens.size() + 1));
        }
        return "<Response><id>" + tokens.get(token) + "</id><token>" + token + "</token></Response>";
    }

    private String register(String token, String id, String email) {
        if (!id.equals(tokens.get(token)))
            return status("error", "invalid token");
        if (!addresses.add(email.trim().toLowerCase()))
            return status("error", "exists");
        return status("success", "");
    }

    private static String status(String status, String description) {
        return "<Response><STATUS>" + status + "</STATUS>"
                + (description.isEmpty() ? "" : "<ERROR_DESCRIPTION>" + description + "</ERROR_DESCRIPTION>") + "</Response>";
    }
}
