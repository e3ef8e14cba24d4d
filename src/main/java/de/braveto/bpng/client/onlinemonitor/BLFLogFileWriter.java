/*
 * Same double-buffered writer as the ASCII one, but each message goes to the converter's BLF
 * functions. The converter holds the open file, so this class only opens, closes and rolls it
 * over. Rollover on time is checked per message, while rollover on size is checked once per batch
 * using the size the converter reports.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

/**
 * File-Writer for BLF-Files 
 * uses the BLF functions of the converter lib 
 */
public class BLFLogFileWriter extends StreamingLogFileWriter {
   
    public BLFLogFileWriter(String filePath, OnlineSessionObserver obs, int maxFileSize, ConversionFormat format, long maxTime) {
        
        super(format, obs, maxTime, filePath, maxFileSize);            
        // The file is opened before the thread runs, so the first batch can be written at once;
        // run() closes it at the end.
        converter.openBLFFile(filePath);
    }
    
   
    @Override
    public void run() {
        
        try {

            while(run || !writeArray.isEmpty() || !fillArray.isEmpty()) {
 
                for(Message msg : writeArray) {
                  
                    // create new log file if maxTime is reached
                    if(maxLoggingTime > 0 && startTime != 0 && msg.getMsgTimeStamp() - startTime > maxLoggingTime) {

                        // Time rollover works as in the ASCII writer, but without a header, and
                        // resetting startTime makes the current message the new file's first.
                        converter.closeBLFFile();
                        converter.openBLFFile(getNewFile(path).getPath());
                        startTime = 0;
                    }
                    
                    if(startTime == 0) {
                        
                        startTime = msg.getMsgTimeStamp();
                    }

                    // Each message is passed on; the converter's output is not checked here.
                    converter.convertMessageToBLF(msg.getByteArray());             
                }
                
                // request the current size of the stored file
                fileSizeCounter = converter.getBLFFileSize();
                
                // create new log file if maxFileSize is reached
                if(fileSizeCounter > maxFileSize) {

                    // Because size is queried only after a whole batch, a file can exceed
                    // maxFileSize by up to one batch before it rolls over.
                    converter.closeBLFFile();
                    converter.openBLFFile(getNewFile(path).getPath());
                    startTime = 0;
                }
                
                writeArray.clear();
                switchArrays();
                if(writeArray.isEmpty()) {
                    
                    Thread.sleep(50);
                }   
            }
            
        } catch (InterruptedException ex) {
            // An interrupt during the sleep ends the loop, and messages still queued are not
            // written.
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        
        // Runs after the loop ends normally or after an interrupt.
        converter.closeBLFFile();
    }

    
    @Override
    void addMessage(Message msg) {
        
        synchronized (mutex) {
            fillArray.add(msg);  
        }
    }

    
    /**
     * Uses the same swap rule as the ASCII writer: while running, swap only when writeArray is
     * empty and at least minNumMessages messages are waiting; once stopped, always swap.
     */
    void switchArrays() {
        
        synchronized (mutex) {
        
            // check if there are current messages to write
            if (run &&
                    (!writeArray.isEmpty() || fillArray.size() < minNumMessages)) {
                return;
            }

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
        run = false;
    }
}
