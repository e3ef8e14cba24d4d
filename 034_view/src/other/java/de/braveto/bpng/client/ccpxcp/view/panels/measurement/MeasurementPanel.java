/*
 * A NetBeans Swing panel that shows measurement signals in an outline table under one of two root
 * nodes, a signal view and a DAQ view, chosen by two toolbar toggle buttons. It owns an
 * ExplorerManager whose root context is swapped when a view button is selected, and whose
 * selection feeds the panel's Lookup and its cut and paste actions. Owners supply the two roots
 * through the init methods and reach the combos and buttons through the getters. They may call
 * readUserSettings to restore the table's column settings and later persist them under a per-ID
 * preferences node.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.ccpxcp.view.common.UserSettingsService;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

@SuppressWarnings({"FieldCanBeLocal"})
class MeasurementPanel extends javax.swing.JPanel implements ExplorerManager.Provider, Lookup.Provider {

    // Turns the package name into a resource path to load the Bundle beside this class, the same
    // file the NbBundle calls below read.
    private static final java.util.ResourceBundle BUNDLE = ResourceBundle.getBundle(MeasurementPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private static final Logger LOG = Logger.getLogger(MeasurementPanel.class.getName());
    private final ExplorerManager explorerManager;
    private final Lookup lookup;
    // Both roots start as Node.EMPTY, so a view selected before its init method is called shows an
    // empty tree rather than a null root.
    private Node signalsViewRoot = Node.EMPTY;
    private Node daqViewRoot = Node.EMPTY;
    private JButton addSignalsButton;
    private JToggleButton daqViewButton;
    private JButton deleteSignals;
    private JLabel infoLabel;
    private JToolBar jToolBar1;
    private JLabel signalCountLabel;
    private JToggleButton signalViewButton;
    private OutlineView signalsTable;
    private JComboBox startEventChooser;
    private JLabel startEventLabel;
    private JComboBox stopEventChooser;
    private JLabel stopEventLabel;
    private ValidationPanel validationPanel;
    private ButtonGroup viewGroup;

    public MeasurementPanel() {
        // Must be created before initComponents, which reads the manager's selection to set the
        // delete button's initial enabled state.
        explorerManager = new ExplorerManager();
        initComponents();
        // Hides the single root node so its children appear as top-level rows.
        signalsTable.getOutline().setRootVisible(false);
        // Adds three property columns, each given as a property name followed by its localized
        // header: start condition, measure mode and interval.
        signalsTable.setPropertyColumns("startCondition", BUNDLE.getString("MeasurementPanel.columns.startCondition"),
                "mode", BUNDLE.getString("MeasurementPanel.columns.measureMode"),
                "interval", BUNDLE.getString("MeasurementPanel.columns.interval"));

        // The clipboard actions go into this panel's ActionMap under the standard keys, and the
        // same map goes into the lookup, so global cut and paste act on the manager's selected
        // nodes.
        ActionMap map = this.getActionMap();
        map.put("cut-to-clipboard", ExplorerUtils.actionCut(explorerManager));
        map.put("paste-from-clipboard", ExplorerUtils.actionPaste(explorerManager));

        // ExplorerUtils.createLookup merges the action map with the lookups of the currently
        // selected nodes.
        lookup = ExplorerUtils.createLookup(explorerManager, map);
        // Hidden at start, and nothing in this class shows it again.
        validationPanel.setVisible(false);
    }

    // Each persistence ID gets its own child node of this module's preferences, e.g. ID "abc" uses
    // node "SignalsTable_abc", so several tables keep separate settings.
    private Preferences getTablePrefs(String persistenceID) {
        return NbPreferences.forModule(MeasurementPanel.class).node(String.format("SignalsTable_%s", persistenceID));
    }

    // Each call registers one more writer with the settings service, in addition to restoring
    // settings.
    public void readUserSettings(final String persistenceID) {
        Properties properties = new Properties();
        try {
            // The service gets the preferences node and an empty Properties; a result with no
            // entries means nothing was saved, and the table keeps its current layout.
            Lookup.getDefault().lookup(UserSettingsService.class).convertProperties(getTablePrefs(persistenceID),properties);
            if (properties.size() > 0) {
                signalsTable.readSettings(properties, "");
            }
        }
        catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, "Saving of user settings failed", ex);
        }

        // The writer captures persistenceID. Whenever the service calls it, it snapshots the
        // table's current settings into fresh Properties and hands them to the service with the
        // same preferences node used for reading.
        Lookup.getDefault().lookup(UserSettingsService.class).addSettings(new UserSettingsService.UserSettingsWriter() {

            @Override public void writeUserSettings() {
                Properties properties = new Properties();
                signalsTable.writeSettings(properties, "");
                Lookup.getDefault().lookup(UserSettingsService.class).convertProperties(properties,getTablePrefs(persistenceID));
            }
        });
        // Reapplies the constructor's three property columns after any saved settings were read.
        signalsTable.setPropertyColumns("startCondition", BUNDLE.getString("MeasurementPanel.columns.startCondition"),
                "mode", BUNDLE.getString("MeasurementPanel.columns.measureMode"),
                "interval", BUNDLE.getString("MeasurementPanel.columns.interval"));
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        viewGroup = new ButtonGroup();
        signalsTable = new OutlineView(BUNDLE.getString("MeasurementPanel.signal.name"));
        addSignalsButton = new JButton();
        validationPanel = new ValidationPanel();
        deleteSignals = new JButton();
        infoLabel = new JLabel();
        startEventChooser = new JComboBox<>();
        startEventLabel = new JLabel();
        stopEventLabel = new JLabel();
        stopEventChooser = new JComboBox<>();
        jToolBar1 = new JToolBar();
        signalViewButton = new JToggleButton();
        daqViewButton = new JToggleButton();
        signalCountLabel = new JLabel();

        setName(BUNDLE.getString("MeasurementPanel.name")); // NOI18N

        addSignalsButton.setText(BUNDLE.getString("MeasurementPanel.addSignalsButton.text")); // NOI18N

        deleteSignals.setText(BUNDLE.getString("MeasurementPanel.deleteSignals.text")); // NOI18N
        deleteSignals.setToolTipText(BUNDLE.getString("MeasurementPanel.deleteSignals.toolTipText")); // NOI18N
        // Enabled only when the manager already holds a selection; a fresh manager has none, so
        // the button starts disabled.
        deleteSignals.setEnabled(explorerManager.getSelectedNodes().length>0);

        infoLabel.setText(BUNDLE.getString("MeasurementPanel.infoLabel.text")); // NOI18N

        startEventChooser.setName(BUNDLE.getString("MeasurementPanel.startEvent")); // NOI18N

        startEventLabel.setText(BUNDLE.getString("MeasurementPanel.startEventLabel.text")); // NOI18N
        startEventLabel.setToolTipText(BUNDLE.getString("MeasurementPanel.startEventLabel.toolTipText")); // NOI18N

        stopEventLabel.setText(BUNDLE.getString("MeasurementPanel.stopEventLabel.text")); // NOI18N
        stopEventLabel.setToolTipText(BUNDLE.getString("MeasurementPanel.stopEventLabel.toolTipText")); // NOI18N

        stopEventChooser.setName(BUNDLE.getString("MeasurementPanel.stopEvent")); // NOI18N

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // Both toggle buttons share viewGroup, so selecting one deselects the other; the signal
        // view is the default.
        viewGroup.add(signalViewButton);
        signalViewButton.setSelected(true);
        signalViewButton.setText(BUNDLE.getString("MeasurementPanel.signalViewButton.text")); // NOI18N
        signalViewButton.setToolTipText(BUNDLE.getString("MeasurementPanel.signalViewButton.toolTipText"));
        signalViewButton.setFocusPainted(false);
        // Each view button's listener forwards to a handler that swaps the manager's root.
        signalViewButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                signalViewButtonItemStateChanged(evt);
            }
        });
        jToolBar1.add(signalViewButton);

        viewGroup.add(daqViewButton);
        daqViewButton.setText(BUNDLE.getString("MeasurementPanel.daqViewButton.text")); // NOI18N
        daqViewButton.setToolTipText(BUNDLE.getString("MeasurementPanel.daqViewButton.toolTipText"));
        daqViewButton.setFocusPainted(false);
        daqViewButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                daqViewButtonItemStateChanged(evt);
            }
        });
        jToolBar1.add(daqViewButton);

        signalCountLabel.setText(BUNDLE.getString("MeasurementPanel.signalCountLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the table and toolbar span the full width. The event row places a label
        // and combo, an 18-pixel gap, then another label and combo, and a stretching gap pushes
        // the add and delete buttons to the right. The signal count label is right-aligned.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(signalsTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(startEventLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(startEventChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(stopEventLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(stopEventChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(addSignalsButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteSignals))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(infoLabel)
                        .addContainerGap(568, Short.MAX_VALUE))
                    .addComponent(validationPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .addComponent(jToolBar1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(signalCountLabel)
                .addContainerGap())
        );
        // Vertically, the toolbar is fixed at 25 pixels, the controls align on their text
        // baseline, and the validation panel is fixed at 24. The table fills the remaining height
        // (preferred 398) above the count label.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(startEventLabel)
                    .addComponent(startEventChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stopEventLabel)
                    .addComponent(stopEventChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(deleteSignals)
                    .addComponent(addSignalsButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(validationPanel, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(infoLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(signalsTable, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(signalCountLabel)
                .addContainerGap())
        );
    }//GEN-END:initComponents

    // Reacts only to SELECTED, since the ButtonGroup also fires DESELECTED on the other button;
    // the signal root becomes the manager's root context, then the table is repainted.
    private void signalViewButtonItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_signalViewButtonItemStateChanged
        if(evt.getStateChange() == ItemEvent.SELECTED) {
            explorerManager.setRootContext(signalsViewRoot);
            signalsTable.repaint();
        }
    }//GEN-LAST:event_signalViewButtonItemStateChanged

    // Same as the signal handler, but it installs the DAQ root.
    private void daqViewButtonItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_daqViewButtonItemStateChanged
        if(evt.getStateChange() == ItemEvent.SELECTED) {
            explorerManager.setRootContext(daqViewRoot);
            signalsTable.repaint();
        }
    }//GEN-LAST:event_daqViewButtonItemStateChanged

    // As ExplorerManager.Provider, the panel lets explorer views inside it, such as the outline
    // table, find this manager by searching their ancestors.
    @Override public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    public ValidationGroup getValidationGroup() {
        return validationPanel.getValidationGroup();
    }

    public JToggleButton getDaqViewButton() {
        return daqViewButton;
    }

    public JToggleButton getSignalViewButton() {
        return signalViewButton;
    }

    public JButton getAddSignalsButton() {
        return addSignalsButton;
    }

    public JButton getDeleteSignals() {
        return deleteSignals;
    }

    public JComboBox getStartEventChooser() {
        return startEventChooser;
    }

    public JComboBox getStopEventChooser() {
        return stopEventChooser;
    }

    public JLabel getInfoLabel() {
        return infoLabel;
    }

    // Returns the lookup built in the constructor, which follows the manager's node selection.
    @Override public Lookup getLookup() {
        return lookup;
    }

    // Stores the root for later view switches and shows it at once only when the signal view is
    // selected; otherwise it appears the next time that button is selected.
    public void initSignalsViewRoot(final Node rootNode) {
        signalsViewRoot = rootNode;
        if (signalViewButton.isSelected()) {
            explorerManager.setRootContext(rootNode);
        }
    }

    // A count of 1 uses the singular message key; every other count, including 0 and negatives,
    // uses the plural key, e.g. 3 gives the plural text with 3 filled in.
    public void setSignalCount(int signalCount) {
        if (signalCount == 1) {
            signalCountLabel.setText(NbBundle.getMessage(MeasurementPanel.class, "MeasurementPanel.signalCountLabel.text.singleSignal", signalCount));
        }
        else {
            signalCountLabel.setText(NbBundle.getMessage(MeasurementPanel.class, "MeasurementPanel.signalCountLabel.text", signalCount));
        }
    }

    // Counterpart of initSignalsViewRoot for the DAQ view and its button.
    public void initDAQViewRoot(final Node rootNode) {
        daqViewRoot = rootNode;
        if (daqViewButton.isSelected()) {
            explorerManager.setRootContext(rootNode);
        }
    }
}
