/*
 * Tree node that serves as the add-filter entry for one ComplexFilter. Its display name shows the
 * number the next filter would get. It keeps that number current by listening both to the filter's
 * add and remove events and to its observable filter list. Double-clicking runs AddFilterAction,
 * configured with this node's ComplexFilter, while the context menu stays empty.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;

import java.awt.EventQueue;
import java.awt.Image;
import java.util.List;

import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

public class AddFilterNode extends AbstractNode {

    private final ComplexFilter filter;

    public AddFilterNode(Children children, ComplexFilter filter) {
        super(children);
        this.filter = filter;
        // Computed once here so the name is correct before any change event arrives.
        computeDisplayName();
        this.filter.addFilterAddedListener(new DeviceCountChanged());
        this.filter.addFilterRemovedListener(new DeviceCountChanged());

        filter.getObservableFilterList().addObservableListListener(new ObservableListListener() {

            @Override
            public void listElementsAdded(ObservableList list, int i, int i1) {
                updateName();
            }

            @Override
            public void listElementsRemoved(ObservableList list, int i, List list1) {
                updateName();
            }

            @Override
            public void listElementReplaced(ObservableList list, int i, Object o) {
            }

            @Override
            public void listElementPropertyChanged(ObservableList list, int i) {
            }

            // Posts the recomputation to the AWT event thread instead of running it on the thread
            // that delivered the list event; replacements and property changes leave the count as
            // it is and are ignored.
            private void updateName() {
                EventQueue.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        computeDisplayName();
                    }

                });
            }

        });
    }

    @Override
    public Image getIcon(int type) {
        return ImageGetter.getImage("add.png");
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[0];
    }

    @Override
    public Action getPreferredAction() {
        AddFilterAction action = SystemAction.get(AddFilterAction.class);
        // SystemAction.get returns a shared instance, so it is pointed at this node's
        // ComplexFilter each time it is requested.
        action.setConfigFile(filter);
        return action;
    }

    private void computeDisplayName() {
        StringBuilder sb = new StringBuilder();
        sb.append(NbBundle.getMessage(AddFilterNode.class, "AddFilterNode.name"));
        sb.append(" (Nr. ");
        // Shows the size plus one: with three filters in the list, the name ends in "(Nr. 4)".
        sb.append(filter.getObservableFilterList().size() + 1);
        sb.append(")");
        setDisplayName(sb.toString());
        setShortDescription(NbBundle.getMessage(AddFilterNode.class, "AddFilterNode.toolTip"));

    }

    /**
     * Recomputes the name directly on the thread that fires the filter's added or removed event.
     */
    private class DeviceCountChanged implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent event) {
            computeDisplayName();
        }

    }

}
