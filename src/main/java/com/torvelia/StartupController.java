/*
 * Backs the startup form: it collects a name, genre interests from an embedded genres layout and
 * two content allowances, then builds a User when the form is confirmed. Startup must call setRoot
 * before any button is pressed, since both handlers hide that stage. getResult stays null until a
 * confirm passes the name check.
 */
package com.torvelia;

import com.zenvitor.GenresController;
import com.rendador.Notifier;

import data.user.User;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.input.ScrollEvent;

public class StartupController implements Initializable {
    @FXML
    private TextField nameField;
    @FXML
    private CheckBox ecchiCheck;
    @FXML
    private CheckBox hentaiCheck;
    @FXML
    private ScrollPane igPane;

    @FXML
    private Button exitBtn;
    @FXML
    private Button confirmBtn;

    private Startup root;
    private GenresController igController;

    private User user;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The listener fires only on change, so the button's starting state comes from the layout.
        nameField.textProperty().addListener((obs, oldVal, newVal) -> confirmBtn.setDisable(newVal.isEmpty()));

        try {
            FXMLLoader igLoader = new FXMLLoader(getClass().getResource("/layout/genres.fxml"));
            igPane.setContent(igLoader.load());
            igController = igLoader.getController();

            /**
             * Filters the scroll event to disallow horizontal scrolling.
             */
            igPane.addEventFilter(ScrollEvent.SCROLL, (ScrollEvent event) -> {
                if (event.getDeltaX() != 0) event.consume();
            });
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        hentaiCheck.selectedProperty().addListener((obs, oldVal, newVal) -> {
            // Checking hentaiCheck also checks and locks ecchiCheck; unchecking it clears and
            // unlocks ecchiCheck, so any earlier ecchi choice is lost.
            ecchiCheck.setSelected(newVal);
            ecchiCheck.setDisable(newVal);
        });

        confirmBtn.setOnAction(event -> {
            // The name needs a second space-separated part: "Ann Lee" splits into 2 parts and
            // passes, "Ann" into 1 and fails, but " Ann" also passes because split keeps the
            // leading empty string.
            if (nameField.getText().split(" ").length < 2) {
                Notifier.display(Alert.AlertType.ERROR, "Name Error", "Error inputting name", "Please make sure you enter your full name");
                event.consume();
                return;
            }

            // The user is built before hiding so that it is ready when Startup.display returns.
            setResult();
            root.hide();
        });

        exitBtn.setOnAction(event -> {
            root.hide();
            // Exit hides the stage and ends the JavaFX application without building a user.
            Platform.exit();
        });
    }

    public void setRoot(Startup root) {
        this.root = root;
    }

    private void setResult() {
        // Trimming strips outer spaces the split check allowed, so "Ann Lee " is stored as "Ann
        // Lee".
        user = new User(nameField.getText().trim());
        user.setInterestedGenres(igController.getSelectedGenres());
        user.setAllows(ecchiCheck.isSelected(), hentaiCheck.isSelected());
    }

    public User getResult() {
        return user;
    }
}
