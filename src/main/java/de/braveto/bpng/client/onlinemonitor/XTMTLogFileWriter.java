package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.openide.util.Exceptions;

/**
 * Class for writing PDUs from online monitor to XTMT file in background
 */
public class XTMTLogFileWriter extends StreamingLogFileWriter
{
    private final String DEFAULT_TMT_VERSION = "3.7.0";
    String currentPath = "";
    String tmtVersion = "";

    /**
     * Constructor
     * @param filePath Absolute path for storing log file with file name
     * @param observer Object of root class
     * @param maxFileSize File size limit in Bytes
     * @param format Conversion format
     * @param loggingTime Limit for logging time
     */
    public XTMTLogFileWriter(String filePath, OnlineSessionObserver observer, int maxFileSize, ConversionFormat format, long loggingTime) {
        super(format, observer, loggingTime, filePath, maxFileSize);
        currentPath = filePath;
        converter.openXTMTFile(filePath);
        tmtVersion = observer.getBpngClient().getTmtVersion();
        // An empty version from the client falls back to the default.
        if (tmtVersion.isEmpty())
        {
            tmtVersion = DEFAULT_TMT_VERSION;
        }
        converter.setTmtVersion(tmtVersion);
    }

    /**
     * Runs in background and writes queued messages to the XTMT file,
     * starting a new file when the size or logging time limit is reached
     */
    @Override
    public void run() {
        Message msg;

        try
        {
            // Keeps going after stop until both buffers have been written out, so queued messages
            // are not lost.
            while (run || !writeArray.isEmpty() || !fillArray.isEmpty())
            {
                for (Message wMessage : writeArray) {
                    msg = wMessage;

                    // When the logging time limit is passed, measured from the first message in
                    // the current file, a new file is started. The new file also gets the TMT
                    // version set again.
                    if (maxLoggingTime > 0 && startTime != 0 && (msg.getMsgTimeStamp() - startTime > maxLoggingTime))
                    {
                        converter.closeXTMTFile();
                        currentPath = getNewFile(path).getPath();
                        converter.openXTMTFile(currentPath);
                        converter.setTmtVersion(tmtVersion);
                        startTime = 0;
                    }

                    if (startTime == 0) {
                        startTime = msg.getMsgTimeStamp();
                    }

                    // write message to file
                    converter.convertMessageToXTMT(msg.getByteArray());
                }

                // The size limit is checked only once per batch, so a file can grow past
                // maxFileSize by up to one batch.
                fileSizeCounter = converter.getXTMTFileSize();
                if (fileSizeCounter > maxFileSize)
                {
                    converter.closeXTMTFile();
                    currentPath = getNewFile(path).getPath();
                    converter.openXTMTFile(currentPath);
                    converter.setTmtVersion(tmtVersion);
                    startTime = 0;
                }
                // clear current write array
                writeArray.clear();
                switchArrays();

                // if fill array doesn't have enough messages, wait for a bit
                if(writeArray.isEmpty()) {
                    Thread.sleep(50);
                }
            }
        }
        catch (InterruptedException ex)
        {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }

        // A file that holds no data is deleted.
        if (converter.getXTMTFileSize() == 0 && !currentPath.isEmpty()) {
            try {
                Files.delete(Paths.get(currentPath));
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        // close file
        converter.closeXTMTFile();
    }

    /**
     * Adds a message to list which will be written into an XTMT file
     * @param msg Individual message
     */
    @Override
    void addMessage(Message msg) {

        synchronized (mutex) {
            fillArray.add(msg);
        }
    }

    /**
     * Switch storage array
     */
    void switchArrays() {

        synchronized (mutex) {

            // While running, the buffers are swapped only when the write buffer is empty and at
            // least minNumMessages are waiting; after stop, any remainder is swapped.
            if (run && (!writeArray.isEmpty() || fillArray.size() < minNumMessages)) {
                return;
            }


            if (writeArray.equals(messageStorageB)) {
                writeArray = messageStorageA;
                fillArray = messageStorageB;
            }
            else {
                writeArray = messageStorageB;
                fillArray = messageStorageA;
            }

        }
    }

    /**
     * Stop the log file writer.
     */
    @Override
    void stop() {
        run = false;
    }
}
