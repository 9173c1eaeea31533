/*
 * Opens the first-run dialog on the JavaFX thread and completes a future with the User that
 * display() returns. The robot types a one-word name, expects an error, then finishes the name,
 * picks a genre, ticks the hentai box and confirms.
 */
package com.torvelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import data.user.User;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.Test;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.util.WaitForAsyncUtils;

class StartupTest {

    @Test
    void firstRunRefusesAOneWordNameThenMakesTheUser() throws Exception {
        FxToolkit.registerPrimaryStage();
        FxRobot robot = new FxRobot();
        CompletableFuture<User> result = new CompletableFuture<>();
        Platform.runLater(() -> result.complete(new Startup().display()));
        // Lets the queued runLater run, so the dialog exists before the robot clicks.
        WaitForAsyncUtils.waitForFxEvents();

        robot.clickOn("#nameField").write("Umaru");
        robot.clickOn("#confirmBtn");
        assertTrue(robot.lookup("Error inputting name").tryQuery().isPresent());
        robot.clickOn("OK");

        // The field still holds "Umaru", so this makes "Umaru Doma".
        robot.clickOn("#nameField").write(" Doma");
        robot.clickOn("Comedy");
        robot.clickOn("#hentaiCheck");
        robot.clickOn("#confirmBtn");

        User user = result.get(10, TimeUnit.SECONDS);
        assertEquals("Umaru Doma", user.getName());
        assertTrue(user.allowHentai());
        // Ecchi is expected to be allowed as well, though only the hentai box was clicked.
        assertTrue(user.allowEcchi());
    }
}
