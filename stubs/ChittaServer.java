// A stand-in for the app's registration/sign-in PHP server, for running the app's code locally.
// It keeps the users registered while it runs in memory (nothing is saved) and answers, by path,
// the four calls the app makes: register, login, the users-limit refresh and the referral code.
// Run it with "java stubs/ChittaServer.java 8099" and point the app at it with
// -Dchitta.server=http://localhost:8099 (see JSONParser). Tests call start(0) and stop the server.

package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChittaServer {
    // The limit of customers and suppliers a new user gets, the same "50" the app stores itself.
    static final String MAX_USERS = "50";

    // Registered users by mobile number: {id, name, mobile, email, maxusers}.
    final Map<String, String[]> users = new LinkedHashMap<String, String[]>();
    int lastId = 1000;

    /** Starts a server on localhost at port (0 picks a free one); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        final ChittaServer chitta = new ChittaServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> chitta.handle(ex));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("ChittaServer listening on http://localhost:" + server.getAddress().getPort());
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        // Register and log in read their fields from the POST body only, as the app sends them.
        Map<String, String> form = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        p.putAll(form);
        String reply;
        int status = 200;
        if (path.equals("/chitta/register.php")) {
            reply = register(form.get("RegName"), form.get("RegMobileNo"), form.get("EmailID"));
        } else if (path.equals("/chitta/alreadyexists-sendedemverfiy.php")) {
            String[] u = users.get(form.get("Mobile"));
            reply = u == null ? error("This mobile number is not registered, please register first")
                    : ok("[{\"MP01Key\":" + q(u[0]) + ",\"RegName\":" + q(u[1]) + ",\"RegMobileNo\":" + q(u[2])
                    + ",\"EmailID\":" + q(u[3]) + ",\"maxusers\":" + q(u[4]) + "}]");
        } else if (path.equals("/chitta/select-user-by-mob.php")) {
            String[] u = users.get(p.get("RegMobileNo"));
            reply = u == null ? error("This mobile number is not registered")
                    : ok("[{\"maxusers\":" + q(u[4]) + "}]");
        } else if (path.equals("/chitta/sponserlink.php")) {
            // A user's referral code is their id, which the app sends back as Sponserid.
            String[] u = byId(p.get("Sponserid"));
            reply = u == null ? error("Unknown sponsor id") : ok(u[0]);
        } else {
            status = 404;
            reply = error("Unknown path " + path);
        }
        byte[] body = reply.getBytes(StandardCharsets.US_ASCII);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    String register(String name, String mobile, String email) {
        if (mobile == null || mobile.isEmpty()) {
            return "{\"iserror\":\"true\",\"data\":" + q("{\"Result\":" + q("Mobile number is required") + "}") + "}";
        }
        if (users.containsKey(mobile)) {
            return "{\"iserror\":\"true\",\"data\":" + q("{\"Result\":" + q("This mobile number is already registered") + "}") + "}";
        }
        String id = String.valueOf(++lastId);
        users.put(mobile, new String[] {id, name == null ? "" : name, mobile, email == null ? "" : email, MAX_USERS});
        return ok(id);
    }

    String[] byId(String id) {
        for (String[] u : users.values()) {
            if (u[0].equals(id)) return u;
        }
        return null;
    }

    // data is always a string; the app parses JSON out of it where it expects some.
    static String ok(String data) {
        return "{\"iserror\":\"false\",\"data\":" + q(data) + "}";
    }

    static String error(String message) {
        return "{\"iserror\":\"true\",\"message\":" + q(message) + "}";
    }

    // Quotes s as a JSON string. Everything outside printable ASCII is escaped, because the app
    // reads GET replies as ISO-8859-1.
    static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    // Form-encoded "a=1&b=2" to a map; a name with no "=" gets "".
    static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<String, String>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
