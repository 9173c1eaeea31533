/*
 * Starts the JavaFX app: ensures the home-folder data directory and its Images subfolder exist,
 * restores the saved User or gets a new one from Startup and saves it, initializes it, then shows
 * the main layout.
 */
package com;

import com.torvelia.Startup;

import data.Resolution;
import data.user.User;

import io.DatabaseLink;
import io.ObjectIO;

import java.io.File;
import java.io.IOException;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class Main extends Application {

	public static User user;

	@Override
	public void start(Stage stage) throws IOException {

		File files = new File(System.getProperty("user.home"), ".AnineesanFiles");
		new File(files, "Images").mkdirs();

		File userFile = new File(files, "user.ser");
		if (userFile.exists()) { user = (User) ObjectIO.read(userFile); }

		if (user == null) {
			user = new Startup().display();
			// If Startup yields no user, the app quits before saving, initializing or loading any
			// layout.
			if (user == null) { Platform.exit(); return; }
			user.write();
		}

		user.init();

		Parent root = FXMLLoader.load(getClass().getResource("/layout/main.fxml"));
		// The window opens at 80% of the screen size, e.g. 1920x1080 gives 1536x864.
		stage.setScene(new Scene(root, Resolution.getWidth() * 0.8, Resolution.getHeight() * 0.8));
		stage.setTitle("Aninee-san");
		stage.show();

	}

	@Override
	public void stop() { DatabaseLink.close(); }

	public static void main(String[] args) { launch(args); }

}
