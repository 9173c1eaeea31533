package support;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;

/**
 * Starts stubs/AnimeSite.java, the stand-in for the anime site, once for the whole test run,
 * and points the app at it through the anineesan.site property.
 */
public final class StandIn {

    private static String site;

    public static synchronized String start() throws IOException {
        // The server starts only once. The method is synchronized so that concurrent callers share
        // one process.
        if (site == null) {
            String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
            // Port 0 lets the server pick a free port. The paths are resolved against the working
            // directory.
            Process process = new ProcessBuilder(java, "stubs/AnimeSite.java", "0", "stubs/anime.txt")
                    .redirectErrorStream(true).start();
            // The shutdown hook stops the server when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            site = line.substring(line.indexOf("http://"));
            System.setProperty("anineesan.site", site);
        }
        return site;
    }
}
