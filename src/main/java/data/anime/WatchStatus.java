/*
 * Watch states stored by ordinal in UserAnime rows, so their order must stay fixed.
 */
package data.anime;

public enum WatchStatus {
    PLAN_TO_WATCH, CURRENTLY_WATCHING, COMPLETE;
}
