/*
 * Shows one imported trigger as a leaf node in an explorer tree, with its event and action as
 * properties and a check box that decides whether the trigger is imported. The node does not keep
 * the check box state. The nested checkable object reads it from the shared import mappings and
 * writes it back there, so every node built on the same mappings reflects a reset of them.
 */
package de.braveto.bpng.client.log.trigger.imp;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;
import de.braveto.bpng.client.log.ctevent.CTEventProperty;
import de.braveto.bpng.client.log.ctevent.ImportTriggerMappings;
import de.braveto.bpng.client.log.trigger.TriggerActionProperty;

import org.openide.explorer.view.CheckableNode;
import org.openide.nodes.Children;
import org.openide.nodes.Sheet;
import org.openide.util.lookup.Lookups;

public class ImportTriggerNode extends ValidatingNode {

    private final Trigger trigger;

    public ImportTriggerNode(Trigger trigger, ImportTriggerMappings importMap, ConfigurationUIService uiService) {
        // The checkable object goes into the node's lookup, which is where explorer views look for
        // a CheckableNode to draw a check box. The trigger is placed there as well, so code can
        // look it up from the node.
        super(Children.LEAF, Lookups.fixed(trigger, new TriggerCheckableNode(trigger, importMap)), uiService);
        this.trigger = trigger;
        setName(trigger.toString());
    }

    @Override
    protected void setNodeDisplayName() {
        setName(trigger.toString());
    }

    @Override
    protected Sheet createSheet() {
        Sheet sheet = new Sheet();
        Sheet.Set set = new Sheet.Set();
        set.put(new CTEventProperty(trigger));
        set.put(new TriggerActionProperty(trigger));
        sheet.put(set);
        return sheet;
    }


    private static class TriggerCheckableNode implements CheckableNode {

        private final ImportTriggerMappings importMap;
        private final Trigger trigger;

        public TriggerCheckableNode(Trigger trigger, ImportTriggerMappings importMap) {
            this.trigger = trigger;
            this.importMap = importMap;
        }

        @Override
        public boolean isCheckEnabled() {
            return true;
        }

        @Override
        public boolean isCheckable() {
            return true;
        }

        @Override
        public Boolean isSelected() {
            return importMap.get(trigger.getIndex());
        }

        @Override
        public void setSelected(Boolean selected) {
            importMap.set(trigger, selected);
        }

    }
}
