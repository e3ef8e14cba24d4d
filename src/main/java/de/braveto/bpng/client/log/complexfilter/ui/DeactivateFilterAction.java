/*
 * Context-menu action that deactivates Filter items through the generic deactivate base class,
 * supplying a localized menu name and the Filter item class.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.api.emactions.EMDeactivateAction;
import de.braveto.bpng.client.log.complexfilter.model.Filter;

import org.openide.util.NbBundle;

public class DeactivateFilterAction extends EMDeactivateAction<Filter> {

    @Override
    public String getName() {
        return NbBundle.getMessage(DeactivateFilterAction.class, "DeactivateFilterAction.contextMenu.deactivate.item");
    }

    @Override
    protected Class<Filter> getItemClass() {
        // Type token matching the base class's Filter type parameter.
        return Filter.class;
    }
}
