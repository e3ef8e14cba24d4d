/*
 * Supplies the configuration panel for a group of digital-input commons by passing the list it was
 * given to each new DICommonSuperPanel it creates.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.linuart.DICommonSuperPanel;

import java.util.ArrayList;

class DICommonPanelProvider extends ConfigPanelProviderBase {

    private final ArrayList<DICommonEntry> diCommons;

    DICommonPanelProvider(ArrayList<DICommonEntry> diCommons) {
        this.diCommons = diCommons;
    }

    @Override
    protected DICommonSuperPanel createConfigPanelPresenter() {
        return new DICommonSuperPanel(this.diCommons);
    }
}
