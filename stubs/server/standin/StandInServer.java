/*
 * Stand-in for the app's servers (partner API, CDN, IP info, image API), written for this
 * project's tests and start command. It is not the real service: it runs in-process on a free port
 * of 127.0.0.1, records what the app sends, serves the CDN JSON from stubs/server/data with plain
 * placeholder images, and answers the image API with plain image work computed from the upload
 * (see ImageWork). JDK only.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

public final class StandInServer {

    /** One part of a multipart body; filename is null for a text field. */
    record Part(String name, String filename, byte[] data) {
        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    /** A reply: status, content type, body. */
    record Reply(int status, String type, byte[] body) {
        static Reply json(Object value) { return json(200, value); }
        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }
        static Reply error(int status, String message) { return json(status, Map.of("error", message)); }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private final Map<String, Deque<Integer>> failures = new ConcurrentHashMap<>();
    private final Map<String, BufferedImage> images = lru(); // image ids (uploads, results, sessions)
    private final Map<String, byte[]> files = lru();         // produced files served at /files/<name>
    private final AtomicLong counter = new AtomicLong();

    private StandInServer(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        // The JDK's dispatcher thread takes its daemon flag from the thread that starts the server:
        // starting it from a daemon thread keeps a server a test forgot to stop from holding the JVM.
        Thread starter = new Thread(http::start, "standin-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static StandInServer start() { return start(0); }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not bind 127.0.0.1:" + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Form fields (plus query parameters and multipart text fields) of each request on path. */
    public List<Map<String, String>> received(String path) {
        List<Map<String, String>> list = received.get(key(path));
        if (list == null) return List.of();
        synchronized (list) { return List.copyOf(list); }
    }

    public int count(String path) { return received(path).size(); }

    /** The next request on path is answered with this HTTP status, once (calls queue up). */
    public void failNext(String path, int status) {
        failures.computeIfAbsent(key(path), k -> new ArrayDeque<>()).add(status);
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------------

    /** "/api/x", "api/x" and "https://host/api/x" all name the path "api/x". */
    private static String key(String path) {
        if (path.contains("://")) path = URI.create(path).getPath();
        if (path.indexOf('?') >= 0) path = path.substring(0, path.indexOf('?'));
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    private static <V> Map<String, V> lru() {
        return Collections.synchronizedMap(new LinkedHashMap<>(16, 0.75f, true) {
            @Override protected boolean removeEldestEntry(Map.Entry<String, V> eldest) { return size() > 200; }
        });
    }

    private String newId(String prefix) { return prefix + counter.incrementAndGet(); }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try (ex) {
            String path = key(ex.getRequestURI().getPath());
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> fields = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            Map<String, Part> parts = new LinkedHashMap<>();
            String type = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
            String malformed = null;
            if (type.startsWith("multipart/")) {
                try {
                    for (Part p : Multipart.parse(type, body)) {
                        parts.putIfAbsent(p.name(), p);
                        fields.put(p.name(), p.filename() == null ? p.text() : "file:" + p.filename() + ":" + p.data().length);
                    }
                } catch (IllegalArgumentException e) {
                    malformed = e.getMessage();
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            }
            List<Map<String, String>> log = received.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>()));
            log.add(Collections.unmodifiableMap(fields));
            Deque<Integer> pending = failures.get(path);
            Integer fail = pending == null ? null : pending.poll();
            try {
                reply = fail != null ? Reply.error(fail, "failure requested by the test (failNext)")
                        : malformed != null ? Reply.error(400, malformed)
                        : route(ex, path, fields, parts);
            } catch (IllegalArgumentException | IOException e) {
                reply = Reply.error(400, String.valueOf(e.getMessage()));
            } catch (RuntimeException e) {
                reply = Reply.error(500, e.toString());
            }
            ex.getResponseHeaders().set("Content-Type", reply.type());
            boolean bodyless = reply.body().length == 0 || ex.getRequestMethod().equals("HEAD"); // HEAD: headers only (the app's clock reads Date)
            ex.sendResponseHeaders(reply.status(), bodyless ? -1 : reply.body().length);
            if (!bodyless) ex.getResponseBody().write(reply.body());
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private Reply route(HttpExchange ex, String path, Map<String, String> f, Map<String, Part> parts) throws IOException {
        boolean get = ex.getRequestMethod().equals("GET"), post = ex.getRequestMethod().equals("POST");
        if (post) switch (path) {
            // Every such request gets an empty JSON object with status 200, whatever its fields
            // hold. Nothing is registered or checked.
            case "api/apps/register_token.php", "api/apps/transaction.php": return Reply.json(Map.of());
            case "api/sky/v1": return sky(image(parts));
            case "api/rmbg/v1": return removeBackground(image(parts));
            case "api/restyle/v1": return restyle(image(parts), f);
            case "api/inpaintSD/v1": return inpaint(image(parts), parts, f);
            case "api/object_removal/v7/auto_suggest": return autoSuggest(parts, f);
            case "api/object_removal/v6/erase": return erase(image(parts), parts, f);
            case "api/enhance/v2": return enhance(image(parts), f, false);
            case "api/enhance/v2/pro": return enhance(image(parts), f, true);
            case "api/imagen/v1": return imagen(image(parts), f);
            case "api/video/v1/generate": return video(f);
            case "api/passport/v1": return passport(image(parts));
            case "api/restore/v1": return restore(image(parts));
            default: break;
        }
        if (get && path.equals("json")) return ipInfo(ex);
        if (get && path.startsWith("img/") && path.endsWith(".png")) return placeholder(path, f);
        if (get && path.startsWith("files/")) {
            byte[] data = files.get(path.substring(6));
            if (data != null) return new Reply(200, path.endsWith(".gif") ? "image/gif" : "image/png", data);
        }
        if (get && path.endsWith(".json")) {
            byte[] data = dataFile(path);
            if (data != null) {
                String text = new String(data, StandardCharsets.UTF_8).replace("{base}", baseUrl());
                return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            }
        }
        return Reply.error(404, "not found: /" + path);
    }

    // --- partner / IP info / CDN ----------------------------------------------------------------

    /** {"ip", "country"}: country from the region of Accept-Language's first tag, else "US". */
    private static Reply ipInfo(HttpExchange ex) {
        // The country is guessed from the language header, not looked up from the caller's
        // address. A request with no Accept-Language header therefore always gets "US".
        String lang = ex.getRequestHeaders().getFirst("Accept-Language");
        String country = "US";
        if (lang != null && !lang.isBlank()) {
            String[] tag = lang.split(",")[0].split(";")[0].trim().split("[-_]");
            if (tag.length > 1 && tag[1].length() == 2) country = tag[1].toUpperCase(Locale.ROOT);
            else country = switch (tag[0].toLowerCase(Locale.ROOT)) {
                case "en", "" -> "US";
                case "ja" -> "JP";
                case "ko" -> "KR";
                case "zh" -> "CN";
                case "vi" -> "VN";
                default -> tag[0].length() == 2 ? tag[0].toUpperCase(Locale.ROOT) : "US";
            };
        }
        return Reply.json(Map.of("ip", ex.getRemoteAddress().getAddress().getHostAddress(), "country", country));
    }

    /** /img/<name>.png[?w=&h=]: one solid colour, from a trailing _rrggbb in the name or its hash. */
    private static Reply placeholder(String path, Map<String, String> f) throws IOException {
        String name = path.substring(4, path.length() - 4);
        int rgb;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("_([0-9a-fA-F]{6})$").matcher(name);
        if (m.find()) rgb = Integer.parseInt(m.group(1), 16);
        else rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.9f);
        int w = clamp(f.get("w"), 128, 1024), h = clamp(f.get("h"), w, 1024);
        return new Reply(200, "image/png", ImageWork.png(ImageWork.solid(w, h, rgb)));
    }

    private static int clamp(String s, int dflt, int max) {
        try { return Math.max(1, Math.min(max, Integer.parseInt(s.trim()))); } catch (RuntimeException e) { return dflt; }
    }

    /** CDN JSON: data/<path> from -Dstandin.data, ./stubs/server/data, or the class path "data/". */
    private static byte[] dataFile(String path) throws IOException {
        if (path.contains("..")) return null;
        List<Path> roots = new ArrayList<>();
        if (System.getProperty("standin.data") != null) roots.add(Paths.get(System.getProperty("standin.data")));
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            roots.add(dir.resolve("stubs/server/data"));
        }
        for (Path root : roots) {
            Path file = root.resolve(path);
            if (Files.isRegularFile(file)) return Files.readAllBytes(file);
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("/data/" + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    // --- image API --------------------------------------------------------------------------------

    /** The uploaded image: "input_image"/"image"/"original_preview_image", else the first image part not named *mask*. */
    private static BufferedImage image(Map<String, Part> parts) throws IOException {
        for (String name : List.of("input_image", "image", "original_preview_image")) {
            Part p = parts.get(name);
            if (p != null) return decode(p);
        }
        for (Part p : parts.values()) {
            if (p.filename() != null && !p.name().toLowerCase(Locale.ROOT).contains("mask")) {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(p.data()));
                if (img != null) return ImageWork.argb(img);
            }
        }
        throw new IllegalArgumentException("no image part in the request");
    }

    private static BufferedImage mask(Map<String, Part> parts) throws IOException {
        for (Part p : parts.values()) {
            if (p.name().toLowerCase(Locale.ROOT).contains("mask") && p.filename() != null) return decode(p);
        }
        throw new IllegalArgumentException("no mask part in the request");
    }

    private static BufferedImage decode(Part p) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(p.data()));
        if (img == null) throw new IllegalArgumentException("part '" + p.name() + "' is not a readable image");
        return ImageWork.argb(img);
    }

    private static String base64(BufferedImage img) throws IOException {
        return Base64.getEncoder().encodeToString(ImageWork.png(img));
    }

    /** Stores a produced image as a file served at /files/<id>.png and returns its URL. */
    private String publish(String id, BufferedImage img) throws IOException {
        files.put(id + ".png", ImageWork.png(img));
        return baseUrl() + "files/" + id + ".png";
    }

    /** {"mask": base64 PNG}: sky transparent, everything else opaque black (see ImageWork.skyMask). */
    private static Reply sky(BufferedImage img) throws IOException {
        boolean[] sky = ImageWork.skyMask(img);
        return Reply.json(Map.of("mask", base64(ImageWork.maskImage(sky, img.getWidth(), img.getHeight(), false))));
    }

    /** {"output_image": base64 PNG}: the subject on a transparent background. */
    private static Reply removeBackground(BufferedImage img) throws IOException {
        return Reply.json(Map.of("output_image", base64(ImageWork.cutOut(img, ImageWork.subjectMask(img)))));
    }

    /** {"output_image": base64 PNG or ""}: the subject cut out at the picture's size; "" when no subject (= no face). */
    private static Reply passport(BufferedImage img) throws IOException {
        BufferedImage out = ImageWork.passport(img, ImageWork.subjectMask(img));
        return Reply.json(Map.of("output_image", out == null ? "" : base64(out)));
    }

    /** {"output_image": base64 PNG}: posterised copy, levels and channel order from "style". */
    private static Reply restyle(BufferedImage img, Map<String, String> f) throws IOException {
        return Reply.json(Map.of("output_image", base64(ImageWork.posterize(img, f.getOrDefault("style", "")))));
    }

    /** {"output_image": base64 PNG}: masked pixels filled from around the mask, then posterised there by style. */
    private static Reply inpaint(BufferedImage img, Map<String, Part> parts, Map<String, String> f) throws IOException {
        boolean[] m = ImageWork.readMask(mask(parts), img.getWidth(), img.getHeight());
        BufferedImage filled = ImageWork.fill(img, m);
        BufferedImage styled = ImageWork.posterize(filled, f.getOrDefault("style", ""));
        for (int i = 0; i < m.length; i++) {
            if (m[i]) filled.setRGB(i % img.getWidth(), i / img.getWidth(), styled.getRGB(i % img.getWidth(), i / img.getWidth()));
        }
        return Reply.json(Map.of("output_image", base64(filled)));
    }

    /** restore: {"image_id", "output_image": {"image": base64 PNG, "image_id", "url"}}, contrast stretch. */
    private Reply restore(BufferedImage img) throws IOException {
        return imageResult(img, ImageWork.stretch(img));
    }

    /** imagen (anime): same shape as restore; posterised by style, resized to "long" side if given. */
    private Reply imagen(BufferedImage img, Map<String, String> f) throws IOException {
        BufferedImage out = ImageWork.posterize(img, f.getOrDefault("style", ""));
        int longSide = clamp(f.get("long"), 0, 4096);
        if (longSide > 0) out = ImageWork.scale(out, (double) longSide / Math.max(out.getWidth(), out.getHeight()));
        return imageResult(img, out);
    }

    private Reply imageResult(BufferedImage in, BufferedImage out) throws IOException {
        String inId = newId("img_"), outId = newId("img_");
        images.put(inId, in);
        images.put(outId, out);
        Map<String, Object> output = new LinkedHashMap<>();
        output.put("image", base64(out));
        output.put("image_id", outId);
        output.put("url", publish(outId, out));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("image_id", inId);
        r.put("output_image", output);
        return Reply.json(r);
    }

    /**
     * video: {"video_url": URL}. No video encoder is available here, so the "video" is a small
     * animated GIF (8 frames, at most 256 px) cross-fading from image_id to output_image_id.
     */
    private Reply video(Map<String, String> f) throws IOException {
        BufferedImage a = images.get(f.getOrDefault("image_id", "")), b = images.get(f.getOrDefault("output_image_id", ""));
        if (a == null || b == null) return Reply.error(400, "unknown image_id or output_image_id");
        String id = newId("video_");
        files.put(id + ".gif", ImageWork.crossFadeGif(a, b, 8));
        return Reply.json(Map.of("video_url", baseUrl() + "files/" + id + ".gif"));
    }

    /**
     * enhance: {"request_id", "zoom_factor", "width", "height", "output_images": [3 URLs]}: bilinear
     * upscale by zoom_factor (default 2), then three sharpening strengths (pro: stronger).
     */
    private Reply enhance(BufferedImage img, Map<String, String> f, boolean pro) throws IOException {
        int zoom;
        try { zoom = Integer.parseInt(f.getOrDefault("zoom_factor", f.getOrDefault("type", "2")).trim()); }
        catch (NumberFormatException e) { zoom = 2; }
        if (zoom < 1 || zoom > 8) zoom = 2;
        double factor = Math.min(zoom, 4096.0 / Math.max(img.getWidth(), img.getHeight()));
        BufferedImage up = ImageWork.scale(img, factor);
        String id = newId("enh_");
        List<String> urls = new ArrayList<>();
        double[] amounts = pro ? new double[] {0.5, 1.0, 1.5} : new double[] {0.0, 0.5, 1.0};
        for (int i = 0; i < 3; i++) urls.add(publish(id + "_" + (i + 1), ImageWork.sharpen(up, amounts[i])));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("request_id", id);
        r.put("zoom_factor", zoom);
        r.put("width", up.getWidth());
        r.put("height", up.getHeight());
        r.put("output_images", urls);
        return Reply.json(r);
    }

    /**
     * auto_suggest: ScanObjectResponse. Objects are the connected regions of the pixels that differ
     * from the border colour. The image is the "original_preview_image" part, or the image stored
     * under the "session_id" field (from an earlier scan or erase).
     */
    private Reply autoSuggest(Map<String, Part> parts, Map<String, String> f) throws IOException {
        String session = f.get("session_id");
        BufferedImage img;
        if (parts.values().stream().anyMatch(p -> p.filename() != null)) {
            img = image(parts);
            session = newId("session_");
            images.put(session, img);
        } else {
            img = session == null ? null : images.get(session);
            if (img == null) return Reply.error(400, "no image part and unknown session_id");
        }
        int w = img.getWidth(), h = img.getHeight();
        List<Map<String, Object>> objects = new ArrayList<>();
        List<String> suggested = new ArrayList<>();
        int n = 0;
        for (ImageWork.Region r : ImageWork.regions(ImageWork.subjectMask(img), w, h)) {
            String id = "obj_" + (++n);
            // "person" is decided only by shape, with no detection. A region at least 1.3 times as
            // tall as it is wide is called a person, so a 10x13 box counts and a 10x12 box does
            // not.
            String type = r.height() >= 1.3 * r.width() ? "person" : "other";
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("mask_id", id);
            o.put("type", type);
            o.put("labels", List.of(type.equals("person") ? "person" : "object"));
            o.put("box", List.of((double) r.x0(), (double) r.y0(), (double) r.x1() + 1, (double) r.y1() + 1));
            o.put("mask", base64(r.maskImage()));
            objects.add(o);
            if (r.area() * 10L < (long) w * h) suggested.add(id); // small regions: suggested for removal
            if (n == 10) break;
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("event_id", newId("event_"));
        res.put("session_id", session);
        res.put("detected_objects", objects);
        res.put("suggest_object_ids", suggested);
        return Reply.json(res);
    }

    /**
     * erase: {"event_id", "session_id", "result_id", "output_image": base64 PNG, "url", "labels"}:
     * the masked pixels filled inwards from the surrounding pixels. The result is stored under
     * the session so a later auto_suggest with that session_id scans the erased image.
     */
    private Reply erase(BufferedImage img, Map<String, Part> parts, Map<String, String> f) throws IOException {
        int w = img.getWidth(), h = img.getHeight();
        boolean[] m = ImageWork.readMask(mask(parts), w, h);
        BufferedImage out = ImageWork.fill(img, m);
        Set<String> labels = new LinkedHashSet<>();
        // The labels come from the shape of the mask's regions, not from what the erased pixels
        // showed. A mask region smaller than the regions() size limit adds no label.
        for (ImageWork.Region r : ImageWork.regions(m, w, h)) labels.add(r.height() >= 1.3 * r.width() ? "person" : "object");
        String session = f.getOrDefault("session_id", "");
        if (session.isEmpty()) session = newId("session_");
        images.put(session, out);
        String resultId = newId("result_");
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("event_id", newId("event_"));
        res.put("session_id", session);
        res.put("result_id", resultId);
        res.put("output_image", base64(out));
        res.put("url", publish(resultId, out));
        res.put("labels", new ArrayList<>(labels));
        return Reply.json(res);
    }

    // --- small helpers -----------------------------------------------------------------------------

    /** Minimal multipart/form-data parser. */
    static final class Multipart {
        static List<Part> parse(String contentType, byte[] body) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!m.find()) throw new IllegalArgumentException("multipart body without boundary");
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, headersEnd < 0 ? start : headersEnd);
                if (headersEnd < 0 || next < 0) break;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int end = next - 2; // the CRLF before the delimiter belongs to it
                byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, end));
                String name = attr(headers, "name"), filename = attr(headers, "filename");
                if (name != null) parts.add(new Part(name, filename, data));
                pos = next;
            }
            return parts;
        }

        private static String attr(String headers, String attr) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("(?i)[;\\s]" + attr + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    /** Minimal JSON writer for maps, lists, strings, numbers, booleans and null. */
    static final class Json {
        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        private static void write(Object v, StringBuilder sb) {
            if (v == null) sb.append("null");
            else if (v instanceof Number || v instanceof Boolean) sb.append(v);
            else if (v instanceof Map<?, ?> map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    sb.append(sep);
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                    sep = ",";
                }
                sb.append('}');
            } else if (v instanceof Collection<?> list) {
                sb.append('[');
                String sep = "";
                for (Object o : list) { sb.append(sep); write(o, sb); sep = ","; }
                sb.append(']');
            } else {
                sb.append('"');
                for (char c : v.toString().toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
        }
    }
}
