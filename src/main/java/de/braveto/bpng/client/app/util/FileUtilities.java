package de.braveto.bpng.client.app.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Small helpers for files and folders.
 */
public final class FileUtilities {

    private FileUtilities() {
    }

    /**
     * Deletes the folder with everything in it. Files that cannot be deleted are left in place.
     */
    public static void deleteDirectory(File directory) {
        File[] children = directory.listFiles();
        // listFiles returns null for a plain file or on an I/O error; then only the final delete
        // runs.
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        // Fails without notice if anything is left inside, since every delete result is ignored.
        directory.delete();
    }

    /**
     * @return the whole content of the file, read with the platform charset
     */
    public static String readFileAsString(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), Charset.defaultCharset());
    }

    /**
     * @return true for a UNC path (\\server\share\... or //server/share/...)
     */
    public static boolean isNetworkPath(String path) {
        return path.startsWith("\\\\") || path.startsWith("//");
    }

    /**
     * @return the full path of a file in the temp folder that does not exist yet, its name made
     * of prefix, a unique part and suffix
     */
    public static String getPathAndNameForTempfile(String prefix, String suffix) throws IOException {
        File temp = File.createTempFile(prefix, suffix);
        // Created only to get a unique name, then deleted; the name is not reserved afterwards.
        temp.delete();
        return temp.getAbsolutePath();
    }
}
