/*
 * Extends the NetBeans BeanTreeView so that rows act like a checkbox tree. CheckNodeRenderer draws
 * a checkbox at the left edge of each row. A left mouse press inside that area toggles the
 * selection of the node's ChannelTreeBaseItem, found through the node's lookup, and fires
 * CHECK_STATE_CHANGED_ON_MOUSE_CLICK to the listeners registered here. The view also listens for a
 * bus-type selection event and expands the given node.
 */
package de.braveto.bpng.client.app.util.loggerchannel.tree;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.openide.explorer.view.BeanTreeView;
import org.openide.explorer.view.Visualizer;
import org.openide.nodes.Node;

/**
 * A Tree viewer, which displays the contents of a tree of Nodes using JTree. It also allows the user to check
 * nodes, similar to a checkbox tree.
 *
 */
public class ChannelTreeView extends BeanTreeView implements PropertyChangeListener {
    /**
     * Fired with null as the old value and the toggled ChannelTreeBaseItem as the new value.
     */
    public static final String CHECK_STATE_CHANGED_ON_MOUSE_CLICK = "CheckStateChanged";

    /**
     * The null checks in the add and remove methods matter because an overridden method can run
     * during the superclass constructor, before this field is initialised. Listeners added that
     * early reach only the superclass.
     */
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public ChannelTreeView() {

        tree.setCellRenderer(new CheckNodeRenderer());
        tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                // Presses on a disabled tree are ignored, matching the disabled checkboxes the
                // renderer draws.
                if (!tree.isEnabled())
                    return;

                if (SwingUtilities.isLeftMouseButton(evt)) {
                    doCheckOnMouseClick(evt);
                }
            }
        });
    }

    /**
     * Called when user has clicked on a ChannelTreeView node
     * @param evt Mouse event
     */
    private void doCheckOnMouseClick(MouseEvent evt) {
        // The row comes from the current selection, not from the click point. Only the first
        // selected row is tested, and with nothing selected nothing happens.
        int[] selrows = tree.getSelectionRows();
        if (selrows == null || selrows.length <= 0) {
            return;
        }
        int row = selrows[0];
        // The row's x and height are kept and only the width is narrowed. For example, a row
        // starting at x=40 accepts clicks with x from 40 to 57.
        Rectangle r = tree.getRowBounds(row);
        // The hotspot is on top of the checkbox, so
        // to determine if mouse has been clicked on the checkbox reset the width.
        r.width = 18;

        TreePath path = tree.getSelectionPath();
        if (r.contains(evt.getPoint()) && path != null) {
            Object tn = path.getLastPathComponent();
            if (tn == null)
                return;
            Node n = Visualizer.findNode(((TreeNode) tn));
            if (n == null)
                return;

            // Nodes whose lookup offers no ChannelTreeBaseItem are ignored.
            ChannelTreeBaseItem boolItem = n.getLookup().lookup(ChannelTreeBaseItem.class);
            if (boolItem == null) {
                return;
            }
            // Only items that are both checkable and check-enabled toggle. The event is fired
            // after the new state is set.
            if (boolItem.isCheckable() && boolItem.isCheckEnabled()) {
                boolItem.setSelected(!boolItem.isSelected());
                pcs.firePropertyChange(CHECK_STATE_CHANGED_ON_MOUSE_CLICK, null, boolItem);
            }
        }
    }

    public void setTreeEnabled(boolean b) {
        tree.setEnabled(b);
    }

    /**
     * Registers on the inner JTree rather than on the view, so the listener receives the same
     * presses as the checkbox handling.
     */
    public synchronized void addTreeMouseListener(MouseListener ml) {
        tree.addMouseListener(ml);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        super.addPropertyChangeListener(pcl);
        if (pcs != null) {
            pcs.addPropertyChangeListener(pcl);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        super.removePropertyChangeListener(pcl);
        if (pcs != null) {
            pcs.removePropertyChangeListener(pcl);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The old value carries the expanded flag as a Boolean and the new value the Node. The
        // node is expanded only when the flag is true and is never collapsed here. Other property
        // names are ignored.
        switch (evt.getPropertyName()) {
            case "ChannelTreeBusTypeNodeSelected":
                boolean expanded = (Boolean) evt.getOldValue();
                if (expanded) {
                    expandNode((Node)evt.getNewValue());
                }
                break;
        }
    }
}
