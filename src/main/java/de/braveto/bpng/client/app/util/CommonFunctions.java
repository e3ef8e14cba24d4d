package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.ui.RememberDecisionPanel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.IntStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.openide.LifecycleManager;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Common functions for Client.
 *
 */
public class CommonFunctions {

    private static final Logger LOG = Logger.getLogger(CommonFunctions.class.getName());
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_3_0_0 = new TMVersionNumber("3.0.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_3_0_1 = new TMVersionNumber("3.0.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_3_0_2 = new TMVersionNumber("3.0.2");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_3_0_3 = new TMVersionNumber("3.0.3");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_4_0_0 = new TMVersionNumber("4.0.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_4_1_0 = new TMVersionNumber("4.1.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_4_2_0 = new TMVersionNumber("4.2.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_4_3_0 = new TMVersionNumber("4.3.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_4_4_0 = new TMVersionNumber("4.4.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_4_5_0 = new TMVersionNumber("4.5.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_4_5_1 = new TMVersionNumber("4.5.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_4_6_0 = new TMVersionNumber("4.6.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_4_7_0 = new TMVersionNumber("4.7.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_5_0_0 = new TMVersionNumber("5.0.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_6_0_0 = new TMVersionNumber("6.0.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_6_1_0 = new TMVersionNumber("6.1.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_6_1_1 = new TMVersionNumber("6.1.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_6_2_0 = new TMVersionNumber("6.2.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_7_0_0 = new TMVersionNumber("7.0.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_7_1_0 = new TMVersionNumber("7.1.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_7_1_1 = new TMVersionNumber("7.1.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_0_0 = new TMVersionNumber("8.0.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_0_1 = new TMVersionNumber("8.0.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_0_2 = new TMVersionNumber("8.0.2");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_0_3 = new TMVersionNumber("8.0.3");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_1_0 = new TMVersionNumber("8.1.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_1_1 = new TMVersionNumber("8.1.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_2_1 = new TMVersionNumber("8.2.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_2_2 = new TMVersionNumber("8.2.2");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_2_3 = new TMVersionNumber("8.2.3");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_2_4 = new TMVersionNumber("8.2.4");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_3_0 = new TMVersionNumber("8.3.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_4_0 = new TMVersionNumber("8.4.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_4_1 = new TMVersionNumber("8.4.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_5_0 = new TMVersionNumber("8.5.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_6_0 = new TMVersionNumber("8.6.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_6_1 = new TMVersionNumber("8.6.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_6_2 = new TMVersionNumber("8.6.2");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_6_3 = new TMVersionNumber("8.6.3");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_6_4 = new TMVersionNumber("8.6.4");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_6_5 = new TMVersionNumber("8.6.5");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_7_0 = new TMVersionNumber("8.7.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_8_0 = new TMVersionNumber("8.8.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_8_1 = new TMVersionNumber("8.8.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_8_2 = new TMVersionNumber("8.8.2");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_9_0 = new TMVersionNumber("8.9.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_9_1 = new TMVersionNumber("8.9.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_10_0 = new TMVersionNumber("8.10.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_10_1 = new TMVersionNumber("8.10.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_11_0 = new TMVersionNumber("8.11.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_12_0 = new TMVersionNumber("8.12.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_12_1 = new TMVersionNumber("8.12.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_8_13_0 = new TMVersionNumber("8.13.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_0_0 = new TMVersionNumber("9.0.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_0_1 = new TMVersionNumber("9.0.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_0_2 = new TMVersionNumber("9.0.2");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_1_0 = new TMVersionNumber("9.1.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_1_1 = new TMVersionNumber("9.1.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_2_0 = new TMVersionNumber("9.2.0");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_2_1 = new TMVersionNumber("9.2.1");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_2_2 = new TMVersionNumber("9.2.2");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_2_3 = new TMVersionNumber("9.2.3");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_2_4 = new TMVersionNumber("9.2.4");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_2_5 = new TMVersionNumber("9.2.5");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_2_6 = new TMVersionNumber("9.2.6");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_2_7 = new TMVersionNumber("9.2.7");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_2_9 = new TMVersionNumber("9.2.9");
    public static final TMVersionNumber CLIENT_CONFIG_VERSION_9_2_10 = new TMVersionNumber("9.2.10");
    public static final TMVersionNumber ACT_DEV_MASTER = new TMVersionNumber("8.7.0");
    private static final NavigableSet<TMVersionNumber> SUPPORTED_CONFIG_VERSIONS;
    public static final TMVersionNumber CURRENT_CONFIG_VERSION; // current version is latest in config version list
    public static final TMVersionNumber MIN_SUPPORTED_CONFIG_VERSION; // min supported version is earliest in config version list

    private final static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
    public static final String CONFIG_LINE_SEPARATOR = "\n";

    static {
        SUPPORTED_CONFIG_VERSIONS = new TreeSet<>();
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_3_0_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_3_0_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_3_0_2);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_3_0_3);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_4_0_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_4_1_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_4_2_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_4_3_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_4_4_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_4_5_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_4_5_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_4_6_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_4_7_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_5_0_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_6_0_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_6_1_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_6_1_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_6_2_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_7_0_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_7_1_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_7_1_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_0_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_0_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_0_2);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_0_3);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_1_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_1_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_2_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_2_2);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_2_3);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_2_4);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_3_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_4_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_4_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_5_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_6_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_6_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_6_2);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_6_3);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_6_4);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_6_5);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_7_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_8_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_8_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_8_2);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_9_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_9_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_10_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_10_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_11_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_12_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_12_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_8_13_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_0_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_0_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_0_2);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_1_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_1_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_2_0);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_2_1);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_2_2);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_2_3);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_2_4);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_2_5);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_2_6);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_2_7);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_2_9);
        SUPPORTED_CONFIG_VERSIONS.add(CLIENT_CONFIG_VERSION_9_2_10);
        LOG.info(String.format("Supported Config Versions: %s", Arrays.toString(SUPPORTED_CONFIG_VERSIONS.toArray())));
        // The TreeSet orders by TMVersionNumber's natural ordering, so last() and first() are the
        // highest and lowest versions. Where a line sits in the add list has no effect. The new
        // highest version becomes CURRENT_CONFIG_VERSION automatically once it is added.
        CURRENT_CONFIG_VERSION = SUPPORTED_CONFIG_VERSIONS.last();
        MIN_SUPPORTED_CONFIG_VERSION = SUPPORTED_CONFIG_VERSIONS.first();
    }

    /**
     * Returns the current config versiom.
     *
     * @return Returns the current config versiom.
     */
    public static TMVersionNumber getCurrentVersion() {
        // This reads the set again instead of returning CURRENT_CONFIG_VERSION. Both give the same
        // value, because the set is only filled in the static block.
        return SUPPORTED_CONFIG_VERSIONS.last();
    }

    /**
     * Returns all supported config versions.
     *
     * @return Returns all supported config versions.
     */
    public static NavigableSet<TMVersionNumber> getAllConfigVersions() {
        // Callers get a copy, so changing the returned set cannot alter the supported versions.
        return new TreeSet<>(SUPPORTED_CONFIG_VERSIONS);
    }

    /**
     * Returns a range of supported versions. Version range will also contain
     * the defined input version numbers.
     *
     * @param version1 First version number, order does not matter.
     * @param version2 Second version number, order does not matter.
     * @return Range of supported versions.
     */
    public static NavigableSet<TMVersionNumber> getVersionRange(TMVersionNumber version1, TMVersionNumber version2) {
        // subSet needs its lower bound first, so the arguments are put in order before slicing.
        // Only versions in the supported set are returned, and a bound that is not supported is
        // simply absent from the result.
        if (version1.isEqualOrLess(version2)) {
            return new TreeSet<>(SUPPORTED_CONFIG_VERSIONS.subSet(version1, true, version2, true));
        } else {
            // TreeSet built from a SortedSet keeps that set's comparator. This branch therefore
            // returns the versions in descending order, for example 9.2.1 down to 9.1.0 when
            // version1 is 9.2.1 and version2 is 9.1.0.
            return new TreeSet<>(SUPPORTED_CONFIG_VERSIONS.subSet(version2, true, version1, true).descendingSet());
        }
    }

    /**
     * Checks whether an input version is one of the supported config versions.
     *
     * @param version version string to check
     * @return true if the version is a supported config version
     */
    public static boolean isConfigVersionSupported(String version) {
        // The string goes through TMVersionNumber, so the check matches on that class's equality.
        // It is not a plain text comparison.
        return SUPPORTED_CONFIG_VERSIONS.contains(new TMVersionNumber(version));
    }

    /**
     * Returns true if the app is run in debugging mode (started with -Xdebug).
     *
     * @return true if the app is run in debugging mode.
     */
    public static boolean isDebuggingApp() {
        // This scans the JVM input arguments flattened into one string, such as "[-Xmx1g,
        // -Xdebug]".
        return ManagementFactory.getRuntimeMXBean().getInputArguments().toString().indexOf("-Xdebug") > 0;
    }

    /**
     * Starts the client loader from the bin directory and exits the client.
     *
     * @param secondsBeforeRestart argument passed to the client loader
     * @param reasonForRestart reason written to the log
     * @throws IOException if the client loader cannot be started
     */
    public static void restartClient(String secondsBeforeRestart, String reasonForRestart) throws IOException {
        // The loader is started relative to the process working directory, not the installation
        // path.
        final String CLIENT_LOADER_IMAGENAME = "SystemClientLoader.exe";
        LOG.log(Level.INFO, "Closing client: {0}", reasonForRestart);
        String binDir = new File("").getAbsolutePath() + "/bin";
        LOG.log(Level.INFO, "Starting \"{0}/{1}\"", new Object[]{binDir, CLIENT_LOADER_IMAGENAME});
        String[] cmdArray = new String[2];
        // The path is wrapped in quotes so a directory containing spaces still forms one token for
        // the launched command.
        cmdArray[0] = "\"" + binDir + "/" + CLIENT_LOADER_IMAGENAME + "\"";
        cmdArray[1] = secondsBeforeRestart;
        // exec only starts the loader and does not wait for it. The platform exit that follows
        // closes this client while the loader waits the given seconds.
        Runtime.getRuntime().exec(cmdArray);
        LifecycleManager.getDefault().exit();
    }

    /**
     *
     * @param path full file path
     * @return true if file does not exist after this method has terminated
     */
    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    /**
     *
     * @param f file to be deleted
     * @return true if file does not exist after this method has terminated
     */
    public static boolean deleteFile(File f) {
        // A directory path takes the else branch and returns false, because it still exists.
        if (f.exists() && f.isFile()) {
            boolean result = f.delete();
            if (result) {
                LOG.log(Level.INFO, "Deleted file {0}", f.getAbsolutePath());
            }
            return result;
        } else {
            // A path that never existed counts as success, since the rule is "absent afterwards".
            return !f.exists();
        }
    }

    /**
     * Deletes all files and subdirectories under the directory and then the
     * directory itself.
     *
     * @param directory directory to delete
     * @return true if the directory itself was deleted
     */
    public static boolean deleteDirectory(File directory) {
        // listFiles returns null for a plain file. The recursion therefore deletes files directly
        // and walks into directories first, which keeps each directory empty before its own
        // delete.
        File[] dirContents = directory.listFiles();
        if (dirContents != null) {
            for (File file : dirContents) {
                deleteDirectory(file);
            }
        }
        // Failures on children are not reported. They only show up when this final delete fails on
        // a non-empty directory.
        return directory.delete();
    }

    /**
     * Create a New Directory if it is not already created
     *
     * @param dirPath Path where the new Directory is to be created
     * @return true if the directory was created
     */
    public static boolean createDir(String dirPath) {
        // true if the directory was created, false otherwise
        boolean success = (new File(dirPath)).mkdir();

        // mkdir creates only the last path element, and it returns false if the directory already
        // exists.
        if (!success) {
            LOG.log(Level.WARNING, "createDir() :  Could not create directory: {0}", dirPath);
            return false;
        }
        return success;
    }

    /**
     * Checks if the Directory is Empty
     *
     * @param dir File
     * @return boolean value. True if Empty. False if Not Empty.
     */
    public static boolean isDirEmpty(final File dir) {
        // A missing path or a plain file returns false, the same result as a non-empty directory.
        if (dir.isDirectory()) {
            String[] files = dir.list();
            if (files.length > 0) {
                LOG.log(Level.WARNING, "The {0} is not empty!", dir.getPath());
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false only when the path cannot be listed. An empty directory returns true and logs
     * nothing.
     */
    public static boolean logDirContents(File dir) {
        String[] children = dir.list();
        if (children == null) {
            LOG.log(Level.WARNING, "{0}Either dir does not exist or is not a directory", dir.getAbsolutePath());
            return false;
        } else {
            if (children.length > 0) {
                StringBuilder builder = new StringBuilder("Content of dir ").append(dir.getAbsolutePath()).append(":");
                for (String filename : children) {
                    // Character 10 is a line feed, so each entry appears on its own line in the
                    // log entry.
                    builder.append((char) 10).append(filename);
                }
                LOG.log(Level.INFO, builder.toString());
            }
        }
        return true;
    }

    /**
     * Appends Backslash to file path if not already exists
     *
     * @param filePath File path
     * @return filePath File path
     */
    public static String appendBackslash(String filePath) {
        try {
            // An empty string is returned unchanged. A path ending in either '/' or '\' gets no
            // extra separator, so "C:\data" becomes "C:\data\" and "C:/data/" stays as it is.
            if (!filePath.isEmpty() && filePath.charAt(filePath.length() - 1) != '\\' && filePath.charAt(filePath.length() - 1) != '/') {
                filePath += "\\";
            }
        } catch (IndexOutOfBoundsException e) {
            LOG.log(Level.WARNING, "appendBackslash(): Failed to append backslash, filePath: {0}", filePath);
            return filePath;
        }
        return filePath;
    }

    /**
     * Creates a new File and copies the data from the URL input stream to the
     * newly created file
     *
     * @param fromFileURL URL input stream
     * @param toFileName File to be created
     * @throws IOException
     */
    public static void copyURLToFile(URL fromFileURL, String toFileName) throws IOException {
        LOG.log(Level.INFO, "called copyXSDFile; fromFileURL: {0}; toFileName:{1}",
                new Object[]{fromFileURL.toString(), toFileName});

        // The input stream is opened before the try. If opening fails, nothing is left to close.
        // If the output file cannot be created, the finally block still closes this stream.
        InputStream from = fromFileURL.openStream();
        FileOutputStream to = null;
        // Throws FileNotFoundException
        try {
            to = new FileOutputStream(toFileName);

            // Copies in 4096-byte chunks. Each write uses only the bytes the last read returned,
            // so a short final read is not padded.
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = from.read(buffer)) != -1) {
                to.write(buffer, 0, bytesRead); // write
            }
        } finally {
            if (from != null) {

                // Close failures go to the ErrorHandler and are not thrown, so a read or write
                // exception from the loop is not hidden by them.
                try {
                    from.close();
                } catch (IOException e) {
                    ErrorHandler.getDefault().handle("copyURLToFile failed!", e);
                }
            }
            if (to != null) {
                try {
                    to.close();
                } catch (IOException ex) {
                    ErrorHandler.getDefault().handle("copyURLToFile failed", ex);
                }
            }
        }
    }

    /**
     * Returns string built from a byte array until null terminator or end of
     * array is reached
     *
     * @param input Byte array of characters
     * @return String of characters
     */
    public static String getStringFromByteA(byte[] input) {
        // The bytes are decoded with the platform default charset before the first NUL is searched
        // for.
        String result = new String(input);
        final int terminatingNullCharCode = 0;
        // delete everything after the first null-char
        int nullTermPos = result.indexOf(terminatingNullCharCode);

        // Without a NUL the whole decoded array is kept. A NUL at index 0 gives an empty string.
        if (nullTermPos >= 0) {
            result = result.substring(0, nullTermPos);
        }
        return result;
    }

    /**
     * Creates a temp directory in the local temp directory with the given
     * baseName
     *
     * @param baseName Name of the directory
     * @return the created temp directory
     */
    public static File createTempDir(String baseName) {
        String baseTempPath = System.getProperty("java.io.tmpdir");
        boolean isTmpDirCreated = false;
        File tempDir = null;
        // The name is built from the current millisecond. The loop retries until mkdir succeeds,
        // so a name taken by another directory in the same millisecond leads to a later timestamp.
        do {
            //Creating an Temp Dir with Date/Time
            Date date = new Date();
            long milliSeconds = date.getTime();
            tempDir = new File(baseTempPath + File.separator + baseName + "_" + milliSeconds);
            if (!tempDir.exists()) {
                isTmpDirCreated = tempDir.mkdir();
                LOG.log(Level.INFO, "Temp dir is created: {0}", tempDir.toString());
            }
        } while (!isTmpDirCreated);
        // deleteOnExit removes the directory at JVM exit only if it is empty by then.
        tempDir.deleteOnExit();
        return tempDir;
    }

    /**
     * Loads a resource bundle after clearing the bundle cache. Properties
     * files are read from the given search path.
     *
     * @param baseNameS base name of the bundle
     * @param specialSearchPath directory containing the properties files
     * @return the loaded resource bundle
     */
    public static ResourceBundle getResourceBundle(String baseNameS, final String specialSearchPath) {
        // The cache is cleared so properties files changed on disk since the last load are read
        // again, not served from earlier lookups.
        ResourceBundle.clearCache();
        ResourceBundle result = ResourceBundle.getBundle(baseNameS, new ResourceBundle.Control() {
            @Override
            public ResourceBundle newBundle(
                    String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
                    throws IllegalAccessException, InstantiationException, IOException {
                // Bundle classes are still looked up through the class loader. Only properties
                // files come from specialSearchPath.
                String bundleName = toBundleName(baseName, locale);
                ResourceBundle bundle = null;
                switch (format) {
                    case "java.class":
                        try {
                            @SuppressWarnings("unchecked")
                            Class<? extends ResourceBundle> bundleClass
                                    = (Class<? extends ResourceBundle>) loader.loadClass(bundleName);

                            // If the class isn't a ResourceBundle subclass, throw a
                            // ClassCastException.
                            if (ResourceBundle.class.isAssignableFrom(bundleClass)) {
                                bundle = bundleClass.newInstance();
                            } else {
                                throw new ClassCastException(bundleClass.getName() + " cannot be cast to ResourceBundle");
                            }
                        } catch (ClassNotFoundException e) {
                            // DO nothing, bundle is null
                        }
                        break;
                    case "java.properties": {
                        // The file name is the base name, an underscore and the locale string, or
                        // the base name alone for the root locale. For
                        // example "Texts" with locale de_DE gives Texts_de_DE.properties inside
                        // specialSearchPath.
                        final String resourceName = toResourceName(bundleName, "properties");
                        if ((new File(specialSearchPath + File.separator + resourceName)).isFile() == false) {
                            // Returning null tells ResourceBundle there is no bundle for this
                            // candidate, so it moves on to the next locale in the fallback chain.
                            return bundle;
                        }

                        InputStream stream = null;
                        try {
                            stream = new FileInputStream(specialSearchPath + File.separator + resourceName);
                        } catch (FileNotFoundException e) {
                            ErrorHandler.getDefault().handle("Could not find file ", e);
                        }
                        if (stream != null) {
                            try {
                                bundle = new PropertyResourceBundle(stream);
                            } finally {
                                // The stream is closed in finally so the file handle is released
                                // even when parsing the properties fails.
                                stream.close();
                            }
                        }
                        break;
                    }
                    default:
                        // Control's default formats are only java.class and java.properties. Any
                        // other value is rejected.
                        throw new IllegalArgumentException("unknown format: " + format);
                }
                return bundle;
            }
        });

        return result;
    }

    /**
     * Wraps the value as an XML comment in eight upper-case hex digits, zero padded. A checksum of
     * 0x1A2B gives "<!--CRC=00001A2B-->".
     */
    private static String createChecksumString(long checksumVal) {
        String checksumStr = String.format("%08X", checksumVal);
        StringBuilder crcBuilder = new StringBuilder();
        crcBuilder.append("<!--CRC=").append(checksumStr).append("-->");
        return crcBuilder.toString();
    }

    /**
     * Adds CRC to the end of byte array to target stream
     *
     * @param input Byte array
     * @param targetStream OutputStream
     * @throws IOException Signals that an I/O exception of some sort has
     * occurred
     */
    public static void addCRC(byte[] input, OutputStream targetStream) throws IOException {
        // Only the separator and the CRC comment are written here, not the input bytes. The CRC
        // line always starts on a new line. An empty array throws ArrayIndexOutOfBoundsException
        // on this index.
        if (input[input.length - 1] != '\n') {
            targetStream.write("\n".getBytes());
        }
        // getBytes uses the platform default charset. The comment text is ASCII, so the bytes
        // match in common charsets.
        targetStream.write(getCRC(input).getBytes());
    }

    /**
     * Returns checksum of the byte array
     *
     * @param input Byte array
     * @return String
     * @throws IOException Signals that an I/O exception of some sort has
     * occurred
     */
    public static String getCRC(byte[] input) throws IOException {
        try {
            ChecksumCRC32 checksum = new ChecksumCRC32();
            checksum.calculateChecksum(input);
            return createChecksumString(checksum.getChecksum());
        } catch (Exception ex) {
            // Every failure is turned into an IOException, so callers handle one exception type.
            if (ex instanceof IOException) {
                throw (IOException) ex;
            } else {
                throw new IOException(ex);
            }
        }
    }

    /**
     * Without recursion the direct entries are returned, directories included. With recursion only
     * files are collected and directories are walked, not listed.
     */
    public static File[] listFiles(File fileToCheck, boolean search_recursively) {

        if (!search_recursively) {
            return fileToCheck.listFiles();
        }

        List<File> allFiles = new ArrayList<File>();

        File[] files = fileToCheck.listFiles();
        // listFiles returns null when the path is not a readable directory, which this loop does
        // not handle.
        for (File f : files) {
            if (f.isDirectory()) {
                allFiles.addAll(Arrays.asList(listFiles(f, search_recursively)));
            } else {
                allFiles.add(f);
            }
        }

        return allFiles.toArray(new File[allFiles.size()]);
    }

    /**
     * Returns true if both lists have the same size and every element of the
     * first list equals the element at the same position in the second list.
     *
     * @param first first list
     * @param second second list
     * @return true if the lists match
     */
    public static boolean compareLists(List first, List second) {

        // Basic check: Both lists must contain the same number of elements.
        if (second.size() != first.size()) {
            return false;
        }

        for (int i = 0; i < second.size(); i++) {
            if (!first.get(i).equals(second.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     *
     * @param fullpath path to check
     * @return true if the path is an invalid network path
     */
    public static boolean isInvalidNetworkPath(final String fullpath) {
        return isInvalidNetworkPath(fullpath, true);
    }

    /**
     * Only UNC-style paths, starting with two slashes or two backslashes, are checked. Any other
     * path returns false.
     */
    public static boolean isInvalidNetworkPath(final String fullpath, boolean showDialog) {
        //check if network path til first backslash is valid
        //e.g. \\FS01\FS01\testprj1.prj -> \\FS01 has to be valid
        //\\FS01\testprj1.prj wouldn't be possible to distinguish prj-file from server-share
        //so at least three directories are needed
        //is not tested if fullpath is an really existing prj or xml-file.
        if (fullpath.startsWith("\\\\") || fullpath.startsWith("//")) {
            // sub is the path after the leading pair. "\\FS01" and "\\FS01\" have no usable
            // separator, so they are invalid, while "\\FS01\share" passes.
            String sub = fullpath.substring(2);
            int backslash = sub.indexOf("\\");
            int slash = sub.indexOf("/");
            if (backslash == -1 && slash == -1
                    || slash == sub.length() - 1 && backslash == -1
                    || backslash == sub.length() - 1 && slash == -1) {
                if (showDialog) {
                    String emsg = NbBundle.getMessage(CommonFunctions.class, "CommonFunction.invalidNetworkPath.text");
                    emsg += ":\n" + fullpath;
                    // The dialog is modal, so a caller on the event thread waits until it is
                    // closed. Pass showDialog false when no UI is wanted.
                    JOptionPane.showMessageDialog(null, emsg,
                            NbBundle.getMessage(CommonFunctions.class, "MessageDialog.error.title"), JOptionPane.ERROR_MESSAGE);
                }
                return true;
            }
        }
        return false;
    }

    /**
     *  compares two versions and returns the number of the bigger version or -when they are equal- zero 
     * @param version1
     * @param version2
     * @return 1: version1 is bigger; 2: version2 is bigger; 0: version1 and version2 are equal
     */
    public static int compareVersions(String version1, String version2) {
        String[] split1 = version1.split("\\.");
        String[] split2 = version2.split("\\.");

        ArrayList<Integer> version1Numbers = new ArrayList<>();
        // filter out non numerical letters
        for (String s : split1) {
            // Parts of version1 that are not pure digits, such as "1-beta", are skipped, so
            // "1.beta.2" compares like "1.2".
            if (s.matches("[0-9]+")) {
                version1Numbers.add(Integer.parseInt(s));
            }
        }
        ArrayList<Integer> version2Numbers = new ArrayList<>();
        for (String s : split2) {
            // Here every part of version2 must be a plain integer, otherwise parseInt throws
            // NumberFormatException.
            version2Numbers.add(Integer.parseInt(s));
        }

        // Parts are compared pairwise. When all shared parts are equal, the version with more
        // parts counts as bigger, so "1.2.0" is bigger than "1.2" and the result is 1.
        for (int i = 0; i < version1Numbers.size() && i < version2Numbers.size(); i++) {
            if (version1Numbers.get(i) > version2Numbers.get(i)) {
                return 1;
            } else if (version2Numbers.get(i) > version1Numbers.get(i)) {
                return 2;
            }
        }

        if (version1Numbers.size() > version2Numbers.size()) {
            return 1;
        } else if (version2Numbers.size() > version1Numbers.size()) {
            return 2;
        } else {
            return 0;
        }
    }

    public static int getNumTSLMembersFromAbstract(String pathOfDirOrZip) {
        String abstractPath = "";
        if (pathOfDirOrZip.endsWith(".zip")) {
            File zipFile = new File(pathOfDirOrZip);
            // The next zip name is resolved against the folder of the first zip with a backslash
            // separator. getParent is null for a bare file name, and this line then throws.
            String path = zipFile.getParent().concat("\\");
            String name = zipFile.getName();
            StringBuilder absolutePath;
            // follow the chain of split zips until the abstract file is found
            while (name.endsWith(".zip")) {
                absolutePath = new StringBuilder(path);
                // The name taken from nextZip is joined onto the folder as it stands, so it must
                // be a file name relative to that folder.
                absolutePath.append(name);
                name = readZipForAbstractTSL(absolutePath.toString());
            }
            abstractPath = name;
        } else {
            File offlineData = new File(pathOfDirOrZip);
            if (offlineData.isDirectory()) {
                for (File f : offlineData.listFiles()) {
                    if (f.getName().contains("abstract_TSL.txt")) {
                        abstractPath = f.getAbsolutePath();
                        break;
                    }
                }
            }

        }
        ConfigContainer cc = new ConfigContainer();
        cc.readConfigFile(abstractPath, true);
        String ips = cc.getStringProperty("", "device_ips", "");
        // The count is the number of ';'-separated entries. An empty or missing device_ips still
        // splits into one element, so the result is never below 1.
        String[] split = ips.split(";");
        return split.length;
    }

    /**
     * The zip entries are scanned in order and the first matching entry wins. "NOT_FOUND" comes
     * back when no entry matches, when a URI cannot be built, or on an I/O error.
     */
    private static String readZipForAbstractTSL(String zipPath) {
        String abstractPath = "NOT_FOUND";
        try {
            ZipFile zipFile = new ZipFile(zipPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            for (ZipEntry entry : Collections.list(entries)) {
                if (entry.getName().contains("abstract_TSL.txt")) {
                    URL url;
                    try {
                        url = TmNbUtils.getUrlForFileInFolderOrZip(new File(zipPath), entry.getName());
                        File tempFile = TmNbUtils.getFileFromFolderOrZipUrl(url);
                        abstractPath = tempFile.getAbsolutePath();
                    } catch (URISyntaxException ex) {
                    }
                    break;
                } else if (entry.getName().contains("splittedZip.txt")) {
                    URL url;
                    try {
                        url = TmNbUtils.getUrlForFileInFolderOrZip(new File(zipPath), entry.getName());
                        File tempFile = TmNbUtils.getFileFromFolderOrZipUrl(url);
                        abstractPath = tempFile.getAbsolutePath();
                        ConfigContainer cc = new ConfigContainer();
                        cc.readConfigFile(abstractPath, true);
                        abstractPath = cc.getStringProperty("", "nextZip", "NOT_FOUND");
                    } catch (URISyntaxException ex) {
                    }
                    break;
                }
            }
        } catch (IOException ex) {
            return abstractPath;
        }
        return abstractPath;
    }

    public static boolean isBFFTLicense() {
        Date d = new Date(System.currentTimeMillis());
        try {
            Date endOfFeb2016 = new SimpleDateFormat("MM d yyyy").parse("03 1 2016");
            return d.before(endOfFeb2016);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        return false;
    }

    /**
     * This holds the decision for the running JVM. null means the user has not yet been asked and
     * no stored value has been read.
     */
    private static Boolean debugLibs = null;

    /**
     * Shows dialog to ask if debug libs shall be loaded. Asks the user only once
     * per application start.
     * 
     * @return true if debug libs shall be loaded
     */
    public static boolean loadDebugDLLs() {
        // Outside a debug run this always returns false, and no dialog or stored setting is
        // consulted.
        if (!CommonFunctions.isDebuggingApp()) {
            return false;
        }

        //ask user which dll version to load
        if (debugLibs == null) {
            if (HiddenFeatures.getDefault().askForDebugLibs()) {
                // The visible empty frame gives the confirmation dialog an owner window. The frame
                // is hidden and disposed as soon as the answer is in.
                JFrame frame = new JFrame("Load native debug DLLs?");
                frame.pack();
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
                RememberDecisionPanel panel = RememberDecisionPanel.create("Load native debug DLLs?", "Can be reset in hidden.ini");
                int ret = JOptionPane.showConfirmDialog(frame, panel, "DLL version", JOptionPane.YES_NO_OPTION);
                frame.setVisible(false);
                frame.dispose();
                // Closing the dialog without choosing counts as No.
                debugLibs = (ret == JOptionPane.YES_OPTION);
                // The choice is stored only when the panel's remember option is ticked. Once
                // stored, later runs read the stored value instead of asking.
                if (panel.isRememberDecisionSelected()) {
                    HiddenFeatures.getDefault().setAskForDebugLibs(false);
                    HiddenFeatures.getDefault().setLoadDebugDLLs(debugLibs);
                }
            } else {
                debugLibs = HiddenFeatures.getDefault().isLoadDebugLibs();
            }
        }
        return debugLibs;
    }

    /**
     * Only regular files whose names end with extension are returned, as bare names and not full
     * paths.
     */
    public List<String> getFileNames(String localPath, String extension) {
        File[] files = new File(localPath).listFiles((File dir, String name) -> name.endsWith(extension));

        List<String> allFiles = new ArrayList<>();

        // listFiles returns null for a missing directory or one that cannot be read, which this
        // loop does not handle.
        for (File file : files) {
            if (file.isFile()) {
                allFiles.add(file.getName());
            }
        }
        return allFiles;
    }

    public static void logCurrentTime() {
        LOG.log(Level.INFO, "Current time: {0}", TIME_FORMAT.format(new Date()));
    }

    /**
     * Stamp that marks the TSL monitoring entries written together: the current time in millis.
     */
    public static String getTSLStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Formats a long value from millis to time HH:MM:SS.ms
     *
     * @param val - time in millis
     * @param showMillis -if true the millisec are appended, otherwise omitted
     * @return formatted string
     */
    public static String formatMillis(long val, boolean showMillis) {
        // The sign is handled separately so each field is computed from a non-negative value. For
        // example, 3723004 ms gives "1:02:03.004" and -61000 ms gives "-0:01:01".
        StringBuilder buf = new StringBuilder(20);
        String sgn = "";
        if (val < 0) {
            sgn = "-";
            val = Math.abs(val);
        }
        // Hours are not padded and have no upper limit, so 100 hours prints as "100:00:00".
        append(buf, sgn, 0, val / 3600000);
        append(buf, ":", 2, (val % 3600000) / 60000);
        append(buf, ":", 2, (val % 60000) / 1000);
        if (showMillis) {
            append(buf, ".", 3, val % 1000);
        }
        return buf.toString();
    }

    // Appends the prefix and the value, left-padded with zeros to the given number of digits
    private static void append(StringBuilder tgt, String pfx, int dgt, long val) {
        tgt.append(pfx);
        if (dgt > 1) {
            int pad = dgt - 1;
            long remaining = val;
            // Each further digit of val uses up one padding zero. With dgt 3, the value 4 gets two
            // zeros ("004") and 45 gets one ("045").
            for (; remaining > 9 && pad > 0; pad--, remaining /= 10);
            for (int i = 0; i < pad; i++) {
                tgt.append('0');
            }
        }
        tgt.append(val);
    }

    /**
     * Appends the value to the builder, preceded by the fill character up to
     * the total length.
     *
     * @param where target builder
     * @param value value to append
     * @param totalLength length to fill up to
     * @param prepender fill character
     */
    public static void prependToBuilder(StringBuilder where, String value, int totalLength, char prepender) {
        // When value is already totalLength long or longer, count is zero or less. Value is then
        // appended unchanged and never truncated.
        int count = totalLength - value.length();
        while (count > 0) {
            where.append(prepender);
            count--;
        }
        where.append(value);
    }

    /**
     * Appends the value to the builder, followed by the fill character up to
     * the total length.
     *
     * @param where target builder
     * @param value value to append
     * @param totalLength length to fill up to
     * @param appender fill character
     */
    public static void appendToBuilder(StringBuilder where, String value, int totalLength, char appender) {
        // Same rule as above: the fill characters only ever lengthen the result up to totalLength.
        int count = totalLength - value.length();
        where.append(value);
        while (count > 0) {
            where.append(appender);
            count--;
        }
    }

    /**
     * Returns a reverse ordered stream of integers, from `closedUpper - 1`
     * down to `closedLower`.
     *
     * @param closedLower the (inclusive) lower bound
     * @param closedUpper the (exclusive) upper bound
     * @return ordered stream of reverse integers
     */
    public static IntStream revRange(int closedLower, int closedUpper) {
        // Each i maps to its mirror inside the range. For lower 2 and upper 5, the values 2, 3, 4
        // become 4, 3, 2. Equal bounds give an empty stream.
        return IntStream.range(closedLower, closedUpper)
                .map(i -> closedUpper - i + closedLower - 1);
    }

    public static String replaceUmlautToAnsi(String string) {
        try {
            // The umlauts are written as Unicode escapes so the source does not depend on the file
            // encoding. Each one becomes its two-letter form, so "Über" gives "Ueber"; other
            // characters such as ß are left as they are.
            string = string.replace("\u00c4", "Ae");
            string = string.replace("\u00e4", "ae");
            string = string.replace("\u00d6", "Oe");
            string = string.replace("\u00f6", "oe");
            string = string.replace("\u00dc", "Ue");
            string = string.replace("\u00fc", "ue");
            return string;
        } catch (Exception ex) {
            LOG.log(Level.INFO, "Conversion of Umlaut " + string + " to Ansi failed. ");
            return null;
        }
    }

}
