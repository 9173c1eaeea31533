/*
 * Fills the Discover list with the site's seasonal anime and lets the user add any of them to
 * their own list. initialize shows a loading image, then a daemon thread runs a Task that parses
 * the season page with Jsoup and builds one UserAnime per seasonal entry. On success the image is
 * replaced by one row per anime; on failure it stays and the exception is shown. Each row's Add
 * button hands the anime to the static watchingController, stores it through DatabaseLink and
 * saves its picture under the home folder.
 */
package com.discover;

import com.rendador.Notifier;
import com.rensatro.WatchingController;
import com.zenvitor.AnimeViewer;
import com.zenvitor.GIFLoader;

import data.anime.UserAnime;

import io.DatabaseLink;
import io.Properties;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class DiscoverController implements Initializable {

	private static final Font TEXT_FONT = Font.font("AppleGothic", 24);

	/**
	 * Read only inside the Add handlers, so it must be assigned before the user presses Add.
	 */
	public static WatchingController watchingController;

	@FXML
	private VBox animeList;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		animeList.getChildren().add(new ImageView(GIFLoader.load()));

		// reads the season's anime in the background
		Task<List<UserAnime>> task = new Task<>() {
			@Override
			protected List<UserAnime> call() throws Exception {
				List<UserAnime> list = new ArrayList<>();
				// The second argument is the Jsoup timeout in milliseconds, here 10 seconds; a
				// timeout or bad response makes call() throw, which leads to setOnFailed.
				Document doc = Jsoup.parse(new URL(Properties.getSite() + "/anime/season"), 10000);
				for (Element el : doc.select("div.seasonal-anime")) {
					String url = el.select("a.link-title").first().absUrl("href");
					list.add(new UserAnime(url, el.select("div.synopsis").text()));
				}
				return list;
			}
		};

		// Task runs both handlers on the JavaFX thread, so they may change animeList directly.
		task.setOnSucceeded(e -> {
			animeList.getChildren().clear();
			for (UserAnime ua : task.getValue()) { add(ua); }
		});
		task.setOnFailed(e -> Notifier.displayException((Exception) task.getException()));

		Thread thread = new Thread(task);
		// A daemon thread does not keep the JVM running after the window closes.
		thread.setDaemon(true);
		thread.start();

	}

	private void add(UserAnime ua) {

		Button addButton = new Button("Add");
		addButton.setPrefWidth(100);
		addButton.setPrefHeight(40);
		addButton.setOnAction(e -> {
			watchingController.add(ua);
			DatabaseLink.insert(ua);
			// the image that UserAnime reads back at the next start, fetched off the window's thread
			new Thread(() -> {
				try (InputStream in = new URL(ua.getImgUrl()).openStream()) {
					// Named by the anime's ID; REPLACE_EXISTING overwrites the picture from an
					// earlier Add of the same anime. Errors go through runLater because this
					// thread is not the JavaFX thread.
					Files.copy(in, Paths.get(System.getProperty("user.home"), ".AnineesanFiles", "Images", ua.getID() + ".png"),
							StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException ex) { Platform.runLater(() -> Notifier.displayException(ex)); }
			}).start();
		});

		ImageView img = new ImageView(ua.getImg());
		img.setFitHeight(100);
		img.setFitWidth(70);

		Hyperlink title = new Hyperlink(ua.getName());
		title.setFont(TEXT_FONT);
		title.setOnAction(e -> AnimeViewer.display(ua));

		HBox hBox = new HBox(20, addButton, img, title);
		hBox.setAlignment(Pos.CENTER_LEFT);

		animeList.getChildren().add(hBox);

	}

}
