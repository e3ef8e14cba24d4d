/*
 * Explorer node for one Filter inside a ComplexFilter, built on the activatable item node base
 * with a lookup of the file, the filter and the panel provider. An inactive filter is drawn in
 * italics in the inactive caption colour and gets the inactive tooltip. An active one uses the
 * base display name and a tooltip built from its format. A property listener refreshes the name
 * and tooltip when the filter's name, active state or index changes. The context menu offers
 * activate or deactivate, duplicate and delete.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.emactions.ExplorerManagerAction;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.Filter;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class ComplexFilterFilterNode extends ActivatableItemNode<Filter> {

    private final Filter filter;
    private final ComplexFilter file;

    public ComplexFilterFilterNode(Children children, ComplexFilter file, Filter filter, ConfigPanelProvider panelProvider, ConfigurationUIService uiService) {
        super(filter, panelProvider, uiService, Lookups.fixed(file, filter, panelProvider));
        this.filter = filter;
        this.file = file;
        filter.addPropertyChangeListener(new DisplayNameListener());
    }

    @Override
    public String getHtmlDisplayName() {
        if (filter.isActive()) {
            return super.getHtmlDisplayName();
        } else {
            // The NetBeans HTML renderer looks up the !inactiveCaptionText colour from the UI
            // defaults; the plain display name is wrapped in italics.
            return String.format("<html><font color='!inactiveCaptionText'><i>%s</i></font></html>", getDisplayName());
        }
    }

    @Override
    public Action[] getActions(boolean context) {
        // Offers whichever of activate and deactivate changes the current state, so the menu
        // reflects isActive at the moment it is opened.
        Action activateFilterAction = (filter.isActive())
                ? ExplorerManagerAction.get(DeactivateFilterAction.class, uiService.getExplorerManager())
                : ExplorerManagerAction.get(ActivateFilterAction.class, uiService.getExplorerManager());
        DeleteSingleFilterAction deleteFilterAction = (DeleteSingleFilterAction) ExplorerManagerAction.get(DeleteSingleFilterAction.class, uiService.getExplorerManager());
        // Delete and duplicate receive the file's trigger container before being returned; the
        // null entry becomes a separator above delete.
        deleteFilterAction.setComplexTriggerContainer(file.getTriggerContainer());
        
        DuplicateFilterAction duplicateFilterAction = (DuplicateFilterAction) ExplorerManagerAction.get(DuplicateFilterAction.class, uiService.getExplorerManager());
        duplicateFilterAction.setComplexTriggerContainer(file.getTriggerContainer());
        
        return new Action[]{activateFilterAction, duplicateFilterAction , null, deleteFilterAction
        };
    }

   
    @Override
    protected Image errorIcon() {
        return ImageGetter.getImage("filter_error.png");
    }

    @Override
    protected Image warningIcon() {
        return ImageGetter.getImage("filter_warning.png");
    }

    @Override
    protected Image defaultIcon() {
        return ImageGetter.getImage("filter.png");
    }


    /**
     * Listener for updating the displayName of a {@link Filter}.
     */
    private class DisplayNameListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only these three properties can change the label or tooltip; all others are ignored.
            switch (evt.getPropertyName()) {
                case "name":
                case "active":
                case "index":
                    setNodeDisplayName();
                    break;
                default:
            }
        }

    }

    @Override
    public boolean canCut() {
        return true;
    }


    /**
     * Sets the display name and the tool tip of the node.
     */
    @Override
    protected void setNodeDisplayName() {
        super.setNodeDisplayName();
        // A null filter is treated as inactive; the active tooltip has the filter's format filled
        // into its bundle message.
        String toolTipText = (filter == null || !filter.isActive())
                ? NbBundle.getMessage(ComplexFilterFilterNode.class, "ComplexFilterFilterNode.Inactive.ToolTipText")
                : NbBundle.getMessage(ComplexFilterFilterNode.class, "ComplexFilterFilterNode.Active.ToolTipText", filter.getFormat());
        setShortDescription(toolTipText);
    }

}
