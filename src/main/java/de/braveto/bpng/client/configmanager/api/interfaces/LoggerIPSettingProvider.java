/*
 * Exposes the logger IP settings together with the Ethernet channels.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.List;

public interface LoggerIPSettingProvider {

    List<? extends LoggerIPSetting> getLoggerIPSettings();

    List<? extends EthernetChannel> getEthernetChannels();
}
