/*
 * Builds an Anime from the local site's page for one movie, shows it with AnimeViewer.display on
 * the JavaFX thread, and checks each label and the genre list before OK closes the window.
 */
package com.zenvitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import data.anime.Anime;
import data.anime.Genre;

import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.control.ListView;

import org.junit.jupiter.api.Test;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;

import support.StandIn;

class AnimeViewerTest {

    @Test
    void showsTheAnimeAndClosesOnOk() throws Exception {
        // The synopsis is passed in as it is and should reach #synLbl unchanged.
        Anime anime = new Anime(StandIn.start() + "/anime/32281/Comet_Letters", "Two teenagers swap lives.");
        FxToolkit.registerPrimaryStage();
        FxRobot robot = new FxRobot();
        // interact runs the call on the JavaFX thread and waits for it to finish.
        robot.interact(() -> AnimeViewer.display(anime));

        assertEquals("Comet Letters", robot.lookup("#titleLbl").queryAs(Label.class).getText());
        assertEquals("MOVIE", robot.lookup("#typeLbl").queryAs(Label.class).getText());
        assertEquals("COMPLETE", robot.lookup("#statusLbl").queryAs(Label.class).getText());
        assertEquals("8.84", robot.lookup("#ratingLbl").queryAs(Label.class).getText());
        assertEquals("1", robot.lookup("#epLbl").queryAs(Label.class).getText());
        // No filler episodes gives a ratio of 0, shown with one decimal and a percent sign.
        assertEquals("0.0%", robot.lookup("#fillerLbl").queryAs(Label.class).getText());
        assertEquals("SUMMER, 2016", robot.lookup("#dateLbl").queryAs(Label.class).getText());
        assertEquals("Two teenagers swap lives.", robot.lookup("#synLbl").queryAs(Label.class).getText());
        ListView<Genre> genres = robot.lookup("#genreListView").queryListView();
        // sorted() orders genres by the enum's declaration order, so the check does not depend on
        // the order in which they were read.
        assertEquals(List.of(Genre.DRAMA, Genre.ROMANCE, Genre.SUPERNATURAL), genres.getItems().sorted());

        robot.clickOn("#okBtn");
        // Once the label is gone, the window has closed.
        assertFalse(robot.lookup("#titleLbl").tryQuery().isPresent());
    }
}
