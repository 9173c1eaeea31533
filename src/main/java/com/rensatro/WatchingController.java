/*
 * Manages the currently watching list and builds the rows that all three lists share. Each row
 * holds a move button, a remove button, an episode picker, a cover image and a title link that
 * opens the anime viewer. Its handlers close over the row and the anime, so they still work after
 * the row moves to the plan or watched list. Changes to the episode or watch status are written
 * back through the database link.
 */
package com.rensatro;

import com.rendador.Notifier;
import com.zenvitor.AnimeViewer;

import data.anime.Status;
import data.anime.UserAnime;
import data.anime.WatchStatus;

import io.DatabaseLink;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

public class WatchingController implements Initializable {

	private static final Font TEXT_FONT = Font.font("AppleGothic", 24);
	
	@FXML
	private VBox animeList;
	
	public PlanController pc;
	public WatchedController wdc;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		// Uses the same spacing of 20 as the data rows, so each label sits over its column.
		HBox heading = new HBox(20);
		
		Label moveLbl = new Label("Move");
		moveLbl.setAlignment(Pos.CENTER);
		moveLbl.setPrefWidth(100);
		moveLbl.setFont(TEXT_FONT);
		
		Label removeLbl = new Label("Remove");
		removeLbl.setAlignment(Pos.CENTER);
		removeLbl.setPrefWidth(100);
		removeLbl.setFont(TEXT_FONT);
		
		Label epLbl = new Label("Current Episode");
		epLbl.setAlignment(Pos.CENTER);
		epLbl.setPrefWidth(100);
		epLbl.setFont(TEXT_FONT);
		
		Label imgLbl = new Label("Image");
		imgLbl.setAlignment(Pos.CENTER);
		imgLbl.setPrefWidth(100);
		imgLbl.setFont(TEXT_FONT);
		
		Label titleLbl = new Label("Title");
		titleLbl.setAlignment(Pos.CENTER);
		titleLbl.setFont(TEXT_FONT);
		
		heading.getChildren().addAll(moveLbl, removeLbl, epLbl, imgLbl, titleLbl);
		
		animeList.getChildren().add(heading);
		
	}

	public void add(UserAnime ua) { animeList.getChildren().add(row(ua)); }
	
	/**
	 * Builds the row of an anime, which keeps its actions when it is moved to another list.
	 */
	HBox row(UserAnime ua) {
		
		Button moveButton = new Button("Move");
		moveButton.setPrefWidth(100);
		moveButton.setPrefHeight(40);
		
		Button removeButton = new Button("Remove");
		removeButton.setPrefWidth(100);
		removeButton.setPrefHeight(40);
		
		ChoiceBox<Integer> episodeList = new ChoiceBox<>();
		
		for (int i = 1; i <= ua.getNoEpisodes(); i++) {
			episodeList.getItems().add(i);
		}
		// Episodes are numbered from 1, so current episode 3 selects index 2. This is set before
		// the listener below is attached, so the first selection neither saves nor prompts.
		episodeList.getSelectionModel().select(ua.getCurrentEpisode() - 1);
		
		ImageView img = new ImageView(ua.getImg());
		img.setFitHeight(100);
		img.setFitWidth(70);
		
		Hyperlink title = new Hyperlink(ua.getName());
		title.setFont(TEXT_FONT);
		title.setOnAction(e -> AnimeViewer.display(ua));
		
		HBox hBox = new HBox(20);
		
		hBox.getChildren().add(moveButton);
		hBox.getChildren().add(removeButton);
		hBox.getChildren().add(episodeList);
		hBox.getChildren().add(img);
		hBox.getChildren().add(title);
		
		hBox.setAlignment(Pos.CENTER_LEFT);
		
		moveButton.setOnAction(e -> move(hBox, ua));
		// The row is removed from whichever list holds it now, found through its parent, and the
		// anime is then deleted from the database.
		removeButton.setOnAction(e -> {
			((VBox) hBox.getParent()).getChildren().remove(hBox);
			DatabaseLink.delete(ua);
		});
		
		// offer to move a finished anime once its last episode is selected
		episodeList.getSelectionModel().selectedItemProperty().addListener((obs, o, n) -> {
			
			// Stores the new episode before the finish check, and the insert at the end saves it.
			ua.setCurrentEpisode(n);
			
			// Prompts only when the last episode is chosen and the show itself has finished
			// airing. For example, picking episode 12 of 12 on a complete series prompts.
			if (n == ua.getNoEpisodes() && ua.getStatus().equals(Status.COMPLETE)) {
				
				Optional<ButtonType> op = Notifier.prompt(Alert.AlertType.CONFIRMATION, "Move Anime", 
						"You seem to be finished with this Anime",
						"Would you like to move it to the watched section?", 
						ButtonType.YES, ButtonType.NO);
				
				op.ifPresent(bt -> { 
					// A JavaFX node has one parent, so adding the row to the watched list takes it
					// out of the list it is in.
					if (bt.equals(ButtonType.YES)) { ua.setWatchStatus(WatchStatus.COMPLETE); wdc.add(hBox); remove(hBox); } 
				});
				
			}
			
			DatabaseLink.insert(ua);
			
		});
		
		return hBox;
		
	}
	
	private void move(HBox hBox, UserAnime ua) {
		
		// The chosen result is compared with these two custom buttons, so they are kept in locals
		// that the handler can read.
		ButtonType plan = new ButtonType("Plan"), watched = new ButtonType("Watched");
		
		Optional<ButtonType> op = Notifier.prompt(Alert.AlertType.INFORMATION, "Move Anime", "You're about to move an Anime",
				"Where would you like to move it to?", plan, watched, ButtonType.CANCEL);
		op.ifPresent(bt -> {
			
			// Cancel leaves the row and its status unchanged and saves nothing.
			if (bt.equals(ButtonType.CANCEL)) return;
			
			if (bt.equals(plan)) { pc.add(hBox); ua.setWatchStatus(WatchStatus.PLAN_TO_WATCH); }
			
			if (bt.equals(watched)) { wdc.add(hBox); ua.setWatchStatus(WatchStatus.COMPLETE); }
			
			// Saves the new status, then clears the row from this list.
			DatabaseLink.insert(ua);
			remove(hBox);
			
		});
		
	}
	
	private void remove(HBox hBox) { animeList.getChildren().remove(hBox); }
	
}
