/*
 * Lets callers read and set the channel number of either socket type through one shared type.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1;

public interface SocketBaseT1 {
    int getChannelID();
    void setChannelID(int channelID);
}
