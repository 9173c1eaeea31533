/*
 * Adds a user's progress to an anime: the current episode and watch status. Scraped entries start
 * at episode 1 with the status currently watching. Database entries read columns 8 and 9, the
 * status as an ordinal, and load their image from a PNG file named by id in the user's home
 * folder.
 */
package data.anime;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.scene.image.Image;

public class UserAnime extends Anime {
    private int currentEpisode;
    private WatchStatus watchStatus;
    private Image image;

    public UserAnime(String url, String synopsis) throws IOException {
        super(url, synopsis);

        currentEpisode = 1;
        watchStatus = WatchStatus.CURRENTLY_WATCHING;

        // The image is loaded once here, so getImg does not build a new one on each call as
        // Anime.getImg does.
        image = super.getImg();
    }

    public UserAnime(ResultSet resultSet) throws SQLException {
        super(resultSet);

        currentEpisode = resultSet.getInt(8);
        watchStatus = WatchStatus.values()[resultSet.getInt(9)];

        image = new Image(new File(System.getProperty("user.home") + "/.AnineesanFiles/Images/" + getID() + ".png").toURI().toString());
    }

    @Override
    public Image getImg() {
        return image;
    }

    public int getCurrentEpisode() {
        return currentEpisode;
    }

    public void setCurrentEpisode(int currentEpisode) {
        this.currentEpisode = currentEpisode;
    }

    public WatchStatus getWatchStatus() {
        return watchStatus;
    }

    public void setWatchStatus(WatchStatus watchStatus) {
        this.watchStatus = watchStatus;
    }
}
