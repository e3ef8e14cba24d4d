/*
 * Exposes logger IP settings and Ethernet channels as two separate lists.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

public interface LoggerIPSettingProvider {

    public List<? extends LoggerIPSetting> getLoggerIPSettings();

    public List<? extends EthernetChannel> getEthernetChannels();
}
