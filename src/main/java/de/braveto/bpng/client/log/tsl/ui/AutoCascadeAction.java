/*
 * Swing action that runs automatic cascading for each bus type in CascadingBusses. For every value
 * it asks the shared validator list for that bus's validator and triggers its automatic cascade.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.CascadingBusses;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;

/**
 * Action for auto cascade channels
 */
public class AutoCascadeAction extends AbstractAction {

    private final TSLCascadeBusRangeValidatorList tslBusList;

    public AutoCascadeAction(TSLCascadeBusRangeValidatorList tslBusList) {
        // The button or menu label comes from the bundle key.
        super(NbBundle.getMessage(AutoCascadeAction.class, "AutoCascadeAction.action.name"));
        this.tslBusList = tslBusList;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        for(CascadingBusses bus : CascadingBusses.values()) {
            TSLCascadeBusRangeValidator val = this.tslBusList.getValidatorForChannelType(bus);
            // Bus types with no registered validator are skipped.
            if(val != null) {
                val.doAutomaticCascade();
            }
        }

    }
}
