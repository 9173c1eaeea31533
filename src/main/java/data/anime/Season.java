/*
 * Release seasons; search matches a name in any case, so "Spring" gives SPRING and anything else
 * gives UNKNOWN.
 */
package data.anime;

public enum Season {
    UNKNOWN, WINTER, SPRING, SUMMER, FALL;

    public static Season search(String value) {
        try {
            return valueOf(value.toUpperCase());
        } catch (IllegalArgumentException ex) {
            return UNKNOWN;
        }
    }
}
