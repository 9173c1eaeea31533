/*
 * Fills the anime viewer's labels, image and genre list from one anime. It is not an
 * Initializable: the viewer calls initialize itself after loading the layout and passes itself in,
 * so the OK button can close that window.
 */
package com.zenvitor;

import data.anime.Anime;
import data.anime.Genre;

import java.util.Set;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.image.ImageView;
import javafx.scene.text.Font;

public class AnimeViewerController {

    @FXML
    private ImageView imgView;

    @FXML
    private Label titleLbl;

    @FXML
    private Label typeLbl;

    @FXML
    private Label statusLbl;

    @FXML
    private Label ratingLbl;

    @FXML
    private Label epLbl;

    @FXML
    private Label fillerLbl;

    @FXML
    private Label dateLbl;

    @FXML
    private Label synLbl;

    @FXML
    private ListView<Genre> genreListView;

    @FXML
    private Button okBtn;

	/**
	 * Numbers become text by joining them with an empty string. The filler ratio gets a percent
	 * sign, so 25 shows as 25%, and the date reads as season, a comma, then year.
	 */
	public void initialize(Anime anime, AnimeViewer viewer) {
		
		titleLbl.setText(anime.getName());
		imgView.setImage(anime.getImg());
		typeLbl.setText(anime.getType().toString());
		statusLbl.setText(anime.getStatus().toString());
		ratingLbl.setText(anime.getRating() + "");
		epLbl.setText(anime.getNoEpisodes() + "");
		fillerLbl.setText(anime.getFillerRatio() + "%");
		dateLbl.setText(anime.getReleaseSeason().toString() + ", " + anime.getReleaseYear());
		synLbl.setText(anime.getSynopsis());
		
		// Shown in the genre list when the anime has no genres.
		Label lbl = new Label("No genres found!");
		lbl.setFont(Font.font("AppleGothic", 20));
		genreListView.setPlaceholder(lbl);
		
		listGenres(anime.getGenres());
		
		okBtn.setOnAction(e -> viewer.close(e));
		
	}
	
	
	private void listGenres(Set<Genre> genres) {
		
		for (Genre g : genres) { genreListView.getItems().add(g); }
		
	}
	
}
