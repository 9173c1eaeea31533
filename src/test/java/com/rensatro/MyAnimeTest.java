/*
 * Checks the My Anime panes against what DatabaseLink holds. Each test first deletes every saved
 * anime, then saves a few with saved(), then rebuilds the user and the panes with restart() and
 * drives them with the robot. row() and shown() search only inside the parent of #contentPane, so
 * a title shown in another window, such as the viewer, does not count.
 */
package com.rensatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Main;

import data.anime.Genre;
import data.anime.UserAnime;
import data.anime.WatchStatus;
import data.user.User;

import io.DatabaseLink;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ListView;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;

import support.StandIn;

class MyAnimeTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own robot.
     */
    private final FxRobot robot = new FxRobot();

    @BeforeEach
    void emptyLists() throws Exception {
        FxToolkit.registerPrimaryStage();
        StandIn.start();
        // Empties the database before each test, so an anime saved by one test never shows up in
        // another test's lists.
        DatabaseLink.getUserAnime().values().forEach(DatabaseLink::delete);
    }

    /**
     * The anime's URL is the site address plus page, for example "21/Harbor_Pirates"; the number
     * in it is the key the tests later pass to getUserAnime().get, as in get(21).
     */
    private static UserAnime saved(String page, int episode, WatchStatus status) throws Exception {
        UserAnime anime = new UserAnime(StandIn.start() + "/anime/" + page, "");
        anime.setCurrentEpisode(episode);
        anime.setWatchStatus(status);
        DatabaseLink.insert(anime);
        return anime;
    }

    /** Starts again as the program does: the user's anime from the database, then My Anime's panes. */
    private void restart() throws Exception {
        Main.user = new User("Umaru Doma");
        Main.user.init();
        // FXMLLoader.load runs inside a Supplier, which cannot throw a checked exception, so the
        // IOException is wrapped.
        FxToolkit.setupSceneRoot(() -> {
            try {
                return FXMLLoader.load(getClass().getResource("/layout/my_anime/my_anime.fxml"));
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        });
        FxToolkit.showStage();
    }

    private Node row(String name) {
        // query() fails the test when no node matches, whereas shown() uses tryQuery to report
        // absence. The parent of the matched title is its row.
        return robot.from(robot.lookup("#contentPane").queryParent()).lookup(name).query().getParent();
    }

    private boolean shown(String name) {
        return robot.from(robot.lookup("#contentPane").queryParent()).lookup(name).tryQuery().isPresent();
    }

    @Test
    void restartShowsEachAnimeInTheListOfItsStatus() throws Exception {
        // Only the CURRENTLY_WATCHING anime should appear at first; the other two are reached
        // through #planBtn and #watchedBtn.
        saved("21/Harbor_Pirates", 42, WatchStatus.CURRENTLY_WATCHING);
        saved("32281/Comet_Letters", 1, WatchStatus.PLAN_TO_WATCH);
        saved("5114/Alchemy_Brothers", 12, WatchStatus.COMPLETE);
        restart();

        ChoiceBox<?> episodes = robot.from(row("Harbor Pirates")).lookup(".choice-box").queryAs(ChoiceBox.class);
        // One choice per episode, 120 for this anime, with the saved episode, 42, selected.
        assertEquals(120, episodes.getItems().size());
        assertEquals(42, episodes.getValue());
        assertFalse(shown("Comet Letters"));

        robot.clickOn("Harbor Pirates");
        ListView<Genre> genres = robot.lookup("#genreListView").queryListView();
        assertTrue(genres.getItems().contains(Genre.SHOUNEN));
        robot.clickOn("#okBtn");

        robot.clickOn("#planBtn");
        assertTrue(shown("Comet Letters"));
        robot.clickOn("#watchedBtn");
        assertTrue(shown("Alchemy Brothers"));
    }

    @Test
    void moveToPlanAndRemoveFromPlanAreSaved() throws Exception {
        saved("21/Harbor_Pirates", 1, WatchStatus.CURRENTLY_WATCHING);
        restart();

        robot.clickOn(robot.from(row("Harbor Pirates")).lookup("Move").queryButton());
        // Choosing Plan in the Move dialog should take the row out of the current list and save
        // the new status under key 21.
        robot.clickOn(robot.from(robot.lookup(".dialog-pane").queryParent()).lookup("Plan").queryButton());
        assertFalse(shown("Harbor Pirates"));
        assertEquals(WatchStatus.PLAN_TO_WATCH, DatabaseLink.getUserAnime().get(21).getWatchStatus());

        robot.clickOn("#planBtn");
        // Remove deletes the anime from the database, not only from the pane.
        robot.clickOn(robot.from(row("Harbor Pirates")).lookup("Remove").queryButton());
        assertFalse(shown("Harbor Pirates"));
        assertFalse(DatabaseLink.getUserAnime().containsKey(21));
    }

    @Test
    void yesToTheFinishedPromptMovesTheAnimeToWatched() throws Exception {
        saved("5114/Alchemy_Brothers", 1, WatchStatus.CURRENTLY_WATCHING);
        restart();

        robot.clickOn(robot.from(row("Alchemy Brothers")).lookup(".choice-box").queryAs(ChoiceBox.class));
        // The test relies on 12 being this anime's last episode, which brings up the finished
        // prompt.
        robot.clickOn("12");
        robot.clickOn("Yes");

        UserAnime saved = DatabaseLink.getUserAnime().get(5114);
        assertEquals(12, saved.getCurrentEpisode());
        assertEquals(WatchStatus.COMPLETE, saved.getWatchStatus());
        assertFalse(shown("Alchemy Brothers"));
        robot.clickOn("#watchedBtn");
        assertTrue(shown("Alchemy Brothers"));

        // the prompt comes again in Watched, and Yes keeps the row there and saves the episode
        ChoiceBox<?> episodes = robot.from(row("Alchemy Brothers")).lookup(".choice-box").queryAs(ChoiceBox.class);
        // The box already holds 12, so choosing 11 first makes the choice of 12 a real change of
        // value and brings up the prompt again.
        robot.clickOn(episodes).clickOn("11");
        robot.clickOn(episodes).clickOn("12");
        robot.clickOn("Yes");
        assertEquals(12, DatabaseLink.getUserAnime().get(5114).getCurrentEpisode());
        assertTrue(shown("Alchemy Brothers"));
    }

    @Test
    void restoredAnimeOpensInTheViewerWhenTheSiteCannotBeReached() throws Exception {
        saved("5114/Alchemy_Brothers", 3, WatchStatus.CURRENTLY_WATCHING);
        // Nothing listens on port 1, so every site read made during restart fails.
        System.setProperty("anineesan.site", "http://localhost:1/myanimelist");
        try {
            restart();
        } finally {
            // StandIn.start() returns its cached address after the first call, so this only points
            // later tests back at the local site.
            System.setProperty("anineesan.site", StandIn.start());
        }

        robot.clickOn("Alchemy Brothers");
        // With the site unreachable, the viewer still opens, but it has no genres to list.
        assertTrue(robot.lookup("#genreListView").queryListView().getItems().isEmpty());
        robot.clickOn("#okBtn");
    }
}
