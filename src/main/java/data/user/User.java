/*
 * Holds a named user's chosen genres and two content flags, and saves itself by Java serialization
 * through ObjectIO to a file under the home directory. The anime map is transient, so it is never
 * written with the object. After deserialization it is null, and it stays null until init() fills
 * it from DatabaseLink.
 */
package data.user;

import data.anime.Genre;
import data.anime.UserAnime;

import io.DatabaseLink;
import io.ObjectIO;

import java.io.Serializable;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

public class User implements Serializable {

	private static final long serialVersionUID = 3410624704085373898L;

	// Private variables
	private String name;
	private transient TreeMap<Integer, UserAnime> userAnime = new TreeMap<>();
	private Set<Genre> interestedGenres = new HashSet<>();
	private boolean allowEcchi = false, allowHentai = false;
	
	public void init() {
		userAnime = DatabaseLink.getUserAnime();
	}
	
	public User(String name) {
		this.setName(name);
	}
	
	// Getters and setters.
	public String getName() {
		return this.name;
	}
	public String getFirstName() {
		if (!name.contains(" "))
			return this.name;
		// Returns the text before the first space, so "Ann Lee" gives "Ann", and a name with a
		// leading space gives an empty string.
		return this.name.split(" ")[0];
	}
	public void setName(String name) {
		this.name = name;
	}
	public TreeMap<Integer, UserAnime> getUserAnime() {
		return userAnime;
	}
	
	public void setInterestedGenres(Set<Genre> genres) {
		interestedGenres.clear();
		interestedGenres.addAll(genres);
	}
	public void addInterestedGenres(Genre... genres) {
		for (Genre g : genres)
			if (!interestedGenres.contains(g))
				interestedGenres.add(g);
	}
	public void removeInterestedGenres(Genre... genres) {
		for (Genre g : genres)
			if (interestedGenres.contains(g))
				interestedGenres.remove(g);
	}
	
	public void setAllows(boolean ecchi, boolean hentai) {
		// Allowing hentai also turns ecchi on, so setAllows(false, true) leaves both flags true.
		allowEcchi = ecchi || hentai;
		allowHentai = hentai;
	}
	public boolean allowEcchi() {
		return allowEcchi;
	}
	public boolean allowHentai() {
		return allowHentai;
	}
	
	// IO methods.
	public void write() {
		// The folder must already exist; if it does not, ObjectIO reports the IOException and
		// writes nothing.
		ObjectIO.write(this, Paths.get(System.getProperty("user.home") + "/.AnineesanFiles/" + "user.ser"));
	}
	
}
