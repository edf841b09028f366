// Stand-in for the app's web API (https://api.example), written for the
// tests and the start command: the real server can't be had. Every answer is computed from the
// data file (System property api.data, default stubs/api/data.json) and the request.
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves /token, /api/MeuPerfil, /api/Bancos, /api/Garagens, /api/ViagemMinerada and /api/Rifav
 * on 127.0.0.1:443 (https).
 */
public final class ApiStandIn {

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:00:00");
    private static final String TIPOS = "RIFAV";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, JsonObject> TOKENS = new ConcurrentHashMap<>();
    private static JsonObject data;
    private static boolean started;

    private ApiStandIn() {
    }

    /** Starts the server once per JVM; a port already bound (by an earlier copy) is skipped. */
    public static synchronized void start() {
        if (started) return;
        try {
            String file = System.getProperty("api.data", "stubs/api/data.json");
            try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(in).getAsJsonObject();
            }
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "api-stand-in");
                t.setDaemon(true);
                return t;
            });
            InetAddress lo = InetAddress.getLoopbackAddress();
            String keystore = System.getProperty("api.keystore");
            if (keystore == null) {
                System.err.println("ApiStandIn: no api.keystore property, https not started");
            } else {
                try {
                    HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
                    https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
                    serve(https, pool);
                } catch (BindException e) {
                    System.err.println("ApiStandIn: port 443 already bound, left as it is");
                }
            }
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("ApiStandIn could not start", e);
        }
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        char[] password = System.getProperty("api.keystore.password", "").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void serve(HttpServer server, ExecutorService pool) throws InterruptedException {
        server.createContext("/", ApiStandIn::exchange);
        server.setExecutor(pool);
        // the server's dispatcher thread takes the daemon flag of the thread that starts it, so
        // starting it from a daemon thread keeps it from holding the JVM open
        Thread starter = new Thread(server::start, "api-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /** An answer other than 200, carried up to exchange(). */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String error) {
            super(error, null, false, false);
            this.status = status;
        }
    }

    private static void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = route(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    ex.getRequestHeaders().getFirst("Authorization"), body);
        } catch (Fail f) {
            status = f.status;
            answer = error(f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error(String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static JsonObject error(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return o;
    }

    private static JsonElement route(String method, String path, String auth, String body) {
        if (path.equals("/token")) {
            need(method, "POST");
            return token(body);
        }
        String[] routes = {"/api/MeuPerfil", "/api/Bancos", "/api/Garagens", "/api/ViagemMinerada", "/api/Rifav"};
        if (!List.of(routes).contains(path)) throw new Fail(404, "not_found");
        JsonObject user = auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)
                ? null : TOKENS.get(auth.substring(7).trim());
        if (user == null) throw new Fail(401, "Authorization has been denied for this request.");
        switch (path) {
            case "/api/MeuPerfil":
                need(method, "GET");
                JsonArray perfil = new JsonArray();
                perfil.add(user.get("Perfil").getAsString());
                return perfil;
            case "/api/Bancos":
                need(method, "GET");
                return select(data.getAsJsonArray("bancos"), ints(user, "BancosIds"));
            case "/api/Garagens":
                need(method, "GET");
                return select(data.getAsJsonArray("garagens"), ints(user, "BancosIds"));
            case "/api/ViagemMinerada":
                need(method, "POST");
                return viagemMinerada(user, request(body));
            default:
                need(method, "POST");
                return rifav(user, request(body));
        }
    }

    private static void need(String method, String wanted) {
        if (!wanted.equals(method)) throw new Fail(405, "method_not_allowed");
    }

    private static JsonElement token(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (!"password".equals(form.get("grant_type"))) throw new Fail(400, "invalid_grant");
        for (JsonElement e : data.getAsJsonArray("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("Login").getAsString().equals(form.get("username"))
                    && u.get("Senha").getAsString().equals(form.get("password"))) {
                byte[] bytes = new byte[24];
                RANDOM.nextBytes(bytes);
                String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
                TOKENS.put(token, u);
                JsonObject o = new JsonObject();
                o.addProperty("access_token", token);
                o.addProperty("token_type", "bearer");
                return o;
            }
        }
        throw new Fail(400, "invalid_grant");
    }

    /** The rows of a data list whose BancoId is in the given set. */
    private static JsonArray select(JsonArray rows, Set<Integer> bancos) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (bancos.contains(e.getAsJsonObject().get("BancoId").getAsInt())) out.add(e.deepCopy());
        }
        return out;
    }

    private static JsonObject request(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) throw new Fail(400, "a JSON object is expected");
            return e.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new Fail(400, "bad JSON: " + e.getMessage());
        }
    }

    /** The ids of an array field; null when the field is missing or null. */
    private static Set<Integer> ints(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return null;
        try {
            Set<Integer> ids = new HashSet<>();
            for (JsonElement id : e.getAsJsonArray()) ids.add(id.getAsInt());
            return ids;
        } catch (RuntimeException x) {
            throw new Fail(400, field + " must be an array of numbers");
        }
    }

    /** Plain local time: a trailing Z is dropped, no time zone is applied. */
    private static LocalDateTime time(JsonElement e, String field) {
        if (e == null || e.isJsonNull()) throw new Fail(400, field + " is missing");
        String s = e.getAsString().trim();
        if (s.endsWith("Z")) s = s.substring(0, s.length() - 1);
        try {
            return s.length() == 10 ? LocalDate.parse(s).atStartOfDay() : LocalDateTime.parse(s);
        } catch (DateTimeParseException x) {
            throw new Fail(400, field + " is not a date: " + s);
        }
    }

    /** The request's drivers the user may see, each with its garage name, ordered by id. */
    private static List<JsonObject> drivers(JsonObject user, JsonObject req) {
        Set<Integer> bancos = ints(req, "BancosId");
        Set<Integer> garagens = ints(req, "GaragensIds");
        Set<Integer> motoristas = ints(req, "MotoristasIds");
        Set<Integer> meusBancos = ints(user, "BancosIds");
        Map<Integer, String> nomes = new HashMap<>();
        for (JsonElement g : data.getAsJsonArray("garagens")) {
            nomes.put(g.getAsJsonObject().get("GaragemId").getAsInt(), g.getAsJsonObject().get("Nome").getAsString());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("motoristas")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            int id = m.get("MotoristaId").getAsInt(), banco = m.get("BancoId").getAsInt();
            if (bancos == null || !bancos.contains(banco) || !meusBancos.contains(banco)) continue;
            if (garagens == null || !garagens.contains(m.get("GaragemId").getAsInt())) continue;
            if (motoristas != null && !motoristas.isEmpty() && !motoristas.contains(id)) continue;
            if (user.has("MotoristaId") && user.get("MotoristaId").getAsInt() != id) continue;
            m.addProperty("NomeGaragem", nomes.get(m.get("GaragemId").getAsInt()));
            out.add(m);
        }
        out.sort(Comparator.comparingInt(m -> m.get("MotoristaId").getAsInt()));
        return out;
    }

    private static double round(double d) {
        return Math.round(d * 1000) / 1000.0;
    }

    private static JsonArray viagemMinerada(JsonObject user, JsonObject req) {
        LocalDateTime from = time(req.get("DataInicial"), "DataInicial"), to = time(req.get("DataFinal"), "DataFinal");
        JsonArray out = new JsonArray();
        for (JsonObject m : drivers(user, req)) {
            double distancia = 0;
            for (JsonElement e : data.getAsJsonArray("viagens")) {
                JsonObject v = e.getAsJsonObject();
                LocalDateTime t = time(v.get("Inicio"), "Inicio");
                if (v.get("MotoristaId").equals(m.get("MotoristaId")) && !t.isBefore(from) && !t.isAfter(to)) {
                    distancia += v.get("Distancia").getAsDouble();
                }
            }
            m.addProperty("Distancia", round(distancia));
            out.add(m);
        }
        return out;
    }

    /** Sums of one driver (or one vehicle) in one day or hour: R, I, F, A, V and the distance. */
    private static final class Soma {
        final int[] eventos = new int[5];
        double distancia;

        void into(JsonObject o) {
            for (int i = 0; i < 5; i++) o.addProperty(String.valueOf(TIPOS.charAt(i)), eventos[i]);
            o.addProperty("Distancia", round(distancia));
        }
    }

    private static JsonArray rifav(JsonObject user, JsonObject req) {
        LocalDateTime from = time(req.get("DataInicial"), "DataInicial"), to = time(req.get("DataFinal"), "DataFinal");
        JsonElement agrupamento = req.get("TipoAgrupamento");
        String tipo = agrupamento == null || agrupamento.isJsonNull() ? "_1_dia" : agrupamento.getAsString();
        if (!tipo.equals("_1_dia") && !tipo.equals("_1_hora")) throw new Fail(400, "TipoAgrupamento must be _1_dia or _1_hora");
        ChronoUnit unit = tipo.equals("_1_hora") ? ChronoUnit.HOURS : ChronoUnit.DAYS;
        JsonElement detalhar = req.get("Detalhar");
        boolean detalhe = detalhar != null && !detalhar.isJsonNull() && "SIM".equalsIgnoreCase(detalhar.getAsString());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : drivers(user, req)) {
            // slot start -> vehicle -> sums; the vehicle "" holds the driver's total for the slot
            Map<LocalDateTime, Map<String, Soma>> slots = new TreeMap<>();
            for (String lista : new String[]{"viagens", "eventos"}) {
                for (JsonElement e : data.getAsJsonArray(lista)) {
                    JsonObject o = e.getAsJsonObject();
                    boolean viagem = lista.equals("viagens");
                    LocalDateTime t = viagem ? time(o.get("Inicio"), "Inicio") : time(o.get("Data"), "Data");
                    if (!o.get("MotoristaId").equals(m.get("MotoristaId")) || t.isBefore(from) || t.isAfter(to)) continue;
                    Map<String, Soma> slot = slots.computeIfAbsent(t.truncatedTo(unit), k -> new TreeMap<>());
                    for (String veiculo : new String[]{"", o.get("Veiculo").getAsString()}) {
                        Soma s = slot.computeIfAbsent(veiculo, k -> new Soma());
                        if (viagem) {
                            s.distancia += o.get("Distancia").getAsDouble();
                        } else {
                            int i = TIPOS.indexOf(o.get("Tipo").getAsString());
                            if (i < 0) throw new IllegalStateException("unknown event type in data: " + o);
                            s.eventos[i] += o.get("Quantidade").getAsInt();
                        }
                    }
                }
            }
            for (Map.Entry<LocalDateTime, Map<String, Soma>> slot : slots.entrySet()) {
                String quando = slot.getKey().format(OUT);
                JsonObject row = new JsonObject();
                slot.getValue().get("").into(row);
                for (String campo : new String[]{"BancoId", "GaragemId", "NomeGaragem", "NomeMotorista"}) row.add(campo, m.get(campo));
                row.addProperty("Data", quando);
                row.add("MotoristaMixId", m.get("MotoristaId"));
                if (detalhe) {
                    JsonArray veiculos = new JsonArray();
                    for (Map.Entry<String, Soma> v : slot.getValue().entrySet()) {
                        if (v.getKey().isEmpty()) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("Veiculo", v.getKey());
                        v.getValue().into(o);
                        o.addProperty("Data", quando);
                        veiculos.add(o);
                    }
                    row.add("Veiculos", veiculos);
                }
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("Data").getAsString())
                .thenComparingInt(r -> r.get("MotoristaMixId").getAsInt()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }
}
