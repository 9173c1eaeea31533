/*
 * Holds the plan-to-watch list. Its rows are built by the linked watching controller, so their
 * move, remove and episode actions keep working, and a row already in the list is not added twice.
 */
package com.rensatro;

import data.anime.UserAnime;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class PlanController implements Initializable {

	@FXML
	private VBox animeList;
	
	public WatchingController wc;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
	}

	public void add(UserAnime ua) { add(wc.row(ua)); }
	
	public void add(HBox hBox) { if (!animeList.getChildren().contains(hBox)) animeList.getChildren().add(hBox); }
	
}
