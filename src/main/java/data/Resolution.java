package data;

import javafx.stage.Screen;

/**
 * Contains methods to retrieve resolution information about the client's primary screen.
 */
public final class Resolution {
    /**
     * Only static access is intended.
     */
    private Resolution() {
    }

    /*
     * Returns the height of the primary screen.
     */
    public static double getHeight() {
        // These are the full screen bounds in pixels, including space that taskbars may cover.
        return Screen.getPrimary().getBounds().getHeight();
    }

    /*
     * Returns the width of the primary screen.
     */
    public static double getWidth() {
        return Screen.getPrimary().getBounds().getWidth();
    }
}
