/*
 * Config item that supplies the list of wake-up line channels.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.List;

public interface WakeUpLineChannelProvider extends ConfigItem {

    List<? extends WakeUpLineChannel> getWakeUpLineChannels();
}
