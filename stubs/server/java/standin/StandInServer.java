/*
 * Stand-in, for this project's tests and start run, of the two outside servers the app talks to:
 * the Auth0 sign-in token endpoint (POST /oauth/token, refresh grant) and the inventory REST API
 * that src/main/java/ie/dallatix/hhstocktrack/sync/APIInterface.java calls (under /api/v<N>/).
 * One in-process HTTPS server on 127.0.0.1 with a self-signed certificate for localhost, made by
 * the JDK's keytool at first start. Its data is seeded from /standin/seed.json and kept in memory.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StandInServer
{
    private static final String PASSWORD = "standin";
    private static final String ALIAS = "localhost";
    private static final Pattern API_PATH = Pattern.compile("/api/v\\d+/([a-z_]+)(?:/(\\d+))?/?");
    private static final Set<String> GETS = Set.of("products", "locations", "batches", "picking_lists",
            "picking_list_items", "product_storage_areas", "storage_areas", "storage_area_types", "suppliers",
            "customers", "incoming_delivery_lists", "incoming_delivery_list_items");
    private static final Set<String> POSTED_LISTS = Set.of("stock_transfers", "stock_discrepancies",
            "picking_list_item_batches");
    private static final Set<String> PUTS = Set.of("picking_list_items", "incoming_delivery_list_items");

    // One certificate per JVM, so every server started in it is trusted by the same trust store.
    private static KeyStore keyStore;
    private static KeyStore trustStore;
    private static File trustStoreFile;

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpsServer server;

    private record Answer(int status, String body) {}

    private StandInServer(int port) throws Exception
    {
        makeCertificate();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                // Non-array entries (the "_about" note) are not tables.
                if (table.getValue().isJsonArray()) {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonElement row : table.getValue().getAsJsonArray()) {
                        rows.add(row.getAsJsonObject());
                    }
                    tables.put(table.getKey(), rows);
                }
            }
        }

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the given port (0 = any free port) with fresh seed data. */
    public static StandInServer start(int port) throws Exception
    {
        return new StandInServer(port);
    }

    public int port()
    {
        return server.getAddress().getPort();
    }

    /** The host to configure in the app: "localhost:" + port. */
    public String host()
    {
        return "localhost:" + port();
    }

    public void stop()
    {
        server.stop(0);
        executor.shutdown();
    }

    /**
     * Makes this JVM trust the server's certificate: the javax.net.ssl.trustStore properties (read by
     * TrustManagerFactory.init((KeyStore) null), as OkHttp does) and the default SSLContext.
     */
    public void trustIt() throws Exception
    {
        System.setProperty("javax.net.ssl.trustStore", trustStoreFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(context);
    }

    /** The live rows of a resource (named as its URL path segment); lock on this server while reading. */
    public List<JsonObject> table(String name)
    {
        return tables.get(name);
    }

    public static void main(String[] args) throws Exception
    {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println(server.host());
    }

    private static synchronized void makeCertificate() throws Exception
    {
        if (keyStore != null) {
            return;
        }
        Path dir = Files.createTempDirectory("standin");
        dir.toFile().deleteOnExit();
        File keyFile = dir.resolve("server.p12").toFile();
        trustStoreFile = dir.resolve("trust.p12").toFile();
        keyFile.deleteOnExit();
        trustStoreFile.deleteOnExit();

        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048", "-validity", "365",
                "-dname", "CN=localhost", "-ext", "san=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", keyFile.getAbsolutePath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyFile)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry(ALIAS, keys.getCertificate(ALIAS));
        try (OutputStream out = new FileOutputStream(trustStoreFile)) {
            trustStore.store(out, PASSWORD.toCharArray());
        }
        keyStore = keys;
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher api = API_PATH.matcher(path);
            if (path.equals("/oauth/token") && method.equals("POST")) {
                answer = token(body);
            } else if (!api.matches()) {
                answer = error(404, "No such path: " + path);
            } else {
                synchronized (this) {
                    answer = api(exchange, method, api.group(1), api.group(2), body);
                }
            }
        } catch (RuntimeException e) {
            // Bad JSON, or JSON of the wrong shape.
            answer = error(400, "Bad request: " + e.getMessage());
        }
        byte[] bytes = answer.body().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Unlike the Auth0 token endpoint, which checks that a refresh token was issued to the calling
     * client, this accepts any non-empty refresh_token and reads no client_id; the access token it
     * returns is a random opaque string honoured only by this server instance.
     */
    private Answer token(String body)
    {
        JsonObject request;
        try {
            // Only a JSON body is parsed; a form-encoded body, which Auth0 also accepts, gets 400
            // invalid_request here.
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return tokenError(400, "invalid_request", "The body must be a JSON object.");
        }
        // Every grant except refresh_token is refused, whereas Auth0 also serves other grants such
        // as authorization_code.
        if (!"refresh_token".equals(string(request, "grant_type"))) {
            return tokenError(403, "unsupported_grant_type", "Only the refresh_token grant is supported.");
        }
        String refreshToken = string(request, "refresh_token");
        if (refreshToken == null || refreshToken.isEmpty()) {
            return tokenError(403, "invalid_grant", "Unknown or invalid refresh token.");
        }
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String accessToken = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        synchronized (this) {
            tokens.add(accessToken);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("token_type", "Bearer");
        // The lifetime is fixed at 86400 seconds rather than taken from the API's token settings
        // as Auth0 does.
        answer.addProperty("expires_in", 86400);
        return new Answer(200, answer.toString());
    }

    private Answer api(HttpExchange exchange, String method, String resource, String id, String body)
    {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring(7))) {
            return error(401, "Unauthorized");
        }
        if (method.equals("GET") && id == null && GETS.contains(resource)) {
            return list(resource, exchange.getRequestURI().getQuery());
        } else if (method.equals("POST") && id == null && POSTED_LISTS.contains(resource)) {
            return append(resource, JsonParser.parseString(body).getAsJsonArray());
        } else if (method.equals("POST") && id == null && resource.equals("batch_creation")) {
            return createBatch(JsonParser.parseString(body).getAsJsonObject());
        } else if (method.equals("PUT") && id != null && PUTS.contains(resource)) {
            return update(resource, Long.parseLong(id), JsonParser.parseString(body).getAsJsonObject());
        }
        return error(404, "No such endpoint: " + method + " " + exchange.getRequestURI().getPath());
    }

    /** Answers {"data": [...]}; "is_complete=false" leaves out the rows whose is_complete is true. */
    private Answer list(String resource, String query)
    {
        JsonArray data = new JsonArray();
        for (JsonObject row : tables.get(resource)) {
            boolean complete = row.has("is_complete") && row.get("is_complete").getAsBoolean();
            if (!("is_complete=false".equals(query) && complete)) {
                data.add(row);
            }
        }
        return data(200, data);
    }

    private Answer append(String resource, JsonArray rows)
    {
        List<JsonObject> table = tables.get(resource);
        for (JsonElement row : rows) {
            row.getAsJsonObject(); // every element must be an object before anything is stored
        }
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (!row.has("id") || row.get("id").isJsonNull() || row.get("id").getAsLong() == 0) {
                row.addProperty("id", nextId(table));
            }
            table.add(row);
        }
        return data(201, rows);
    }

    private Answer update(String resource, long id, JsonObject fields)
    {
        for (JsonObject row : tables.get(resource)) {
            if (row.get("id").getAsLong() == id) {
                for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                    if (!field.getKey().equals("id")) {
                        row.add(field.getKey(), field.getValue());
                    }
                }
                return data(200, row);
            }
        }
        return error(404, resource + " " + id + " not found");
    }

    /** The app reads the created batch from "data" (IncomingDeliveryItemsActivity, IncomingDeliveryItemBatchFragment). */
    private Answer createBatch(JsonObject batch)
    {
        List<JsonObject> batches = tables.get("batches");
        String barcode = string(batch, "barcode");
        for (JsonObject held : batches) {
            if (barcode != null && barcode.equals(string(held, "barcode"))) {
                return error(422, "Barcode Taken");
            }
        }
        batch.addProperty("id", nextId(batches));
        batches.add(batch);
        return data(201, batch);
    }

    private static long nextId(List<JsonObject> table)
    {
        long max = 0;
        for (JsonObject row : table) {
            max = Math.max(max, row.get("id").getAsLong());
        }
        return max + 1;
    }

    private static String string(JsonObject object, String name)
    {
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static Answer data(int status, JsonElement data)
    {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return new Answer(status, answer.toString());
    }

    private static Answer error(int status, String message)
    {
        JsonObject errors = new JsonObject();
        errors.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        return new Answer(status, answer.toString());
    }

    private static Answer tokenError(int status, String error, String description)
    {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("error_description", description);
        return new Answer(status, answer.toString());
    }
}
