/*
 * Panel provider for serial common settings that keeps the SerialCommon and builds a new
 * SerialCommonPanel for it each time the base class asks for one.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.model.SerialCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class SerialCommonPanelProvider extends ConfigPanelProviderBase {

    private final SerialCommon serialCommon;

    SerialCommonPanelProvider(SerialCommon serialCommon) {
        this.serialCommon = serialCommon;
    }

    @Override
    protected SerialCommonPanel createConfigPanelPresenter() {
        return new SerialCommonPanel(serialCommon);
    }
}
