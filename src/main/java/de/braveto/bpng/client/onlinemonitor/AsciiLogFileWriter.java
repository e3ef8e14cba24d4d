/*
 * Background writer that turns queued messages into text lines in the chosen format and appends
 * them to a log file. It opens a new file when the time span since the file's first message
 * exceeds maxLoggingTime, or when the written character count exceeds maxFileSize. Producers call
 * addMessage, which appends to fillArray under mutex. run() writes out writeArray, clears it, and
 * calls switchArrays to swap the two lists under the same mutex. stop() only clears run, and the
 * loop still drains both lists before the file is closed in finally.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * File-Writer for Ascii-Format
 */
public class AsciiLogFileWriter extends StreamingLogFileWriter {
    
    /**
     * The current output file, replaced on every rollover.
     */
    private BufferedWriter logFile;
    /**
     * Counts characters of converted text written to the current file; line separators are not
     * counted.
     */
    private long fileSizeCounter;
   
    public AsciiLogFileWriter(BufferedWriter file, ConversionFormat format, OnlineSessionObserver obs, int maxSize, String filePath, long maxTime) {
        
        super(format, obs, maxTime, filePath, maxSize);
        logFile = file;
        fileSizeCounter = 0;
    }  
    
    @Override
    public void run() {
        
        try {
            
            // Keeps looping after stop() until both lists are empty, so messages queued before
            // stopping are still written.
            while(run || !writeArray.isEmpty() || !fillArray.isEmpty()) {
                
                // addMessage only adds to fillArray, and writeArray is swapped only by this same
                // loop, so the list does not change during iteration.
                for(Message msg : writeArray) {
                    
                    String convertedMessage = converter.convertMessage(msg.getByteArray(), logFileFormat.getFormatId());
                    // A message that converts to an empty string is skipped entirely: it opens no
                    // file, writes no header and adds no line.
                    if(convertedMessage.isEmpty()) {
                        continue;
                    }
                    
                    // create new log file if maxTime is reached
                    // only if a maximum logging time is defined
                    if(maxLoggingTime > 0 && startTime != 0 && (msg.getMsgTimeStamp() - startTime) > maxLoggingTime) {
                        
                        // Time rollover: startTime is the first message's timestamp in the file.
                        // With startTime 1000 and maxLoggingTime 500, a message at 1600 gives 600
                        // > 500, so a new file is opened and startTime is reset so this message
                        // starts the new file.
                        fileSizeCounter = 0;
                        startTime = 0;
                        logFile.close();
                        
                        // If the new file cannot be opened, logFile still points to the closed
                        // writer, so the next write throws and ends the loop through the outer
                        // catch.
                        try {
                            logFile = new BufferedWriter(new FileWriter(getNewFile(path)));
                        } catch (IOException ex) {
                            ErrorHandler.getDefault().handleCritical(ex.getMessage());
                        }
                       
                    }
                    
                    // write the default header
                    // write the message
                    if(startTime == 0) {

                        // The header is written at the start of every file, including each file
                        // opened on rollover.
                        startTime = msg.getMsgTimeStamp();
                        writeHeader();               
                    }
                    
                    logFile.write(convertedMessage);
                    fileSizeCounter += convertedMessage.length();

                    // create new log file if maxFileSize is reached
                    if(fileSizeCounter > maxFileSize) {
                        
                        // The size check runs after the line is written, so a file can exceed
                        // maxFileSize by up to one line.
                        fileSizeCounter = 0;
                        startTime = 0;
                        logFile.close();
                        
                        try {
                            logFile = new BufferedWriter(new FileWriter(getNewFile(path)));
                        } catch (IOException ex) {
                            ErrorHandler.getDefault().handleCritical(ex.getMessage());
                        }
                    }
                    
                    logFile.newLine();
                }
                
                // writeArray must be empty here, because while running switchArrays refuses to
                // swap a non-empty writeArray.
                writeArray.clear();
                switchArrays();
                if(writeArray.isEmpty()) {
                    
                    // Sleeps only when no batch was swapped in, which avoids a busy loop while
                    // fewer than minNumMessages messages are queued.
                    Thread.sleep(50);
                }
            }

        } catch (IOException | InterruptedException ex) {

            // An IOException from writing or an interrupt during sleep ends the loop; messages
            // still queued are not written, and finally closes the file.
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            
        } finally {
            
            try {
                logFile.close();
            } catch (IOException ex) {
                ErrorHandler.getDefault().handleCritical(ex.getMessage());
            }
        }
    }   
    
    
    @Override
    void addMessage(Message msg) {
        
        // Runs on the producer thread; the mutex keeps it from adding while switchArrays swaps the
        // lists.
        synchronized (mutex) {
            fillArray.add(msg);  
        }
    }
    
    
    void switchArrays() {
        
        synchronized (mutex) {
        
            // check if there are current messages to write
            if (run &&
                    (!writeArray.isEmpty() || fillArray.size() < minNumMessages)) {
                return;
            }

            // Reached when stopped, or when writeArray is empty and at least minNumMessages
            // messages are waiting. For example, with minNumMessages 10 and 4 waiting while
            // running, no swap happens; after stop() those 4 are swapped in regardless.
            if(writeArray.equals(messageStorageB)) {
                writeArray = messageStorageA;
                fillArray = messageStorageB; 
            }
            else {
                writeArray = messageStorageB;
                fillArray = messageStorageA; 
            }
        }
    }
    
    
    @Override
    void stop() {
        // The writer thread finishes the queue and closes the file on its own.
        run = false;
    }
    
    
    /**
     * Writes the default header.
     */
    private void writeHeader() throws IOException {
        
        StringBuilder header;
        TimeZone tz;
        SimpleDateFormat timeStampFormat;
        String tzString;
        long headerTime;
        
        // Only the CANOE format gets a header; TMASC and any other format id write none.
        switch(logFileFormat.getFormatId()) {
            
            case "CANOE":
                                        
                headerTime = sessionObserver.getSessionStartTime();
                tzString = sessionObserver.getUsedTimeZone();       
                // The header date uses the session's time zone, converted from its POSIX TZ
                // string, rather than the local zone.
                tz = TimeZoneUtilities.convertFromPosixTZ(tzString);

                timeStampFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");
                timeStampFormat.setTimeZone(tz);

                header = new StringBuilder();
                // The session start time is divided by 1000 to give the milliseconds that Date
                // expects.
                header.append("date ").append(timeStampFormat.format(new Date(headerTime / 1000))).append("\n");
                header.append("base hex timestamps absolute").append("\n");
                header.append("no internal events logged").append("\n");            

                logFile.write(header.toString());
                break;
                
            case "TMASC": 
            default:
                break;
        }
    }
}
