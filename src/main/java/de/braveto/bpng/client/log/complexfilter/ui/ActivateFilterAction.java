/*
 * Adapts the generic activate action to filters: it supplies Filter as the item type and reads its
 * context-menu label from this package's resource bundle.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.api.emactions.EMActivateAction;
import de.braveto.bpng.client.log.complexfilter.model.Filter;

import org.openide.util.NbBundle;

public class ActivateFilterAction extends EMActivateAction<Filter> {
    
    @Override
    public String getName() {
        return NbBundle.getMessage(ActivateFilterAction.class, "ActivateFilterAction.contextMenu.activate.item");
    }

    @Override
    protected Class<Filter> getItemClass() {
        return Filter.class;
    }
    
}
