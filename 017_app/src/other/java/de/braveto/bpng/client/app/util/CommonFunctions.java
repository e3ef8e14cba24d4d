/*
 * Static helpers for a client application. A static initializer builds a sorted registry of
 * supported config-file versions once, and the current and minimum versions are read from its two
 * ends. The range and support checks read that registry and never change it. Other helpers copy
 * and delete files and create directories. Some add a CRC comment to config data or files, or load
 * resource bundles from a chosen directory. Some locate an abstract_TSL file in a folder or along
 * a chain of zip archives and count the device IPs it lists. The rest format times and pad
 * strings. Apart from the registry and the shared time formatter, the methods keep no state
 * between calls.
 */
package de.braveto.bpng.client.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JOptionPane;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Holds only static helpers, except getFileNames, which is an instance method and so needs an
 * object to be called.
 */
public class CommonFunctions {

    // logger
    private static final Logger log = Logger.getLogger(CommonFunctions.class.getName());
    /**
     * Compile-time constant, so isDebuggingApp always returns false and any code guarded by it is
     * never run.
     */
    static final boolean DEBUG_ACTIVATED = false;

    // Versions of the client_config.xml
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
    public static final TMVersionNumber ACT_DEV_MASTER = new TMVersionNumber("8.7.0");
    
    
    /**
     * Ordered by TMVersionNumber's natural ordering, so first() and last() give the lowest and
     * highest registered versions; it is private so it can only be read through the copying
     * accessors below.
     */
    private static final NavigableSet<TMVersionNumber> SUPPORTED_CONFIG_VERSIONS;
    public static final TMVersionNumber CURRENT_CONFIG_VERSION;
    public static final TMVersionNumber MIN_SUPPORTED_CONFIG_VERSION;
    /**
     * Line break written by addCRC(byte[], OutputStream) before the CRC comment when the data does
     * not already end with one.
     */
    public static final String CONFIG_LINE_SEPARATOR = "\n";
    static {
        // The set is filled in the static initializer so that CURRENT_CONFIG_VERSION and
        // MIN_SUPPORTED_CONFIG_VERSION, which are final, can be taken from it afterwards; with the
        // versions added here they become 8.6.5 and 3.0.0.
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
      
        log.info(String.format("Supported Config Versions: %s", Arrays.toString(SUPPORTED_CONFIG_VERSIONS.toArray())));
        
        // Must run after every add, because last() and first() are read only once here.
        CURRENT_CONFIG_VERSION = SUPPORTED_CONFIG_VERSIONS.last();
        MIN_SUPPORTED_CONFIG_VERSION = SUPPORTED_CONFIG_VERSIONS.first();
        
    }
    
    public static TMVersionNumber getCurrentVersion(){
        // Returns the same value as CURRENT_CONFIG_VERSION, since the set is not changed after
        // static initialization.
        return SUPPORTED_CONFIG_VERSIONS.last();
    }
    
    public static NavigableSet<TMVersionNumber> getAllConfigVersions(){
        // Callers get an independent sorted copy, so adding or removing entries on it leaves the
        // registry untouched.
        return new TreeSet<>(SUPPORTED_CONFIG_VERSIONS); // new instance to prevent modification of constant set
    }

    /**
     * Returns a naviagable set of tm versions within the given range. The result set contains the numbers in version1 and version 2 values too. 
     * Note: if version1 greater than version2, the return set will be sorted in descending order
     * @param version1
     * @param version2
     * @return 
     */
    public static NavigableSet<TMVersionNumber> getVersionRange(TMVersionNumber version1, TMVersionNumber version2) {
         // Both bounds are inclusive and need not be registered versions themselves; for example,
         // 4.4.0 to 4.6.0 yields 4.4.0, 4.5.0, 4.5.1 and 4.6.0. When version1 is the larger, the
         // bounds are swapped so subSet gets its lower bound first; the result is copied into a
         // new TreeSet.
         if (version1.isEqualOrLess(version2)) {
            return new TreeSet<>(SUPPORTED_CONFIG_VERSIONS.subSet(version1, true, version2, true));
        } else { // if version1 is greater then version2
            return new TreeSet<>(SUPPORTED_CONFIG_VERSIONS.subSet(version2, true, version1, true).descendingSet());
        }
    }
    
    public static boolean isConfigVersionSupported(String version){
        // Parses the string into a TMVersionNumber and looks it up by TreeSet comparison, so any
        // string that compares equal to a registered version counts as supported.
        return SUPPORTED_CONFIG_VERSIONS.contains(new TMVersionNumber(version));
    }
    
    public static boolean isDebuggingApp() {
        return DEBUG_ACTIVATED;
    }

   

    /**
     * Deletes the given file. Directories are not deleted.
     * @param path
     * @return false if the file couldn't be deleted or is a directory; true if it was deleted or doesn't exist.
     */
    public static boolean deleteFile(String path) {
        // Delegates to the File overload, which holds all of the rules.
        return deleteFile(new File(path));
    }
    
    public static boolean deleteFile(File f) {
        // A path that does not exist counts as success, since the goal is that no file remains. An
        // existing directory fails, because it exists but is not a file.
        if (f.exists() && f.isFile()) {
            boolean result = f.delete();
            if (result) {
                // Logs only on a successful delete; a failed delete returns false without a log
                // entry.
                log.log(Level.INFO, "Deleted file {0}", f.getAbsolutePath());
            }
            return result;
        } else {
            return !f.exists();
        }
    }

    public static boolean createDir(String dirPath) {
        // File.mkdir creates only the last path element, so this fails and logs a warning if the
        // parent is missing or the directory already exists.
        boolean success = (new File(dirPath)).mkdir();
        if (!success) {
            log.log(Level.WARNING, "createDir() :  Could not create directory: {0}", dirPath);
            return false;
        }
        return success;
    }

    public static boolean isDirEmpty(File dir) {
        // Anything that is not a directory, including a missing path, is reported as not empty.
        if (dir.isDirectory()) {
            String[] files = dir.list();
            if (files.length > 0) {
                log.log(Level.WARNING, "The {0} is not empty!", dir.getPath());
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public static boolean logDirContents(File dir) {
        // File.list returns null when the path is not a readable directory, which is the only case
        // reported as false.
        String[] children = dir.list();
        if (children == null) {
            log.log(Level.WARNING, "{0}Either dir does not exist or is not a directory", dir.getAbsolutePath());
            return false;
        } else {
            if (children.length > 0) {
                // The directory header is logged only when there are entries, so an empty
                // directory logs nothing and still returns true.
                log.log(Level.INFO, "{0}:", dir.getAbsolutePath());
            }
            for (String filename : children) {
                log.info(filename);
            }
            return true;
        }
    }

    public static String appendBackslash(String filePath) {
        try {
            // An empty string is returned unchanged. A path already ending in either slash kind is
            // also unchanged, so "C:\data" becomes "C:\data\" while "C:\data/" stays as it is.
            if (!filePath.isEmpty()) {
                if ((filePath.charAt(filePath.length() - 1) != '\\') && filePath.charAt(filePath.length() - 1) != '/') {
                    filePath = filePath + "\\";
                }
            }
        } catch (IndexOutOfBoundsException e) {
            log.log(Level.WARNING, "appendBackslash(): Failed to append backslash, filePath: {0}", filePath);
        }
        return filePath;
    }

    public static void copyURLToFile(URL fromFileURL, String toFileName) throws IOException {
        log.log(Level.INFO, "called copyXSDFile; fromFileURL: {0}; toFileName:{1}", 
                new Object[]{fromFileURL.toString(), toFileName});

        // The URL stream is opened before the try, so if it fails nothing needs closing. If
        // creating the output file fails, the finally block still closes this input stream.
        InputStream from = fromFileURL.openStream();
        FileOutputStream to = null;

        try {
            to = new FileOutputStream(toFileName);
            // Copies in chunks of up to 4096 bytes until read returns -1. Read and write errors
            // propagate to the caller, while errors on close go to the ErrorHandler instead of
            // being thrown.
            byte[] buffer = new byte[4096];
            int bytesRead;
            
            while ((bytesRead = from.read(buffer)) != -1) {
                to.write(buffer, 0, bytesRead); // write
            }
        } finally {
            if (from != null) {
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

    public static String getStringFromByteA(byte[] input) {
        // Decodes with the platform default charset and cuts at the first NUL character, so the
        // bytes 'A', 'B', 0, 'C' give "AB".
        String result = new String(input);
        int terminatingNullCharCode = 0;
        int nullTermPos = result.indexOf(terminatingNullCharCode);
        if (nullTermPos >= 0) {
            result = result.substring(0, nullTermPos);
        }

        return result;
    }

    public static File createTempDir(String baseName) {
        String baseTempPath = System.getProperty("java.io.tmpdir");
        File tempDir;
        boolean isTmpDirCreated = false;
        do {
            Date date = new Date();
            long milliSeconds = date.getTime();
            // The name is the base name plus the current time in milliseconds. If that directory
            // already exists, the loop builds a new name from a later timestamp, and it keeps
            // looping until mkdir succeeds.
            tempDir = new File(baseTempPath + File.separator + baseName + "_" + milliSeconds);
            if (!tempDir.exists()) {
                isTmpDirCreated = tempDir.mkdir();
                log.log(Level.INFO, "Temp dir is created: {0}", tempDir.toString());
            }
        } while (!isTmpDirCreated);

        // File.deleteOnExit removes a directory only if it is empty when the JVM exits, so files
        // left inside keep it alive.
        tempDir.deleteOnExit();

        return tempDir;
    }

    /*
     * Extension of Java.util.ResourceBundle.getBundle to add a special search path directory for ResourceBundle.properties file.
     * Returns a requested ResouceBundle from either the classpath or the specified search path in this order.
     */
    public static ResourceBundle getResourceBundle(String baseNameS,
            final String specialSearchPath) {
        // The cache is cleared on every call so that edited properties files in specialSearchPath
        // are read again rather than served from an earlier lookup. The custom Control is
        // consulted for each candidate locale and each format of the default Control, classes
        // first and then properties. Returning null from newBundle makes getBundle move on to the
        // next candidate. If no candidate yields a bundle, getBundle throws
        // MissingResourceException.
        ResourceBundle.clearCache();
        ResourceBundle result
                = ResourceBundle.getBundle(baseNameS, new ResourceBundle.Control() {
                    @Override
                    public ResourceBundle newBundle(String baseName, Locale locale, String format,
                            ClassLoader loader, boolean reload)
                            throws IllegalAccessException, InstantiationException, IOException {
                        String bundleName = toBundleName(baseName, locale);
                        ResourceBundle bundle = null;
                        switch (format) {
                            case "java.class":
                                // A missing class is swallowed, leaving bundle null, so the lookup
                                // falls through to the properties format.
                                try {
                                    @SuppressWarnings("unchecked")
                                    Class<? extends ResourceBundle> bundleClass
                                            = (Class<? extends ResourceBundle>) loader.loadClass(bundleName);

                                    // If the class isn't a ResourceBundle subclass, throw a
                                    // ClassCastException.
                                    if (ResourceBundle.class.isAssignableFrom(bundleClass)) {
                                        bundle = bundleClass.newInstance();
                                    } else {
                                        throw new ClassCastException(bundleClass.getName()
                                                + " cannot be cast to ResourceBundle");
                                    }
                                } catch (ClassNotFoundException e) {
                                }
                                break;

                            case "java.properties": {
                                // The file name is baseName plus "_" plus the locale, with dots
                                // turned into slashes by toResourceName. For the root locale this
                                // gives "baseName.properties". Properties are read only from
                                // specialSearchPath, never from the classpath.
                                final String resourceName = toResourceName(bundleName, "properties");
                                // The file must exist as a regular file under specialSearchPath.
                                // Otherwise bundle stays null and this locale is skipped.
                                if (new File(specialSearchPath + File.separator + resourceName).isFile()) {
                                    InputStream stream = null;
                                    try {
                                        stream = new FileInputStream(specialSearchPath + File.separator + resourceName);
                                    } catch (FileNotFoundException ex) {
                                        // The isFile check makes this path unlikely. If the file
                                        // vanishes in between, the error is reported, stream stays
                                        // null and no bundle is built.
                                        ErrorHandler.getDefault().handle("Could not find file ", ex);
                                    }
                                    if (stream != null) {
                                        try {
                                            bundle = new PropertyResourceBundle(stream);
                                        } finally {
                                            // The stream is closed even if parsing the properties
                                            // throws.
                                            stream.close();
                                        }
                                    }
                                }
                            }
                            break;

                            default:
                                throw new IllegalArgumentException("unknown format: " + format);
                        }

                        return bundle;
                    }
                });

        return result;
    }

    private static String createChecksumString(long checksumVal) {
        // Formats the value as at least eight upper-case hex digits with leading zeros, so 0x1A2B
        // becomes "<!--CRC=00001A2B-->".
        String checksumStr = String.format("%08X", checksumVal);
        StringBuilder crcBuilder = new StringBuilder();
        crcBuilder.append("<!--CRC=").append(checksumStr).append("-->");
        return crcBuilder.toString();
    }
    
    public static void addCRC(byte[] input, OutputStream targetStream) throws IOException{
        // Writes only a separator, if needed, and the CRC comment; the caller is expected to have
        // written the input bytes to targetStream already. The CRC covers the input alone, not the
        // added line break.
        if(input[input.length-1] != '\n'){
            targetStream.write(CONFIG_LINE_SEPARATOR.getBytes());
        }
        targetStream.write(getCRC(input).getBytes());
    }
    
  

    public static String getCRC(byte[] input) throws IOException {
        // Any failure from the checksum calculation reaches callers as an IOException; other
        // exception types are wrapped with the original kept as cause.
        try {
            ChecksumCRC32 checksum = new ChecksumCRC32();
            checksum.calculateChecksum(input);
            long checksumVal = checksum.getChecksum();
           return createChecksumString(checksumVal);
        } catch (Exception ex) {
            if (ex instanceof IOException) {
                throw (IOException) ex;
            } else {
                throw new IOException(ex);
            }
        }
    }
    
    /*
     * Adds checksum as the xml comment <!--CRC=--> to the end of the given file.
     */
    public static boolean addCRC(String filePath) {
        RandomAccessFile raf = null;
        boolean retVal = true;
        try {
            ChecksumCRC32 checksum = new ChecksumCRC32();
            // The checksum is taken over the current file contents before anything is appended, so
            // the CRC comment itself is not part of what it covers.
            checksum.calculateChecksum(filePath);
            long checksumVal = checksum.getChecksum();

            raf = new RandomAccessFile(new File(filePath), "rw");
            // Seeking to the length appends at the end of the file without rewriting it. Unlike
            // the byte-array overload, no line break is added before the comment.
            raf.seek(raf.length());
            raf.writeBytes(createChecksumString(checksumVal));

            raf.close();
        } catch (FileNotFoundException ex) {
            log.log(Level.WARNING, "Failed to add CRC in the filename: {0}", filePath);
            log.log(Level.WARNING, "Exception: {0}", ex.getMessage());
            retVal = false;
        } catch (Exception ex) {
            log.log(Level.WARNING, "Failed to add CRC in the filename: {0}", filePath);
            log.log(Level.WARNING, "Exception: {0}", ex.getMessage());
            retVal = false;
        }

        // Closes the file again for the case where it was opened but a later step threw before the
        // close inside the try.
        if (raf != null) {
            try {
                raf.close();
            } catch (IOException e) {
                log.log(Level.INFO, "Failed to close RandomAccessFile");
            }
        }
        return retVal;
    }

  

    /**
     * Lists the files in a folder and with an optional subfolder recursion
     *
     * @param fileToCheck the folder to check the contents, alternatively a file
     * to check
     * @param recursive if {@code true} also folders are checked for their
     * contents
     */
    public static File[] listFiles(File fileToCheck, boolean recursive) {
        // Without recursion this is plain File.listFiles, which includes subdirectories and
        // returns null for a path that is not a directory.
        if (!recursive) {
            return fileToCheck.listFiles();
        } else {
            ArrayList<File> allFiles = new ArrayList<>();
            File[] files = fileToCheck.listFiles();
            // With recursion only regular files are returned, since each directory is replaced by
            // its own contents. For a folder with a.txt and sub/b.txt, the result is a.txt and
            // b.txt but not sub.
            for (File f : files) {
                if (f.isDirectory()) {
                    allFiles.addAll(Arrays.asList(listFiles(f, recursive)));
                } else {
                    allFiles.add(f);
                }
            }
            return allFiles.toArray(new File[allFiles.size()]);
        }

    }
    
    
    /**
     *  compares two versions and returns the number of the bigger version or -when they are equal- zero 
     * @param version1
     * @param version2
     * @return 1: version1 is bigger; 2: version2 is bigger; 0: version1 and version2 are equal
     */
    public static int compareVersions(String version1, String version2) {
        // Both strings are split on dots; in version1 any part that is not all digits is dropped,
        // so "8.6.5-x" compares as 8.6.
        String[] split1 = version1.split("\\.");
        String[] split2 = version2.split("\\.");

        ArrayList<Integer> version1Numbers = new ArrayList<>();
        // filter out non numerical letters
        for (String s : split1) {
            if (s.matches("[0-9]+")) {
                version1Numbers.add(Integer.parseInt(s));
            }
        }
        ArrayList<Integer> version2Numbers = new ArrayList<>();
        for (String s : split2) {
            // Every part of version2 is parsed as a number, so version2 must contain only digit
            // parts, or Integer.parseInt throws NumberFormatException.
            version2Numbers.add(Integer.parseInt(s));
        }

        // Compares part by part and stops at the first difference, so "8.10" against "8.9" returns
        // 1 because 10 > 9 as numbers.
        for (int i = 0; i < version1Numbers.size() && i < version2Numbers.size(); i++) {
            if (version1Numbers.get(i) > version2Numbers.get(i)) {
                return 1;
            } else if (version2Numbers.get(i) > version1Numbers.get(i)) {
                return 2;
            }
        }

        // When the common parts are equal, the longer list wins, so "8.6" against "8.6.0" returns
        // 2.
        if (version1Numbers.size() > version2Numbers.size()) {
            return 1;
        } else if (version2Numbers.size() > version1Numbers.size()) {
            return 2;
        } else {
            return 0;
        }
    }
    
    /**
     * Checks whether a given path is a valid network path. Shows a dialog, if its
     * invalid. Returns true in that case and false if the path is valid.
     * @param fullpath The path to be checked.
     * @return true, if the path is a network path and the path is invalid, false otherwise.
     */
    public static boolean isInvalidNetworkPath(String fullpath){
        // Shows the error dialog by default.
        return isInvalidNetworkPath(fullpath,true);
    }
    
    /**
     * Checks whether a given path is a valid network path. Shows an optional dialog.
     * @param fullpath The path to be checked.
     * @param showDialog If set, a dialog is shown in case the path is invalid. 
     * @return True if the path is a network path and the path is invalid, false otherwise.
     */
    public static boolean isInvalidNetworkPath(String fullpath,boolean showDialog){
        // Only paths starting with two slashes or two backslashes are checked; any other path,
        // such as "C:\x", is never reported as invalid.
        if(fullpath.startsWith("\\\\") || fullpath.startsWith("//")){
            String sub = fullpath.substring(2);
            //at least one more separator after the leading two
            int backslash = sub.indexOf("\\");
            int slash = sub.indexOf("/");
            // After the leading pair there must be a separator that is not merely trailing. So
            // "\\server" and "\\server\" are invalid, while "\\server\share" is valid.
            if((backslash == -1 && slash == -1) //no "\\" or "/" found at all
                    || (slash == sub.length()-1 && backslash == -1) // only "/" at the end
                    || (backslash == sub.length()-1 && slash == -1)) // only "\\" at the end
            {
                if(showDialog){
                // The dialog text and title come from the NetBeans bundle, with the offending path
                // appended on a new line.
                String emsg = NbBundle.getMessage(CommonFunctions.class, "CommonFunction.invalidNetworkPath.text");
                emsg += ":\n" + fullpath;
                JOptionPane.showMessageDialog(null, emsg,
                        NbBundle.getMessage(CommonFunctions.class, "MessageDialog.error.title"), JOptionPane.ERROR_MESSAGE);
                }
                return true;
            }
        }
        return false;
    }


    public static int getNumTSLMembersFromAbstract(String pathOfDirOrZip) {
        String abstractPath = "";
        if (pathOfDirOrZip.endsWith(".zip")) {
            File zipFile = new File(pathOfDirOrZip);
            // Later zips in the chain are resolved in the directory of the first one, joined with
            // a backslash.
            String path = zipFile.getParent().concat("\\");
            String name = zipFile.getName();
            StringBuilder absolutePath;
            // follow the chain of split zips until the abstract file is found
            while (name.endsWith(".zip")) {
                absolutePath = new StringBuilder(path);
                absolutePath.append(name);
                name = readZipForAbstractTSL(absolutePath.toString());
            }
            abstractPath = name;
        } else {
            File offlineData = new File(pathOfDirOrZip);
            if (offlineData.isDirectory()) {
                // For a folder, the first listed file whose name contains "abstract_TSL.txt" is
                // used. If none matches, abstractPath stays empty.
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
        String[] split = ips.split(";");
        return split.length;
    }

    private static String readZipForAbstractTSL(String zipPath) {
        String abstractPath = "NOT_FOUND";
        try {
            ZipFile zipFile = new ZipFile(zipPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            List<? extends ZipEntry> entryList = Collections.list(entries);
            // Entries are scanned in archive order, and the first entry matching either name
            // decides the result and ends the loop.
            for (ZipEntry entry : entryList) {
                if (entry.getName().contains("abstract_TSL.txt")) {
                    try {
                        // The entry is resolved to a file through TmNbUtils, and that file's
                        // absolute path is returned so the caller can read it as a config file.
                        URL url = TmNbUtils.getUrlForFileInFolderOrZip(
                                new File(zipPath), entry.getName());
                        File tempFile = TmNbUtils.getFileFromFolderOrZipUrl(url);
                        abstractPath = tempFile.getAbsolutePath();
                        break;
                    } catch (URISyntaxException ex) {
                        Exceptions.printStackTrace(ex);
                        break;
                    }
                }
                if (entry.getName().contains("splittedZip.txt")) {
                    try {
                        URL url = TmNbUtils.getUrlForFileInFolderOrZip(new File(zipPath), entry.getName());
                        File tempFile = TmNbUtils.getFileFromFolderOrZipUrl(url);
                        abstractPath = tempFile.getAbsolutePath();
                        ConfigContainer cc = new ConfigContainer();
                        cc.readConfigFile(abstractPath, true);
                        // The next zip name is read from the "nextZip" property of the chain file.
                        // It falls back to "NOT_FOUND", which ends the caller's loop because it
                        // does not end in ".zip".
                        abstractPath = cc.getStringProperty("", "nextZip", "NOT_FOUND");
                        break;
                    } catch (URISyntaxException ex) {
                        Exceptions.printStackTrace(ex);
                        break;
                    }
                }

            }
        } catch (IOException ex) {
            // An unreadable zip is reported and "NOT_FOUND" is returned.
            Exceptions.printStackTrace(ex);
        }

        return abstractPath;
    }
    
        public static boolean isBFFTLicense(){        
        // Returns true only while the current time is before a fixed cutoff parsed with the
        // pattern "MM d yyyy". If parsing fails, the result is false.
        Date d = new Date(System.currentTimeMillis());
        try {
            Date endOfFeb2016 = new SimpleDateFormat("MM d yyyy").parse("03 1 2016");
            return d.before(endOfFeb2016);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        return false;
    }
     
     
     public ArrayList<String> getFileNames(String localPath, final String extension){
        // Keeps names ending with the given suffix, compared case-sensitively, and then drops
        // directories, so only regular file names are returned.
        File[] fileNameArray = new File(localPath).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(extension);
            }
        });
        ArrayList<String> allFiles = new ArrayList<>();
        for(File file: fileNameArray){
            if(file.isFile()){
            allFiles.add(file.getName());
            }
        }
        return allFiles;
        }
     
     public static String getSeedAndKeyUserDir(){
         // Builds a fixed two-level folder path under user.home, ending with a separator so a file
         // name can be appended directly. The folder is not created here.
         return System.getProperty("user.home") + File.separator + "bluePiraT2" + File.separator+"SeedAndKey"+File.separator;
     }
     
     public static boolean validateIp (final String ip) {
      // Octets must be separated by dots. Each
      // octet is limited to the range 0-255.
      String pattern = "((1?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])\\.){3}(1?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])";
      Pattern ipPattern = Pattern.compile(pattern);
      Matcher matcher = ipPattern.matcher(ip);
      return matcher.matches(); 	    	    
    }

    /**
     * One formatter is shared by all calls. HH gives a 24-hour clock.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
    public static void logCurrentTime(){
        log.log(Level.INFO, "Current time: {0}", TIME_FORMAT.format(new Date()));
    }
    
    /**
     * Pretty prints a time frame given in milliseconds.
     * 
     * Output format is [sign]HH:MM:SS[.mmm] where [.mmm] is optional.
     * 
     * @param millis The time span in milliseconds.
     * @param showMillis If <code>True</code> a millisecond part is added.
     * @return A formatted output string
     */
    public static String formatMillis(long millis, boolean showMillis) {
        // For -3723004 with millis shown, the result is "-1:02:03.004". Hours get no padding, so
        // they can exceed two digits and go past 24, while minutes and seconds are padded to two
        // digits and milliseconds to three.
        StringBuilder buf = new StringBuilder(20);
        String sign = "";
 
        if (millis < 0) {
            sign = "-";
            millis = Math.abs(millis);
        }

        append(buf, sign, 0, (millis / (3600000)));
        append(buf, ":", 2, ((millis % (3600000)) / 60000));
        append(buf, ":", 2, ((millis % (60000)) / 1000));
        if (showMillis) {
            append(buf, ".", 3, (millis % 1000));
        }

        return buf.toString();
    }
    
    /**
     * Append helper method used in formatMillis().
     * 
     * @param target The StringBuilder to append to.
     * @param prefix A string to prefix the appended value with.
     * @param digits Number of digits for the formatting.
     * @param value The value to be appended.
     */
    private static void append(StringBuilder target, String prefix, int digits, long value) {
        // Pads with zeros up to the requested width but never truncates. With digits 3, value 4
        // gives "004", 45 gives "045" and 1234 stays "1234". A width of 0 or 1 adds no padding.
        int pad;
        
        target.append(prefix);
        
        if (digits > 1) {
            pad = digits - 1;
            // Each division by 10 removes one needed zero, so pad ends as the width minus the
            // number of digits, floored at 0.
            for (long value2 = value; value2 > 9 && pad > 0; pad--) {
                value2 /= 10;
            }
            
            for (int i = 0; i < pad; i++) {
                target.append('0');
            }
        }
        target.append(value);
    }
    
    /**
     * Left-pads value to totalLength, so "42" with 5 and '0' gives "00042". A value already that
     * long or longer is appended unchanged, without truncation.
     */
    public static void prependToBuilder(StringBuilder where, String value, int totalLength, char prepender) {
        for (int count = totalLength - value.length(); count > 0; count--) {
            where.append(prepender);
        }
        where.append(value);
    }
    
    /**
     * Appends a string to a given buffer up to <TT>totalLength</TT>.
     * 
     * The space is filled with <TT>appender</TT>. Additional chars are not cut of,
     * in case <TT>totalLength</TT> is smaller than the value.length.
     * 
     * @param where The string buffer to be appended.
     * @param value The Value to append.
     * @param totalLength An integer with the targeted total length
     * @param appender The char that is appended to reach totalLength 
     */
    public static void appendToBuilder(StringBuilder where, String value, int totalLength, char appender) {
        // The gap is computed before appending, so "ab" with 4 and ' ' gives "ab  ", and a longer
        // value gets no filler.
        int count = totalLength - value.length();
        where.append(value);
        for (; count > 0; count--) {
            where.append(appender);
        }
    }
    
    



}
