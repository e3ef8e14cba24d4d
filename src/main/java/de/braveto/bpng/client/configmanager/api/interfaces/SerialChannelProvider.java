/*
 * Supplies a configuration's serial channels along with its variant and shared serial settings. It
 * also maps a channel to the group that holds it.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.ConfigVariant;

import java.util.List;

/**
 * Serial channel provider interface for enabling GUI elements
 */
public interface SerialChannelProvider extends ConfigItem, BusSpecProvider {

    ConfigVariant getConfigVariant();

    SerialCommon getSerialCommon();

    List<? extends SerialChannel> getSerialChannels();

    SerialChannelGroup getSerialChannelGroupForChannel(SerialChannel channel);
}
