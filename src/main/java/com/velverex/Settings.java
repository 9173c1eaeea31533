/*
 * Fills the settings form: each of the three choice boxes gets a single option, which is selected
 * at once, and an embedded genres layout is loaded into a scroll pane that ignores horizontal
 * scrolling. The genres controller is not kept, so choices made there are not read here.
 */
package com.velverex;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.ScrollEvent;

public class Settings implements Initializable {
    @FXML
    private ChoiceBox<String> theme;
    @FXML
    private ChoiceBox<String> fontSize;
    @FXML
    private ChoiceBox<String> fontFam;
    @FXML
    private ScrollPane igPane;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        theme.getItems().add("Dark");
        // Selecting index 0 right after adding shows the only option instead of an empty box.
        theme.getSelectionModel().select(0);
        fontSize.getItems().add("Medium");
        fontSize.getSelectionModel().select(0);
        fontFam.getItems().add("Gothic");
        fontFam.getSelectionModel().select(0);

        try {
            FXMLLoader igLoader = new FXMLLoader(getClass().getResource("/layout/genres.fxml"));
            igPane.setContent(igLoader.load());

            /**
             * Filters the scroll event to disallow horizontal scrolling.
             */
            igPane.addEventFilter(ScrollEvent.SCROLL, (ScrollEvent event) -> {
                if (event.getDeltaX() != 0) event.consume();
            });
        } catch (IOException ex) {
            // A failed genres load leaves the pane empty while the choice boxes still work.
            ex.printStackTrace();
        }
    }
}
