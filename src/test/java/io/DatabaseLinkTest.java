/*
 * Saves a UserAnime through DatabaseLink, reads it back by ID, saves a change with a second
 * insert, then deletes it.
 */
package io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import data.anime.Season;
import data.anime.Status;
import data.anime.Type;
import data.anime.UserAnime;
import data.anime.WatchStatus;

import org.junit.jupiter.api.Test;
import org.testfx.api.FxToolkit;

import support.StandIn;

class DatabaseLinkTest {

    @Test
    void insertedAnimeComesBackUntilDeleted() throws Exception {
        FxToolkit.registerPrimaryStage();
        UserAnime anime = new UserAnime(StandIn.start() + "/anime/52991/Frozen_Wanderer_Returns", "");
        anime.setCurrentEpisode(3);
        anime.setWatchStatus(WatchStatus.PLAN_TO_WATCH);
        DatabaseLink.insert(anime);

        // getUserAnime() is keyed by the number in the anime's URL, here 52991.
        UserAnime back = DatabaseLink.getUserAnime().get(52991);
        assertEquals("Frozen Wanderer Returns", back.getName());
        assertEquals(Type.TV, back.getType());
        assertEquals(Status.UPCOMING, back.getStatus());
        // The unreadable score comes back from the database as -1.0, as it was read from the site.
        assertEquals(-1.0, back.getRating());
        assertEquals(Season.UNKNOWN, back.getReleaseSeason());
        assertEquals(3, back.getCurrentEpisode());
        assertEquals(WatchStatus.PLAN_TO_WATCH, back.getWatchStatus());

        // a second insert of the same anime saves its changes
        anime.setWatchStatus(WatchStatus.COMPLETE);
        // A second insert with the same ID should replace the stored anime, so the lookup sees
        // COMPLETE.
        DatabaseLink.insert(anime);
        assertEquals(WatchStatus.COMPLETE, DatabaseLink.getUserAnime().get(52991).getWatchStatus());

        DatabaseLink.delete(anime);
        assertFalse(DatabaseLink.getUserAnime().containsKey(52991));
    }
}
