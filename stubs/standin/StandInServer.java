/*
 * Stands in for the photo service's web endpoints (www.instagram.com), which can't be had here:
 * an HTTPS server on 127.0.0.1:443 that answers from a folder of media files, with nothing
 * canned. Its key is the one of the JVM's trust store (javax.net.ssl.trustStore, password and
 * type), and the JVM's hosts file (jdk.net.hosts.file) points the service's host at it.
 * The routes (a path pattern and its answer; a new one is put into routes in the constructor):
 * - GET /p/, /reel/, /tv/{shortcode}/?__a=1: graphql.shortcode_media of folder/{shortcode}/, one
 *   item per file (a sidecar when there are several); an .mp4 is a video, whose display_url is
 *   the .jpg of the same name when there is one. An unknown shortcode is not found.
 * - GET /media/{folder}/{file}: that file of the folder.
 * - The users are those with a picture folder/users/{username}.png (served as
 *   /media/users/{username}.png); a user's id is its name, and each follows all the others.
 * - GET /api/v1/friendships/{id}/following/: the users (pk, username, profile_pic_url), less the
 *   caller (the cookie's ds_user_id).
 * - GET /api/v1/feed/user/{id}/story/: items, one per file of folder/stories/{id}/ as for a
 *   shortcode (none without that folder).
 * - GET /{username}/?__a=1: graphql.user of that user: full name from the name, biography from
 *   folder/users/{username}.txt (else empty), follow counts from the users, and the shortcode
 *   folders as posts. Any other name is not found.
 * - GET /accounts/login/: the log-in page.
 * Without a session cookie the pages redirect to the log-in page and the API answers 403.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    interface Route {
        void answer(HttpExchange exchange, Matcher path, Map<String, String> cookies) throws IOException;
    }

    private final Map<Pattern, Route> routes = new LinkedHashMap<>();
    private final File folder;
    private HttpsServer server;

    public StandInServer(File folder) {
        this.folder = folder;
        routes.put(Pattern.compile("/(p|reel|tv)/([^/]+)/"), this::shortcodeMedia);
        routes.put(Pattern.compile("/media/(.+)/([^/]+)"), this::mediaFile);
        routes.put(Pattern.compile("/api/v1/friendships/([^/]+)/following/"), this::following);
        routes.put(Pattern.compile("/api/v1/feed/user/([^/]+)/story/"), this::stories);
        routes.put(Pattern.compile("/([^/]+)/"), this::profile);
        routes.put(Pattern.compile("/accounts/login/"), (exchange, path, cookies) ->
                send(exchange, 200, "text/html", "<html><body>Log in</body></html>".getBytes(StandardCharsets.UTF_8)));
    }

    /** Listens on 127.0.0.1:443, waiting up to a minute while another run holds the port. */
    public StandInServer start() throws Exception {
        KeyStore keys = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType"));
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        for (int tries = 60; server == null; tries--) {
            try {
                server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            } catch (BindException e) {
                if (tries == 0) throw e;
                Thread.sleep(1000);
            }
        }
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Map<String, String> cookies = new HashMap<>();
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        for (String cookie : header == null ? new String[0] : header.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            cookies.put(pair[0], pair.length == 2 ? pair[1] : "");
        }
        String path = exchange.getRequestURI().getPath();
        for (Map.Entry<Pattern, Route> route : routes.entrySet()) {
            Matcher matcher = route.getKey().matcher(path);
            if (matcher.matches()) {
                route.getValue().answer(exchange, matcher, cookies);
                return;
            }
        }
        send(exchange, 404, "text/html", new byte[0]);
    }

    private void shortcodeMedia(HttpExchange exchange, Matcher path, Map<String, String> cookies) throws IOException {
        if (!"__a=1".equals(exchange.getRequestURI().getQuery())) {
            send(exchange, 404, "text/html", new byte[0]);
            return;
        }
        if (loginNeeded(exchange, cookies, true)) return;
        File dir = new File(folder, path.group(2));
        JsonArray edges = new JsonArray();
        for (JsonElement node : items(exchange, dir.getName())) {
            JsonObject edge = new JsonObject();
            edge.add("node", node);
            edges.add(edge);
        }
        if (edges.size() == 0) {
            send(exchange, 404, "text/html", new byte[0]);
            return;
        }
        JsonObject first = edges.get(0).getAsJsonObject().getAsJsonObject("node");
        JsonObject media = first;
        if (edges.size() > 1) {
            media = new JsonObject();
            media.addProperty("__typename", "GraphSidecar");
            media.addProperty("is_video", false);
            media.add("display_url", first.get("display_url"));
            JsonObject children = new JsonObject();
            children.add("edges", edges);
            media.add("edge_sidecar_to_children", children);
        }
        media.addProperty("shortcode", dir.getName());
        JsonObject graphql = new JsonObject();
        graphql.add("shortcode_media", media);
        JsonObject answer = new JsonObject();
        answer.add("graphql", graphql);
        sendJson(exchange, 200, answer);
    }

    /** One item per file of folder/{dir}, sorted; a .jpg beside an .mp4 of its name is its cover. */
    private JsonArray items(HttpExchange exchange, String dir) {
        String[] names = new File(folder, dir).list();
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        JsonArray items = new JsonArray();
        for (String name : names) {
            if (!name.endsWith(".jpg") || !new File(new File(folder, dir), name.replaceAll("\\.jpg$", ".mp4")).exists()) {
                items.add(item(exchange, dir, name));
            }
        }
        return items;
    }

    private void stories(HttpExchange exchange, Matcher path, Map<String, String> cookies) throws IOException {
        if (loginNeeded(exchange, cookies, false)) return;
        JsonObject answer = new JsonObject();
        answer.add("items", items(exchange, "stories/" + path.group(1)));
        answer.addProperty("status", "ok");
        sendJson(exchange, 200, answer);
    }

    private JsonObject item(HttpExchange exchange, String shortcode, String name) {
        boolean video = name.endsWith(".mp4");
        String cover = name.replaceAll("\\.mp4$", ".jpg");
        JsonObject item = new JsonObject();
        item.addProperty("__typename", video ? "GraphVideo" : "GraphImage");
        item.addProperty("is_video", video);
        item.addProperty("display_url", address(exchange, shortcode,
                new File(new File(folder, shortcode), cover).exists() ? cover : name));
        if (video) {
            item.addProperty("video_url", address(exchange, shortcode, name));
        }
        return item;
    }

    private void mediaFile(HttpExchange exchange, Matcher path, Map<String, String> cookies) throws IOException {
        File file = new File(new File(folder, path.group(1)), path.group(2));
        if (!file.isFile()) {
            send(exchange, 404, "text/html", new byte[0]);
            return;
        }
        send(exchange, 200, URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
    }

    private void following(HttpExchange exchange, Matcher path, Map<String, String> cookies) throws IOException {
        if (loginNeeded(exchange, cookies, false)) return;
        JsonArray users = new JsonArray();
        for (String name : users()) {
            if (!name.equals(cookies.get("ds_user_id"))) {
                JsonObject user = new JsonObject();
                // The pk here is the user name as a string, whereas the service gives each account
                // a numeric id, so code that reads pk as a number gets a name from this server.
                user.addProperty("pk", name);
                user.addProperty("username", name);
                user.addProperty("profile_pic_url", address(exchange, "users", name + ".png"));
                users.add(user);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("users", users);
        answer.addProperty("status", "ok");
        sendJson(exchange, 200, answer);
    }

    /** The names of the users' pictures, sorted. */
    private String[] users() {
        String[] names = new File(folder, "users").list((dir, file) -> file.endsWith(".png"));
        names = names == null ? new String[0] : names;
        for (int i = 0; i < names.length; i++) {
            names[i] = names[i].substring(0, names[i].length() - ".png".length());
        }
        Arrays.sort(names);
        return names;
    }

    private void profile(HttpExchange exchange, Matcher path, Map<String, String> cookies) throws IOException {
        if (!"__a=1".equals(exchange.getRequestURI().getQuery())) {
            send(exchange, 404, "text/html", new byte[0]);
            return;
        }
        if (loginNeeded(exchange, cookies, true)) return;
        String name = path.group(1);
        File users = new File(folder, "users");
        if (!new File(users, name + ".png").isFile()) {
            send(exchange, 404, "text/html", new byte[0]);
            return;
        }
        StringBuilder fullName = new StringBuilder();
        // The full name is built from the user name alone, split at dots and underscores, with
        // each word capitalized and joined by spaces (for example "blue.sky_day" gives "Blue Sky
        // Day"), whereas the service returns the name the account holder set.
        for (String word : name.split("[._]+")) {
            if (word.isEmpty()) continue;
            fullName.append(fullName.length() == 0 ? "" : " ")
                    .append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        JsonObject user = new JsonObject();
        user.addProperty("username", name);
        user.addProperty("full_name", fullName.toString());
        File biography = new File(users, name + ".txt");
        user.addProperty("biography", biography.isFile()
                ? new String(Files.readAllBytes(biography.toPath()), StandardCharsets.UTF_8) : "");
        // Because every user follows all the others, both counts are the number of user pictures
        // less one, and every profile gets the same two numbers, unlike the service's per-account
        // counts.
        user.add("edge_follow", count(users().length - 1));
        user.add("edge_followed_by", count(users().length - 1));
        // Every profile counts all shortcode folders (each subfolder but users and stories) as its
        // posts, so all users show the same post count, whereas the service counts only that
        // account's own posts.
        File[] posts = folder.listFiles(file -> file.isDirectory() && !file.equals(users) && !file.getName().equals("stories"));
        user.add("edge_owner_to_timeline_media", count(posts.length));
        user.addProperty("profile_pic_url_hd", address(exchange, "users", name + ".png"));
        JsonObject graphql = new JsonObject();
        graphql.add("user", user);
        JsonObject answer = new JsonObject();
        answer.add("graphql", graphql);
        sendJson(exchange, 200, answer);
    }

    private static JsonObject count(int count) {
        JsonObject edge = new JsonObject();
        edge.addProperty("count", count);
        return edge;
    }

    /** Without a session (and, for the API, its user id) answers as the service does; true then. */
    private boolean loginNeeded(HttpExchange exchange, Map<String, String> cookies, boolean page) throws IOException {
        if (!cookies.getOrDefault("sessionid", "").isEmpty() && (page || !cookies.getOrDefault("ds_user_id", "").isEmpty())) {
            return false;
        }
        if (page) {
            exchange.getResponseHeaders().add("Location", "/accounts/login/?next=" + exchange.getRequestURI().getPath());
            send(exchange, 302, "text/html", new byte[0]);
        } else {
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "login_required");
            answer.addProperty("status", "fail");
            sendJson(exchange, 403, answer);
        }
        return true;
    }

    private static String address(HttpExchange exchange, String shortcode, String name) {
        // Media addresses point back at this server through the request's Host header and the
        // /media route, whereas the service hands out addresses on its separate media hosts.
        return "https://" + exchange.getRequestHeaders().getFirst("Host") + "/media/" + shortcode + "/" + name;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        send(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
