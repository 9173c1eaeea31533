package io;

public final class Properties {
    
    // Private constructor
    private Properties() {
        
    }
    
    /**
     * The address of the anime site, set with the system property anineesan.site.
     *
     * @return The site's address, without a trailing slash.
     */
    public static String getSite() {
        // Override with -Danineesan.site. The default applies only when the property is unset.
        return System.getProperty("anineesan.site", "https://myanimelist.net");
    }
    
}
