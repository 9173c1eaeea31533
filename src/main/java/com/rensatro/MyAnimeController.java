/*
 * Builds the My Anime screen: it loads the watching, plan and watched panes from their layouts,
 * links their controllers, sorts the user's saved anime into them by watch status, and shows the
 * chosen pane in the centre of the content pane when a tab button is clicked. The panes and
 * controllers must exist before sorting, because every add goes through the watching controller's
 * row builder, which the plan and watched controllers reach through their wc field. The last
 * clicked button marks the active tab.
 */
package com.rensatro;

import com.Main;
import com.discover.DiscoverController;

import data.anime.UserAnime;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;

public class MyAnimeController implements Initializable{

	@FXML
	private Button watchingBtn, planBtn, watchedBtn;
	
	@FXML
	private BorderPane contentPane;
	
	private AnchorPane watchingPane, planPane, watchedPane;
	
	private WatchingController wc;
	private PlanController pc;
	private WatchedController wdc;
	
	private Button lastClicked;
	
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
		// Must run first, since the sorting loop and the button handlers use the panes and
		// controllers it fills in.
		loadPanes();
		
		// shows each of the user's saved anime in the list of its watch status
		for (UserAnime ua : Main.user.getUserAnime().values()) {
			// Any status other than plan-to-watch or complete falls into the watching list.
			switch (ua.getWatchStatus()) {
				case PLAN_TO_WATCH: pc.add(ua); break;
				case COMPLETE: wdc.add(ua); break;
				default: wc.add(ua);
			}
		}
		
		// Shares the watching controller with the discover screen through a static field.
		DiscoverController.watchingController = wc;
		
		watchingBtn.setOnAction(e -> switchPanes(watchingBtn, watchingPane));
		planBtn.setOnAction(e -> switchPanes(planBtn, planPane));
		watchedBtn.setOnAction(e -> switchPanes(watchedBtn, watchedPane));
		
		// Opens on the watching tab; lastClicked is still null here, so no earlier button has its
		// style reset.
		watchingBtn.fire();
		
	}
	
	
	private void loadPanes () {
		
		try {

			FXMLLoader loader = new FXMLLoader(getClass().getResource("/layout/my_anime/watching.fxml"));
			watchingPane = loader.load();
			wc = loader.getController();
			
			watchingPane.getStylesheets().add(getClass().getResource("/layout/discover/all_anime.css").toExternalForm());
			
			loader = new FXMLLoader(getClass().getResource("/layout/my_anime/plan.fxml"));
			planPane = loader.load();
			pc = loader.getController();
			
			planPane.getStylesheets().add(getClass().getResource("/layout/discover/all_anime.css").toExternalForm());
			
			loader = new FXMLLoader(getClass().getResource("/layout/my_anime/watched.fxml"));
			watchedPane = loader.load();
			wdc = loader.getController();
			
			watchedPane.getStylesheets().add(getClass().getResource("/layout/discover/all_anime.css").toExternalForm());

			// The plan and watched controllers only need the watching controller, which builds
			// every row, while the watching controller needs both to move rows out of its list.
			wc.pc = pc;
			wc.wdc = wdc;
			pc.wc = wc;
			wdc.wc = wc;
			
		} catch (IOException ex) { ex.printStackTrace(); }

	}
	
	
	
	private void switchPanes(Button btn, AnchorPane pane) {
		
		// A click on the active tab is ignored, so the pane and button styles stay as they are.
		if(lastClicked == btn) { return; }

		contentPane.setCenter(pane);
		
		if(lastClicked != null) { lastClicked.setStyle("-fx-text-fill: #828282; -fx-background-color: #333333"); }
		
		lastClicked = btn;
		btn.setStyle("-fx-text-fill: #009FFF; -fx-background-color: #333333");
				
	}


	
}
