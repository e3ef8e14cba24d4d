/*
 * Wraps one native message converter handle and turns raw logger messages into columns, PDU token
 * lists, formatted strings, channel IDs, timestamps, or records written to BLF and XTMT files.
 * Most byte[] overloads ask the TMLibMessageBuffer singleton for the native message base pointer
 * and pass it to the matching Pointer overload. A NullPointerException there is logged, and the
 * method returns null, 0, "" or nothing. Every native call first checks converterPointer, so after
 * releaseConverter all methods fall back to those same defaults. Message conversion, setTmtVersion
 * and the BLF/XTMT file calls share one lock; the remaining calls run without it.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import java.util.logging.Level;
import java.util.logging.Logger;

public class MessageConverter  {

    /**
     * Serializes the native calls that convert messages or open, write, size and close the output
     * files, so threads do not interleave on the single converter handle.
     */
    private final Object convertMessageMutex = new Object();
    private Pointer converterPointer; // not final: set to null when the converter is released
    private final BpngClientLibInterface.BpngClientLibrary LIB;
    private static final Logger LOG = Logger.getLogger(MessageConverter.class.getName());
    
    /**
     * Creates the native converter at once. With a null client the converter gets no conversion
     * information; otherwise that information is gathered through the client's extended pointer.
     */
    protected MessageConverter(BpngClient client) {
        LIB = BpngClientLibInterface.BpngClientLibrary.INSTANCE;
        converterPointer = LIB.getMessageConverter();        
        if (client != null) {
            LIB.gatherConversionInformationFromClient(converterPointer, client.getExtendedPointer());
        }
    }
    
    /**
     * Frees the native converter and clears the handle. After this, every method here skips the
     * library and returns its default, so this belongs after all other use.
     */
    protected void releaseConverter() {
        LIB.releaseMessageConverter(converterPointer);
        converterPointer = null;
    }
    
    public void setTimeZone(String tz) {
        if (converterPointer != null) {
            LIB.setTimeZoneToConverter(converterPointer, tz);
        }
    }
    
    public void setMeasurementStart(long start){
        if (converterPointer != null) {
            LIB.setMeasurementStart(converterPointer, start);
        }
    }

    public void setClientPropertiesToConverter(final BPNGClientProperties2 prop) {
        if (converterPointer != null) {
            LIB.setClientPropertiesToConverter(converterPointer, prop.getJNAPointer());
        }
    }

    /**
     * Returns null both when the buffer lookup throws and when the Pointer overload finds a null
     * converter or message pointer.
     */
    public KeyValueListImpl columnize(final byte[] ba) {
        try {
            return columnize(TMLibMessageBuffer.getInstance().getTMLibMsgBase(ba));
        } catch (NullPointerException n) {
            LOG.log(Level.SEVERE, "[BZ10007]TMLibMessageBuffer failed to getTMLibMsgBase: {0}", ba==null ? "null" : "ba");
        }
        return null;
    }
    
    /**
     * Fetches the message pointer before checking the converter, unlike the byte[] overloads. The
     * native token list is wrapped in a TMLibPduMessageList, and null comes back when either
     * pointer is null or the call throws a NullPointerException.
     */
    public TMLibPduMessageList tokenize(final byte[] ba) {
        final Pointer msgPointer = TMLibMessageBuffer.getInstance().getTMLibMsgBase(ba);
        if (converterPointer != null && msgPointer != null) {
            try
            {
                return new TMLibPduMessageList(LIB.tokenizeMessage(converterPointer, msgPointer));
            } catch (NullPointerException n) {
                LOG.log(Level.SEVERE, "[BZ10007]TMLibMessageBuffer failed to getTMLibMsgBase: {0}", ba==null ? "null" : "ba");
            }
        }
        return null;
    }
    
    public KeyValueListImpl columnize(final Pointer msgPointer) {
        if (converterPointer != null && msgPointer != null) {
            return new KeyValueListImpl(LIB.columnizeMessage(converterPointer, msgPointer));
        }
        return null;
    }

    /**
     * Returns 0 both on a failed buffer lookup and when the converter or message pointer is null.
     */
    public long getSourceChannelId(final byte[] ba) {
        try {
            return getSourceChannelId(TMLibMessageBuffer.getInstance().getTMLibMsgBase(ba));
        } catch (NullPointerException n) {
            LOG.log(Level.SEVERE, "[BZ10007]TMLibMessageBuffer failed to getTMLibMsgBase: {0}", ba==null ? "null" : "ba");
        }
        return 0L;
    }
    
    public long getSourceChannelId(final Pointer msgBasePointer) {
        if (converterPointer != null && msgBasePointer != null) {
            return LIB.getSourceChannelID(converterPointer, msgBasePointer);
        } else {
            return 0L;
        }
    }

    public long getMsgTimeStamp(final byte[] ba) {
        try {
            return getMsgTimeStamp(TMLibMessageBuffer.getInstance().getTMLibMsgBase(ba));
        } catch (NullPointerException n) {
            LOG.log(Level.SEVERE, "[BZ10007]TMLibMessageBuffer failed to getTMLibMsgBase: {0}", ba==null ? "null" : "ba");
        }
        return 0L;
    }
    
    public long getMsgTimeStamp(final Pointer msgBasePointer) {
        if (converterPointer != null && msgBasePointer != null) {
            return LIB.getMsgTimeStamp(converterPointer, msgBasePointer);
        } else {
            return 0L;
        }
    }

    /**
     * Yields an empty string, not null, when the lookup fails or either pointer is null; format
     * goes to the native converter unchanged.
     */
    public String convertMessage(final byte[] ba, String format) {
        try {
            return convertMessage(TMLibMessageBuffer.getInstance().getTMLibMsgBase(ba), format);
        } catch (NullPointerException n) {
            LOG.log(Level.SEVERE, "[BZ10007]TMLibMessageBuffer failed to getTMLibMsgBase: {0}", ba==null ? "null" : "ba");
        }
        return "";
    }
    
    /**
     * The lock is taken only after the null checks, so a call on a released converter never waits
     * on another thread's conversion.
     */
    public String convertMessage(final Pointer msgPointer, String format) {
        if (converterPointer != null && msgPointer != null) {
            synchronized(convertMessageMutex){
                return LIB.convertMessage(converterPointer, msgPointer, format);
            }            
        }
        return "";        
    }

    public void convertMessageToBLF(final byte[] ba) {
        try {
            convertMessageToBLF(TMLibMessageBuffer.getInstance().getTMLibMsgBase(ba));
        } catch (NullPointerException n) {
            LOG.log(Level.SEVERE, "[BZ10007]TMLibMessageBuffer failed to getTMLibMsgBase: {0}", ba==null ? "null" : "ba");
        }
    }

    public void convertMessageToBLF(final Pointer msgPointer) {
        if (converterPointer != null && msgPointer != null) {
            synchronized(convertMessageMutex){
                LIB.convertMessageToBLF(converterPointer, msgPointer);
            }
        }
    }

    /**
     * BLF output runs through this converter: open here, append with convertMessageToBLF, read the
     * size with getBLFFileSize and finish with closeBLFFile, all under the same lock.
     */
    public void openBLFFile(String filepath) {
        if (converterPointer != null) {
            synchronized(convertMessageMutex){
                LIB.openBLFFile(converterPointer, filepath);
            }
        }
    }
    
    /**
     * Same pattern for XTMT output, with convertMessageToXTMT, getXTMTFileSize, closeXTMTFile and
     * setTmtVersion.
     */
    public void openXTMTFile(String filepath) {
        if (converterPointer != null) {
            synchronized(convertMessageMutex){
                LIB.openXTMTFile(converterPointer, filepath);
            }
        }
    }
    
    public void convertMessageToXTMT(final byte[] ba) {
        try {
            convertMessageToXTMT(TMLibMessageBuffer.getInstance().getTMLibMsgBase(ba));
        } catch (NullPointerException n) {
            LOG.log(Level.SEVERE, "[BZ10007]TMLibMessageBuffer failed to getTMLibMsgBase: {0}", ba==null ? "null" : "ba");
        }
    }

    public void convertMessageToXTMT(final Pointer msgPointer) {
        if (converterPointer != null && msgPointer != null) {
            synchronized(convertMessageMutex){
                LIB.convertMessageToXTMT(converterPointer, msgPointer);
            }
        }
    }
    
    /**
     * Reports 0 once the converter has been released, otherwise whatever size the library returns.
     */
    public long getXTMTFileSize() {
        long xtmtFileSize = 0L;
        if (converterPointer != null) {
            synchronized(convertMessageMutex){
                xtmtFileSize = LIB.getXTMTFileSize(converterPointer);
            }
        }
        return xtmtFileSize;
    }
    
    public void closeXTMTFile() {
        if (converterPointer != null) {
            synchronized(convertMessageMutex){
                LIB.closeXTMTFile(converterPointer);
            }
        }
    }
    
    public void setTmtVersion(String tmtVersion) {
        if (converterPointer != null) {
            synchronized(convertMessageMutex){
                LIB.setTmtVersion(converterPointer, tmtVersion);
            }
        }
    }
    
    public long getBLFFileSize() {
        long blfFileSize = 0L;
        if (converterPointer != null) {
            synchronized(convertMessageMutex){
                blfFileSize = LIB.getBLFFileSize(converterPointer);
            }
        }
        return blfFileSize;
    }
    
    public void closeBLFFile() {
        if (converterPointer != null) {
            synchronized(convertMessageMutex){
                LIB.closeBLFFile(converterPointer);
            }
        }
    }
}
