/*
 * Exposes OS name, architecture and Java version, read once from system properties. javaVersion
 * falls back to "0", and initialized forces init(), which always returns true, to run when the
 * interface loads.
 */
package network;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public interface SystemInfo {

    String osName = System.getProperty("os.name");
    String osArch = System.getProperty("os.arch");
    String javaVersion = System.getProperty("java.version", "0");


    boolean initialized = init();

    static boolean init() {

        final Set<String> AES256 = new HashSet<String>(Collections.singletonList("AES256"));
        return true;
    }

}
