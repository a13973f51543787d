// Stand-in for the merchant's payment server that the companion app talks to (the real one is not available here); run it as the README says.
// Usage: java stubs/PaymentServerStub.java PORT OTP "Merchant Name" merchant@email ORDER_REF:TRX_ID:AMOUNT [ORDER_REF:TRX_ID:AMOUNT ...]
// JDK 17 only, in-memory state, listens on 127.0.0.1:PORT. One stdout line per handled request.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

public class PaymentServerStub {
    static final class Order { final String ref, trx; final double amount; boolean paid; Order(String r, String t, double a) { ref = r; trx = t; amount = a; } }

    static String otp, name, email;
    static final List<Order> orders = new ArrayList<>();
    static final Map<String, String> devices = new HashMap<>();          // token -> device name
    static final List<Map<String, Object>> sms = new ArrayList<>();      // every stored SMS
    static final Map<String, Map<String, Object>> heartbeats = new HashMap<>();
    static final Map<String, double[]> locations = new HashMap<>();
    static int used, errors;

    public static void main(String[] a) throws IOException {
        if (a.length < 5) { System.err.println("usage: java stubs/PaymentServerStub.java PORT OTP \"Merchant Name\" merchant@email ORDER_REF:TRX_ID:AMOUNT ..."); System.exit(2); }
        otp = a[1]; name = a[2]; email = a[3];
        for (int i = 4; i < a.length; i++) {
            String[] p = a[i].split(":");
            if (p.length != 3) { System.err.println("bad order spec: " + a[i]); System.exit(2); }
            orders.add(new Order(p[0], p[1], Double.parseDouble(p[2])));
        }
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(a[0])), 0);
        s.createContext("/", PaymentServerStub::handle);   // default executor: one request at a time
        s.start();
        System.out.println("listening on http://127.0.0.1:" + a[0] + " with " + orders.size() + " waiting order(s)");
    }

    static void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String hdrToken = x.getRequestHeaders().getFirst("X-Device-Token");
            if (!path.equals("/index.php") && !path.equals("/api/companion/merchant-verification")) {
                log(x, path, "-> 404"); reply(x, 404, "{\"status\":\"false\",\"message\":\"Not found\"}"); return;
            }
            if (!"POST".equals(x.getRequestMethod())) { log(x, path, "-> 405"); reply(x, 405, "{\"status\":\"false\",\"message\":\"Method not allowed\"}"); return; }
            if (path.startsWith("/api/")) { verification(x, hdrToken, json(body)); return; }
            String action = form(x.getRequestURI().getRawQuery()).get("action-companion");
            if (action != null) {
                Map<String, Object> j = json(body);
                if (action.equals("confirm-payment")) confirm(x, hdrToken, j);
                else if (action.equals("device-ping")) ping(x, hdrToken, j);
                else { log(x, action, "-> unknown action"); reply(x, 400, "{\"status\":\"false\",\"message\":\"Unknown action\"}"); }
                return;
            }
            Map<String, String> f = form(body);
            action = f.getOrDefault("action-companion", "");
            switch (action) {
                case "login-device" -> login(x, f);
                case "transmit-sms" -> transmit(x, hdrToken, f);
                case "account-information" -> account(x, hdrToken != null ? hdrToken : f.get("token"));
                default -> { log(x, action, "-> unknown action"); reply(x, 400, "{\"status\":\"false\",\"message\":\"Unknown action\"}"); }
            }
        } catch (IllegalArgumentException e) {
            log(x, x.getRequestURI().getPath(), "-> 400 " + e.getMessage());
            reply(x, 400, "{\"status\":\"false\",\"message\":" + q("Bad request: " + e.getMessage()) + "}");
        }
    }

    static void login(HttpExchange x, Map<String, String> f) throws IOException {
        if (!otp.equals(f.get("otp"))) { log(x, "login-device", "otp=" + f.get("otp") + " -> invalid"); reply(x, 200, "{\"token\":null,\"message\":\"Invalid OTP\"}"); return; }
        String token = UUID.randomUUID().toString().replace("-", "");
        devices.put(token, f.getOrDefault("device_name", ""));
        log(x, "login-device", "device=" + f.get("device_name") + " model=" + f.get("device_model") + " os=" + f.get("device_os") + " app=" + f.get("app_version") + " -> token " + token);
        reply(x, 200, "{\"token\":" + q(token) + ",\"message\":\"Device paired\"}");
    }

    static void transmit(HttpExchange x, String token, Map<String, String> f) throws IOException {
        if (!devices.containsKey(token)) { log(x, "transmit-sms", "token=" + token + " -> 401"); reply(x, 401, "{\"status\":\"false\",\"title\":\"Unauthorized\",\"message\":\"Unknown device token\"}"); return; }
        Object arr = new Json(f.getOrDefault("messages", "[]")).parse();
        if (!(arr instanceof List<?> list)) throw new IllegalArgumentException("messages is not a JSON array");
        Map<String, Object> hit = null; Order order = null; List<String> ids = new ArrayList<>();
        for (Object o : list) {
            if (!(o instanceof Map<?, ?>)) throw new IllegalArgumentException("message item is not an object");
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
            sms.add(m); ids.add(str(m.get("id")));
            Order w = waiting(str(m.get("id")));
            if (hit == null && w != null) { hit = m; order = w; }
        }
        log(x, "transmit-sms", list.size() + " message(s) ids=" + ids + " stored=" + sms.size() + (order != null ? " -> matched " + order.ref : " -> unmatched"));
        if (order != null) reply(x, 200, "{\"status\":\"true\",\"title\":\"Matched\",\"message\":" + q("Payment matched order " + order.ref) + ",\"trx_id\":" + q(order.trx) + ",\"sender\":" + q(str(hit.get("sender"))) + "}");
        else reply(x, 200, "{\"status\":\"false\",\"title\":\"Unmatched\",\"message\":" + q("No waiting order for " + String.join(", ", ids)) + "}");
    }

    static void account(HttpExchange x, String token) throws IOException {
        if (!devices.containsKey(token)) { log(x, "account-information", "token=" + token + " -> 401"); reply(x, 401, "{\"status\":\"false\",\"message\":\"Unknown device token\"}"); return; }
        log(x, "account-information", "stored=" + sms.size() + " used=" + used + " errors=" + errors);
        reply(x, 200, "{\"status\":\"true\",\"fullname\":" + q(name) + ",\"email\":" + q(email) + ",\"stored_count\":" + sms.size() + ",\"used_count\":" + used + ",\"error_count\":" + errors + "}");
    }

    static void confirm(HttpExchange x, String token, Map<String, Object> j) throws IOException {
        if (!devices.containsKey(token)) { log(x, "confirm-payment", "token=" + token + " -> 401"); reply(x, 401, "{\"status\":\"unauthorized\",\"order_ref\":null,\"message\":\"Unknown device token\"}"); return; }
        String trx = str(j.get("trx_id")), amount = str(j.get("amount"));
        Order o = waiting(trx); Double amt = num(amount);
        if (o != null && amt != null && Math.abs(o.amount - amt) < 0.005) {
            o.paid = true; used++;
            log(x, "confirm-payment", "trx=" + trx + " amount=" + amount + " sender=" + str(j.get("sender_phone")) + " sim=" + str(j.get("sim_slot")) + " -> confirmed " + o.ref);
            reply(x, 200, "{\"status\":\"confirmed\",\"order_ref\":" + q(o.ref) + ",\"trx_id\":" + q(trx) + ",\"message\":" + q("Order " + o.ref + " paid") + "}");
        } else {
            errors++;
            log(x, "confirm-payment", "trx=" + trx + " amount=" + amount + " -> unmatched (errors=" + errors + ")");
            reply(x, 200, "{\"status\":\"unmatched\",\"order_ref\":null,\"trx_id\":" + q(trx) + ",\"message\":" + q("No waiting order for " + trx + " with amount " + amount) + "}");
        }
    }

    static void ping(HttpExchange x, String hdr, Map<String, Object> j) throws IOException {
        String token = devices.containsKey(hdr) ? hdr : str(j.get("token"));
        if (!devices.containsKey(token)) { log(x, "device-ping", "token=" + token + " -> 401"); reply(x, 401, "{\"status\":\"false\",\"message\":\"Unknown device token\"}"); return; }
        heartbeats.put(token, j);
        log(x, "device-ping", "device=" + str(j.get("device_id")) + " battery=" + str(j.get("battery_level")) + " charging=" + str(j.get("is_charging"))
                + " unrestricted=" + str(j.get("is_unrestricted")) + " sim1=" + str(j.get("sim1")) + " sim2=" + str(j.get("sim2")));
        reply(x, 200, "{\"status\":\"true\",\"message\":\"Heartbeat recorded\"}");
    }

    static void verification(HttpExchange x, String hdr, Map<String, Object> j) throws IOException {
        String token = devices.containsKey(str(j.get("token"))) || hdr == null ? str(j.get("token")) : hdr;
        if (!devices.containsKey(token)) { log(x, "merchant-verification", "token=" + token + " -> 401"); reply(x, 401, "{\"status\":false,\"message\":\"Unknown device token\"}"); return; }
        String selfie = str(j.get("selfie_base64"));
        byte[] img = null;
        try { if (selfie != null) img = Base64.getDecoder().decode(selfie.substring(selfie.indexOf(',') + 1).replaceAll("\\s", "")); } catch (IllegalArgumentException e) { img = null; }
        if (img == null || img.length == 0) { log(x, "merchant-verification", "-> 400 missing/invalid selfie"); reply(x, 400, "{\"status\":false,\"message\":\"Missing or invalid selfie_base64\"}"); return; }
        Path file = Path.of(System.getProperty("java.io.tmpdir"), "selfie-" + token + ".jpg");
        Files.write(file, img);
        Double lat = num(str(j.get("latitude"))), lon = num(str(j.get("longitude")));
        locations.put(token, new double[] { lat == null ? Double.NaN : lat, lon == null ? Double.NaN : lon });
        log(x, "merchant-verification", "merchant=" + str(j.get("merchant_id")) + " email=" + str(j.get("email")) + " lat=" + lat + " long=" + lon
                + " model=" + str(j.get("device_model")) + " selfie=" + file + " (" + img.length + " bytes)");
        reply(x, 200, "{\"status\":true,\"message\":\"Verification received\"}");
    }

    static Order waiting(String trx) {
        for (Order o : orders) if (!o.paid && o.trx.equals(trx)) return o;
        return null;
    }

    // ---- helpers ----
    static void log(HttpExchange x, String what, String info) { System.out.println(x.getRequestMethod() + " " + x.getRequestURI().getPath() + " [" + what + "] " + info); }

    static void reply(HttpExchange x, int code, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(code, b.length);
        try (var os = x.getResponseBody()) { os.write(b); }
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> json(String s) {
        Object o = new Json(s).parse();
        if (!(o instanceof Map)) throw new IllegalArgumentException("body is not a JSON object");
        return (Map<String, Object>) o;
    }

    static String str(Object o) { return o == null ? null : o instanceof BigDecimal d ? d.toPlainString() : o.toString(); }

    static Double num(String s) { try { return s == null ? null : Double.valueOf(s.trim()); } catch (NumberFormatException e) { return null; } }

    static String q(String s) {
        if (s == null) return "null";
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> b.append("\\\""); case '\\' -> b.append("\\\\"); case '\n' -> b.append("\\n");
                case '\r' -> b.append("\\r"); case '\t' -> b.append("\\t");
                default -> { if (c < 0x20) b.append(String.format("\\u%04x", (int) c)); else b.append(c); }
            }
        }
        return b.append('"').toString();
    }

    /** Minimal JSON reader: objects, arrays, strings, numbers (BigDecimal), booleans, null. */
    static final class Json {
        final String s; int i;
        Json(String s) { this.s = s == null ? "" : s; }
        Object parse() { Object v = value(); ws(); if (i != s.length()) throw err("trailing data"); return v; }
        IllegalArgumentException err(String m) { return new IllegalArgumentException("invalid JSON (" + m + " at " + i + ")"); }
        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        char peek() { ws(); if (i >= s.length()) throw err("unexpected end"); return s.charAt(i); }
        void expect(char c) { if (peek() != c) throw err("expected '" + c + "'"); i++; }
        Object value() {
            char c = peek();
            if (c == '{') { i++; Map<String, Object> m = new LinkedHashMap<>(); if (peek() == '}') { i++; return m; }
                do { String k = string(); expect(':'); m.put(k, value()); } while (comma());
                expect('}'); return m; }
            if (c == '[') { i++; List<Object> l = new ArrayList<>(); if (peek() == ']') { i++; return l; }
                do l.add(value()); while (comma());
                expect(']'); return l; }
            if (c == '"') return string();
            for (String w : new String[] { "true", "false", "null" })
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            try { return new BigDecimal(s.substring(st, i)); } catch (NumberFormatException e) { i = st; throw err("unexpected character"); }
        }
        boolean comma() { if (peek() == ',') { i++; return true; } return false; }
        String string() {
            expect('"'); StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw err("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                if (i >= s.length()) throw err("bad escape");
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> b.append('\n'); case 't' -> b.append('\t'); case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b'); case 'f' -> b.append('\f');
                    case 'u' -> { if (i + 4 > s.length()) throw err("bad \\u escape"); b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> b.append(e);
                }
            }
        }
    }
}
