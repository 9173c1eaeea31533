/*
 * Runs the whole app against the local site that StandIn.start() launches. A saved user lets Main
 * open its main window. The test then checks the tabs, waits for Discover's background load, adds
 * one anime and looks for it under My Anime.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import data.user.User;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javafx.scene.Node;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

import org.junit.jupiter.api.Test;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.util.WaitForAsyncUtils;

import support.StandIn;

class MainTest {

    @Test
    void savedUserGetsTheMainWindowWhereDiscoverAddsToWatching() throws Exception {
        StandIn.start();
        new File(System.getProperty("user.home"), ".AnineesanFiles").mkdirs();
        new User("Umaru Doma").write();

        FxToolkit.registerPrimaryStage();
        FxToolkit.setupApplication(Main.class);
        FxRobot robot = new FxRobot();

        assertEquals("Umaru Doma", Main.user.getName());
        TabPane tabs = robot.lookup(".tab-pane").queryAs(TabPane.class);
        assertEquals(List.of("Discover", "My Anime", "Settings"), tabs.getTabs().stream().map(Tab::getText).toList());

        // Discover fills its rows from a background task, so the test waits up to 30 seconds. All
        // rows are added in one loop on the JavaFX thread, so once one title shows, the next check
        // needs no wait.
        WaitForAsyncUtils.waitFor(30, TimeUnit.SECONDS, () -> robot.lookup("Frozen Wanderer Returns").tryQuery().isPresent());
        assertTrue(robot.lookup("Harbor Pirates").tryQuery().isPresent());
        // The title's parent is its row, so the following lookup finds that row's own Add button
        // rather than another row's.
        Node row = robot.lookup("Comet Letters").query().getParent();
        robot.clickOn(robot.from(row).lookup("Add").queryButton());

        robot.clickOn("My Anime");
        assertTrue(robot.from(robot.lookup("#contentPane").queryParent()).lookup("Comet Letters").tryQuery().isPresent());
    }
}
