/*
 * Adds nothing to WakeUpAndKeepAwakeItem, and gives CAN channel groups their own type.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface CANChannelGroup extends WakeUpAndKeepAwakeItem {

}
