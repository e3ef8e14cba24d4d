/*
 * Wraps one native trace viewer handle and forwards file opening, message lookup, filtering, index
 * mapping and listener registration to the library. The constructor turns a null handle, or a JNA
 * "Invalid memory access" error, into BpngClientLibOutOfMemoryException, so a built object starts
 * with a live handle. After release() nulls the handle, each method returns -1, null or nothing
 * without calling the library. finalize calls releaseTraceViewer only when the handle is still
 * held.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * It is a wrapper class for a native TraceViewer object.
 */
public class TraceFileViewer {

    private final static Logger LOG = Logger.getLogger(TraceFileViewer.class.getName());

    /**
     * Set once by the constructor and nulled only by release().
     */
    private Pointer traceViewerPointer;

    private final BpngClientLibInterface.BpngClientLibrary LIB = BpngClientLibInterface.BpngClientLibrary.INSTANCE;

    public TraceFileViewer() throws BpngClientLibOutOfMemoryException {
        try{
            // JNA reports a native access violation as a java.lang.Error carrying that message.
            traceViewerPointer =  LIB.getTraceViewer();
        }catch(Error e){
            if("Invalid memory access".equals(e.getMessage())){
                LOG.log(Level.SEVERE, "Invalid memory access on creating TraceViewer object");
                throw new BpngClientLibOutOfMemoryException();
            }else{
                // Any other Error is passed on unchanged.
                throw e;
            }
        }
        // A null handle means the library could not allocate the viewer.
        if (traceViewerPointer == null) {
            LOG.log(Level.SEVERE, "Lib return NULL on creating TraceViewer object: Not enough memory!");
            throw new BpngClientLibOutOfMemoryException();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Skipped after release(), so an already freed handle is not passed to the library again.
        if (traceViewerPointer != null) {
            LIB.releaseTraceViewer(traceViewerPointer);
        }
        super.finalize();
    }

    public int openTMTraceFile(String absolutePath) {
        if(traceViewerPointer==null){
            return -1;
        }
        // The result comes straight from the library; -1 is also what a released viewer returns.
        return LIB.openTMTraceFile(traceViewerPointer, absolutePath);
    }

    public String getMessage(int index, boolean hex) {
        if(traceViewerPointer==null){
            return null;
        }
        // The hex flag is passed through to the library unchanged.
        return LIB.getMessage(traceViewerPointer, index, hex);
    }

    /**
     * On a released viewer the filter change is dropped silently.
     */
    public void updateTVFilter(String sourceChannelId, boolean exclude) {
        if(traceViewerPointer==null){
            return;
        }
        LIB.updateTVFilter(traceViewerPointer, sourceChannelId, exclude);
    }

    public int refreshTraceViewer() {
        if(traceViewerPointer==null){
            return -1;
        }
        return LIB.refreshTraceViewer(traceViewerPointer);
    }

    /**
     * Forwards the row to the library, which returns the matching message index.
     */
    public int getOrigMessageIndex(int selectedRow) {
        if(traceViewerPointer==null){
            return -1;
        }
        return LIB.getOrigMessageIndex(traceViewerPointer, selectedRow);
    }

    public int getFilteredMessageIndex(int origIndex) {
        if(traceViewerPointer==null){
            return -1;
        }
        return LIB.getFilteredMessageIndex(traceViewerPointer, origIndex);
    }

    public final void addListener(BpngClientLibInterface.TraceViewerListenerFunctions listener) {
        if(traceViewerPointer==null){
            return;
        }
        // The listener is handed to the library, which holds it for callbacks on this handle.
        LIB.addTraceViewerListener(traceViewerPointer, listener);
    }

    public void removeListener(BpngClientLibInterface.TraceViewerListenerFunctions listener) {
        if(traceViewerPointer==null){
            return;
        }
        LIB.removeTraceViewerListener(traceViewerPointer, listener);
    }

    public void release() {
        if(traceViewerPointer!=null){
            // Nulling the handle makes later calls and finalize skip the library.
            LIB.release(traceViewerPointer);
            traceViewerPointer = null;
        }
    }
}
