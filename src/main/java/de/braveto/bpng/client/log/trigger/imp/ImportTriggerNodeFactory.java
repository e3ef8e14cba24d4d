/*
 * Builds the child nodes of the trigger list. Each key is a position in a private copy of the
 * given triggers, and each key becomes an ImportTriggerNode that shares one import mapping and one
 * UI service. Copying into a list at construction fixes the order and lets an index find its
 * trigger.
 */
package de.braveto.bpng.client.log.trigger.imp;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;
import de.braveto.bpng.client.log.ctevent.ImportTriggerMappings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class ImportTriggerNodeFactory extends ChildFactory<Integer> {

    private final List<? extends Trigger> importedTriggers;
    private final ImportTriggerMappings importMap;
    private final ConfigurationUIService uiService;

    ImportTriggerNodeFactory(Collection<? extends Trigger> triggers,
                             ImportTriggerMappings importMap,
                             ConfigurationUIService uiService) {
        this.importedTriggers = new ArrayList<>(triggers);
        this.importMap = importMap;
        this.uiService = uiService;
    }

    @Override
    protected boolean createKeys(List<Integer> toPopulate) {
        for (int i = 0; i < importedTriggers.size(); i++) {
            toPopulate.add(i);
        }
        // Returning true tells the ChildFactory that all keys were produced in this single pass.
        return true;
    }

    @Override
    protected Node createNodeForKey(Integer listIndex) {
        Trigger trigger = importedTriggers.get(listIndex);
        return new ImportTriggerNode(trigger, importMap, uiService);
    }
}
