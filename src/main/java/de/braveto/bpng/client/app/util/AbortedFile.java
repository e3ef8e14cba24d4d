/*
 * Parses a line-based key=value text file describing a download into instance fields and a list of
 * DataSpan sections. The path overload checks that the file exists and hands a stream to the
 * stream overload. That overload reads the whole text through getContents and then walks it line
 * by line. A bracketed header line opens a new DataSpan, and later dtype/start/end lines fill it.
 * Results are read through the getters after a read call; clientVersion starts from the
 * netbeans.buildnumber system property and changes only if the file has a clientVersion key.
 */
package de.braveto.bpng.client.app.util;

import javax.xml.ws.Holder;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Exceptions;

public class AbortedFile {

    /**
     * Accepts a file only when its name equals aborted.txt exactly, with case, so File.listFiles
     * can pick it out of a folder.
     */
    public static FilenameFilter abortedFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            // Using ABORTED_FILE_NAME before its declaration works because it is a compile-time
            // String constant.
            return name.equals(ABORTED_FILE_NAME);
        }
    };

    public static final String ABORTED_FILE_NAME = "aborted.txt";

    /**
     * Keys are compared case-insensitively with the trimmed text before the first '=' of a line.
     */
    private static final String CLIENT_VERSION = "clientVersion";
    private static final String MBNR = "device_mbnr";
    private static final String MBNRS = "device_mbnrs";
    private static final String STATUS = "Status";
    private static final String OK = "OK";
    private static final String START = "start";
    private static final String END = "end";
    private static final String DTYPE = "dtype";
    private static final String SORTED = "sorted";

    private static final Logger log = Logger.getLogger(AbortedFile.class.getName());
    /**
     * Device numbers in the order they appear in the file; getMbnr returns the first one.
     */
    private final List<String> mbnr;
    private String clientVersion = "";
    private boolean abortedDownload = false;
    /**
     * Holds one entry per bracketed section header, in file order.
     */
    private final List<DataSpan> dataSpans;
    private boolean sortedDownload = false;
    private boolean tsl;

    public AbortedFile() {
        this.dataSpans = new ArrayList<>();
        this.clientVersion = System.getProperty("netbeans.buildnumber");
        this.tsl = false;
        this.mbnr = new ArrayList<>();
    }

    /**
     * @param srcPath is the absolute path (includes subfolders) to the
     * aborted.txt from the data i.e. D:\00-Data\TML_Traces\TML_PB_000\memory_files\090002\bs01\aborted.txt
     * @return false if the file exists but could not be read, true otherwise
     *
     */
    public boolean readAbortedFile(String srcPath) {
        log.log(Level.FINE, "START loading aborted.txt file, path:{0}", srcPath);

        // An empty path reads nothing and returns true, leaving all fields as they were.
        if (!srcPath.isEmpty()) {
            if (!new File(srcPath).exists()) {
                log.log(Level.WARNING, "aborted.txt file not found, Path: {0}", srcPath);
                // A missing file is not a failure: it only logs a warning and returns true.
                return true;
            }
            try {
                // getContents closes this stream through its try-with-resources.
                return readAbortedFile(new FileInputStream(new File(srcPath)));

            } catch (FileNotFoundException ex) {
                Exceptions.printStackTrace(ex);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false only when a start or end value cannot be decoded, stopping at that line with
     * the spans and fields parsed so far kept; otherwise returns true.
     */
    public boolean readAbortedFile(InputStream inputStream) {
        dataSpans.clear();

        String abortedFileContents = getContents(inputStream);
        log.log(Level.FINER, "aborted.txt file contents: {0}", abortedFileContents);
        // StringTokenizer drops empty tokens, so blank lines never reach the loop.
        StringTokenizer featureToken = new StringTokenizer(abortedFileContents, "\n");
        // The section being filled; it stays null until the first header, so dtype, start and end
        // lines before any header are ignored.
        DataSpan span = null;
        while (featureToken.hasMoreTokens()) {

            String feature = featureToken.nextToken();
            // The '=' test comes first, so a line holding both '=' and brackets is read as a
            // key/value pair, not as a header.
            if (feature.contains("=")) {
                String key = getKey(feature);
                String value = getValue(feature);
                if (key.equalsIgnoreCase(CLIENT_VERSION)) {
                    clientVersion = value;
                } else if (key.equalsIgnoreCase(MBNR)) {
                    mbnr.add(value);
                } else if (key.equalsIgnoreCase(MBNRS)) {
                    // A value of "A;B" adds "A" and then "B".
                    mbnr.addAll(Arrays.asList(value.split(";")));
                } else if (key.equalsIgnoreCase(STATUS)) {
                    // Only the exact, case-sensitive value "OK" clears the flag; "ok" or "FAILED"
                    // mark the download as aborted.
                    abortedDownload = !value.equals(OK);
                    
                } else if (key.equalsIgnoreCase(DTYPE) && span !=null) {
                    // Byte.parseByte accepts -128 to 127; a value such as 200 or "x" throws
                    // NumberFormatException out of this method instead of returning false.
                    span.type = Byte.parseByte(value);
                } else if (key.equalsIgnoreCase(START) && span !=null) {
                    Holder<Long> result = new Holder<>();
                    // Decoding goes through Long.decode, so "0x10" gives 16 and "010" gives 8.
                    if (getLongFromString(key, value, result)) {
                        span.start = result.value;
                    } else {
                        return false;
                    }
                } else if (key.equalsIgnoreCase(END)&& span !=null){
                    Holder<Long> result = new Holder<>();
                    if (getLongFromString(key, value, result)) {
                        span.end = result.value;
                    } else {
                        return false;
                    }
                } else if (key.equalsIgnoreCase(SORTED)) {
                    // Boolean.parseBoolean gives true only for "true" in any case; any other value
                    // gives false.
                    this.sortedDownload = Boolean.parseBoolean(value);
                } 
            } else
                if (feature.contains("[") && feature.contains("]")) {
                // A header closes the previous section before starting a fresh one.
                if (span!=null)
                    dataSpans.add(span);
                span = new DataSpan();
            } else {
                // Lines with neither '=' nor brackets are only checked for this marker text.
                if (feature.contains("BP - TSL")) {
                    tsl = true;
                }
            }
        }
        // The last section has no following header to close it, so it is added here.
        if (span !=null)
            dataSpans.add(span);

        return true;
    }

    private String getKey(String line) {
        // For "start = 0x10" the key is "start" and the value is "0x10"; the value keeps any
        // further '=' characters.
        return line.substring(0, line.indexOf("=")).trim();
    }

    private String getValue(String line) {
        return line.substring(line.indexOf("=") + 1).trim();
    }

    /**
     * @return the clientVersion
     */
    public String getClientVersion() {
        return clientVersion;
    }

    /**
     * @param clientVersion the clientVersion to set
     */
    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    /**
     * Get the first device number, or "-1" if there is none
     */
    public String getMbnr() {
        if (mbnr.isEmpty()) {
            // Returns the string "-1" when no device number has been read.
            return Integer.toString(-1);
        }
        return mbnr.get(0);
    }

    public List<String> getMbnrs() {
        // Returns the live list, so callers see and can change this object's contents.
        return mbnr;       
    }
        
    /**
     * @return the abortedDownload
     */
    public boolean isAbortedDownload() {
        return abortedDownload;
    }

    /**
     * @return the sortedDownload
     */
    public boolean isSortedDownload() {
        return sortedDownload;
    }

    /**
     * @param sortedDownload the sortedDownload to set
     */
    public void setSortedDownload(boolean sortedDownload) {
        this.sortedDownload = sortedDownload;
    }

    public List<DataSpan> getDataSpans() {
        return dataSpans;
    }

    public boolean isTsl() {
        return tsl;
    }

    private String getContents(InputStream inputStream) {
        StringBuilder contents = new StringBuilder();
        String line;

        // Decodes with the platform default charset; readLine removes "\n" or "\r\n", and a single
        // '\n' is appended after each line.
        try (BufferedReader input = new BufferedReader(new InputStreamReader(inputStream))) {
            while ((line = input.readLine()) != null) {
                contents.append(line);
                contents.append('\n');
            }
        } catch (IOException ex) {
            // After a read error, the text read up to that point is still returned.
            log.log(Level.WARNING, "getContents(): Abstract.txt IO Exception, Exception: {0}", ex.getMessage());
        }

        return contents.toString();
    }

    /**
     * Detect a long String with decode. Handled are decimal values, hex values prefixed with 0x or #
     * and octal values prefixed with 0.
     *
     * @param tag
     * @param longValue
     * @param result
     * @return
     */
    private boolean getLongFromString(String tag, String longValue, Holder<Long> result) {

        try {
            // Long.decode also accepts a sign and the '#' prefix, so "#FF" gives 255; on failure
            // result.value is left unset.
            result.value = Long.decode(longValue);
            return true;
        } catch (NumberFormatException n) {
            log.log(Level.SEVERE, "found invalid value for tag {0} -> {1}", new Object[]{tag, longValue});
        }
        return false;
    }
}
