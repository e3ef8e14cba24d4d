package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.io.File;
import java.util.ArrayList;

/**
 * Base of the log file writers of the online monitor. Received messages are collected in one
 * array while the writer thread writes the other one to the file; the two arrays swap roles under
 * mutex. A writer starts a new file when the maximum file size or logging time is reached.
 */
public abstract class StreamingLogFileWriter implements Runnable {

    /**
     * Double buffer: producers add to fillArray while the writer thread drains writeArray.
     */
    final ArrayList<Message> messageStorageA = new ArrayList<>();
    final ArrayList<Message> messageStorageB = new ArrayList<>();
    ArrayList<Message> fillArray = messageStorageA;
    ArrayList<Message> writeArray = messageStorageB;
    final Object mutex = new Object();
    /**
     * Volatile so a stop from another thread is seen by the writer thread's loop.
     */
    volatile boolean run = true;
    /**
     * While running, the arrays are swapped only once this many messages have gathered, so the
     * file is written in batches.
     */
    final int minNumMessages = 250;

    final ConversionFormat logFileFormat;
    final OnlineSessionObserver sessionObserver;
    final MessageConverter converter;
    /**
     * Path of the first log file; further files are named after it.
     */
    final String path;
    /**
     * File size limit in bytes.
     */
    final int maxFileSize;
    /**
     * Logging time limit per file, in message time stamp units; 0 or less means no limit.
     */
    final long maxLoggingTime;
    /**
     * Time stamp of the first message in the current file, 0 before it is written.
     */
    long startTime = 0;
    /**
     * Bytes written to the current file, compared against maxFileSize.
     */
    long fileSizeCounter = 0;

    protected StreamingLogFileWriter(ConversionFormat format, OnlineSessionObserver observer, long maxTime, String filePath, int maxSize) {
        logFileFormat = format;
        sessionObserver = observer;
        converter = OMMessageConverter.createOMMessageConverter(observer);
        maxLoggingTime = maxTime;
        path = filePath;
        maxFileSize = maxSize;
    }

    /**
     * Queues a message for writing.
     */
    abstract void addMessage(Message msg);

    /**
     * Ends the writer once all queued messages are written.
     */
    abstract void stop();

    /**
     * Gives the next file that does not exist yet beside the given one, named as the online
     * monitor names its log files: name_#1.ext, name_#2.ext, ...
     */
    File getNewFile(String filePath) {
        File file = new File(filePath);
        // getParent gives null for a bare file name; new File(null, child) then resolves the child
        // on its own.
        String dirPath = file.getParent();
        String name = file.getName();
        String extension = "";
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name like ".log" whole with no extension; "trace.asc" splits into
        // "trace" and ".asc".
        if (dot > 0) {
            extension = name.substring(dot);
            name = name.substring(0, dot);
        }
        // a path that already carries a counter keeps its base name
        int mark = name.lastIndexOf("_#");
        // "trace_#3" becomes "trace", while "trace_#x" and "_#3" stay as they are.
        if (mark > 0 && name.substring(mark + 2).matches("\\d+")) {
            name = name.substring(0, mark);
        }
        int cnt = 1;
        // Takes the lowest free number from 1, so with trace_#1.asc and trace_#2.asc present this
        // gives trace_#3.asc.
        do {
            file = new File(dirPath, name + "_#" + cnt++ + extension);
        } while (file.exists());
        return file;
    }
}
