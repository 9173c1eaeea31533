/*
 * Models one anime, built either by scraping its web page with jsoup or from a database row plus a
 * new scrape of the page for genres and episodes. readInfo walks the side info block, fills the
 * fields for the labels it is asked for and reports whether the episode count was missing.
 * readEpisodes then follows the page's Episodes link, pages through the list, collects titles and
 * a filler percentage, and uses the counted total when needed. Unreadable counts, scores and years
 * are stored as -1.
 */
package data.anime;

import io.Properties;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;

import javafx.scene.image.Image;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Anime {
    //--General Data--//
    private int id;
    private String name;
    private String imgUrl;
    private Type type;
    private Set<Genre> genres = new HashSet<>();
    private Status status;
    private double rating;
    private int noEpisodes;
    private ArrayList<String> episodes = new ArrayList<>();
    /**
     * Percentage of listed episodes marked filler, rounded to one decimal; it stays 0 for non-TV
     * entries.
     */
    private double fillerRatio;
    /**
     * Season and year keep these defaults unless a Premiered label is read.
     */
    private Season releaseSeason = Season.UNKNOWN;
    private int releaseYear = -1;
    private String synopsis;

    public Anime(String url, String synopsis) throws IOException {
        id = getID(url);
        this.synopsis = synopsis;

        // The fetch uses a 10000 ms timeout, and an IOException goes to the caller.
        Document doc = Jsoup.parse(new URL(url), 10000);

        name = doc.select("[itemprop=name]").first().text();

        imgUrl = doc.getElementsByClass("js-scrollfix-bottom").select("img").first().absUrl("src");

        // Info is read first because readEpisodes needs the type and the missing-count flag that
        // readInfo returns.
        readEpisodes(doc, readInfo(doc, "Type:", "Episodes:", "Status:", "Genres:", "Score:", "Premiered:"));
    }

    /**
     * Reads the given attributes from the side info of an anime's page.
     *
     * @return Whether the episodes must be counted, as the page gives no number of them.
     */
    private boolean readInfo(Document doc, String... attrs) {
        boolean useEpCount = false;

        //Gets basic info
        boolean cont = true;
        Elements sideInfo = doc.getElementsByClass("js-scrollfix-bottom");

        // cont makes the first div with a matching label be skipped; getElementsByTag also returns
        // the searched element itself, so an enclosing div that holds many labels is met first and
        // passed over.
        for (Element el : sideInfo) {
            Elements divs = el.getElementsByTag("div");

            nextDiv:
            for (Element div : divs) {
                for (String attr : attrs) {
                    // Each div is checked against every requested label in order, using contains
                    // on the label html.
                    if (div.select("[class=dark_text]").html().contains(attr)) {
                        if (cont) {
                            cont = false;
                            break;
                        }

                        // The value is the div text minus the label, so "Episodes: 12" gives "12".
                        String value = div.text().substring(attr.length()).trim();

                        switch (attr) {
                            case "Type:":
                                type = Type.search(value);
                                // continue nextDiv moves on after one match, so each div yields at
                                // most one value.
                                continue nextDiv;
                            case "Episodes:":
                                try {
                                    noEpisodes = Integer.parseInt(value);
                                } catch (NumberFormatException ex) {
                                    // A non-numeric count is stored as -1 and makes readEpisodes
                                    // count the episodes itself.
                                    noEpisodes = -1;
                                    useEpCount = true;
                                }
                                continue nextDiv;
                            case "Status:":
                                status = Status.search(value);
                                continue nextDiv;
                            case "Genres:":
                                genres = Genre.parseGenres(value);
                                continue nextDiv;
                            case "Score:":
                                try {
                                    // Only the first four characters are parsed: "8.75abc" gives
                                    // 8.75, while a shorter value such as "8.7" throws and gives
                                    // -1.0.
                                    rating = Double.parseDouble(value.substring(0, 4));
                                } catch (NumberFormatException | StringIndexOutOfBoundsException ex) {
                                    rating = -1.0;
                                }
                                continue nextDiv;
                            case "Premiered:":
                                // "Spring 2017" gives SPRING and 2017; a missing or non-numeric
                                // year leaves -1.
                                String[] strs = value.split(" ");
                                releaseSeason = Season.search(strs[0].trim());

                                try {
                                    releaseYear = Integer.parseInt(strs[1].trim());
                                } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                                    releaseYear = -1;
                                }
                                continue nextDiv;
                            case "Aired":
                                try {
                                    if (value.contains(" to "))
                                        releaseYear = Integer.parseInt((value.split(" to ")[0]).split(", ")[1]);
                                    else
                                        releaseYear = Integer.parseInt(value.split(", ")[1]);
                                } catch (NumberFormatException ex) {
                                    releaseYear = -1;
                                }
                            default:
                                continue nextDiv;
                        }
                    }
                }
            }
        }

        return useEpCount;
    }

    /**
     * Reads the episodes of a TV anime from the pages that its page links.
     */
    private void readEpisodes(Document doc, boolean useEpCount) throws IOException {
        String epsLink = "";
        String recLink = "";
        // The Episodes and Recommendations links come from the nav bar, and the loop stops once
        // both are found.
        Element nav = doc.getElementById("horiznav_nav");
        Elements hrefs = nav.select("ul").select("li > a");

        for (Element href : hrefs) {
            if (href.text().contains("Episodes")) epsLink = href.attr("href");
            if (href.text().contains("Recommendations")) recLink = href.attr("href");
            if (!(epsLink.isEmpty() || recLink.isEmpty())) break;
        }

        //Gets episode names
        if (type.equals(Type.TV)) {
            int epCount = 0;
            int fillerCount = 0;
            int offset = 0;

            while (true) {
                // Pages are requested 100 apart through the offset parameter until a page lists no
                // episodes.
                Document epsDoc = Jsoup.parse(new URL(epsLink + "?offset=" + offset), 10000);

                Elements episodes = epsDoc.select("table.mt8.episode_list.js-watch-episode-list.ascend")
                        .select("td.episode-title");

                if (episodes.isEmpty()) break;

                // The first matched cell on each page is neither stored nor counted.
                boolean skipFirst = true;
                for (Element ep : episodes) {
                    if (skipFirst) {
                        skipFirst = false;
                        continue;
                    }

                    this.episodes.add(ep.select("a.fl-l.fw-b").text());

                    // A cell counts as filler when its type badge reads Filler, ignoring case.
                    if (ep.select("span.fl-r.di-ib.pr4.icon-episode-type-bg").text()
                            .equalsIgnoreCase("Filler")) fillerCount++;

                    epCount++;
                }

                offset += 100;
            }

            // No listed episodes would give NaN, which cannot be formatted and parsed back
            double filler = epCount == 0 ? 0.0 : (double) fillerCount / epCount * 100;
            // Root symbols keep a dot as the separator so parseDouble accepts the text: 3 fillers
            // of 24 give 12.5, and 1 of 3 gives 33.333..., formatted as "33.3".
            fillerRatio = Double.parseDouble(new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(filler));

            // The counted total replaces the count only when the page gave no number.
            if (useEpCount) noEpisodes = epCount;

            System.out.println(epCount);
            System.out.println(noEpisodes);
        }
    }

    /**
     * Columns 1 to 7 hold id, name, type, status, rating, season and year; the enum columns are
     * ordinals, so reordering Type, Status or Season changes what stored rows mean.
     */
    protected Anime(ResultSet resultSet) throws SQLException {
        id = resultSet.getInt(1);
        name = resultSet.getString(2);
        type = Type.values()[resultSet.getInt(3)];
        status = Status.values()[resultSet.getInt(4)];
        rating = resultSet.getDouble(5);
        releaseSeason = Season.values()[resultSet.getInt(6)];
        releaseYear = resultSet.getInt(7);

        try {
            // On this path imgUrl and synopsis stay null; if the fetch fails, the exception is
            // printed and genres and episodes stay empty.
            Document doc = Jsoup.parse(new URL(Properties.getSite() + "/anime/" + id), 10000);
            fetchGenres(doc);
            fetchEpisodes(doc);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void fetchGenres(Document doc) {
        readInfo(doc, "Genres:");
    }

    private void fetchEpisodes(Document doc) throws IOException {
        // readInfo, asked only for Episodes:, sets noEpisodes and the flag, while the type comes
        // from the row.
        readEpisodes(doc, readInfo(doc, "Episodes:"));
    }

    /**
     * Extracts the anime ID from given URL.
     *
     * @param url URL of the anime page.
     * @return The ID of the anime, or -1 if none was found.
     */
    private static int getID(String url) {
        // The first 30 characters are dropped and the rest is split on slashes, and the first
        // all-digit segment is the id: a remainder of "anime/5114/Name" gives 5114. With no digit
        // segment, the last segment fails to parse and -1 is returned.
        Scanner scanner = new Scanner(url.substring(30));
        scanner.useDelimiter("/");

        String idStr = "";

        while (scanner.hasNext()) {
            idStr = scanner.next();
            if (idStr.matches("[0-9]+")) break;
        }

        try {
            return Integer.parseInt(idStr);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return -1;
        }
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Image getImg() {
        // Builds a new Image from imgUrl on every call.
        return new Image(imgUrl);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Type getType() {
        return type;
    }

    /**
     * Returns the live set, so changes by callers change this anime.
     */
    public Set<Genre> getGenres() {
        return genres;
    }

    public Status getStatus() {
        return status;
    }

    public double getRating() {
        return rating;
    }

    public int getNoEpisodes() {
        return noEpisodes;
    }

    public ArrayList<String> getEpisodes() {
        return episodes;
    }

    public double getFillerRatio() {
        return fillerRatio;
    }

    public Season getReleaseSeason() {
        return releaseSeason;
    }

    public int getReleaseYear() {
        return releaseYear;
    }

    public String getSynopsis() {
        return synopsis;
    }
}
