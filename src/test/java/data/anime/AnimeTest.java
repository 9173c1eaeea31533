/*
 * Reads two anime pages from the local site and checks every field that Anime takes from them,
 * including what it does with a score and premiere date it cannot read.
 */
package data.anime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;
import java.util.Set;

import org.junit.jupiter.api.Test;

import support.StandIn;

class AnimeTest {

    @Test
    void readsASeriesPageWithEpisodesCountedAcrossPages() throws Exception {
        Locale locale = Locale.getDefault(Locale.Category.FORMAT);
        // With German number formatting in effect, a rating of 8.71 checks that reading the score
        // does not depend on the default locale. The finally block restores the locale for the
        // other tests.
        Locale.setDefault(Locale.Category.FORMAT, Locale.GERMANY); // writes decimals with a comma
        Anime anime;
        try {
            anime = new Anime(StandIn.start() + "/anime/21/Harbor_Pirates", "A boy sails out.");
        } finally {
            Locale.setDefault(Locale.Category.FORMAT, locale);
        }

        assertEquals(21, anime.getID());
        assertEquals("Harbor Pirates", anime.getName());
        assertEquals(Type.TV, anime.getType());
        assertEquals(Status.ONGOING, anime.getStatus());
        assertEquals(Set.of(Genre.ACTION, Genre.ADVENTURE, Genre.COMEDY, Genre.SHOUNEN), anime.getGenres());
        assertEquals(8.71, anime.getRating());
        assertEquals(Season.FALL, anime.getReleaseSeason());
        assertEquals(1999, anime.getReleaseYear());
        // "Episodes: Unknown", so the 120 listed over two pages are counted; 6 of them are filler
        assertEquals(120, anime.getNoEpisodes());
        assertEquals("Episode 120", anime.getEpisodes().get(119));
        // 6 filler episodes out of 120 is 0.05, reported as the percentage 5.0.
        assertEquals(5.0, anime.getFillerRatio());
    }

    @Test
    void scoreAndSeasonThatCannotBeReadGiveMinusOne() throws Exception {
        Anime anime = new Anime(StandIn.start() + "/anime/52991/Frozen_Wanderer_Returns", "");

        assertEquals(Status.UPCOMING, anime.getStatus());
        assertEquals(-1.0, anime.getRating());
        assertEquals(Season.UNKNOWN, anime.getReleaseSeason());
        assertEquals(-1, anime.getReleaseYear());
        assertEquals(0, anime.getNoEpisodes());
    }
}
