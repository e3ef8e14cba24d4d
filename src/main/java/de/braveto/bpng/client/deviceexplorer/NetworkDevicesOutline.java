/*
 * Shows discovered network devices as a tree table, with devices grouped under TSL nodes, and
 * keeps it in step with NetworkAdmin's device events. propertyChange filters each event by the
 * display mode, then, inside EDTRunnableUtil.invoke (marked as starting in AWT), adds, removes or
 * refreshes the device in the shared treeModel and merges TSL nodes. A refresh restores the
 * expanded TSL nodes and the selection by hand, using row indexes that it works out itself. Public
 * accessors turn the selected row, a row index, an IP or a TSL network id into devices,
 * LoggerUnits, tab names or occupied state.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.OccupiedState;
import de.braveto.bpng.client.app.util.EDTRunnableUtil;
import javax.xml.ws.Holder;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;
import javax.swing.tree.TreePath;

import org.netbeans.swing.outline.DefaultOutlineModel;
import org.netbeans.swing.outline.Outline;
import org.netbeans.swing.outline.OutlineModel;
import org.netbeans.swing.outline.TreePathSupport;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * The network devices outline tree.
 */
public class NetworkDevicesOutline extends Outline implements PropertyChangeListener, TableModelListener {

    /**
     * Single tree model shared by the outline model, the event handlers and every lookup method;
     * all node paths and child walks go through it.
     */
    private final NetworkDevicesOutlineTreeModel treeModel = new NetworkDevicesOutlineTreeModel();
    private final NetworkDevicesOutlineMode networkDevicesOutlineMode;
    /**
     * Created at the end of the constructor from the final outline model and its layout; used by
     * expandPath to reopen TSL nodes.
     */
    private final TreePathSupport support;

    public enum NetworkDevicesOutlineMode {
        SHOW_ALL, SHOW_ONLY_SINGLE_DEVICES, SHOW_ONLY_TSL
    };

    public NetworkDevicesOutline() {
        this(NetworkDevicesOutlineMode.SHOW_ALL);
    }

    /**
     * Registers with NetworkAdmin and asks it to notify this listener about the devices it already
     * knows, so the tree is filled from the same event path as later changes. Single selection is
     * enforced because every selection helper reads only getSelectedRow.
     */
    public NetworkDevicesOutline(NetworkDevicesOutlineMode networkDevicesOutlineMode) {
        this.networkDevicesOutlineMode = networkDevicesOutlineMode;

        OutlineModel mdl = DefaultOutlineModel
                .createOutlineModel(treeModel, new NetworkDevicesOutlineRowModel(), true, NbBundle.getMessage(NetworkDevicesOutline.class, "NetworkDevicesOutline.column.nodeLabel"));
        setRenderDataProvider(new NetworkDevicesOutlineRenderDataProvider());
        setRootVisible(false);
        setModel(mdl);
        setColumnModel(new NetworkDevicesOutlineColumnModel(this));
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setUpdateSelectionOnSort(true);
        NetworkAdmin.getInstance().addPropertyChangeListener(this);
        NetworkAdmin.getInstance().notifyListenerAboutCurrentDevices(this);
        setRowHeight(18);

        support = new TreePathSupport(mdl, mdl.getLayout());
    }

    /**
     * Only the three device events are handled; any other property name is ignored. The mode
     * filter runs on the calling thread, but all tree changes happen inside the invoked block, and
     * mergeTSLNodes follows each add, remove or state change.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        if (!(getModel() instanceof OutlineModel)) {
            return;
        }

        final String propName = evt.getPropertyName();
        if (propName.equals("DeviceDetected") || propName.equals("DeviceDisappeared") || propName.equals("DeviceUserChanged")) {
            // NetworkAdmin Device
            final OnlineLoggerInfo oli = (OnlineLoggerInfo) evt.getNewValue();
            if (ignoreDevice(oli)) {
                return;
            }

            EDTRunnableUtil.invoke(() -> { // start in AWT
                if (propName.equalsIgnoreCase("DeviceDetected")) {
                    onDeviceDetected(oli);
                } else if (propName.equalsIgnoreCase("DeviceDisappeared")) {
                    treeModel.removeDevice(oli);
                } else if (propName.equalsIgnoreCase("DeviceUserChanged")) {
                    onDeviceStateChange(oli);
                }

                treeModel.mergeTSLNodes();
            });
        }
    }

    /**
     * addDevice may return null, and then nothing more happens. If the node asks for a delayed
     * repaint, a named background thread sleeps 5000 ms and then queues repaint on the Swing event
     * thread. An interrupt prints the stack trace and still repaints.
     */
    private void onDeviceDetected(OnlineLoggerInfo oli) {
        AbstractNetworkDeviceNode node = treeModel.addDevice(oli);
        if (node != null) {
            if (node.delayedRepaintRequired()) {
                new Thread(() -> {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    SwingUtilities.invokeLater(() -> {
                        NetworkDevicesOutline.this.repaint();
                    });

                }, "NetworkDeviceOutline.onDeviceDetected").start();
            }
        }
    }

    /**
     * Expanded TSL nodes and the selected node are saved before stateChangeDevice, and restored
     * afterwards in this order: expand first, then select, because the selected row index depends
     * on which TSL nodes are open.
     */
    private void onDeviceStateChange(OnlineLoggerInfo oli) {

        // Save open nodes
        List<TSLDeviceNode> oldExpandedNodes = getExpandedNodes();

        // Refresh model
        AbstractNetworkDeviceNode currentSelectedNode = getCurrenSelection();
        treeModel.stateChangeDevice(oli);

        // Reopen all
        expandNodes(oldExpandedNodes);

        // Set new selection
        setSelectedNode(currentSelectedNode);

        // Repaint tree
        this.repaint();
    }

    /**
     * Checks only the root's direct children, so only top-level TSL nodes are recorded, and only
     * those whose path is expanded.
     */
    private List<TSLDeviceNode> getExpandedNodes() {
        List<TSLDeviceNode> oldExpandedNodes = new ArrayList<>();
        NetworkDevicesRootNode NetworkDevicesRootNode = (NetworkDevicesRootNode) treeModel.getRoot();
        // Find TSL Nodes
        for (int i = 0; i < NetworkDevicesRootNode.getChildCount(); i++) {
            if (NetworkDevicesRootNode.getChildAt(i) instanceof TSLDeviceNode) {
                TreePath path = new TreePath(treeModel.getPathToRoot(NetworkDevicesRootNode.getChildAt(i)));

                // If Parent is expanded
                if (path != null && isExpanded(path)) {
                    oldExpandedNodes.add((TSLDeviceNode) NetworkDevicesRootNode.getChildAt(i));
                }
            }
        }
        return oldExpandedNodes;
    }

    private void expandNodes(List<TSLDeviceNode> oldExpandedNodes) {
        for (TSLDeviceNode node : oldExpandedNodes) {
            expandPath(node);
        }
    }

    /**
     * Expands through TreePathSupport only when the path is not already expanded.
     */
    private void expandPath(AbstractNetworkDeviceNode node) {
        TreePath path = new TreePath(treeModel.getPathToRoot(node));
        if (path != null) { // Tree is not empty
            if (!isExpanded(path)) {
                support.expandPath(path);
            }
        }
    }

    /**
     * Works out the visible row of the node by counting rows over the root's children. Each
     * top-level node counts one row, and the children of an expanded TSL node count one row each.
     * Example: children A, T (expanded, holding c1 and c2), B. For c2, index goes to 1 after A, to
     * 2 after T, to 3 after c1, and the match ends on 3. For B the count is 4. If T is collapsed,
     * c2 leads to index 2, which is then reduced by one to 1, the TSL row itself.
     */
    private void setSelectedNode(AbstractNetworkDeviceNode currentSelectedNode) {
        NetworkDevicesRootNode NetworkDevicesRootNode = (NetworkDevicesRootNode) treeModel.getRoot();
        if (currentSelectedNode == null) {
            return;
        }

        int index = 0;
        tslloop:
        for (int i = 0; i < NetworkDevicesRootNode.getChildCount(); i++) {

            // Found Node
            if (NetworkDevicesRootNode.getChildAt(i).equals(currentSelectedNode)) {
                break;
            }
            index++;

            // Search TSL Subnodes
            if (NetworkDevicesRootNode.getChildAt(i) instanceof TSLDeviceNode) {
                TreePath path = new TreePath(treeModel.getPathToRoot(NetworkDevicesRootNode.getChildAt(i)));
                boolean expanded = isExpanded(path);

                for (int y = 0; y < NetworkDevicesRootNode.getChildAt(i).getChildCount(); y++) {
                    if (NetworkDevicesRootNode.getChildAt(i).getChildAt(y).equals(currentSelectedNode)) {
                        if (!expanded) {
                            index--;
                        }
                        break tslloop;
                    }
                    if (expanded) {
                        index++;
                    }
                }
            }
        }

        // Set row index
        try {
            // An index outside the table's rows makes this throw IllegalArgumentException, which
            // is swallowed, so the current selection is left as it is.
            setRowSelectionInterval(index, index);
        } catch (IllegalArgumentException iex) {}
    }

    public OnlineLoggerInfo getDeviceForIp(String ip) {
        return treeModel.getDeviceForIp(ip);
    }

    /**
     * The Holder is an out-parameter telling whether the row was a TSL node. For a TSL row the
     * first device node of its group stands for the whole group. Any row that is not a
     * NetworkDeviceNode is cast to TSLDeviceNode.
     */
    public OnlineLoggerInfo getDeviceForIndex(int index, Holder<Boolean> tslSelected) {
        DefaultOutlineModel doModel = (DefaultOutlineModel) getModel();
        AbstractNetworkDeviceNode node = (AbstractNetworkDeviceNode) doModel.getValueAt(index, 0);
        if (node instanceof NetworkDeviceNode) {
            tslSelected.value = false;
            return ((NetworkDeviceNode) node).getDevice();
        }
        tslSelected.value = true;
        return ((NetworkDeviceNode) ((TSLDeviceNode) node).getDeviceNodes().iterator().next()).getDevice();
    }

    /**
     * Returns false when no TSL node has that id, or when getLoggerUnitFor throws
     * TSLDeviceNodeException; in that case the duplicate-IP error dialog is also shown.
     */
    public boolean getTSLLoggerUnitForId(int tslNetworkId, LoggerUnit target, OnlineTSLActionCause cause) {
        TSLDeviceNode node = treeModel.getTSLNodeForId(tslNetworkId);
        if (node == null) {
            return false;
        } else {
            try {
                node.getLoggerUnitFor(cause, target);
                return true;
            } catch (TSLDeviceNode.TSLDeviceNodeException ex) {
                Dialoger.error(NbBundle.getMessage(NetworkDevicesOutline.class, "NetworkDevicesOutline.TSLDeviceNodeException.duplicateIP.error.text"));
                return false;
            }
        }
    }

    /**
     * An unknown TSL id counts as occupied, which is the same answer as a TSL connection held by
     * another client.
     */
    public OccupiedState isTSLConnectionOccupied(int tslNetworkId) {
        TSLDeviceNode node = treeModel.getTSLNodeForId(tslNetworkId);
        if (node == null) {
            return OccupiedState.OCCUPIED_BY_CLIENT;
        } else {
            return node.isTSLConnectionOccupiedByOtherClient() ? OccupiedState.OCCUPIED_BY_CLIENT : OccupiedState.NOT_OCCUPIED;
        }
    }

    /**
     * With checkTSL set, a device inside a TSL group resolves to the whole group's LoggerUnit.
     * Otherwise the single device is added to target. Returns false when there is no selection or
     * when the TSL lookup fails.
     */
    public boolean getLoggerUnitForCurrentSelection(boolean checkTSL, LoggerUnit target, OnlineTSLActionCause cause) {
        AbstractNetworkDeviceNode currentSelectedNode = getCurrenSelection();
        if (currentSelectedNode instanceof NetworkDeviceNode) {
            if (checkTSL && ((NetworkDeviceNode) currentSelectedNode).getParent() instanceof TSLDeviceNode) {
                try {
                    ((TSLDeviceNode) ((NetworkDeviceNode) currentSelectedNode).getParent()).getLoggerUnitFor(cause, target);
                    return true;
                } catch (TSLDeviceNode.TSLDeviceNodeException ex) {
                    Dialoger.error(NbBundle.getMessage(NetworkDevicesOutline.class, "NetworkDevicesOutline.TSLDeviceNodeException.duplicateIP.error.text"));
                    return false;
                }
            } else {
                target.add(((NetworkDeviceNode) currentSelectedNode).getDevice());
                return true;
            }
        } else if (currentSelectedNode instanceof TSLDeviceNode) {
            try {
                ((TSLDeviceNode) currentSelectedNode).getLoggerUnitFor(cause, target);
                return true;
            } catch (TSLDeviceNode.TSLDeviceNodeException ex) {
                Dialoger.error(NbBundle.getMessage(NetworkDevicesOutline.class, "NetworkDevicesOutline.TSLDeviceNodeException.duplicateIP.error.text"));
                return false;
            }
        }
        return false;
    }

    /**
     * Follows the same TSL rule as getLoggerUnitForCurrentSelection: a grouped device with
     * checkTSL, or a TSL node, gives the TSL name. A TSL node takes it from its first device.
     * Returns null with no selection.
     */
    public String getTabNameForCurrentSelection(boolean checkTSL) {
        AbstractNetworkDeviceNode currentSelectedNode = getCurrenSelection();
        if (currentSelectedNode instanceof NetworkDeviceNode) {
            if (checkTSL && ((NetworkDeviceNode) currentSelectedNode).getParent() instanceof TSLDeviceNode) {
                return ((NetworkDeviceNode) currentSelectedNode).getDevice().getTSLName();
            } else {
                return ((NetworkDeviceNode) currentSelectedNode).getDevice().getName();
            }
        } else if (currentSelectedNode instanceof TSLDeviceNode) {
            return ((NetworkDeviceNode) ((TSLDeviceNode) currentSelectedNode).getDeviceNodes().iterator().next()).getDevice().getTSLName();
        }
        return null;
    }

    public boolean isTSLSelected() {
        AbstractNetworkDeviceNode currentSelectedNode = getCurrenSelection();
        return (currentSelectedNode instanceof TSLDeviceNode || (currentSelectedNode instanceof NetworkDeviceNode && ((NetworkDeviceNode) currentSelectedNode).getParent() instanceof TSLDeviceNode));
    }

    /**
     * Does nothing if a TSL node is already selected or the selection is not inside a TSL group.
     */
    public void setSelectionToTSLRoot() {
        AbstractNetworkDeviceNode currentSelectedNode = getCurrenSelection();
        if (currentSelectedNode instanceof TSLDeviceNode) {
            return;
        }
        if (currentSelectedNode instanceof NetworkDeviceNode && ((NetworkDeviceNode) currentSelectedNode).getParent() instanceof TSLDeviceNode) {
            TSLDeviceNode parent = (TSLDeviceNode) ((NetworkDeviceNode) currentSelectedNode).getParent();
            int row = getSelectedRow();
            // Walk up until the row of the parent TSL node is found
            while (row >= 0) {
                AbstractNetworkDeviceNode node = (AbstractNetworkDeviceNode) getValueAt(row, 0);
                if (node.equals(parent)) {
                    this.setRowSelectionInterval(row, row);
                    return;
                }
                row--;
            }
        }
    }

    /**
     * Returns null when no row is selected (-1); otherwise the node shown in column 0 of that row.
     */
    public AbstractNetworkDeviceNode getCurrenSelection() {
        int row = getSelectedRow();
        return row == -1 ? null : (AbstractNetworkDeviceNode) getValueAt(row, 0);
    }

    /**
     * A TSL network id of -1 marks a device outside any TSL group. Example: in SHOW_ONLY_TSL mode
     * a device with id -1 matches neither exception and is ignored, while a device with id 3 is
     * shown.
     */
    private boolean ignoreDevice(OnlineLoggerInfo oli) {
        if (networkDevicesOutlineMode.equals(NetworkDevicesOutlineMode.SHOW_ALL)) {
            return false;
        } else if (oli.getTSLNetworkId() == -1 && networkDevicesOutlineMode.equals(NetworkDevicesOutlineMode.SHOW_ONLY_SINGLE_DEVICES)) {
            return false;
        } else if (oli.getTSLNetworkId() != -1 && networkDevicesOutlineMode.equals(NetworkDevicesOutlineMode.SHOW_ONLY_TSL)) {
            return false;
        }
        return true;
    }
}
