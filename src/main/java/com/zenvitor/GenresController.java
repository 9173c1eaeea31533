/*
 * Fills a VBox with genre check boxes, two per row, and reports which ones are ticked. Unknown is
 * never shown, and hentai and ecchi appear only when a user is present and allows them.
 * getSelectedGenres maps each ticked box's text back to a genre through Genre.search, so it relies
 * on the boxes being labelled with the genre's toString.
 */
package com.zenvitor;

import com.Main;

import data.anime.Genre;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

public class GenresController implements Initializable {

	@FXML
	private VBox root;
	
	private ArrayList<CheckBox> checkBoxes;
	
	
	public GenresController() {
		
		checkBoxes = new ArrayList<>();
		
	}
	
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
		Genre[] genres = Genre.values();
		int i = 0;
		
		boolean userNull = Main.user == null;
		boolean allowEcchi = !userNull && Main.user.allowEcchi();
		boolean allowHentai = !userNull && Main.user.allowHentai(); 
		
		while (i < genres.length) {
			
			HBox hBox = new HBox(10);
			
			// A hidden genre advances i but undoes the j step, so a row still gets two boxes while
			// genres remain. For example, if the second genre of a row is hidden, the third takes
			// its slot.
			for (int j = 0; j < 2 && i < genres.length; j++) {
				
				// skip genres the current user may not see, without using up a slot in this row
				if (genres[i] == Genre.UNKNOWN || (userNull && (genres[i] == Genre.HENTAI || genres[i] == Genre.ECCHI)) || 
						(!allowHentai && genres[i] == Genre.HENTAI) || (!allowEcchi && genres[i] == Genre.ECCHI)) { i++; j--; continue; }
				
				CheckBox checkBox = new CheckBox(genres[i].toString());
				checkBox.setFont(Font.font("AppleGothic", 16));
				checkBox.setPrefWidth(200);
				checkBox.setCursor(Cursor.HAND);
				checkBoxes.add(checkBox);
				hBox.getChildren().add(checkBox);

				i++;
				
			}
			
			hBox.setAlignment(Pos.CENTER_LEFT);
			root.getChildren().add(hBox);
			
		}
		
		root.setPadding(new Insets(0, 0, 0, 30));
		root.setAlignment(Pos.CENTER);

	}
	
	
	public Set<Genre> getSelectedGenres() {
		
		Set<Genre> genres = new CopyOnWriteArraySet<>();
		for (CheckBox cb : checkBoxes) { if (cb.isSelected()) { genres.add(Genre.search(cb.getText())); } }
		
		return genres;
		
	}

	
	
	
}
