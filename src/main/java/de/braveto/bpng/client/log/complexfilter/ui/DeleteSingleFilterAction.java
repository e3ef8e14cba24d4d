/*
 * Deletes Filter items from a context menu, reusing the inherited delete behaviour and supplying
 * only the localized menu label and Filter as the item type.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.log.ctevent.DeleteCTPropertiesAction;

import org.openide.util.NbBundle;

public class DeleteSingleFilterAction extends DeleteCTPropertiesAction<Filter> {


    @Override
    public String getName() {
        return NbBundle.getMessage(DeleteSingleFilterAction.class, "DeleteSingleFilterAction.contextMenu.delete.item");
    }

    @Override
    protected Class<Filter> getItemClass() {
        return Filter.class;
    }
}
