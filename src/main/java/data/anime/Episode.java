/*
 * Pairs an episode title with whether it is marked filler; neither value can change after
 * construction.
 */
package data.anime;

public class Episode {
    private String name;
    private boolean filler;

    public Episode(String name, boolean filler) {
        this.name = name;
        this.filler = filler;
    }

    public String getName() {
        return name;
    }

    public boolean isFiller() {
        return filler;
    }
}
