/*
 * Stand-in server (not app code). It stands in for the app's own back end (http://api.example/,
 * http://track.example/), the third-party book-source API (api./chapter2./statics. hosts of com.x.zssqservice)
 * and the source sites that the transcoding back end scrapes. One JDK HttpServer on one port serves all of them
 * at the paths the app uses, computing every answer from the data set in Library and the account state in
 * Accounts. Answers of the own back end carry the Base envelope {ok, errorCode, message}.
 * URLs that it hands out (covers, source pages) use the Host the request came to.
 * Start it alone: java -cp target/classes:$(cat target/cp.txt) server.StubServer 8080
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final String MIX_SOURCE = "waibaozssqmixsouce";
    final Library lib = Library.load();
    final Accounts accounts = new Accounts(this);
    final Gson gson = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    /** Starts on the port (0 = any free port) of the loopback address. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The app version code it answers, and so its name (142 = 1.4.2); a test raises it to offer an update. */
    public int appVersion = 142;

    /** The feedback it has received. */
    public List<Map<String, String>> feedback() {
        return accounts.feedback;
    }

    /** The chapter-error reports it has received. */
    public List<Map<String, String>> bookErrors() {
        return accounts.bookErrors;
    }

    /** A copy of the tracking events it has received (/event/track). */
    public List<Map<String, String>> events() {
        synchronized (accounts) {
            return new ArrayList<>(accounts.events);
        }
    }

    /** The code the SMS stand-in recorded for a number (it sends no SMS). */
    public String smsCode(String tel) {
        return accounts.smsCodes.get(tel);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + s.url() + " (start the app with -Dreadbook.server=" + s.url() + ")");
    }

    /** A raw (non-JSON) answer. */
    record Raw(int status, String type, byte[] body) {
        static Raw html(String s) {
            return new Raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), q);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
        // a path starting with "//" (the app's H5 links) parses as an authority: put it back
        String raw = (ex.getRequestURI().getRawAuthority() == null ? "" : "//" + ex.getRequestURI().getRawAuthority())
                + ex.getRequestURI().getRawPath();
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        Object out;
        try {
            out = route(raw, q, host, ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw r = out instanceof Raw ? (Raw) out : out == null ? new Raw(404, "application/json", "{\"ok\":false}".getBytes())
                : new Raw(200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.status(), r.body().length);
        ex.getResponseBody().write(r.body());
        ex.close();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static int num(Map<String, String> q, String k, int def) {
        try {
            return Integer.parseInt(q.get(k));
        } catch (RuntimeException e) {
            return def;
        }
    }

    static int toInt(String s) {
        return num(m("n", s), "n", 0);
    }

    /** A JSON object: keys and values in turn. */
    @SuppressWarnings("unchecked")
    static <V> Map<String, V> m(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = m("ok", true, "errorCode", 0, "message", "");
        m.putAll(m(kv));
        return m;
    }

    static Map<String, Object> err(int code, String message) {
        Map<String, Object> m = ok("ok", false, "errorCode", code);
        m.put("message", message);
        return m;
    }

    private Object route(String raw, Map<String, String> q, String host, HttpExchange ex) {
        String p = raw.toLowerCase().replaceAll("/+", "/");
        if (p.length() > 1 && p.endsWith("/") && !p.startsWith("/site/")) p = p.substring(0, p.length() - 1);
        // book-source API (com.x.zssqservice) and the source sites of the transcoding back end
        if (p.startsWith("/chapter/")) return zssqChapter(dec(raw.substring("/chapter/".length()).replace("+", "%2B")));
        if (p.equals("/atoc")) return zssqSources(q.get("book"));
        if (p.startsWith("/atoc/")) return zssqAtoc(dec(raw.substring("/atoc/".length())));
        if (p.startsWith("/mix-atoc/")) return zssqMixAtoc(dec(raw.substring("/mix-atoc/".length())));
        if (p.startsWith("/site/")) return sitePage(raw.substring("/site/".length()), host);
        if (p.startsWith("/cover/")) return cover(raw.substring("/cover/".length()));
        if (p.startsWith("/book/getsourcelistbybookid/bookid/"))
            return sources(lib.book(dec(raw.substring(raw.lastIndexOf('/') + 1))), host);
        switch (p) {
            case "/book/autocomplete": return autoComplete(q.getOrDefault("query", ""));
            case "/book/gettags": return tags(q.get("gender"), host);
            case "/book/getcats": return cats(host);
            case "/book/getranklist": return ranks(q.get("gender"), host);
            case "/book/hotwords": return ok("hotWords", lib.hotWords);
            case "/book/getlistbytagid": return page(byTag(q.get("tagId")), q, host);
            case "/book/getlistbycatid": return page(byCat(q), q, host);
            case "/book/getlistbyids": return byIds(q.getOrDefault("bookIds", ""), "books", host);
            case "/book/getlistbyauthor": return page(lib.where(b -> has(b.author, q.get("author"))), q, host);
            case "/book/getlistbyrankid": return page(byRank(q.get("rankingId")), q, host);
            case "/book/search": return page(search(q.getOrDefault("query", "")), q, host);
            case "/book/recommendtypelist": return recommend(q.getOrDefault("typeId", ""), host);
            case "/book/detail": return detail(q.get("bookId"), host);
            case "/book/getchapterlistbybookid": return ownChapterList(lib.book(q.get("bookId")), host);
            case "/book/chapter": return zssqChapter(q.getOrDefault("url", ""));
            case "/book/getchapterlistbyhtml": return parseChapterList(q.get("html"), num(q, "type", 0));
            case "/book/getchapterreadbyhtml": return parseChapter(q.get("html"), num(q, "type", 0));
            case "/advert/getlistbycategory":
                return ok("data", List.of(m("id", "ad1", "status", "1", "category", q.getOrDefault("category", ""),
                        "url", host + "/h5/ad", "image", host + "/cover/ad.png")));
            case "/service/getadconfig":
                return ok("switch", 1, "ad_bg_time", 10, "ent_isopen", 0, "ent_switch", 0, "ent_position", 0,
                        "ent_video", 1, "ent_pastatus", 0, "qq_switch", 0, "reg_point", 20, "channelId", q.get("channelId"));
            case "/service/getappversion": {
                String name = appVersion / 100 + "." + appVersion / 10 % 10 + "." + appVersion % 10;
                return ok("code", appVersion, "name", name, "force_update", 0, "desc", "版本 " + name + "：优化阅读体验，修复已知问题",
                        "download_url", host + "/app/readbook.apk", "release_date", "2026-12-01");
            }
            default: return accounts.route(p, q, host);
        }
    }

    // ---- the book data as the entities read it

    String coverUrl(String host, String id) {
        return host + "/cover/" + id + ".png";
    }

    String siteUrl(String host, String site, Library.Book b) {
        return host + "/site/" + site + "/" + b._id + "/";
    }

    String zssqLink(Library.Book b, int n) {
        return "http://book.example/" + b.zssqId + "/" + n;
    }

    Map<String, Object> bean(Library.Book b, String host) {
        Library.Cat c = lib.cat(b.cat);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_id", b._id);
        m.put("title", b.title);
        m.put("author", b.author);
        m.put("cover", coverUrl(host, b._id));
        m.put("shortIntro", b.intro);
        m.put("longIntro", b.intro);
        m.put("majorCate", c.name);
        m.put("minorCate", lib.tagName(b.minor));
        m.put("cat", m("_id", c._id, "name", c.name));
        m.put("tags", b.tags);
        m.put("categories", List.of(c.name, lib.tagName(b.minor)));
        m.put("lastChapter", b.chapters.get(b.chapters.size() - 1).title);
        m.put("chaptersCount", b.chapters.size());
        m.put("updated", b.updated);
        m.put("isSerial", b.isSerial);
        m.put("latelyFollower", b.follower);
        m.put("wordcount", b.words);
        m.put("serializeWordCount", b.words);
        boolean html = b.back.equals("html");
        // "优质书源" is the name the app reads as the book-source API's mixed source
        String srcName = b.back.equals("mix") ? "优质书源" : siteName(html ? b.site : "a");
        m.put("sourceType", html ? siteType(b.site) : 1);
        m.put("sourceUrl", html ? siteUrl(host, b.site, b) : "");
        m.put("sourceName", srcName);
        m.put("defSourceName", srcName);
        m.put("_no", html ? "" : b.zssqId);
        m.put("source_id", html ? "" : b.back.equals("mix") ? MIX_SOURCE : b.zssqId + "-a");
        return m;
    }

    static String siteName(String site) {
        return site.equals("a") ? "甲站" : "乙站";
    }

    /** The transcoding type of a source site: it tells the parser which page layout to expect. */
    static int siteType(String site) {
        return site.equals("a") ? 2 : 3;
    }

    List<Map<String, Object>> beans(List<Library.Book> books, String host) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Library.Book b : books) out.add(bean(b, host));
        return out;
    }

    Object page(List<Library.Book> books, Map<String, String> q, String host) {
        int start = Math.max(0, num(q, "start", 0)), limit = num(q, "limit", 20);
        int end = Math.min(books.size(), start + Math.max(0, limit));
        return ok("books", beans(start < end ? books.subList(start, end) : List.of(), host));
    }

    Object byIds(String ids, String key, String host) {
        List<Library.Book> out = new ArrayList<>();
        for (String id : ids.split(",")) if (lib.book(id.trim()) != null) out.add(lib.book(id.trim()));
        return ok(key, beans(out, host));
    }

    static boolean has(String s, String part) {
        return part != null && !part.isEmpty() && s.toLowerCase().contains(part.toLowerCase());
    }

    List<Library.Book> search(String query) {
        return lib.where(b -> has(b.title, query) || has(b.author, query) || b.tags.stream().anyMatch(t -> has(t, query)));
    }

    Object autoComplete(String query) {
        Set<String> words = new LinkedHashSet<>();
        for (Library.Book b : lib.books) {
            if (has(b.title, query)) words.add(b.title);
            if (has(b.author, query)) words.add(b.author);
        }
        return ok("keywords", new ArrayList<>(words));
    }

    List<Library.Book> byTag(String tag) {
        return lib.where(b -> b.cat.equals(tag) || b.minor.equals(tag) || b.tags.contains(tag));
    }

    /** cat = category or sub-tag id; wordCount 1/2/3 = under 50万 / 50万-100万 / over 100万 words; sortType 1 = most followers first, 2 = most collections first. */
    List<Library.Book> byCat(Map<String, String> q) {
        int wc = num(q, "wordCount", 0);
        List<Library.Book> out = new ArrayList<>(byTag(q.get("cat")));
        out.removeIf(b -> wc == 1 && b.words >= 500000 || wc == 2 && (b.words < 500000 || b.words > 1000000)
                || wc == 3 && b.words <= 1000000);
        out.sort(Comparator.comparingInt(b -> num(q, "sortType", 0) == 2 ? -b.collect : -b.follower));
        return out;
    }

    List<Library.Book> byRank(String rankId) {
        for (Library.Rank r : lib.ranks) {
            if (!r._id.equals(rankId)) continue;
            List<Library.Book> out = lib.where(b -> b.gender.equals(r.gender));
            switch (r.sort) {
                case "updated": out.sort(Comparator.comparing((Library.Book b) -> b.updated).reversed()); break;
                case "collect": out.sort(Comparator.comparingInt(b -> -b.collect)); break;
                default: out.sort(Comparator.comparingInt(b -> -b.follower));
            }
            return out;
        }
        return List.of();
    }

    Object tags(String gender, String host) {
        List<Map<String, Object>> major = new ArrayList<>();
        for (Library.Cat c : lib.cats) {
            if (gender != null && !gender.isEmpty() && !c.gender.equals(gender)) continue;
            List<Map<String, Object>> minors = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (Library.Tag t : c.minors) {
                minors.add(m("_id", t._id, "name", t.name, "bookCount", byTag(t._id).size()));
                names.add(t.name);
            }
            major.add(m("_id", c._id, "name", c.name, "bookCount", byTag(c._id).size(),
                    "cover", coverUrl(host, byTag(c._id).get(0)._id), "minors", minors, "minors1", names));
        }
        return ok("major", major);
    }

    Object cats(String host) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Library.Cat c : lib.cats)
            out.add(m("_id", c._id, "name", c.name, "bookCount", byTag(c._id).size(), "cover", coverUrl(host, byTag(c._id).get(0)._id)));
        return ok("cats", out);
    }

    Object ranks(String gender, String host) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Library.Rank r : lib.ranks)
            if (gender == null || gender.isEmpty() || r.gender.equals(gender))
                out.add(m("_id", r._id, "title", r.title, "cover", coverUrl(host, byRank(r._id).get(0)._id)));
        return ok("ranges", out);
    }

    Object recommend(String typeId, String host) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Library.Section s : lib.sections) {
            if (!typeId.isEmpty() && !typeId.equals(s.type_id)) continue;
            List<Library.Book> books = new ArrayList<>();
            for (String id : s.books) books.add(lib.book(id));
            out.add(m("type_id", s.type_id, "type_name", s.type_name, "type_order", String.valueOf(out.size() + 1),
                    "books", beans(books, host)));
        }
        return ok("list", out);
    }

    Object detail(String id, String host) {
        Library.Book b = lib.book(id);
        if (b == null) return err(1, "书籍不存在");
        Map<String, Object> m = ok();
        m.putAll(bean(b, host));
        return m;
    }

    // ---- chapters by the book-source API (books with back "mix" or "atoc")

    List<Map<String, Object>> zssqChapters(Library.Book b) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < b.chapters.size(); i++)
            out.add(m("id", b.zssqId + "-" + (i + 1), "title", b.chapters.get(i).title, "link", zssqLink(b, i + 1),
                    "unreadble", false, "isVip", false));
        return out;
    }

    Object zssqSources(String zssqId) {
        Library.Book b = lib.byZssqId(zssqId);
        List<Map<String, Object>> out = new ArrayList<>();
        if (b != null)
            for (String s : new String[]{"a", "b"})
                out.add(m("_id", b.zssqId + "-" + s, "source", "mirror-" + s, "name", siteName(s), "host", "mirror-" + s + ".example",
                        "link", "http://book.example/" + b.zssqId, "lastChapter", b.chapters.get(b.chapters.size() - 1).title,
                        "chaptersCount", b.chapters.size(), "updated", b.updated, "isCharge", false, "starting", false));
        return out;
    }

    Object zssqAtoc(String sourceId) {
        int dash = sourceId.lastIndexOf('-');
        Library.Book b = dash > 0 ? lib.byZssqId(sourceId.substring(0, dash)) : null;
        if (b == null) return null;
        return m("_id", sourceId, "name", siteName(sourceId.substring(dash + 1)), "book", b.zssqId, "link", "http://book.example/" + b.zssqId,
                "source", "mirror-" + sourceId.substring(dash + 1), "updated", b.updated, "chapters", zssqChapters(b));
    }

    Object zssqMixAtoc(String zssqId) {
        Library.Book b = lib.byZssqId(zssqId);
        if (b == null) return null;
        return m("ok", true, "mixToc", m("_id", "mix-" + b.zssqId, "book", b.zssqId,
                "chaptersUpdated", b.updated, "updated", b.updated, "chapters", zssqChapters(b)));
    }

    /** link = http://book.example/{zssqId}/{n} */
    Object zssqChapter(String link) {
        String[] parts = link.split("/");
        Library.Book b = parts.length >= 2 ? lib.byZssqId(parts[parts.length - 2]) : null;
        int n = b == null ? 0 : toInt(parts[parts.length - 1]);
        if (b == null || n < 1 || n > b.chapters.size()) return null;
        Library.Chapter c = b.chapters.get(n - 1);
        return m("ok", true, "chapter", m("title", c.title, "body", c.text, "cpContent", "", "isVip", false));
    }

    /** Own-API chapter list of any book, with the links its own back end reads. */
    Object ownChapterList(Library.Book b, String host) {
        if (b == null) return err(1, "书籍不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < b.chapters.size(); i++)
            out.add(m("id", b._id + "-" + (i + 1), "title", b.chapters.get(i).title,
                    "link", b.back.equals("html") ? siteUrl(host, b.site, b) + (i + 1) + ".html" : zssqLink(b, i + 1)));
        return ok("chapterInfo", m("_id", b._id, "book", b._id, "title", b.title, "updated", b.updated, "chapters", out));
    }

    // ---- the transcoding back end: source sites (two layouts) and the parsers of their pages

    Object sources(Library.Book b, String host) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (b != null && b.back.equals("html"))
            for (String s : new String[]{"a", "b"})
                out.add(m("_id", s + "-" + b._id, "source", "site-" + s, "name", siteName(s), "link", siteUrl(host, s, b),
                        "type", siteType(s), "host", "site-" + s, "chaptersCount", b.chapters.size(),
                        "lastChapter", b.chapters.get(b.chapters.size() - 1).title, "updated", b.updated,
                        "isCharge", s.equals(b.site), "starting", false));
        return ok("sources", out);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String unesc(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** /site/{a|b}/{bookId}/ = chapter list page, /site/{a|b}/{bookId}/{n}.html = chapter page. */
    Object sitePage(String rest, String host) {
        String[] parts = rest.split("/");
        Library.Book b = parts.length >= 2 ? lib.book(parts[1]) : null;
        if (b == null || !b.back.equals("html") || !(parts[0].equals("a") || parts[0].equals("b"))) return new Raw(404, "text/html", new byte[0]);
        boolean a = parts[0].equals("a");
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><meta name=\"book\" content=\"" + b._id + "\"><title>"
                + esc(b.title) + "</title></head><body>");
        if (parts.length == 2) {
            h.append(a ? "<h1>" : "<div class=\"book-name\">").append(esc(b.title)).append(a ? "</h1><dl>" : "</div><ul class=\"toc\">");
            for (int i = 0; i < b.chapters.size(); i++) {
                String href = siteUrl(host, parts[0], b) + (i + 1) + ".html", t = esc(b.chapters.get(i).title);
                h.append(a ? "<dd><a href=\"" + href + "\">" + t + "</a></dd>" : "<li data-href=\"" + href + "\"><span>" + t + "</span></li>");
            }
            h.append(a ? "</dl>" : "</ul>");
        } else {
            int n = toInt(parts[2].replace(".html", ""));
            if (n < 1 || n > b.chapters.size()) return new Raw(404, "text/html", new byte[0]);
            Library.Chapter c = b.chapters.get(n - 1);
            String body = esc(c.text).replace("\n", a ? "<br/>" : "</p><p>");
            h.append(a ? "<h1>" + esc(c.title) + "</h1><div id=\"content\">" + body + "</div>"
                    : "<h2 class=\"chapter-title\">" + esc(c.title) + "</h2><article><p>" + body + "</p></article>");
        }
        return Raw.html(h.append("</body></html>").toString());
    }

    static String html(String base64) {
        return base64 == null ? "" : new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    static String find(String regex, String s) {
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    Object parseChapterList(String base64, int type) {
        String h = html(base64);
        Matcher m = Pattern.compile(type == 2 ? "<dd><a href=\"([^\"]+)\">([^<]*)</a></dd>" : "<li data-href=\"([^\"]+)\"><span>([^<]*)</span></li>").matcher(h);
        List<Map<String, Object>> out = new ArrayList<>();
        while (m.find()) out.add(m("id", String.valueOf(out.size() + 1), "title", unesc(m.group(2)), "link", m.group(1)));
        if (out.isEmpty()) return err(1, "无法解析章节目录");
        String title = find(type == 2 ? "<h1>(.*?)</h1>" : "<div class=\"book-name\">(.*?)</div>", h);
        return ok("chapterInfo", m("_id", String.valueOf(find("<meta name=\"book\" content=\"([^\"]*)\">", h)),
                "book", String.valueOf(find("<meta name=\"book\" content=\"([^\"]*)\">", h)), "title", unesc(String.valueOf(title)), "chapters", out));
    }

    Object parseChapter(String base64, int type) {
        String h = html(base64);
        String title = find(type == 2 ? "<h1>(.*?)</h1>" : "<h2 class=\"chapter-title\">(.*?)</h2>", h);
        String body = find(type == 2 ? "<div id=\"content\">(.*?)</div>" : "<article><p>(.*?)</p></article>", h);
        if (title == null || body == null) return ok("ok", false, "errorCode", 1, "message", "无法解析章节内容");
        body = unesc(body.replace(type == 2 ? "<br/>" : "</p><p>", "\n"));
        return ok("chapter", m("title", unesc(title), "body", body, "cpContent", "", "isVip", false));
    }

    /** A plain one-colour placeholder PNG, its colour taken from the name. */
    static Object cover(String name) {
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.75f));
        g.fillRect(0, 0, 60, 80);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Raw(200, "image/png", png.toByteArray());
    }
}
