/*
 * Gives each streaming callback field a default handler that ignores its arguments. isAscii is the
 * only handler that returns a value, and it returns 1. Messages, errors, discard reports and
 * streaming-disabled notices are dropped until their field is replaced.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

public class BPNGStreamingListener extends BPNGStreamingLibInterface.StreamingListenerFunctions
{

    public BPNGStreamingListener() 
    {
        onMessage = (PointerByReference message, int messageSizeInBytes, String ipAndHWChannelID) -> 
        {
        };

        onError = (BpngClientLibInterface.BPNGError error) -> 
        {
        };

        onDiscard = (int numDiscardedBytes, Pointer listOfDiscardersHWChannels) -> 
        {
        };

        isAscii = () -> 
        {
            return 1;
        };

        onStreamingDisabled = (int streamingDisabledMbnr) -> 
        {

        };

    }
}
