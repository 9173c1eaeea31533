/*
 * Airing states; search accepts either the constant's name or the site's phrase, exactly and
 * case-sensitively, so "Finished Airing" gives COMPLETE and "finished airing" gives UNKNOWN.
 */
package data.anime;

public enum Status {
    UNKNOWN, ONGOING, COMPLETE, UPCOMING;

    public static Status search(String value) {
        switch (value) {
            case "ONGOING":
            case "Currently Airing":
                return ONGOING;
            case "COMPLETE":
            case "Finished Airing":
                return COMPLETE;
            case "UPCOMING":
            case "Not yet aired":
                return UPCOMING;
            default:
                return UNKNOWN;
        }
    }
}
