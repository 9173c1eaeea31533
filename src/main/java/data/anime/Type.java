/*
 * Media formats; search matches a name in any case, so "tv" gives TV and anything else gives
 * UNKNOWN.
 */
package data.anime;

public enum Type {
    UNKNOWN, TV, MOVIE, OVA, SPECIAL, ONA, MUSIC;

    public static Type search(String value) {
        try {
            return valueOf(value.toUpperCase());
        } catch (IllegalArgumentException ex) {
            return UNKNOWN;
        }
    }
}
