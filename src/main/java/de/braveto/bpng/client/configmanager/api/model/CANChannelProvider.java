/*
 * Provides a bus's CAN channels and their common settings: separate CANCommon objects for
 * high-speed, low-speed and multi transceivers, the same objects as one list, and the BusSpec. It
 * also holds the current CAN selector mode, chosen from getCanSelectorModeList, under the property
 * name PROP_CAN_SELECTOR_MODE.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.List;

public interface CANChannelProvider extends ConfigItem, PropertyChangeable {

    String PROP_CAN_SELECTOR_MODE = "canSelectorMode";

    CANCommon getCANHSCommon();

    CANCommon getCANLSCommon();

    CANCommon getCANMultiCommon();

    List<CANCommon> getCANCommonList();

    BusSpec getBusSpec();

    List<CANChannel> getCANChannels();

    CANSelector getCanSelectorMode();

    void setCanSelectorMode(CANSelector selector);

    List<? extends CANSelector> getCanSelectorModeList();
}
