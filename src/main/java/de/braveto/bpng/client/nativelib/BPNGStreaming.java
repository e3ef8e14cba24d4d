/*
 * Wraps one native streaming bridge for a LoggerUnit, which is an iterable group of one or more
 * OnlineLoggerInfo entries. Most instance methods forward to the native library and pass the
 * bridge pointer as the first argument. The bridge is created in the constructor with a timeout
 * read from preferences that depends on the group size. connectLogger and disconnectLogger open
 * and close the link, keep BpngClient's set of connected units in step, and tell property
 * listeners when a disconnect happens. Channel queries, per-bus filters, DBC assignment, streaming
 * start and stop, and the message accessors all act on that same bridge, which only
 * releaseBPNGStreamingInterface hands back. Native int results become booleans by comparison with
 * zero.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.nativelib.BPNGStreamingLibInterface.BPNGStreamingInterface;
import de.braveto.bpng.client.nativelib.BPNGStreamingLibInterface.TransferRateInfo;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbPreferences;

public class BPNGStreaming implements ConnectLoggerInterface
{

    /**
     * Fired with null as both the old and the new value; PropertyChangeSupport only suppresses
     * equal non-null values, so listeners still get the event, but it carries no state.
     */
    public static final String PROP_STREAMING_DISCONNECTED = "StreamingDisconnected";
    /**
     * Obtained once in the constructor and passed to every native call made by an instance method.
     */
    private final Pointer streamingPointer;
    private final LoggerUnit workingUnit;
    /**
     * Set only after a successful connect and cleared by disconnectLogger; a disconnect that was
     * not preceded by a successful connect therefore skips the registry removal and the event.
     */
    private boolean connected;
    /**
     * Marked transient, so Java serialization skips it.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public BPNGStreaming(LoggerUnit workingUnit) 
    {
        this.workingUnit = workingUnit;
        // getTimeoutInMilliseconds reads workingUnit, so the field must be assigned before this
        // call.
        streamingPointer = BPNGStreamingInterface.INSTANCE.getBPNGStreamingInterface(getTimeoutInMilliseconds(), 1);
        connected = false;
    }

    private int getTimeoutInMilliseconds() 
    {

        // A group with more than one member reads the StreamingTimoutTSL preference, and a single
        // logger reads StreamingTimeoutSingle; both default to 200, so with nothing stored either
        // case gives a 200 ms timeout.
        return (workingUnit.size() > 1) ? NbPreferences.forModule(BPNGStreaming.class).getInt("StreamingTimoutTSL", 200) : NbPreferences.forModule(BPNGStreaming.class).getInt("StreamingTimeoutSingle", 200);

    }

    public String getIp()
    {
        return this.workingUnit.getIP();
    }
    
    @Override
    public boolean connectLogger() 
    {
        // The unit count and the array of units are passed together; only a non-zero native result
        // marks the bridge as connected and registers the unit with BpngClient.
        boolean connectOk = BPNGStreamingInterface.INSTANCE.connectLogger_SL(streamingPointer, workingUnit.getNum(), workingUnit.getAsArray()) != 0;
        if (connectOk) 
        {
            connected = true;
            BpngClient.addToAllConnectedIDs(workingUnit);
        }
        return connectOk;
    }

    @Override
    public void disconnectLogger() 
    {        

        // The native disconnect runs even when the connected flag is false, for example after a
        // failed connect; the flag only decides whether the bookkeeping and the event follow.
        BPNGStreamingInterface.INSTANCE.disconnectLogger_SL(streamingPointer);

        if (connected) 
        {
            connected = false;
            BpngClient.removeFromAllConnectedIDs(workingUnit);
            // Fired after the unit has left BpngClient's connected set, so a listener that checks
            // that set sees the unit already gone.
            pcs.firePropertyChange(PROP_STREAMING_DISCONNECTED, null, null);
        }
        
    }

    public List<LoggerChannel> getChannelList() 
    {
        Pointer channelList = BPNGStreamingInterface.INSTANCE.getChannelList(streamingPointer);
        // The converter is told by isTSLClient whether the list comes from a group of more than
        // one logger.
        return BpngClientLibInterface.makeLoggerChannelArrayList(channelList, isTSLClient());
    }

    public List<StreamingChannel> getStreamingChannels() 
    {
        // Each channel is paired with its streamable flag, which costs one native call per
        // channel; the third StreamingChannel argument is false for every entry built here.
        List<StreamingChannel> streamingChannels = new ArrayList<>();
        for (LoggerChannel channel : getLoggerChannels()) 
        {
            streamingChannels.add(new StreamingChannel(channel, isChannelStreamable(channel), false));
        }
        return streamingChannels;
    }

    private List<LoggerChannel> getLoggerChannels() 
    {
        // Fetches a new native list on each call and converts it exactly as getChannelList does.
        return BpngClientLibInterface.makeLoggerChannelArrayList(BPNGStreamingInterface.INSTANCE.getChannelList(streamingPointer), isTSLClient());
    }

    private boolean isChannelStreamable(LoggerChannel channel) 
    {
        // The channel type is sent as its enum ordinal, so the order of the ChannelType constants
        // is what the library receives as the type number.
        return BPNGStreamingInterface.INSTANCE.isChannelStreamable(streamingPointer, channel.getChannelType().ordinal(), channel.getIndex(), channel.getMainboardnumber()) != 0;
    }

    public boolean setChannelFilter(ChannelType type, final int index, final boolean activate, final int mbnr) 
    {
        // activate is sent as 1 or 0 and the type as its ordinal; the method returns true when the
        // library returns non-zero.
        return BPNGStreamingInterface.INSTANCE.setChannelFilter(streamingPointer, type.ordinal(), index, activate ? 1 : 0, mbnr) != 0;
    }

    /**
     * This and the other add, remove and clear filter methods pass their arguments straight
     * through and return nothing, so a rejected filter shows up only through getLastError.
     */
    public void addCANIdFilter(int canChannelIndex, int id) 
    {
        BPNGStreamingInterface.INSTANCE.addCANIdFilter(streamingPointer, canChannelIndex, id);
    }

    public void removeCANIdFilter(int canChannelIndex, int id) 
    {
        BPNGStreamingInterface.INSTANCE.removeCANIdFilter(streamingPointer, canChannelIndex, id);
    }

    public void clearCANIdFilters(int canChannelIndex) 
    {
        BPNGStreamingInterface.INSTANCE.clearCANIdFilters(streamingPointer, canChannelIndex);
    }

    public void addFlexRayFrameIdFilter(int flexrayChannelIndex, int id, int baseCycle, int repetition) 
    {
        BPNGStreamingInterface.INSTANCE.addFlexRayFrameIdFilter(streamingPointer, flexrayChannelIndex, id, baseCycle, repetition);
    }

    public void removeFlexRayFrameIdFilter(int flexrayChannelIndex, int id, int baseCycle, int repetition) 
    {
        BPNGStreamingInterface.INSTANCE.removeFlexRayFrameIdFilter(streamingPointer, flexrayChannelIndex, id, baseCycle, repetition);
    }

    public void clearFlexRayFrameIdFilters(int flexrayChannelIndex) 
    {
        BPNGStreamingInterface.INSTANCE.clearFlexRayFrameIdFilters(streamingPointer, flexrayChannelIndex);
    }

    public void addLINIdFilter(int linChannelIndex, int id) 
    {
        BPNGStreamingInterface.INSTANCE.addLINIdFilter(streamingPointer, linChannelIndex, id);
    }

    public void removeLINIdFilter(int linChannelIndex, int id) 
    {
        BPNGStreamingInterface.INSTANCE.removeLINIdFilter(streamingPointer, linChannelIndex, id);
    }

    public void clearLINIdFilters(int linChannelIndex) 
    {
        BPNGStreamingInterface.INSTANCE.clearLINIdFilters(streamingPointer, linChannelIndex);
    }

    /**
     * MOST filters are keyed by source and target address and take no channel index, so their
     * clear methods take only the bridge.
     */
    public void addMOSTCtrlFilter(int sourceAddr, int targetAddr) 
    {
        BPNGStreamingInterface.INSTANCE.addMOSTCtrlFilter(streamingPointer, sourceAddr, targetAddr);
    }

    public void removeMOSTCtrlFilter(int sourceAddr, int targetAddr) 
    {
        BPNGStreamingInterface.INSTANCE.removeMOSTCtrlFilter(streamingPointer, sourceAddr, targetAddr);
    }

    public void clearMOSTCtrlFilters() 
    {
        BPNGStreamingInterface.INSTANCE.clearMOSTCtrlFilters(streamingPointer);
    }

    public void addMOSTDataFilter(int sourceAddr, int targetAddr) 
    {
        BPNGStreamingInterface.INSTANCE.addMOSTDataFilter(streamingPointer, sourceAddr, targetAddr);
    }

    public void removeMOSTDataFilter(int sourceAddr, int targetAddr) 
    {
        BPNGStreamingInterface.INSTANCE.removeMOSTDataFilter(streamingPointer, sourceAddr, targetAddr);
    }

    public void clearMOSTDataFilters() 
    {
        BPNGStreamingInterface.INSTANCE.clearMOSTDataFilters(streamingPointer);
    }

    /**
     * Ethernet, serial and MII filters take a text specification where CAN, LIN and FlexRay
     * filters take a numeric id.
     */
    public void addEthernetTextFilter(int ethernetChannelIndex, String filterText) 
    {
        BPNGStreamingInterface.INSTANCE.addEthernetTextFilter(streamingPointer, ethernetChannelIndex, filterText);
    }

    public void removeEthernetTextFilter(int ethernetChannelIndex, String filterText) 
    {
        BPNGStreamingInterface.INSTANCE.removeEthernetTextFilter(streamingPointer, ethernetChannelIndex, filterText);
    }

    public void clearEthernetFilters(int ethernetChannelIndex) 
    {
        BPNGStreamingInterface.INSTANCE.clearEthernetFilters(streamingPointer, ethernetChannelIndex);
    }

    public void addSerialTextFilter(int serialChannelIndex, String filterText) 
    {
        BPNGStreamingInterface.INSTANCE.addSerialTextFilter(streamingPointer, serialChannelIndex, filterText);
    }

    public void removeSerialTextFilter(int serialChannelIndex, String filterText) 
    {
        BPNGStreamingInterface.INSTANCE.removeSerialTextFilter(streamingPointer, serialChannelIndex, filterText);
    }

    public void clearSerialFilters(int serialChannelIndex) 
    {
        BPNGStreamingInterface.INSTANCE.clearSerialFilters(streamingPointer, serialChannelIndex);
    }

    public void addMIITextFilter(int miiChannelIndex, String filterText) 
    {
        BPNGStreamingInterface.INSTANCE.addMIITextFilter(streamingPointer, miiChannelIndex, filterText);
    }

    public void removeMIITextFilter(int miiChannelIndex, String filterText) 
    {
        BPNGStreamingInterface.INSTANCE.removeMIITextFilter(streamingPointer, miiChannelIndex, filterText);
    }

    public void clearMIIFilters(int miiChannelIndex) 
    {
        BPNGStreamingInterface.INSTANCE.clearMIIFilters(streamingPointer, miiChannelIndex);
    }

    public boolean startDataStreaming() 
    {
        // Returns true when the library returns non-zero; stopDataStreaming maps its result the
        // same way.
        return BPNGStreamingInterface.INSTANCE.startDataStreaming(streamingPointer) != 0;
    }

    public boolean stopDataStreaming() 
    {
        return BPNGStreamingInterface.INSTANCE.stopDataStreaming(streamingPointer) != 0;
    }

    public boolean assignDBCFile(int canChannelIndex, String dbcFilePathAndName) 
    {
        // Binds the DBC file at the given path to one CAN channel; returns true on a non-zero
        // native result.
        return BPNGStreamingInterface.INSTANCE.assignDBCFile(streamingPointer, canChannelIndex, dbcFilePathAndName) != 0;
    }

    public void resolveCANIDs(boolean flag) 
    {
        // The flag is sent as 1 or 0.
        BPNGStreamingInterface.INSTANCE.resolveCANIDs(streamingPointer, flag ? 1 : 0);
    }

    @Override
    public BPNGError getLastError() 
    {
        // Reads the error held by this bridge through the streaming library's own getLastError_SL,
        // not through the client library.
        return BPNGStreamingInterface.INSTANCE.getLastError_SL(streamingPointer);
    }

    /**
     *
     * @return the TMASCII version.
     */
    public String getTMAsciiVersion() 
    {
        return BPNGStreamingInterface.INSTANCE.getTMAsciiVersion(streamingPointer);
    }

    /**
     *
     * @param msg
     * @return sourceID of the message.
     */
    public long getSourceChannelIDOfMessage(Pointer msg) 
    {
        return BPNGStreamingInterface.INSTANCE.getSourceChannelIDOfMessage(streamingPointer, msg);
    }

    /**
     *
     * @param msg
     * @return the time-stamp of the message.
     */
    public long getTimeStampOfMessage(Pointer msg) 
    {
        return BPNGStreamingInterface.INSTANCE.getTimeStampOfMessage(streamingPointer, msg);
    }

    /**
     *
     * @param msg
     * @return the index for sorting the message lists in the GUI.
     */
    public long getSortingIDOfMessage(Pointer msg) 
    {
        return BPNGStreamingInterface.INSTANCE.getSortingIDOfMessage(streamingPointer, msg);
    }

    /**
     *
     * @return the transfer rate info measured over a check time of 60 seconds
     */
    public TransferRateInfo checkTransferRate() 
    {
        // TransferRateInfo is a by-value structure, so JNA copies the native result into a new
        // Java object on return.
        return BPNGStreamingInterface.INSTANCE.checkTransferRate(streamingPointer, 60);
    }

    public static void lockStdOut() 
    {
        // Static and bridge-free, so it acts on the library as a whole; locking and unlocking are
        // separate calls that callers must pair themselves.
        BPNGStreamingInterface.INSTANCE.lockStdOut();
    }

    public static void unlockStdOut() 
    {
        BPNGStreamingInterface.INSTANCE.unlockStdOut();
    }
    
    public void releaseBPNGStreamingInterface() 
    {
        // Release does not touch the connected flag, the BpngClient registry or the property
        // listeners; only disconnectLogger updates those.
        BPNGStreamingInterface.INSTANCE.releaseBPNGStreamingInterface(streamingPointer);
    }

    public void addStreamingListener(final BPNGStreamingLibInterface.StreamingListenerFunctions streamingListener) 
    {
        // JNA passes the callback fields to native code as function pointers, so the Java listener
        // object must stay referenced while it is registered; removal needs that same object.
        BPNGStreamingInterface.INSTANCE.addPureCStreamingListener(streamingPointer, streamingListener);
    }

    public void removePureCStreamingListener(final BPNGStreamingLibInterface.StreamingListenerFunctions streamingListener) 
    {
        BPNGStreamingInterface.INSTANCE.removePureCStreamingListener(streamingPointer, streamingListener);
    }
    
    /**
     * Accepted to satisfy the interface and otherwise ignored.
     */
    @Override
    public void setCurrentName(String currentName) 
    {
    }
    
    @Override
    public void ipAddressChanged(OnlineLoggerInfo oli) 
    {
        // Updates the first member equal to oli in place rather than replacing it, so the unit
        // keeps its existing objects; an oli that matches no member changes nothing.
        for (OnlineLoggerInfo unit : workingUnit) 
        {
            if (unit.equals(oli)) 
            {
                unit.update(oli);
                break;
            }
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) 
    {
        if (pcs != null) 
        {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) 
    {
        pcs.removePropertyChangeListener(listener);
    }
    
    @Override
    public LoggerUnit getWorkingUnit() 
    {
        return this.workingUnit;
    }
    
    /**
     *
     * @return true if the working unit contains more than one logger.
     */
    public boolean isTSLClient() 
    {
        // A getNum() of 1 gives false and 2 or more gives true; the result selects which form
        // getChannelList and getStreamingChannels use when converting channel lists.
        return workingUnit.getNum() > 1;
    }
}
