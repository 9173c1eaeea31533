/*
 * Opens a separate 600 by 400 window that cannot be resized and stays on top, showing one anime's
 * details. The constructor loads the viewer layout and stylesheet, then passes the anime and this
 * window to the layout's controller before setting the scene. Load failures are reported through
 * the notifier.
 */
package com.zenvitor;

import com.rendador.Notifier;

import data.anime.Anime;

import java.io.IOException;

import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public final class AnimeViewer extends Stage {

	
	public static void display(Anime anime) { new AnimeViewer(anime).show(); }
	
	private AnimeViewer(Anime anime) {

		try {
			FXMLLoader loader = new FXMLLoader(getClass().getResource("/layout/anime_viewer.fxml"));
			Parent root = loader.load();
			root.getStylesheets().add(getClass().getResource("/layout/anime_viewer.css").toExternalForm());
			AnimeViewerController cont = loader.getController();
			cont.initialize(anime, this);
			
			
			Scene scene = new Scene(root, 600, 400);
			super.setTitle(anime.getName());
			super.setScene(scene);
			super.setResizable(false);
			
			super.setAlwaysOnTop(true);
		} catch (IOException ex) { Notifier.displayException(ex); }

		
	}


	
	/**
	 * The controller's OK button calls this to close the window.
	 */
	public void close(ActionEvent e) { super.close(); }
	
}
