package de.braveto.bpng.client.app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.ErrorManager;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Log handler of the client. It hangs at the root logger and writes every record to the client
 * log file (id 0) in the folder "javalog" of the user directory. Further log files can be opened
 * for single tasks (a download, a conversion, ...); records of the loggers assigned to such a file
 * are written there as well.
 */
public final class NGLogHandler extends Handler {

    private static final String CLIENT_LOG = "bp2_client.log";
    private static NGLogHandler instance;

    private final File logDir;
    /**
     * Writers are keyed by log file id. Id 0 is the client log; other ids come from nextId.
     */
    private final Map<Integer, Writer> writers = new HashMap<>();
    private final Map<Integer, File> files = new HashMap<>();
    /**
     * Each logger name maps to at most one extra file. A new assignment replaces the old one.
     */
    private final Map<String, Integer> loggerToFile = new HashMap<>();
    /**
     * Ids start at 1 because 0 is the client log. Ids are never reused, even after a file is
     * closed or fails to open.
     */
    private int nextId = 1;

    private NGLogHandler() {
        logDir = new File(System.getProperty("netbeans.user", System.getProperty("user.home")), "javalog");
        // The result is ignored. If the folder is missing, opening a file in it fails instead.
        logDir.mkdirs();
        setFormatter(new SimpleFormatter());
        try {
            // The client log is appended to, so it keeps earlier sessions.
            open(0, new File(logDir, CLIENT_LOG), true);
        } catch (IOException ex) {
            reportError("Client log file could not be opened", ex, ErrorManager.OPEN_FAILURE);
        }
    }

    /**
     * @return the handler; the first call adds it to the root logger
     */
    public static synchronized NGLogHandler getInstance() {
        if (instance == null) {
            instance = new NGLogHandler();
            // The handler is added only on creation, so each record reaches it once.
            Logger.getLogger("").addHandler(instance);
        }
        return instance;
    }

    /**
     * Opens a new log file in the log folder.
     *
     * @param fileName name of the file, e.g. "bp2_download.log"
     * @param unique true to add date and time to the name, so that every call gets a file of its
     * own
     * @return id of the new log file
     */
    public synchronized int createLogFile(String fileName, boolean unique) throws IOException {
        int id = nextId++;
        String name = fileName;
        if (unique) {
            // For example, "bp2_download.log" with id 3 becomes
            // "bp2_download_yyyyMMdd_HHmmss_3.log". The id keeps names apart within the same
            // second.
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + id;
            int dot = fileName.lastIndexOf('.');
            name = dot < 0 ? fileName + "_" + stamp : fileName.substring(0, dot) + "_" + stamp + fileName.substring(dot);
        }
        // A unique name is a new file, so it starts empty. A fixed name appends to what is already
        // there.
        open(id, new File(logDir, name), !unique);
        return id;
    }

    /**
     * Records of the named logger are written to the given log file too.
     */
    public synchronized void assignLoggerToLogFile(String loggerName, int logFileId) {
        loggerToFile.put(loggerName, logFileId);
    }

    /**
     * Records of the native library instance, which logs under its instance id as logger name,
     * are written to the given log file too.
     */
    public synchronized void assignNativeInterfaceIdToLogFile(Integer nativeInterfaceId, int logFileId) {
        loggerToFile.put(String.valueOf(nativeInterfaceId), logFileId);
    }

    /**
     * @return full path of the log file, null for an unknown id
     */
    public synchronized String getLogFileName(int logFileId) {
        File file = files.get(logFileId);
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * Closes the log file; its loggers go on writing to the client log only.
     */
    public synchronized void closeLogFile(int logFileId) {
        Writer writer = writers.remove(logFileId);
        files.remove(logFileId);
        loggerToFile.values().removeIf(id -> id == logFileId);
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ex) {
                reportError("Log file could not be closed", ex, ErrorManager.CLOSE_FAILURE);
            }
        }
    }

    @Override
    public synchronized void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        String text = getFormatter().format(record);
        write(0, text);
        // A record without a logger name goes to the client log only.
        Integer fileId = record.getLoggerName() == null ? null : loggerToFile.get(record.getLoggerName());
        // Id 0 is skipped because the text has already gone to the client log.
        if (fileId != null && fileId != 0) {
            write(fileId, text);
        }
    }

    @Override
    public synchronized void flush() {
        for (Writer writer : writers.values()) {
            try {
                writer.flush();
            } catch (IOException ex) {
                reportError("Log file could not be flushed", ex, ErrorManager.FLUSH_FAILURE);
            }
        }
    }

    @Override
    public synchronized void close() {
        // The ids are copied first because closeLogFile removes entries from writers during the
        // loop.
        for (Integer id : writers.keySet().toArray(new Integer[0])) {
            closeLogFile(id);
        }
    }

    private void open(int id, File file, boolean append) throws IOException {
        // If opening fails, nothing enters the maps, so the id stays unknown.
        writers.put(id, new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8));
        files.put(id, file);
    }

    private void write(int id, String text) {
        Writer writer = writers.get(id);
        if (writer == null) {
            return;
        }
        try {
            writer.write(text);
            // The writer is flushed after every record, so the file is complete even if the
            // process ends abruptly.
            writer.flush();
        } catch (IOException ex) {
            reportError("Log file could not be written", ex, ErrorManager.WRITE_FAILURE);
        }
    }
}
