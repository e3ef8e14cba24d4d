/*
 * Duplicates Filter items from a context menu, reusing the inherited copy behaviour and supplying
 * only the localized menu label and Filter as the item type.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.log.ctevent.DuplicateCTPropertiesAction;

import org.openide.util.NbBundle;

public class DuplicateFilterAction extends DuplicateCTPropertiesAction<Filter> {


    @Override
    public String getName() {
        return NbBundle.getMessage(DuplicateFilterAction.class, "DuplicateFilterAction.contextMenu.copy.item");
    }

    @Override
    protected Class<Filter> getItemClass() {
        return Filter.class;
    }
}
