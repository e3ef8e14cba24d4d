/*
 * Wraps one native streaming handle for a single logger address. The constructor creates the
 * handle, and every instance method passes that same handle to the native library, reading int
 * results as booleans where nonzero means success. Connect, filters, listeners, start/stop and
 * release all act on that one handle. Connection state lives in currentConnectedIP. It is mirrored
 * into BpngClient's list of connected addresses, and PropertyChange listeners are told when a
 * disconnect ends a live connection.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.nativelib.BPNGStreamingLibInterface.BPNGStreamingInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

public class BPNGStreaming implements ConnectLoggerInterface{

    /**
     * Opaque native handle created once in the constructor and passed to every per-instance native
     * call; it is never replaced, so one object maps to one native session.
     */
    private final Pointer streamingPointer;
    /**
     * Empty while not connected; set to ip only after a successful connect, and checked by
     * disconnectLogger to decide whether a disconnect ends a live connection.
     */
    private String currentConnectedIP = "";
    /**
     * Address used by the next connectLogger; ipAddressChanged can replace it without touching an
     * existing connection.
     */
    private String ip;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Property name of the event fired by disconnectLogger when it ends a live connection; the
     * event carries null old and new values.
     */
    public static final String PROP_STREAMING_DISCONNECTED = "StreamingDisconnected";

    public BPNGStreaming(String ip) {
        this.ip = ip;
        // Passes 40 as connectionTimeoutSec and 1 as queueSize, the parameter names the native
        // declaration gives them.
        streamingPointer = BPNGStreamingInterface.INSTANCE.getBPNGStreamingInterface(40, 1);
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public boolean connectLogger(){
        // The native result is an int: any nonzero value counts as success, zero as failure; on
        // failure no state here is changed.
        boolean connectOk = BPNGStreamingInterface.INSTANCE.connectLogger(streamingPointer, ip) != 0;
        if(connectOk){
            currentConnectedIP = ip;
            BpngClient.addToConnectedIPs(ip);
        }
        return connectOk;
    }

    @Override
    public void disconnectLogger(){
        // The native disconnect always runs, but the bookkeeping below is guarded, so calling this
        // twice unregisters the address and fires the event only once.
        BPNGStreamingInterface.INSTANCE.disconnectLogger(streamingPointer);
        if(!currentConnectedIP.isEmpty()){
            currentConnectedIP = "";
            BpngClient.removeFromConnectedIPs(ip);
            // PropertyChangeSupport still fires with both values null, because it only suppresses
            // events whose equal values are non-null.
            pcs.firePropertyChange(PROP_STREAMING_DISCONNECTED, null, null);
        }
    }

    /**
     * Turns the native channel list pointer into Java Channel objects through the shared client
     * helper.
     */
    public ArrayList<Channel> getChannelList(){
        Pointer channelList = BPNGStreamingInterface.INSTANCE.getChannelList(streamingPointer);
        return BpngClientLibInterface.makeLoggerChannelArrayList(channelList);
    }

    /**
     * Builds the same list as getChannelList, then asks the native side once per channel whether
     * it is streamable; for example, two channels cost two isChannelStreamable calls, each given
     * the type's enum ordinal and the channel index.
     */
    public ArrayList<StreamingChannel> getStreamingChannels() {
        ArrayList<StreamingChannel> streamingChannels = new ArrayList<StreamingChannel>();
        Pointer channelList = BPNGStreamingInterface.INSTANCE.getChannelList(streamingPointer);
        ArrayList<Channel> channels = BpngClientLibInterface.makeLoggerChannelArrayList(channelList);
        for (Channel ch : channels) {
            ChannelType t = ch.getType();
            int index = ch.getIndex();
            // The ChannelType ordinal is the code sent to native, so reordering that enum changes
            // which type the library receives.
            boolean streamable = BPNGStreamingLibInterface.BPNGStreamingInterface.INSTANCE.isChannelStreamable(streamingPointer, t.ordinal(), index) != 0;
            StreamingChannel streamingChannel = new StreamingChannel(ch, streamable, false);
            streamingChannels.add(streamingChannel);
        }
        return streamingChannels;
    }

    /**
     * activate becomes 1 or 0 for the native int flag, and a nonzero native result is reported as
     * true.
     */
    public boolean setChannelFilter(ChannelType type, int index, boolean activate) {
        return BPNGStreamingInterface.INSTANCE.setChannelFilter(streamingPointer, type.ordinal(), index, activate ? 1:0) != 0;
    }

    /**
     * The add, remove and clear filter methods below forward directly with this handle; the native
     * calls return nothing, so success or failure is not reported back to the caller.
     */
    public void addCANIdFilter(int canChannelIndex, int id) {
        BPNGStreamingInterface.INSTANCE.addCANIdFilter(streamingPointer, canChannelIndex, id);
    }
    public void removeCANIdFilter(int canChannelIndex, int id) {
        BPNGStreamingInterface.INSTANCE.removeCANIdFilter(streamingPointer, canChannelIndex, id);
    }
    public void clearCANIdFilters(int canChannelIndex) {
        BPNGStreamingInterface.INSTANCE.clearCANIdFilters(streamingPointer, canChannelIndex);
    }
    public void addFlexRaySlotIdFilter(int flexrayChannelIndex, int id) {
        BPNGStreamingInterface.INSTANCE.addFlexRaySlotIdFilter(streamingPointer, flexrayChannelIndex, id);
    }
    public void removeFlexRaySlotIdFilter(int flexrayChannelIndex, int id) {
        BPNGStreamingInterface.INSTANCE.removeFlexRaySlotIdFilter(streamingPointer, flexrayChannelIndex, id);
    }
    public void clearFlexRaySlotIdFilters(int flexrayChannelIndex) {
        BPNGStreamingInterface.INSTANCE.clearFlexRaySlotIdFilters(streamingPointer, flexrayChannelIndex);
    }
    public void addLINIdFilter(int linChannelIndex, int id) {
        BPNGStreamingInterface.INSTANCE.addLINIdFilter(streamingPointer, linChannelIndex, id);
    }
    public void removeLINIdFilter(int linChannelIndex, int id) {
        BPNGStreamingInterface.INSTANCE.removeLINIdFilter(streamingPointer, linChannelIndex, id);
    }
    public void clearLINIdFilters(int linChannelIndex) {
        BPNGStreamingInterface.INSTANCE.clearLINIdFilters(streamingPointer, linChannelIndex);
    }
    /**
     * MOST filters are keyed by source and target address and take no channel index, unlike the
     * CAN, FlexRay, LIN, Ethernet and serial filters.
     */
    public void addMOSTCtrlFilter(int sourceAddr, int targetAddr) {
        BPNGStreamingInterface.INSTANCE.addMOSTCtrlFilter(streamingPointer, sourceAddr, targetAddr);
    }
    public void removeMOSTCtrlFilter(int sourceAddr, int targetAddr) {
        BPNGStreamingInterface.INSTANCE.removeMOSTCtrlFilter(streamingPointer, sourceAddr, targetAddr);
    }
    public void clearMOSTCtrlFilters() {
        BPNGStreamingInterface.INSTANCE.clearMOSTCtrlFilters(streamingPointer);
    }
    public void addMOSTDataFilter(int sourceAddr, int targetAddr) {
        BPNGStreamingInterface.INSTANCE.addMOSTDataFilter(streamingPointer, sourceAddr, targetAddr);
    }
    public void removeMOSTDataFilter(int sourceAddr, int targetAddr) {
        BPNGStreamingInterface.INSTANCE.removeMOSTDataFilter(streamingPointer, sourceAddr, targetAddr);
    }
    public void clearMOSTDataFilters() {
        BPNGStreamingInterface.INSTANCE.clearMOSTDataFilters(streamingPointer);
    }
    public void addEthernetTextFilter(int ethernetChannelIndex, String filterText) {
        BPNGStreamingInterface.INSTANCE.addEthernetTextFilter(streamingPointer, ethernetChannelIndex, filterText);
    }
    public void removeEthernetTextFilter(int ethernetChannelIndex, String filterText) {
        BPNGStreamingInterface.INSTANCE.removeEthernetTextFilter(streamingPointer, ethernetChannelIndex, filterText);
    }
    public void clearEthernetFilters(int ethernetChannelIndex) {
        BPNGStreamingInterface.INSTANCE.clearEthernetFilters(streamingPointer, ethernetChannelIndex);
    }
    public void addSerialTextFilter(int serialChannelIndex, String filterText) {
        BPNGStreamingInterface.INSTANCE.addSerialTextFilter(streamingPointer, serialChannelIndex, filterText);
    }
    public void removeSerialTextFilter(int serialChannelIndex, String filterText) {
        BPNGStreamingInterface.INSTANCE.removeSerialTextFilter(streamingPointer, serialChannelIndex, filterText);
    }
    public void clearSerialFilters(int serialChannelIndex) {
        BPNGStreamingInterface.INSTANCE.clearSerialFilters(streamingPointer, serialChannelIndex);
    }
    /**
     * Returns the native int code unchanged, unlike connectLogger, so callers must interpret it
     * themselves.
     */
    public int startDataStreaming() {
        return BPNGStreamingInterface.INSTANCE.startDataStreaming(streamingPointer);
    }
    public int stopDataStreaming() {
        return BPNGStreamingInterface.INSTANCE.stopDataStreaming(streamingPointer);
    }
    /**
     * A nonzero native result is read as the DBC file having been assigned to that CAN channel.
     */
    public boolean assignDBCFile(int canChannelIndex, String dbcFilePathAndName) {
        return BPNGStreamingInterface.INSTANCE.assignDBCFile(streamingPointer, canChannelIndex, dbcFilePathAndName) != 0;
    }
    /**
     * The boolean is sent as 1 or 0 because the native parameter is an int.
     */
    public void resolveCANIDs(boolean flag) {
        BPNGStreamingInterface.INSTANCE.resolveCANIDs(streamingPointer, flag ? 1 : 0);
    }
    @Override
    public BpngClientLibInterface.BPNGError getLastError(){
        return BPNGStreamingInterface.INSTANCE.getLastError(streamingPointer);
    }
    public String getLoggerIp() {
        return ip;
    }
    public String getLibVersion(){
        return BPNGStreamingInterface.INSTANCE.getLibVersion(streamingPointer);
    }
    public String getTMAsciiVersion() {
        return BPNGStreamingInterface.INSTANCE.getTMAsciiVersion(streamingPointer);
    }
    /**
     * The native setTimeOut takes no handle, so the value is not tied to this instance's session.
     */
    public void setTimeOut(int timeOutMilliSec) {
        BPNGStreamingInterface.INSTANCE.setTimeOut(timeOutMilliSec);
    }
    public BPNGStreamingLibInterface.TransferRateInfo checkTransferRate() {
        // Always measures over a fixed 60 seconds, the durationSec argument, and returns the
        // struct by value with success, maxRate and averageRate.
        return BPNGStreamingInterface.INSTANCE.checkTransferRate(streamingPointer, 60);
    }
    /**
     * Static because the native lock call needs no handle.
     */
    public static void lockStdOut() {
        BPNGStreamingInterface.INSTANCE.lockStdOut();
    }
    public static void unlockStdOut() {
        BPNGStreamingInterface.INSTANCE.unlockStdOut();
    }
    /**
     * Hands the constructor's handle back to the native library; the field itself keeps its value.
     */
    public void releaseBPNGStreamingInterface() {
        BPNGStreamingInterface.INSTANCE.releaseBPNGStreamingInterface(streamingPointer);
    }
    /**
     * JNA does not keep callback objects alive by itself, so the caller must hold a reference to
     * this listener for as long as it is registered, or the garbage collector may reclaim
     * callbacks that native code still invokes.
     */
    public void addStreamingListener(BPNGStreamingLibInterface.StreamingListenerFunctions streamingListener){
        BPNGStreamingInterface.INSTANCE.addPureCStreamingListener(streamingPointer, streamingListener);
    }
    /**
     * Pass the same listener instance that was added, since the native side receives it by
     * reference.
     */
    public void removePureCStreamingListener(BPNGStreamingLibInterface.StreamingListenerFunctions streamingListener){
        BPNGStreamingInterface.INSTANCE.removePureCStreamingListener(streamingPointer, streamingListener);
    }

    @Override
    public void setCurrentName(String currentName) {
        // not required for BPNGStreaming
    }

    /**
     * Only the address for future connects changes; an open connection and currentConnectedIP stay
     * as they are.
     */
    @Override
    public void ipAddressChanged(String newIp) {
        ip = newIp;
    }

    /**
     * Registered listeners receive PROP_STREAMING_DISCONNECTED events from disconnectLogger.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener){

        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener){

        pcs.removePropertyChangeListener(listener);
    }
}
