/*
 * Provides a ready-made listener for BPNGStreaming.addStreamingListener whose message, error and
 * discard callbacks do nothing, and whose isAscii callback always answers 1.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

public class BPNGStreamingListener extends BPNGStreamingLibInterface.StreamingListenerFunctions {

    public BPNGStreamingListener(){

        // Each callback is a JNA callback object stored in a structure field, so it stays
        // reachable only while this listener is.
        this.onMessage = new BPNGStreamingLibInterface.StreamingListenerFunctions.OnStreamingMessageFunction() {
            @Override
            public void callback(PointerByReference msg, int length, String msgKey) {
                // if desired, access each message here
            }
        };

        this.onError = new BPNGStreamingLibInterface.StreamingListenerFunctions.OnStreamingErrorFunction() {
            @Override
            public void callback(BpngClientLibInterface.BPNGError error) {
            }
        };

        this.onDiscard = new BPNGStreamingLibInterface.StreamingListenerFunctions.OnDataDiscardedFunction() {

            @Override
            public void callback(int size, Pointer channelListPtr) {
            }
        };

        this.isAscii = new BPNGStreamingLibInterface.StreamingListenerFunctions.OnIsASCIIRequestedFunction() {

            @Override
            public int callback() {
                // Constant 1 for every query, whatever the stream contains.
                return 1;
            }
        };
    }
}
