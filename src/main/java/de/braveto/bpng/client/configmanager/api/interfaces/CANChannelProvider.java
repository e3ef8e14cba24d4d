/*
 * Source of a device's CAN configuration: the HS, LS and multi CANCommon sets (also as one list),
 * the bus spec, the CAN channels and the group of a given channel. The selector mode is chosen
 * from getCanSelectorModeList. PROP_CAN_SELECTOR_MODE names its change property.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.List;

public interface CANChannelProvider extends ConfigItem, PropertyChangeable {

    String PROP_CAN_SELECTOR_MODE = "canSelectorMode";

    CANCommon getCANHSCommon();

    CANCommon getCANLSCommon();

    CANCommon getCANMultiCommon();

    List<CANCommon> getCANCommonList();

    BusSpec getBusSpec();

    List<? extends CANChannel> getCANChannels();

    CANSelector getCanSelectorMode();

    void setCanSelectorMode(CANSelector canSelectorMode);

    List<? extends CANSelector> getCanSelectorModeList();

    CANChannelGroup getCANChannelGroupForChannel(CANChannel channel);

}
