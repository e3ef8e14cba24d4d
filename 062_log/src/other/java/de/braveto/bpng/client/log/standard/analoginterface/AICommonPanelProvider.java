/*
 * Builds the shared sampling panel for a group of common entries. At construction the entries are
 * unwrapped into a private list of AICommon objects. That list is handed to each new
 * AICommonSuperPanel.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.linuart.AICommonSuperPanel;

import java.util.ArrayList;

class AICommonPanelProvider extends ConfigPanelProviderBase {

    private final ArrayList<AICommon> aiCommons;

    AICommonPanelProvider(ArrayList<AICommonEntry> aiCommons) {
        // Copies the references into a new list, so later adding or removing entries in the
        // caller's list does not change the panel's list.
        this.aiCommons = new ArrayList<>();
        for (AICommonEntry d : aiCommons) {
            this.aiCommons.add(d.getCommon());
        }
    }

    @Override
    protected AICommonSuperPanel createConfigPanelPresenter() {
        return new AICommonSuperPanel(aiCommons);
    }
}
