/*
 * Keeps one shared SQLite connection to a database file under the user's home directory and maps
 * UserAnime records to and from the USER_ANIME table. The static block runs on first use of the
 * class, opening the connection and creating the table, and every method relies on it. If that
 * step fails, the error is only displayed and conn may stay null. Reads rebuild a TreeMap keyed by
 * id, writes upsert or delete a row by id, and close() ends the shared connection.
 */
package io;

import com.rendador.Notifier;

import data.anime.UserAnime;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.TreeMap;

/**
 * This is the connecting object between the program and the database.
 *
 */
public final class DatabaseLink {

    // Private constants.
    private static final String URL = "jdbc:sqlite:" + System.getProperty("user.home") + "/.AnineesanFiles/database.db";
    private static Connection conn;

    // Initializing static variables.
    static {
        try {
            conn = DriverManager.getConnection(DatabaseLink.URL);

            // Column order matters because insert binds its nine placeholders by position.
            String createTable = "CREATE TABLE IF NOT EXISTS USER_ANIME("
                    + "id int primary key, "
                    + "name varchar(255), "
                    + "type int, "
                    + "status int, "
                    + "rating double, "
                    + "releaseSeason int, "
                    + "releaseYear int, "
                    + "currentEpisode int, "
                    + "watchStatus int"
                    + ")";

            PreparedStatement createTableStatement = conn.prepareStatement(createTable);
            createTableStatement.execute();
            createTableStatement.close();
        } catch (SQLException ex) {
            Notifier.displayException(ex);
        }
    }

    // Static general methods
    public static TreeMap<Integer, UserAnime> getUserAnime() {
        TreeMap<Integer, UserAnime> map = new TreeMap<>();

        String select = "SELECT * FROM USER_ANIME";

        try (PreparedStatement selectStatement = conn.prepareStatement(select)) {
            ResultSet resultSet = selectStatement.executeQuery();
            while (resultSet.next()) {
                // Column 1 is id, which becomes the map key, and the UserAnime is built from the
                // cursor's current row.
                map.put(resultSet.getInt(1), new UserAnime(resultSet));
            }
        } catch (SQLException ex) {
            Notifier.displayException(ex);
        }

        // On a query error the map keeps whatever rows were read before it, which may be none.
        return map;
    }

    public static void insert(UserAnime userAnime) {

        // Because id is the primary key, OR REPLACE turns a second insert with the same id into an
        // update.
        String insert = "INSERT OR REPLACE INTO USER_ANIME VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)";

        try (PreparedStatement insertStatement = conn.prepareStatement(insert)) {
            insertStatement.setInt(1, userAnime.getID());
            insertStatement.setString(2, userAnime.getName());
            // Enums are stored as ordinals, so reordering their constants changes the meaning of
            // rows already stored.
            insertStatement.setInt(3, userAnime.getType().ordinal());
            insertStatement.setInt(4, userAnime.getStatus().ordinal());
            insertStatement.setDouble(5, userAnime.getRating());
            insertStatement.setInt(6, userAnime.getReleaseSeason().ordinal());
            insertStatement.setInt(7, userAnime.getReleaseYear());
            insertStatement.setInt(8, userAnime.getCurrentEpisode());
            insertStatement.setInt(9, userAnime.getWatchStatus().ordinal());
            insertStatement.execute();
        } catch (SQLException ex) {
            Notifier.displayException(ex);
        }

    }

    public static void delete(UserAnime userAnime) {

        String delete = "DELETE FROM USER_ANIME WHERE id = ?";

        try (PreparedStatement deleteStatement = conn.prepareStatement(delete)) {
            deleteStatement.setInt(1, userAnime.getID());
            deleteStatement.execute();
        } catch (SQLException ex) {
            Notifier.displayException(ex);
        }

    }

    public static void close() {
        try {
            conn.close();
        } catch (NullPointerException | SQLException ex) {
            Notifier.displayException(ex);
        }
    }
}
