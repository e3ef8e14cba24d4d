/*
 * Writes messages to a log file through two swapped lists: producer threads call addMessage to
 * append to fillArray under mutex, while run, on its own thread, writes every message in
 * writeArray as one line, clears it and calls switchArrays to trade the lists' roles. For the
 * CANOE format a header is written before the first message. After stop the loop drains both
 * lists, then closes the stream in finally, reporting any error to the ErrorHandler.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.TimeFunctions;
import de.braveto.bpng.client.nativelib.ConversionFormat;

import java.io.BufferedWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Writes received messages into log file using multiple arrays: 1 array to collect new incoming messages and another
 * one holds the messages that are written to logfile. That way the messages are collected by separating sequential
 * processes into different threads.
 *
 */
class LogFileWriterRunnable implements Runnable {

    final ArrayList<Message> messages1 = new ArrayList<>();
    final ArrayList<Message> messages2 = new ArrayList<>();
    /**
     * fillArray and writeArray always point at opposite lists of messages1 and messages2; only
     * switchArrays exchanges them.
     */
    ArrayList<Message> fillArray = messages1;
    ArrayList<Message> writeArray = messages2;
    final Object mutex = new Object();
    boolean run = true;

    BufferedWriter logFile = null;
    /**
     * While running, a swap waits until at least this many messages have been collected.
     */
    final int minNumMessages = 250;

    private final ConversionFormat logFileFormat;

    /**
     * Cleared on the first written message so the header is written once.
     */
    private boolean emptyFile = true;
    private final OnlineSessionObserver sessionObserver;

    public LogFileWriterRunnable(BufferedWriter file, ConversionFormat format, OnlineSessionObserver observer) {
        logFile = file;
        logFileFormat = format;
        sessionObserver = observer;
    }

    void addMessage(Message msg) {
        synchronized (mutex) {
            fillArray.add(msg);
        }
    }

    void switchArrays() {
        synchronized (mutex) {
            // Example: while running with writeArray empty, 249 collected messages cause no swap
            // and 250 do; after stop every call swaps, so a remainder under 250 is still written.
            if (!run || (writeArray.isEmpty() && fillArray.size() >= minNumMessages)) {
                if (writeArray.equals(messages2)) {
                    writeArray = messages1;
                    fillArray = messages2;
                } else {
                    writeArray = messages2;
                    fillArray = messages1;
                }
            }
        }
    }

    public void stop() {
        run = false;
    }

    @Override
    public void run() {
        try {
            // Keeps looping after stop until both lists are empty.
            while (run || !writeArray.isEmpty() || !fillArray.isEmpty()) {
                for (Message msg : writeArray) {
                    if (emptyFile) {
                        emptyFile = false;
                        writeHeader();
                    }
                    logFile.write(msg.toString(logFileFormat.getFormatId()));
                    logFile.newLine();
                }
                // Clearing before switchArrays lets its emptiness check pass.
                writeArray.clear();

                switchArrays();

                // Nothing was swapped in, so the loop waits 50 ms before checking again.
                if (writeArray.isEmpty()) {
                    // reduced CPU load
                    Thread.sleep(50);
                }
            }
        } catch (IOException | InterruptedException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        } finally {
            try {
                // Runs on both normal and error exit.
                logFile.close();
            } catch (IOException ex) {
                ErrorHandler.getDefault().handleCritical(ex.getMessage());
            }
        }
    }

    private void writeHeader() throws IOException {
        if (logFileFormat.getFormatId().equals("CANOE")) {
            long headerTime = sessionObserver.getSessionStartTime();
            String tzString = sessionObserver.getLoggerTimeZone();
            TimeZone tz = TimeFunctions.convertFromPosixTZ(tzString);

            SimpleDateFormat timeStampFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");
            timeStampFormat.setTimeZone(tz);

            StringBuilder header = new StringBuilder();
            // The start time is divided by 1000 before use as Date milliseconds, and is formatted
            // in the logger's time zone parsed from a POSIX string.
            header.append("date ").append(timeStampFormat.format(new Date(headerTime / 1000)))
                    .append("\nbase hex timestamps absolute\nno internal events logged\n");
            logFile.write(header.toString());
        } else if (logFileFormat.equals("TMASC")) {
        }
    }
}
