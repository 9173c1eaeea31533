/*
 * Stand-in for the anime site (myanimelist.net), which cannot be reached from here.
 * Serves on loopback, under any path prefix, the pages that Aninee-san reads, computed from a data file:
 *   <prefix>/anime/season                 the seasonal listing
 *   <prefix>/anime/<id>[/<slug>]          an anime's page
 *   <prefix>/anime/<id>/<slug>/episode    its episodes, 100 a page, paged with ?offset=
 *   <prefix>/images/<id>.png              its image, a blank PNG
 * Run: java stubs/AnimeSite.java <port, 0 for any free one> <data file>
 * It prints the address to give the app as -Danineesan.site.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.imageio.ImageIO;

public class AnimeSite {

    /** One line of the data file: id|name|type|episodes|listed episodes|status|genres|score|premiered|filler episodes|synopsis */
    record Entry(String id, String name, String type, String episodes, int listed, String status, String genres,
                 String score, String premiered, TreeSet<Integer> filler, String synopsis) {
        String slug() { return name.replaceAll("[^A-Za-z0-9]+", "_"); }
    }

    static final Map<String, Entry> ANIME = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Path.of(args[1]))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            TreeSet<Integer> filler = new TreeSet<>();
            for (String part : f[9].split(",")) {
                if (part.isBlank()) continue;
                String[] range = part.trim().split("-");
                for (int ep = Integer.parseInt(range[0]); ep <= Integer.parseInt(range[range.length - 1]); ep++) filler.add(ep);
            }
            ANIME.put(f[0], new Entry(f[0], f[1], f[2], f[3], Integer.parseInt(f[4]), f[5], f[6], f[7], f[8], filler, f[10]));
        }

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", AnimeSite::handle);
        server.start();
        System.out.println("Serving the anime site stand-in at http://localhost:" + server.getAddress().getPort() + "/myanimelist");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        int at = Math.max(path.indexOf("/anime/"), path.indexOf("/images/"));
        if (at < 0) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + path.substring(0, at);
        String[] parts = path.substring(at + 1).split("/");

        if (parts[0].equals("images")) {
            // Every image is the same blank 70 by 100 PNG, whatever the ID, even one missing from
            // the data file; the real site shows each anime's own picture.
            BufferedImage blank = new BufferedImage(70, 100, BufferedImage.TYPE_INT_ARGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(blank, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
            return;
        }

        String html;
        Entry entry = parts.length > 1 ? ANIME.get(parts[1]) : null;
        if (parts.length == 2 && parts[1].equals("season")) {
            // The listing is every entry of the data file, in file order, not the site's actual
            // current season.
            html = season(base);
        } else if (entry == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        } else if (parts.length == 4 && parts[3].equals("episode")) {
            int offset = query != null && query.startsWith("offset=") ? Integer.parseInt(query.substring(7)) : 0;
            html = episodes(entry, offset);
        } else {
            html = page(entry, base);
        }
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String season(String base) {
        StringBuilder html = new StringBuilder("<html><body><h1>Seasonal anime</h1>\n");
        for (Entry e : ANIME.values()) {
            html.append("<div class=\"seasonal-anime\"><a class=\"link-title\" href=\"").append(base).append("/anime/")
                    .append(e.id()).append('/').append(e.slug()).append("\">").append(e.name()).append("</a>")
                    .append("<div class=\"synopsis\">").append(e.synopsis()).append("</div></div>\n");
        }
        return html.append("</body></html>").toString();
    }

    static String page(Entry e, String base) {
        String link = base + "/anime/" + e.id() + "/" + e.slug();
        return "<html><body><h1><span itemprop=\"name\">" + e.name() + "</span></h1>\n"
                + "<div id=\"horiznav_nav\"><ul><li><a href=\"" + link + "\">Details</a></li>"
                + "<li><a href=\"" + link + "/episode\">Episodes</a></li></ul></div>\n"
                + "<div class=\"js-scrollfix-bottom\"><img src=\"" + base + "/images/" + e.id() + ".png\" alt=\"" + e.name() + "\">\n"
                + info("Type:", e.type()) + info("Episodes:", e.episodes()) + info("Status:", e.status())
                + info("Genres:", e.genres()) + info("Score:", e.score()) + info("Premiered:", e.premiered())
                + "</div></body></html>";
    }

    static String info(String attr, String value) {
        return "<div><span class=\"dark_text\">" + attr + "</span> " + value + "</div>\n";
    }

    static String episodes(Entry e, int offset) {
        StringBuilder html = new StringBuilder("<html><body><table class=\"mt8 episode_list js-watch-episode-list ascend\">\n");
        // a page past the last episode has no rows at all; the others start with a header row
        if (offset < e.listed()) html.append("<tr><td class=\"episode-title\">Title</td></tr>\n");
        for (int ep = offset + 1; ep <= Math.min(offset + 100, e.listed()); ep++) {
            html.append("<tr><td class=\"episode-title\"><a class=\"fl-l fw-b\" href=\"#\">Episode ").append(ep).append("</a>");
            if (e.filler().contains(ep)) html.append("<span class=\"fl-r di-ib pr4 icon-episode-type-bg\">Filler</span>");
            html.append("</td></tr>\n");
        }
        return html.append("</table></body></html>").toString();
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
