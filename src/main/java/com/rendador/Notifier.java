package com.rendador;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Optional;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * Easy to use class to display messages to the user.
 *
 */
public class Notifier {
    /**
     * Builds an alert whose graphic depends on its type, e.g. ERROR loads "/img/umaru/angry.png".
     * The image is read from the classpath straight away, so each named file must be packaged
     * there.
     */
    private static Alert makeAlert(Alert.AlertType type, String title, String header, String message) {
        Alert alert = new Alert(type);
        alert.setTitle(title);
        alert.setHeaderText(header);
        alert.setContentText(message);
        String imgFile = "/img/umaru/";
        // NONE and any type without its own case use the "normal" image.
        switch (type) {
            case NONE:
            case INFORMATION:
                imgFile += "normal";
                break;
            case CONFIRMATION:
                imgFile += "happy";
                break;
            case WARNING:
                imgFile += "sad";
                break;
            case ERROR:
                imgFile += "angry";
                break;
            default:
                imgFile += "normal";
        }

        imgFile += ".png";
        alert.setGraphic(new ImageView(new Image(Notifier.class.getResourceAsStream(imgFile))));

        return alert;
    }

    /**
     * Displays an alert to the user.
     *
     * @param type    Type of the alert.
     * @param title   Title of the alert.
     * @param header  Header of the alert.
     * @param message Message of the alert.
     */
    public static void display(Alert.AlertType type, String title, String header, String message) {
        makeAlert(type, title, header, message).showAndWait();
    }

    /**
     * Displays an alert to the user while allowing the user to select an option.
     *
     * @param type    Type of the alert.
     * @param title   Title of the alert.
     * @param header  Header of the alert.
     * @param message Message of the alert.
     * @param bttns   The button types the user can use to make a choice.
     * @return The option chosen by the user.
     */
    public static Optional<ButtonType> prompt(Alert.AlertType type, String title, String header, String message, ButtonType... bttns) {
        Alert alert = makeAlert(type, title, header, message);
        // setAll replaces the buttons the alert type would add, so only the given ones are
        // offered.
        alert.getButtonTypes().setAll(bttns);
        // Blocks until the dialog closes. The Optional holds the chosen button type.
        return alert.showAndWait();
    }

    /**
     * Displays an exception to the user for debugging.
     *
     * @param ex The exception to display.
     */
    public static void displayException(Exception ex) {
        // The header uses Class.toString, e.g. "Error: class java.io.IOException".
        Alert alert = makeAlert(Alert.AlertType.ERROR, "Error Occured", "Error: " + ex.getClass(), "See details below:");

        // The stack trace is written to a string so it can be shown as text in the dialog.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        String exceptionText = sw.toString();

        TextArea textArea = new TextArea(exceptionText);
        textArea.setEditable(false);
        textArea.setWrapText(true);

        // The trace stays hidden until the user expands the dialog's details.
        alert.getDialogPane().setExpandableContent(textArea);
        alert.showAndWait();
    }
}
