package de.braveto.bpng.client.app.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Reads files that lie either in a folder or in a zip archive with the same inner layout, e.g. a
 * bug report or an offline data set.
 */
public final class TmNbUtils {

    private TmNbUtils() {
    }

    /**
     * @param folderOrZip a folder, or a zip archive
     * @param relativePath path of the file inside the folder or archive, with or without a
     * leading '/'
     * @return a file URL for a folder, a jar URL pointing into the archive otherwise
     */
    public static URL getUrlForFileInFolderOrZip(File folderOrZip, String relativePath) throws MalformedURLException {
        // Only one leading '/' is dropped, so "/a.txt" and "a.txt" both give "!/a.txt" rather than
        // "!//a.txt".
        String entry = relativePath.startsWith("/") ? relativePath.substring(1) : relativePath;
        if (folderOrZip.isDirectory()) {
            return new File(folderOrZip, entry).toURI().toURL();
        }
        return new URL("jar:" + folderOrZip.toURI().toURL().toExternalForm() + "!/" + entry);
    }

    /**
     * @param url URL from {@link #getUrlForFileInFolderOrZip(File, String)}
     * @return the file itself for a file URL; for a jar URL the entry extracted into a new
     * temporary folder, under its own file name
     * @throws FileNotFoundException if the archive holds no such entry
     */
    public static File getFileFromFolderOrZipUrl(URL url) throws IOException, URISyntaxException {
        if ("file".equals(url.getProtocol())) {
            return new File(url.toURI());
        }
        JarURLConnection connection = (JarURLConnection) url.openConnection();
        // Without caches, getJarFile opens a JarFile of its own, so closing it below does not
        // close a cached copy shared with other connections.
        connection.setUseCaches(false);
        String entryName = connection.getEntryName();
        try (JarFile zip = connection.getJarFile()) {
            ZipEntry entry = zip.getEntry(entryName);
            if (entry == null) {
                throw new FileNotFoundException(url.toExternalForm());
            }
            // Each call gets a fresh folder, so entries with the same base name, such as "a/x.csv"
            // and "b/x.csv", do not overwrite each other.
            File target = new File(Files.createTempDirectory("tmnb").toFile(), new File(entryName).getName());
            try (InputStream in = zip.getInputStream(entry)) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // Deletion on exit runs in reverse order of registration, so the file goes before its
            // folder, which must be empty by then.
            target.deleteOnExit();
            target.getParentFile().deleteOnExit();
            return target;
        }
    }
}
