/*
 * Lists genres and maps between labels and constants. search upper-cases a label and turns hyphens
 * and spaces into underscores, so "Slice of Life" gives SLICE_OF_LIFE and unmatched labels give
 * UNKNOWN. parseGenres splits on commas, so "Action, Comedy" gives ACTION and COMEDY, with
 * duplicates collapsing. toString reverses the mapping, giving "Sci-fi" for SCI_FI and "Slice of
 * life".
 */
package data.anime;

import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public enum Genre {
    UNKNOWN, ACTION, ADVENTURE, CARS, COMEDY, DEMENTIA, DEMONS, MYSTERY, DRAMA, ECCHI, FANTASY, GAME, HENTAI,
    HISTORICAL, HORROR, KIDS, MAGIC, MARTIAL_ARTS, MECHA, MUSIC, PARODY, SAMURAI, ROMANCE, SCHOOL, SCI_FI,
    SHOUJO, SHOUJO_AI, SHOUNEN, SHOUNEN_AI, SPACE, SPORTS, SUPER_POWER, VAMPIRE, YAOI, YURI, HAREM, SLICE_OF_LIFE,
    SUPERNATURAL, MILITARY, POLICE, PSYCHOLOGICAL, THRILLER, SEINEN, JOSEI;

    public static Genre search(String value) {
        value = value.toUpperCase();

        try {
            return valueOf(value.replace("-", "_").replace(" ", "_"));
        } catch (IllegalArgumentException ex) {
            return UNKNOWN;
        }
    }

    public static Set<Genre> parseGenres(String genres) {
        Set<Genre> set = new CopyOnWriteArraySet<>();
        Scanner scanner = new Scanner(genres);
        scanner.useDelimiter(",");

        while (scanner.hasNext()) {
            set.add(search(scanner.next().trim()));
        }

        return set;
    }

    @Override
    public String toString() {
        if (this.equals(SCI_FI))
            return sentenceCase(this.name().replace("_", "-"));
        else
            return sentenceCase(this.name().replace("_", " "));
    }

    private String sentenceCase(String str) {
        return Character.toUpperCase(str.charAt(0)) + str.toLowerCase().substring(1);
    }
}
