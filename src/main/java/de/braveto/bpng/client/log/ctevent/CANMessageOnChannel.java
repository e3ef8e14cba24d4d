/*
 * Exposes a CAN database message together with the CAN channel supplied by ChannelProvider, so the
 * binding code can read both when opening the message editor.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;

public interface CANMessageOnChannel extends ChannelProvider<CANChannel> {

  CanDBMessage getCanDBMessage();
}
