/*
 * Loads the settings layout for a user set up with setAllows(true, false) and checks the default
 * choices and which genre check boxes appear.
 */
package com.velverex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Main;

import data.user.User;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;

import org.junit.jupiter.api.Test;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;

class SettingsTest {

    @Test
    void listsTheChoicesAndOnlyTheGenresTheUserMaySee() throws Exception {
        // Assigned before FXMLLoader.load, which runs the controller's initialize, so anything the
        // controller reads from the user during initialize is already set.
        Main.user = new User("Umaru Doma");
        Main.user.setAllows(true, false);
        FxToolkit.registerPrimaryStage();
        FxToolkit.setupSceneRoot(() -> {
            try {
                return FXMLLoader.load(getClass().getResource("/layout/settings.fxml"));
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        FxToolkit.showStage();
        FxRobot robot = new FxRobot();

        assertEquals(List.of("Dark"), robot.lookup("#theme").queryAs(ChoiceBox.class).getItems());
        assertEquals("Medium", robot.lookup("#fontSize").queryAs(ChoiceBox.class).getValue());
        assertEquals("Gothic", robot.lookup("#fontFam").queryAs(ChoiceBox.class).getValue());

        // Takes the text of every check box on the stage, so their order does not matter.
        Set<String> genres = robot.lookup(".check-box").queryAllAs(CheckBox.class).stream()
                .map(CheckBox::getText).collect(Collectors.toSet());
        // containsAll allows other genres too; only Hentai and Unknown must be missing.
        assertTrue(genres.containsAll(Set.of("Action", "Sci-fi", "Slice of life", "Ecchi")));
        assertFalse(genres.contains("Hentai"));
        assertFalse(genres.contains("Unknown"));
    }
}
