/*
 * Backs one wizard step for importing signals from devices. The left side of a split pane holds a
 * device combo box above a tree of that device's signals, and the right side holds read-only
 * labels for one signal's details. A list beside the split pane shows signal names that were not
 * found. setIncludedNodes loads the candidate nodes, fills the combo with the Device found in each
 * node's lookup and preselects the one with the most signals; the combo's listener then makes the
 * matching DeviceNode the root of the shared ExplorerManager that the tree displays. The remove
 * button deletes the groups and signals selected in the tree from the selected device, and the
 * detail labels and not-found list are exposed through getters and list methods.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.importer.etas.Device;
import de.braveto.bpng.client.ccpxcp.importer.etas.Group;
import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import org.openide.awt.Mnemonics;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Implementing ExplorerManager.Provider is how the BeanTreeView inside this panel finds its
 * manager: NetBeans explorer views search their ancestor components for a Provider, so the tree
 * always shows the root and selection held by explorerManager.
 */
public class ImportWizardAddEtasPanel extends JPanel implements ExplorerManager.Provider {

    /**
     * One manager for the panel's whole lifetime; setIncludedNodes and the combo listener swap its
     * root context, and removeButtonActionPerformed reads its selected nodes.
     */
    private final ExplorerManager explorerManager = new ExplorerManager();
    /**
     * Final and refilled in place rather than replaced; the combo listener walks it to map a
     * selected Device back to the node that carries it.
     */
    private final ArrayList<Node> includedNodes;

    public ImportWizardAddEtasPanel() {
        initComponents();
        // The tree only exists once initComponents has run, so hiding the root has to come after
        // it; with the root hidden, the children of a device node appear as the top level of the
        // tree.
        addedSignalsTable.setRootVisible(false);
        includedNodes = new ArrayList<>();
    }

    /**
     * The cast holds because initComponents installs a DefaultListModel on this list; clearing the
     * entries leaves the label and list visibility as it was.
     */
    public void clearNotFoundSignalList() {
        ((DefaultListModel) notFoundSignalsList.getModel()).removeAllElements();
    }

    /**
     * The label and the list are always switched together so neither shows without the other.
     */
    public void setMissingSignalsVisible(final boolean visible) {
        signalsNotFoundLabel.setVisible(visible);
        notFoundSignalsList.setVisible(visible);
    }

    /**
     * Appends at the end without checking for duplicates, so adding the same label twice shows it
     * twice.
     */
    public void addMissingSignal(final String label) {
        ((DefaultListModel) notFoundSignalsList.getModel()).addElement(label);
    }

    /**
     * True whenever the last list passed to setIncludedNodes was non-empty, even if none of its
     * nodes carried a Device in its lookup.
     */
    public boolean hasDevices() {
        return !includedNodes.isEmpty();
    }

    /**
     * Entries are Device objects whenever setIncludedNodes received nodes; after an empty list the
     * only entry is a placeholder String.
     */
    public Device getSelectedDevice() {
        return (Device) chooseDeviceComboBox.getSelectedItem();
    }

    /**
     * The nodes are copied first because JComboBox fires action events when its selection changes
     * through the calls below, and the listener reads includedNodes, so it must already see the
     * new list.
     */
    public void setIncludedNodes(final List<Node> includedNodes) {
        this.includedNodes.clear();
        this.includedNodes.addAll(includedNodes);
        // Clearing the combo drops its selection to null, which the listener's null check ignores.
        chooseDeviceComboBox.removeAllItems();
        // Disabled up front and re-enabled only in the branch with nodes, so the button cannot
        // start a removal while the placeholder entry is selected.
        removeButton.setEnabled(false);

        if (includedNodes.isEmpty()) {
            // The placeholder root replaces the previous device's node so the tree stops showing
            // that device's signals.
            explorerManager.setRootContext(new EmptyNode());
            // Uses the same bundle text as EmptyNode's display name; the combo's raw type lets
            // this String sit where Device objects otherwise go.
            chooseDeviceComboBox.addItem(NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.emptyNode.text"));
            // Any listener call this triggers changes nothing, because includedNodes is empty and
            // the listener's guard returns at once.
            chooseDeviceComboBox.setSelectedIndex(0);
        } else {
            removeButton.setEnabled(true);

            // Running maximum of signal counts; starting at 0 means a device with no signals is
            // never picked by comparison, and index 0 stays the default.
            int selectedNodeSignals = 0;
            int selectedNodeIndex = 0;
            // Incremented only for nodes that yielded a Device, so it matches that device's
            // position in the combo even when some nodes are skipped.
            int currentIndex = 0;
            for (Node n : includedNodes) {
                // Nodes without a Device in their lookup are left out of the combo but remain in
                // includedNodes.
                final Device device = n.getLookup().lookup(Device.class);

                if (device != null) {
                    chooseDeviceComboBox.addItem(device);
                    final int currentCount = device.countSignals();
                    // The strict comparison keeps the earliest of equal maxima: counts 3, 7, 7 end
                    // with selectedNodeIndex 1, and counts 0, 0 leave it at 0.
                    if (currentCount > selectedNodeSignals) {
                        selectedNodeSignals = currentCount;
                        selectedNodeIndex = currentIndex;
                    }
                    currentIndex++;
                }
            }

            // Covers a non-empty node list in which no node carried a Device: the combo is then
            // empty and setSelectedIndex(0) would throw.
            if (chooseDeviceComboBox.getItemCount() > 0) {
                // Selecting the index fires the combo's action listener, which is what roots the
                // tree at the chosen device's node.
                chooseDeviceComboBox.setSelectedIndex(selectedNodeIndex);
            }
        }
    }

    @Override
    public ExplorerManager getExplorerManager() {
        // The BeanTreeView reaches this manager through this method, so returning another instance
        // would detach the tree from the root set here.
        return explorerManager;
    }

    /**
     * These getters hand out the detail components themselves, not their text; within this class
     * they only receive bundle text once, in initComponents.
     */
    public JLabel getNameField() {
        return nameField;
    }

    public JLabel getDataType() {
        return dataType;
    }

    public JLabel getLowerBound() {
        return lowerBound;
    }

    public JLabel getUpperBound() {
        return upperBound;
    }

    public JLabel getBitMask() {
        return bitMask;
    }

    public JTextArea getDescriptionArea() {
        return descriptionArea;
    }

    public JLabel getUnit() {
        return unit;
    }

    public JLabel getCompuMethod() {
        return compuMethod;
    }

    public JLabel getMemoryAddress() {
        return memoryAddress;
    }

    public JLabel getAddressExt() {
        return addressExt;
    }

    /**
     * A JLabel despite the field name; the layout places it at the bottom of the details column,
     * 29 pixels tall and 325 wide.
     */
    public JLabel getValidationPanel() {
        return validationPanel;
    }

    @Override
    public String getName() {
        // Returns the bundle text whatever setName was given, so every instance reports the same
        // name.
        return NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.name");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jSplitPane1 = new JSplitPane();
        detailsPanel = new JPanel();
        descLabel = new JLabel();
        detailsScrollPane = new JScrollPane();
        descriptionArea = new JTextArea();
        signalDetailsPanel = new JPanel();
        dataType = new JLabel();
        dataTypeLabel = new JLabel();
        upperBoundLabel = new JLabel();
        lowerBoundLabel = new JLabel();
        upperBound = new JLabel();
        lowerBound = new JLabel();
        nameLabel = new JLabel();
        nameField = new JLabel();
        bitMaskLabel = new JLabel();
        bitMask = new JLabel();
        compuMethodPanel = new JPanel();
        unitLabel = new JLabel();
        unit = new JLabel();
        compuMethodLabel = new JLabel();
        compuMethod = new JLabel();
        jPanel3 = new JPanel();
        memoryAddrLabel = new JLabel();
        jLabel3 = new JLabel();
        memoryAddress = new JLabel();
        addressExt = new JLabel();
        validationPanel = new JLabel();
        jPanel2 = new JPanel();
        addedSignalsTable = new BeanTreeView();
        chooseDeviceComboBox = new JComboBox();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        removeButton = new JButton();
        jScrollPane1 = new JScrollPane();
        notFoundSignalsList = new JList<String>();
        signalsNotFoundLabel = new JLabel();

        // Fixes the preferred size of the right-hand side of the split pane at 300 by 521 pixels.
        detailsPanel.setPreferredSize(new Dimension(300, 521));

        Mnemonics.setLocalizedText(descLabel, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddSignalsPanel.descLabel.text")); // NOI18N

        // With the vertical scrollbar turned off, description text beyond the visible height
        // cannot be scrolled to.
        detailsScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        // Read-only and wrapped at word boundaries; 20 columns and 5 rows only set its preferred
        // size.
        descriptionArea.setEditable(false);
        descriptionArea.setColumns(20);
        descriptionArea.setLineWrap(true);
        descriptionArea.setRows(5);
        descriptionArea.setWrapStyleWord(true);
        detailsScrollPane.setViewportView(descriptionArea);

        signalDetailsPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddSignalsPanel.signalDetailsPanel.border.title"))); // NOI18N

        Mnemonics.setLocalizedText(dataType, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.dataType.text")); // NOI18N

        Mnemonics.setLocalizedText(dataTypeLabel, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddSignalsPanel.dataTypeLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(upperBoundLabel, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddSignalsPanel.upperBoundLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(lowerBoundLabel, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddSignalsPanel.lowerBoundLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(upperBound, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.upperBound.text")); // NOI18N

        Mnemonics.setLocalizedText(lowerBound, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.lowerBound.text")); // NOI18N

        Mnemonics.setLocalizedText(nameLabel, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddSignalsPanel.nameLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(nameField, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.nameField.text")); // NOI18N

        Mnemonics.setLocalizedText(bitMaskLabel, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddSignalsPanel.bitMaskLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(bitMask, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.bitMask.text")); // NOI18N

        // A label column, a 30-pixel gap, then a value column whose fields can stretch without
        // limit; the data type value's preferred width of 169 sets that column's width.
        GroupLayout signalDetailsPanelLayout = new GroupLayout(signalDetailsPanel);
        signalDetailsPanel.setLayout(signalDetailsPanelLayout);
        signalDetailsPanelLayout.setHorizontalGroup(
            signalDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(signalDetailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(signalDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(dataTypeLabel)
                    .addComponent(lowerBoundLabel)
                    .addComponent(upperBoundLabel)
                    .addComponent(nameLabel)
                    .addComponent(bitMaskLabel))
                .addGap(30, 30, 30)
                .addGroup(signalDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(nameField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(upperBound, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lowerBound, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(dataType, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
                    .addComponent(bitMask, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Rows run name, data type, lower bound and upper bound, each value fixed at 14 pixels
        // high; the bit mask row hangs beneath the upper bound label inside the same group.
        signalDetailsPanelLayout.setVerticalGroup(
            signalDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(signalDetailsPanelLayout.createSequentialGroup()
                .addGroup(signalDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(signalDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(dataTypeLabel)
                    .addComponent(dataType, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(signalDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(lowerBound, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lowerBoundLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(signalDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(upperBound, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addGroup(signalDetailsPanelLayout.createSequentialGroup()
                        .addComponent(upperBoundLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(signalDetailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(bitMaskLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(bitMask, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );

        compuMethodPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddSignalsPanel.compuMethodPanel.border.title"))); // NOI18N
        compuMethodPanel.setToolTipText(NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.compuMethodPanel.toolTipText")); // NOI18N

        Mnemonics.setLocalizedText(unitLabel, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddSignalsPanel.unitLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(unit, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.unit.text")); // NOI18N

        Mnemonics.setLocalizedText(compuMethodLabel, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddSignalsPanel.compuMethodLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(compuMethod, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.compuMethod.text")); // NOI18N

        GroupLayout compuMethodPanelLayout = new GroupLayout(compuMethodPanel);
        compuMethodPanel.setLayout(compuMethodPanelLayout);
        // Labels on the left, values on the right; the compu method value's preferred width of 182
        // sets the value column's width.
        compuMethodPanelLayout.setHorizontalGroup(
            compuMethodPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(compuMethodPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(compuMethodPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(compuMethodLabel)
                    .addComponent(unitLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(compuMethodPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(unit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(compuMethod, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)))
        );
        compuMethodPanelLayout.setVerticalGroup(
            compuMethodPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(compuMethodPanelLayout.createSequentialGroup()
                .addGroup(compuMethodPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(compuMethod, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(compuMethodLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(compuMethodPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(unit, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitLabel))
                .addContainerGap())
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddSignalsPanel.jPanel3.border.title"))); // NOI18N

        Mnemonics.setLocalizedText(memoryAddrLabel, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddSignalsPanel.memoryAddrLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel3, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddSignalsPanel.jLabel3.text")); // NOI18N

        Mnemonics.setLocalizedText(memoryAddress, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.memoryAddress.text")); // NOI18N

        Mnemonics.setLocalizedText(addressExt, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.addressExt.text")); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Address labels and their values are separated by a fixed 27-pixel gap, with both value
        // fields free to stretch.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(memoryAddrLabel)
                    .addComponent(jLabel3))
                .addGap(27, 27, 27)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(memoryAddress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(addressExt, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(memoryAddrLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(memoryAddress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(addressExt, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        Mnemonics.setLocalizedText(validationPanel, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.validationPanel.text")); // NOI18N

        GroupLayout detailsPanelLayout = new GroupLayout(detailsPanel);
        detailsPanel.setLayout(detailsPanelLayout);
        // The details column stacks, top to bottom, the signal box, compu method box, address box,
        // description label, description area and the validation label, with the description area
        // taking any extra height (preferred 178).
        detailsPanelLayout.setHorizontalGroup(
            detailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(compuMethodPanel, 0, 329, Short.MAX_VALUE)
                    .addComponent(detailsScrollPane)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(detailsPanelLayout.createSequentialGroup()
                        .addGroup(detailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(descLabel)
                            .addComponent(validationPanel, GroupLayout.PREFERRED_SIZE, 325, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(signalDetailsPanel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );
        detailsPanelLayout.setVerticalGroup(
            detailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(signalDetailsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(compuMethodPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(detailsScrollPane, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(validationPanel, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jSplitPane1.setRightComponent(detailsPanel);

        // The border colour comes from the Swing defaults key "tab_border", so it follows the
        // current look and feel.
        addedSignalsTable.setBorder(BorderFactory.createLineBorder(UIManager.getDefaults().getColor("tab_border")));

        // An empty, untyped model, so the combo can hold Device objects or the placeholder String.
        chooseDeviceComboBox.setModel(new DefaultComboBoxModel());
        // Every selection change goes through chooseDeviceComboBoxActionPerformed, including those
        // made by setIncludedNodes.
        chooseDeviceComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chooseDeviceComboBoxActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.jLabel1.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel2, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.jLabel2.text")); // NOI18N

        Mnemonics.setLocalizedText(removeButton, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.removeButton.text")); // NOI18N
        removeButton.setToolTipText(NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.removeButton.toolTipText")); // NOI18N
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The left column holds a label, the device combo fixed at 20 pixels high, a second label,
        // a 14-pixel gap, the tree taking the remaining height (preferred 441) and the remove
        // button aligned right.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(addedSignalsTable, GroupLayout.DEFAULT_SIZE, 301, Short.MAX_VALUE)
                    .addComponent(chooseDeviceComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(removeButton)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chooseDeviceComboBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addGap(14, 14, 14)
                .addComponent(addedSignalsTable, GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(removeButton))
        );

        jSplitPane1.setLeftComponent(jPanel2);

        // This DefaultListModel is what clearNotFoundSignalList and addMissingSignal cast the list
        // model to.
        notFoundSignalsList.setModel(new DefaultListModel());
        jScrollPane1.setViewportView(notFoundSignalsList);

        Mnemonics.setLocalizedText(signalsNotFoundLabel, NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.signalsNotFoundLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The split pane keeps a fixed width of 677 pixels; the not-found label and list share
        // whatever width is left, down to zero.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, GroupLayout.PREFERRED_SIZE, 677, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(signalsNotFoundLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSplitPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(signalsNotFoundLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1)))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Maps the selected Device back to its node: only DeviceNode instances are checked, and each
     * whose looked-up Device equals the selection becomes root, so with several matches the last
     * one in includedNodes wins. A null selection, which occurs while removeAllItems runs, or an
     * empty list leaves the root unchanged.
     */
    private void chooseDeviceComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chooseDeviceComboBoxActionPerformed
        if (chooseDeviceComboBox.getSelectedItem() != null && !includedNodes.isEmpty()) {
            for (Node n : includedNodes) {
                if (n instanceof DeviceNode) {
                    final Device device = n.getLookup().lookup(Device.class);
                    if (device.equals(chooseDeviceComboBox.getSelectedItem())) {
                        // Changing the root context is what makes the tree show the chosen
                        // device's contents.
                        explorerManager.setRootContext(n);
                    }
                }
            }
        }
    }//GEN-LAST:event_chooseDeviceComboBoxActionPerformed

    /**
     * Only reachable through removeButton, which is enabled only after setIncludedNodes received a
     * non-empty list; the device changed is whatever the combo currently shows.
     */
    private void removeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
        final Device currentDevice = getSelectedDevice();
        // Names go into a set so a signal reached through several selected nodes is passed once,
        // and all signals are removed in a single removeSignals call after the loop.
        final Set<String> signalsToRemove = new HashSet<>();

        // The tree can hold several selected nodes, and every Group and RawSignal in each node's
        // lookup is taken, so one node may contribute more than one of each.
        for (Node node : explorerManager.getSelectedNodes()) {
            for (Group group : node.getLookup().lookupAll(Group.class)) {
                // Groups are removed one by one as they are found, unlike signals, which are
                // collected first.
                currentDevice.removeGroup(group);
            }

            for (RawSignal signal : node.getLookup().lookupAll(RawSignal.class)) {
                signalsToRemove.add(signal.getName());
            }
        }

        // Signals are identified to the device by name only.
        currentDevice.removeSignals(signalsToRemove);
    }//GEN-LAST:event_removeButtonActionPerformed

    /**
     * Leaf placeholder node used as the tree root when setIncludedNodes receives no nodes;
     * Children.LEAF gives it no children.
     */
    class EmptyNode extends AbstractNode {

        EmptyNode() {
            super(Children.LEAF);
        }

        @Override
        public Image getIcon(final int type) {
            // Returns the same image whatever icon type is requested.
            return ImageGetter.getImage("ecu.png");
        }

        @Override
        public String getDisplayName() {
            // Matches the placeholder String put into the combo, so both parts of the panel show
            // the same text when there are no nodes.
            return NbBundle.getMessage(ImportWizardAddEtasPanel.class, "ImportWizardAddEtasPanel.emptyNode.text");
        }

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private BeanTreeView addedSignalsTable;
    private JLabel addressExt;
    private JLabel bitMask;
    private JLabel bitMaskLabel;
    /**
     * The raw type lets the model hold both Device entries and the placeholder String.
     */
    private JComboBox chooseDeviceComboBox;
    private JLabel compuMethod;
    private JLabel compuMethodLabel;
    private JPanel compuMethodPanel;
    private JLabel dataType;
    private JLabel dataTypeLabel;
    private JLabel descLabel;
    private JTextArea descriptionArea;
    private JPanel detailsPanel;
    private JScrollPane detailsScrollPane;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JSplitPane jSplitPane1;
    private JLabel lowerBound;
    private JLabel lowerBoundLabel;
    private JLabel memoryAddrLabel;
    private JLabel memoryAddress;
    private JLabel nameField;
    private JLabel nameLabel;
    /**
     * Backed by the DefaultListModel installed in initComponents, which the list methods cast to.
     */
    private JList<String> notFoundSignalsList;
    private JButton removeButton;
    private JPanel signalDetailsPanel;
    private JLabel signalsNotFoundLabel;
    private JLabel unit;
    private JLabel unitLabel;
    private JLabel upperBound;
    private JLabel upperBoundLabel;
    private JLabel validationPanel;

}
