/*
 * API stand-in: a small HTTP server on 127.0.0.1 that stands in for the app's backend, which cannot
 * be had here. It serves every route of the app's ApiService plus POST api/auth/magic-link and
 * POST api/contact. The backend's match analysis is an AI service that is NOT rebuilt: MatchAnalyst
 * derives each analysis from the request. Billing answers unpaid: purchase requests and payment links
 * are kept, nothing is ever paid, and every user, seeded or registered, is on the free plan for good.
 * Fixed content (plans, payment methods, featured analyses, seeded users) comes from one data file,
 * stubs/api-data.json; everything else lives in memory only.
 *
 * Settings (system property first, then environment variable, same name):
 *   API_STUB_PORT (main only, default 8080), API_STUB_DATA (data file path),
 *   USDT_TRY_RATE (default 34.5), LINK_TTL_MINUTES (default 15).
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiStandIn {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern ANALYSIS = Pattern.compile("/api/analyses/(\\d{1,9})");
    private static final Pattern FEATURED = Pattern.compile("/api/featured/(\\d{1,9})");
    private static final Pattern LINK = Pattern.compile("/api/billing/purchase-requests/(\\d{1,9})/request-link");
    private static final String BAD_SESSION = "Oturum geçersiz, lütfen tekrar giriş yapın";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService pool;
    private final String baseUrl;
    private final double usdtRate;
    private final int linkTtl;
    private final LocalDate startDay = LocalDate.now();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject plans;
    private final JsonArray methods;
    private final List<JsonObject> featured = new ArrayList<>();

    // In-memory state; every access happens under synchronized (this).
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<Analysis> analyses = new ArrayList<>();
    private final Map<String, Integer> dailyCounts = new HashMap<>(); // "userId|date" -> analyses made
    private final List<Purchase> purchases = new ArrayList<>();
    private final List<Map<String, Object>> supportMessages = new ArrayList<>();
    private final List<Map<String, Object>> contactMessages = new ArrayList<>();
    private int nextUserId = 1, nextAnalysisId = 1, nextPurchaseId = 1, nextMessageId = 1;
    private byte[] qrPng;

    private record User(int id, String email, String name, String password, String plan) {}
    private record Analysis(int id, int userId, String home, String away, String league, String date,
                            String createdAt, Map<String, Object> data) {}
    private static final class Purchase {
        int id, userId; String plan, method, phone, note, promo, createdAt; double amount;
        Map<String, Object> instructions; Instant linkSentAt;
    }
    private record Reply(int status, Object body) {}

    // ── public API ──

    /** Starts a stand-in on 127.0.0.1:port (0 = a free port) with fresh in-memory state. */
    public static ApiStandIn start(int port) {
        try {
            return new ApiStandIn(port, loadData());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    /** e.g. "http://127.0.0.1:8080" (no trailing slash). */
    public String baseUrl() { return baseUrl; }

    /** Stops the server and its worker threads; nothing keeps running afterwards. */
    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        try {
            pool.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : setting("API_STUB_PORT", "8080"));
        ApiStandIn stub = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println(stub.baseUrl());
        System.out.flush();
        // The server's dispatcher thread is not a daemon, so the process keeps running until killed.
    }

    // ── setup ──

    private ApiStandIn(int port, JsonObject data) throws IOException {
        usdtRate = Double.parseDouble(setting("USDT_TRY_RATE", "34.5"));
        linkTtl = Integer.parseInt(setting("LINK_TTL_MINUTES", "15"));
        plans = data.getAsJsonObject("plans");
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject o = u.getAsJsonObject();
            addUser(o.get("name").getAsString(), o.get("email").getAsString(), o.get("password").getAsString());
        }
        for (JsonElement f : data.getAsJsonArray("featured")) featured.add(f.getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        methods = data.getAsJsonArray("payment_methods").deepCopy();
        for (JsonElement m : methods) {
            JsonObject o = m.getAsJsonObject();
            if (o.has("requires_phone") && o.get("requires_phone").getAsBoolean()) o.addProperty("link_ttl_minutes", linkTtl);
            if (o.has("qr_url")) o.addProperty("qr_url", o.get("qr_url").getAsString().replace("{base_url}", baseUrl));
        }
        AtomicInteger n = new AtomicInteger();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stand-in-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    private static String setting(String name, String def) {
        String v = System.getProperty(name);
        if (v == null || v.isBlank()) v = System.getenv(name);
        return v == null || v.isBlank() ? def : v.trim();
    }

    private static JsonObject loadData() throws IOException {
        String set = setting("API_STUB_DATA", null);
        if (set != null) return JsonParser.parseString(Files.readString(Path.of(set), UTF_8)).getAsJsonObject();
        for (Path p : List.of(Path.of("stubs", "api-data.json"), Path.of("api-data.json"))) {
            if (Files.isRegularFile(p)) return JsonParser.parseString(Files.readString(p, UTF_8)).getAsJsonObject();
        }
        try (InputStream in = ApiStandIn.class.getResourceAsStream("/api-data.json")) {
            if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        }
        throw new FileNotFoundException("stubs/api-data.json not found (set API_STUB_DATA)");
    }

    // ── HTTP plumbing ──

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (method.equals("GET") && path.equals("/qr.png")) {
                send(ex, 200, "image/png", qrPng());
                return;
            }
            try {
                String body = new String(raw, UTF_8);
                JsonObject in = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                synchronized (this) {
                    reply = route(method, path, query, in, auth);
                }
            } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
                reply = new Reply(400, err("Geçersiz istek gövdesi"));
            } catch (RuntimeException e) {
                reply = new Reply(500, err("Sunucu hatası: " + e));
            }
            send(ex, reply.status(), "application/json; charset=utf-8", gson.toJson(reply.body()).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return q;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> err(String msg) { return map("error", msg); }
    private static Reply ok(Object body) { return new Reply(200, body); }
    private static Reply fail(String msg) { return ok(map("success", false, "error", msg)); }
    private static Reply unauthorized() { return new Reply(401, err(BAD_SESSION)); }
    private static Reply notFound(String msg) { return new Reply(404, err(msg)); }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static String now() { return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(STAMP); }
    private static String isoNow() { return OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString(); }
    private static String blankToNull(String s) { return s == null || s.isBlank() ? null : s; }

    // ── routing ──

    private Reply route(String method, String path, Map<String, String> q, JsonObject in, String auth) {
        User me = user(auth);
        switch (method + " " + path) {
            case "POST /api/auth/register": return register(in);
            case "POST /api/auth/login": return login(in);
            case "POST /api/auth/forgot-password": return emailAction(in, "Şifre sıfırlama bağlantısı e-posta adresinize gönderildi.");
            case "POST /api/auth/resend-verification": return emailAction(in, "Doğrulama e-postası yeniden gönderildi.");
            case "POST /api/auth/magic-link": return emailAction(in, "Giriş bağlantısı e-posta adresinize gönderildi.");
            case "GET /api/auth/me":
                return me == null ? unauthorized() : ok(map("success", true, "user", userDto(me), "usage", usage(me)));
            case "GET /api/plans":
                return ok(map("success", true, "plans", plans, "payment_methods", methods,
                    "sales_enabled", true, "link_ttl_minutes", linkTtl));
            case "GET /api/billing/payment-methods":
                return me == null ? unauthorized() : ok(map("success", true, "methods", methods, "link_ttl_minutes", linkTtl));
            case "GET /api/billing/history":
                return me == null ? unauthorized() : ok(map("success", true, "payments", List.of()));
            case "GET /api/billing/usdt-quote": return usdtQuote(q.get("try"));
            case "POST /api/billing/purchase-request": return purchase(me, in);
            case "GET /api/billing/purchase-requests": return purchaseList(me);
            case "POST /api/support": return message(supportMessages, in, str(in, "name"), str(in, "message"),
                "Destek talebiniz alındı. En kısa sürede dönüş yapacağız.");
            case "POST /api/contact": return message(contactMessages, in,
                str(in, "name").isEmpty() ? str(in, "fullName") : str(in, "name"),
                str(in, "message").isEmpty() ? str(in, "note") : str(in, "message"),
                "Mesajınız alındı. En kısa sürede size ulaşacağız.");
            case "POST /api/analyze": return analyze(me, in);
            case "GET /api/analyses": return analysisList(me);
            case "GET /api/featured/today": return ok(map("success", true, "analysis",
                featured.stream().filter(f -> offset(f) == 0).findFirst().map(this::featuredDto).orElse(null)));
            case "GET /api/featured/past": return featuredPast(q.get("page"));
            case "GET /api/health":
                return ok(map("status", "ok", "service", "api-stand-in", "users", users.size(),
                    "analyses", analyses.size(), "purchase_requests", purchases.size(),
                    "support_messages", supportMessages.size(), "contact_messages", contactMessages.size(),
                    "featured", featured.size(), "time", isoNow()));
            default: break;
        }
        Matcher m;
        if ((m = ANALYSIS.matcher(path)).matches() && (method.equals("GET") || method.equals("DELETE"))) {
            if (me == null) return unauthorized();
            int id = Integer.parseInt(m.group(1));
            Analysis a = analyses.stream().filter(x -> x.id == id && x.userId == me.id).findFirst().orElse(null);
            if (a == null) return notFound("Analiz bulunamadı.");
            if (method.equals("DELETE")) {
                analyses.remove(a);
                return ok(map("success", true));
            }
            return ok(map("success", true, "analysis", map("id", a.id, "home_team", a.home, "away_team", a.away,
                "league", a.league, "match_date", a.date, "analysis", analysisData(a), "created_at", a.createdAt)));
        }
        if ((m = FEATURED.matcher(path)).matches() && method.equals("GET")) {
            int id = Integer.parseInt(m.group(1));
            return featured.stream().filter(f -> f.get("id").getAsInt() == id).findFirst()
                .map(f -> ok(map("success", true, "analysis", featuredDto(f)))).orElse(fail("Analiz bulunamadı."));
        }
        if ((m = LINK.matcher(path)).matches() && method.equals("POST")) return requestLink(me, Integer.parseInt(m.group(1)));
        return notFound("Bulunamadı: " + method + " " + path);
    }

    // ── auth ──

    private User addUser(String name, String email, String password) {
        User u = new User(nextUserId++, email.toLowerCase(Locale.ROOT), name, password, "free");
        users.put(u.id, u);
        return u;
    }

    private User byEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private User user(String auth) {
        if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        Integer id = tokens.get(auth.substring(7).trim());
        return id == null ? null : users.get(id);
    }

    private String newToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder("rf_");
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), u.id);
        return sb.toString();
    }

    private Reply register(JsonObject in) {
        String name = str(in, "name"), email = str(in, "email"), password = str(in, "password");
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) return new Reply(400, err("Ad, e-posta ve şifre zorunludur."));
        if (!email.contains("@")) return new Reply(400, err("Geçerli bir e-posta adresi girin."));
        if (byEmail(email) != null) return new Reply(409, err("Bu e-posta zaten kayıtlı"));
        User u = addUser(name, email, password);
        return ok(map("success", true, "token", newToken(u), "user", userDto(u),
            "message", "Kayıt başarılı. Hoş geldiniz!", "email_verification_required", false));
    }

    private Reply login(JsonObject in) {
        User u = byEmail(str(in, "email"));
        if (u == null || !u.password.equals(str(in, "password"))) return new Reply(401, err("E-posta veya şifre hatalı"));
        return ok(map("success", true, "token", newToken(u), "user", userDto(u), "message", "Giriş başarılı."));
    }

    private Reply emailAction(JsonObject in, String message) {
        String email = str(in, "email");
        if (email.isEmpty()) return fail("E-posta adresi zorunludur.");
        if (byEmail(email) == null) return fail("Bu e-posta adresiyle kayıtlı kullanıcı bulunamadı.");
        return ok(map("success", true, "message", message));
    }

    private JsonObject plan(String id) {
        return id != null && plans.has(id) ? plans.getAsJsonObject(id) : null;
    }

    private Map<String, Object> userDto(User u) {
        JsonObject p = plan(u.plan);
        return map("id", u.id, "email", u.email, "name", u.name, "plan", u.plan,
            "plan_name", p == null ? u.plan : p.get("name").getAsString());
    }

    private Map<String, Object> usage(User u) {
        JsonObject p = plan(u.plan);
        return map("daily_used", dailyCounts.getOrDefault(u.id + "|" + LocalDate.now(), 0),
            "daily_limit", p.get("daily_limit").getAsInt(), "premium_reports", p.get("premium_reports").getAsBoolean());
    }

    // ── analyses ──

    private Reply analyze(User me, JsonObject in) {
        if (me == null) return unauthorized();
        String home = str(in, "home_team"), away = str(in, "away_team"), league = str(in, "league"), date = str(in, "match_date");
        String focus = MatchAnalyst.normalizeFocus(str(in, "bet_focus"));
        if (home.isEmpty() || away.isEmpty()) return fail("Ev sahibi ve deplasman takımı zorunludur.");
        JsonObject p = plan(me.plan);
        String key = me.id + "|" + LocalDate.now();
        if (dailyCounts.getOrDefault(key, 0) >= p.get("daily_limit").getAsInt()) {
            return ok(map("success", false, "error", "Günlük analiz limitinize ulaştınız", "upgrade_required", true));
        }
        Analysis a = new Analysis(nextAnalysisId++, me.id, home, away, blankToNull(league), blankToNull(date), now(),
            MatchAnalyst.analyze(home, away, league, date, focus, p.get("premium_reports").getAsBoolean()));
        analyses.add(a);
        dailyCounts.merge(key, 1, Integer::sum); // deleting an analysis does not give the day's use back
        return ok(map("success", true, "analysis_id", a.id, "home_team", a.home, "away_team", a.away,
            "league", a.league, "match_date", a.date, "analysis", analysisData(a), "usage", usage(me)));
    }

    /** The stored analysis plus match_result_status, which is worked out on the day it is read. */
    private Map<String, Object> analysisData(Analysis a) {
        Map<String, Object> d = new LinkedHashMap<>(a.data);
        String status;
        try {
            status = a.date == null || !LocalDate.parse(a.date).isBefore(LocalDate.now()) ? "pending" : "not_found";
        } catch (DateTimeParseException e) {
            status = "not_found";
        }
        d.put("match_result_status", status);
        return d;
    }

    private Reply analysisList(User me) {
        if (me == null) return unauthorized();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = analyses.size() - 1; i >= 0; i--) {
            Analysis a = analyses.get(i);
            if (a.userId == me.id) list.add(map("id", a.id, "home_team", a.home, "away_team", a.away,
                "league", a.league, "match_date", a.date, "created_at", a.createdAt));
        }
        return ok(map("success", true, "analyses", list));
    }

    // ── featured ──

    private static int offset(JsonObject f) { return f.has("day_offset") ? f.get("day_offset").getAsInt() : 0; }

    private JsonObject featuredDto(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.remove("day_offset");
        o.addProperty("match_date", startDay.plusDays(offset(f)).toString());
        o.addProperty("is_today", offset(f) == 0);
        o.addProperty("is_past", offset(f) < 0);
        return o;
    }

    private Reply featuredPast(String pageParam) {
        int perPage = 5, page;
        try {
            page = Math.max(1, Integer.parseInt(pageParam == null ? "1" : pageParam.trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<JsonObject> past = featured.stream().filter(f -> offset(f) < 0)
            .sorted(Comparator.comparingInt(ApiStandIn::offset).reversed()
                .thenComparing(f -> -f.get("id").getAsInt())).toList();
        int pages = Math.max(1, (past.size() + perPage - 1) / perPage);
        List<JsonObject> items = past.stream().skip((long) (page - 1) * perPage).limit(perPage).map(this::featuredDto).toList();
        return ok(map("success", true, "items", items, "total", past.size(), "page", page, "pages", pages, "per_page", perPage));
    }

    // ── billing (answers unpaid: nothing is ever marked paid) ──

    private JsonObject method(String id) {
        for (JsonElement m : methods) if (m.getAsJsonObject().get("id").getAsString().equals(id)) return m.getAsJsonObject();
        return null;
    }

    private Map<String, Object> quote(double tryAmount) {
        double usdt = MatchAnalyst.round(tryAmount / usdtRate, 2);
        String label = String.format(Locale.ROOT, "%.2f USDT", usdt);
        return map("try_amount", tryAmount, "usdt_amount", usdt, "usdt_try_rate", usdtRate,
            "rate_source", "stand-in setting", "rate_updated_at", isoNow(), "deposit_label", label,
            "deposit_text", "Gönderilecek tutar: " + label + " (TRC20)");
    }

    private Reply usdtQuote(String tryParam) {
        double amount;
        try {
            amount = Double.parseDouble(tryParam == null ? "" : tryParam.trim());
        } catch (NumberFormatException e) {
            return fail("Geçerli bir TRY tutarı girin.");
        }
        if (!(amount > 0) || Double.isInfinite(amount)) return fail("Geçerli bir TRY tutarı girin.");
        Map<String, Object> body = map("success", true);
        body.putAll(quote(amount));
        return ok(body);
    }

    private Reply purchase(User me, JsonObject in) {
        if (me == null) return unauthorized();
        String planId = str(in, "plan"), methodId = str(in, "payment_method"), phone = str(in, "phone");
        JsonObject p = plan(planId);
        if (p == null || p.get("price_monthly").getAsInt() <= 0) return fail("Geçersiz plan seçimi.");
        JsonObject m = method(methodId);
        if (m == null) return fail("Geçersiz ödeme yöntemi.");
        if (m.has("requires_phone") && m.get("requires_phone").getAsBoolean() && phone.isEmpty()) {
            return fail("Bu ödeme yöntemi için telefon numarası zorunludur.");
        }
        Purchase r = new Purchase();
        r.id = nextPurchaseId++;
        r.userId = me.id;
        r.plan = planId;
        r.method = methodId;
        r.phone = blankToNull(phone);
        r.note = blankToNull(str(in, "customer_note"));
        r.promo = blankToNull(str(in, "promo_code"));
        r.amount = p.get("price_monthly").getAsInt();
        r.createdAt = now();
        String ref = "RF-" + r.id;
        if (methodId.equals("bank_transfer")) {
            r.instructions = map("type", methodId, "bank_name", m.get("bank_name").getAsString(),
                "account_holder", m.get("account_holder").getAsString(), "iban", m.get("iban").getAsString(),
                "amount", r.amount, "currency", "TRY", "reference", ref, "hint", m.get("reference_hint").getAsString());
        } else if (methodId.equals("usdt_trc20")) {
            Map<String, Object> qt = quote(r.amount);
            r.instructions = map("type", methodId, "network", m.get("network").getAsString(),
                "asset", m.get("asset").getAsString(), "address", m.get("address").getAsString(),
                "qr_url", m.has("qr_url") ? m.get("qr_url").getAsString() : null,
                "amount", qt.get("usdt_amount"), "currency", "USDT", "quote_available", true,
                "deposit_label", qt.get("deposit_label"), "deposit_text", qt.get("deposit_text"),
                "rate_source", qt.get("rate_source"), "rate_updated_at", qt.get("rate_updated_at"));
        }
        purchases.add(r);
        String msg = methodId.equals("ceptepos")
            ? "Ödeme talebiniz oluşturuldu. Siparişlerim bölümünden ödeme linki isteyebilirsiniz."
            : "Ödeme talebiniz oluşturuldu. Ödeme talimatlarını Siparişlerim bölümünde bulabilirsiniz.";
        return ok(map("success", true, "message", msg, "request", purchaseDto(r)));
    }

    /** The request as the app sees it, its payment link state computed now. */
    private Map<String, Object> purchaseDto(Purchase r) {
        JsonObject m = method(r.method);
        Instant now = Instant.now(), expires = r.linkSentAt == null ? null : r.linkSentAt.plus(Duration.ofMinutes(linkTtl));
        boolean active = expires != null && now.isBefore(expires), expired = expires != null && !active;
        String status = active ? "link_sent" : expired ? "link_expired" : "pending";
        String label = active ? "Ödeme linki gönderildi" : expired ? "Ödeme linkinin süresi doldu" : "Ödeme bekleniyor";
        return map("id", r.id, "plan_name", plan(r.plan).get("name").getAsString(), "payment_method", r.method,
            "payment_method_label", m.get("label").getAsString(), "customer_note", r.note,
            "payment_reference", "RF-" + r.id, "payment_instructions", r.instructions, "final_amount", r.amount,
            "currency", "TRY", "status", status, "status_label", label, "link_ttl_minutes", linkTtl,
            "is_link_active", active, "is_link_expired", expired,
            "seconds_remaining", active ? (int) Math.max(0, Duration.between(now, expires).getSeconds()) : 0,
            "can_request_link", r.method.equals("ceptepos") && !active, "created_at", r.createdAt);
    }

    private Reply purchaseList(User me) {
        if (me == null) return unauthorized();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = purchases.size() - 1; i >= 0; i--) if (purchases.get(i).userId == me.id) list.add(purchaseDto(purchases.get(i)));
        return ok(map("success", true, "requests", list, "link_ttl_minutes", linkTtl));
    }

    private Reply requestLink(User me, int id) {
        if (me == null) return fail(BAD_SESSION);
        Purchase r = purchases.stream().filter(x -> x.id == id && x.userId == me.id).findFirst().orElse(null);
        if (r == null) return fail("Sipariş bulunamadı.");
        if (!r.method.equals("ceptepos")) return fail("Bu sipariş için ödeme linki istenemez.");
        if (Boolean.TRUE.equals(purchaseDto(r).get("is_link_active"))) return fail("Bu sipariş için aktif bir ödeme linki zaten var.");
        r.linkSentAt = Instant.now();
        return ok(map("success", true, "message", "Ödeme linki " + r.phone + " numarasına gönderildi. Link "
            + linkTtl + " dakika geçerlidir.", "request", purchaseDto(r)));
    }

    // ── support and contact ──

    private Reply message(List<Map<String, Object>> store, JsonObject in, String name, String text, String reply) {
        String email = str(in, "email");
        if (name.isEmpty() || email.isEmpty() || text.isEmpty()) return fail("Ad, e-posta ve mesaj zorunludur.");
        if (!email.contains("@")) return fail("Geçerli bir e-posta adresi girin.");
        int id = nextMessageId++;
        store.add(map("id", id, "name", name, "email", email, "subject", blankToNull(str(in, "subject")),
            "phone", blankToNull(str(in, "phone")), "message", text, "created_at", now()));
        return ok(map("success", true, "id", id, "message", reply));
    }

    // ── QR picture for the USDT method (a placeholder pattern, not a scannable code) ──

    private synchronized byte[] qrPng() throws IOException {
        if (qrPng != null) return qrPng;
        int cells = 25, scale = 8, size = cells * scale;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        JsonObject usdt = method("usdt_trc20");
        java.util.Random seeded = new java.util.Random(usdt == null ? 1 : usdt.get("address").getAsString().hashCode());
        for (int cy = 0; cy < cells; cy++) {
            for (int cx = 0; cx < cells; cx++) {
                boolean finder = (cx < 7 || cx >= cells - 7) && cy < 7 || cx < 7 && cy >= cells - 7;
                int fx = cx >= cells - 7 ? cx - (cells - 7) : cx, fy = cy >= cells - 7 ? cy - (cells - 7) : cy;
                boolean dark = finder ? (fx == 0 || fx == 6 || fy == 0 || fy == 6 || (fx >= 2 && fx <= 4 && fy >= 2 && fy <= 4))
                    : seeded.nextBoolean();
                for (int y = 0; y < scale; y++) for (int x = 0; x < scale; x++) img.setRGB(cx * scale + x, cy * scale + y, dark ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        qrPng = out.toByteArray();
        return qrPng;
    }
}
