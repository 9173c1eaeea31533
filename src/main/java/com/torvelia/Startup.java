/*
 * Shows a fixed-size startup window built from an FXML layout and its stylesheet, and gives the
 * window to its controller so the controller can hide it. display blocks until the window is
 * hidden and then returns the user the controller built, which is null if the window closed
 * without a confirmation.
 */
package com.torvelia;

import com.rendador.Notifier;

import data.user.User;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

public class Startup extends Stage {
    private User user;
    private StartupController controller;

    public Startup() {
        AnchorPane root;
        try {
            FXMLLoader loader = new FXMLLoader(getClass().getResource("/layout/startup/startup.fxml"));
            root = loader.load();
            root.getStylesheets().add(getClass().getResource("/layout/startup/startup.css").toExternalForm());

            controller = loader.getController();
            // The controller needs this stage because both its buttons hide it.
            controller.setRoot(this);
        } catch (IOException ex) {
            Notifier.displayException(ex);
            // Returning here leaves the stage without a scene or title.
            return;
        }

        Scene scene = new Scene(root, 600, 550);
        this.setTitle("Aninee-san");
        this.setScene(scene);
        this.setResizable(false);
    }

    public User display() {
        // showAndWait returns only after the controller hides the stage or the user closes it.
        this.showAndWait();

        return controller.getResult();
    }
}
