/*
 * Swing panel that lets the user edit the measurements of a device in one outline table, which
 * shows either a signal tree or a DAQ tree. A toggle pair in the toolbar switches between two
 * stored root nodes by setting the root of the shared ExplorerManager, and the OutlineView follows
 * that root. The panel makes no model objects itself: other code hands in the two roots through
 * initSignalsViewRoot and initDAQViewRoot and drives the labels, buttons and choosers through the
 * getters, as CANDAQBusloadForecastCalculator does with the three busload labels. Column layout is
 * saved per persistence id, and readUserSettings must run before writeUserSettings can store
 * anything.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.app.ui.table.ETableSettings;

import java.awt.event.ItemEvent;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.ActionMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;

/**
 * Panel for editing measurements of a ccp or xcp device.<br/>
 * Two views are provides:<br/>
 * <ul>
 * <li>signal view</li>
 * <li>DAQ view</li>
 * </ul>
 */
class MeasurementPanel extends JPanel implements ExplorerManager.Provider, org.openide.util.Lookup.Provider {

    /**
     * The package name with dots turned into slashes plus "/Bundle" names the Bundle properties of
     * this class's own package; if it is missing, getBundle throws while the class is first
     * loaded.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(MeasurementPanel.class.getPackage().getName().replace(".", "/") + "/Bundle");
    /**
     * Revision number handed to ETableSettings with every settings object made in
     * readUserSettings.
     */
    private static final int SIGNALS_TABLE_REVISION = 0;
    private final ExplorerManager explorerManager;
    private final org.openide.util.Lookup lookup;
    /**
     * Stays null until readUserSettings runs, which is why writeUserSettings checks it.
     */
    private ETableSettings signalsTableSettings;
    /**
     * Both roots start as Node.EMPTY, so switching views before a root is set shows an empty tree
     * and not a null root.
     */
    private Node signalsViewRoot = Node.EMPTY;
    private Node daqViewRoot = Node.EMPTY;
    private javax.swing.JButton addSignalsButton;
    private javax.swing.JLabel daqBusLoadUnitLabel;
    private javax.swing.JLabel daqBusLoadValueLabel;
    private javax.swing.JLabel daqBusloadLabel;
    private javax.swing.JToggleButton daqViewButton;
    private javax.swing.JButton deleteSignals;
    private javax.swing.JLabel infoLabel;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JLabel signalCountLabel;
    private javax.swing.JToggleButton signalViewButton;
    private org.openide.explorer.view.OutlineView signalsTable;
    private JComboBox startEventChooser;
    private JLabel startEventLabel;
    private JComboBox stopEventChooser;
    private JLabel stopEventLabel;
    private org.netbeans.validation.api.ui.swing.ValidationPanel validationPanel;
    private javax.swing.ButtonGroup viewGroup;

    /**
     * Constructor for a new {@link MeasurementPanel} object.
     */
    public MeasurementPanel() {
        // Must come before initComponents, because that method reads the manager's selection to
        // set the delete button's state.
        explorerManager = new ExplorerManager();

        initComponents();

        // Hides the root node, so only its children appear as rows.
        signalsTable.getOutline().setRootVisible(false);

        // Arguments come in pairs of node property name and column header; this gives three
        // columns beside the tree column, whose header is the signal name text.
        signalsTable.setPropertyColumns(
                "startCondition", BUNDLE.getString("MeasurementPanel.columns.startCondition"),
                "mode", BUNDLE.getString("MeasurementPanel.columns.measureMode"),
                "interval", BUNDLE.getString("MeasurementPanel.columns.interval"));

        // Binding cut and paste to the explorer manager makes these clipboard actions work on the
        // nodes selected in the table.
        ActionMap actionMap = getActionMap();
        actionMap.put("cut-to-clipboard", ExplorerUtils.actionCut(explorerManager));
        actionMap.put("paste-from-clipboard", ExplorerUtils.actionPaste(explorerManager));

        // The lookup is built from the same action map, so it offers the cut and paste actions
        // together with the manager's selected nodes.
        lookup = ExplorerUtils.createLookup(explorerManager, actionMap);

        // Starts hidden, and nothing in this class shows it again; only its validation group is
        // handed out.
        validationPanel.setVisible(false);
    }

    /**
     * Get user preferences for signals table for a specific table id
     *
     * @param persistenceID
     *            persistence identifier
     * @return See {@link java.util.prefs.Preferences}
     */
    private Preferences getTablePrefs(final String persistenceID) {
        // One preferences node per table id under this module; for example, the id "abc" gives the
        // child node "SignalsTable_abc".
        return NbPreferences.forModule(MeasurementPanel.class).node(String.format("SignalsTable_%s", persistenceID));
    }

    /**
     * Read persisted user setting references for a specific table id
     *
     * @param persistenceID
     *            persistence identifier
     */
    public void readUserSettings(final String persistenceID) {
        // Each call makes a new settings object tied to the current outline and to the node for
        // this id, replacing any earlier one, so a later write goes to the id read most recently.
        signalsTableSettings = new ETableSettings(signalsTable.getOutline(), getTablePrefs(persistenceID), SIGNALS_TABLE_REVISION);
        signalsTableSettings.readSettings();
    }

    /**
     * Write user settings for all tables
     */
    public void writeUserSettings() {
        // Before any read there is no target preferences node, so the write is skipped.
        if (signalsTableSettings != null) {
            signalsTableSettings.writeSettings();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        viewGroup = new javax.swing.ButtonGroup();
        // The string passed here is the header of the tree column of the outline.
        signalsTable = new org.openide.explorer.view.OutlineView(BUNDLE.getString("MeasurementPanel.signal.name"));
        addSignalsButton = new javax.swing.JButton();
        validationPanel = new org.netbeans.validation.api.ui.swing.ValidationPanel();
        deleteSignals = new javax.swing.JButton();
        infoLabel = new javax.swing.JLabel();
        startEventChooser = new JComboBox();
        startEventLabel = new javax.swing.JLabel();
        stopEventLabel = new javax.swing.JLabel();
        stopEventChooser = new JComboBox();
        jToolBar1 = new javax.swing.JToolBar();
        signalViewButton = new javax.swing.JToggleButton();
        daqViewButton = new javax.swing.JToggleButton();
        signalCountLabel = new javax.swing.JLabel();
        daqBusloadLabel = new javax.swing.JLabel();
        daqBusLoadValueLabel = new javax.swing.JLabel();
        daqBusLoadUnitLabel = new javax.swing.JLabel();

        setName(BUNDLE.getString("MeasurementPanel.name")); // NOI18N

        addSignalsButton.setText(BUNDLE.getString("MeasurementPanel.addSignalsButton.text")); // NOI18N

        deleteSignals.setText(BUNDLE.getString("MeasurementPanel.deleteSignals.text")); // NOI18N
        deleteSignals.setToolTipText(BUNDLE.getString("MeasurementPanel.deleteSignals.toolTipText")); // NOI18N
        // Evaluated once during construction, before any root is set; nothing in this class
        // updates the enabled state when the selection changes later.
        deleteSignals.setEnabled(explorerManager.getSelectedNodes().length > 0);

        infoLabel.setText(BUNDLE.getString("MeasurementPanel.infoLabel.text")); // NOI18N

        startEventChooser.setName(BUNDLE.getString("MeasurementPanel.startEvent")); // NOI18N

        startEventLabel.setText(BUNDLE.getString("MeasurementPanel.startEventLabel.text"));// NOI18N
        startEventLabel.setToolTipText(BUNDLE.getString("MeasurementPanel.startEventLabel.toolTipText")); // NOI18N

        stopEventLabel.setText(BUNDLE.getString("MeasurementPanel.stopEventLabel.text")); // NOI18N
        stopEventLabel.setToolTipText(BUNDLE.getString("MeasurementPanel.stopEventLabel.toolTipText")); // NOI18N

        stopEventChooser.setName(BUNDLE.getString("MeasurementPanel.stopEvent")); // NOI18N

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // In one ButtonGroup with the DAQ toggle, so at most one of the two views is selected at a
        // time.
        viewGroup.add(signalViewButton);
        // The signal view is selected before its listener is added, so this first selection fires
        // no event and sets no root; initSignalsViewRoot covers that by checking isSelected.
        signalViewButton.setSelected(true);
        signalViewButton.setText(BUNDLE.getString("MeasurementPanel.signalViewButton.text")); // NOI18N
        signalViewButton.setToolTipText(BUNDLE.getString("MeasurementPanel.signalViewButton.toolTipText")); // NOI18N
        signalViewButton.setFocusPainted(false);
        signalViewButton.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				signalViewButtonItemStateChanged(evt);
			}
		});
        jToolBar1.add(signalViewButton);

        viewGroup.add(daqViewButton);
        daqViewButton.setText(BUNDLE.getString("MeasurementPanel.daqViewButton.text")); // NOI18N
        daqViewButton.setToolTipText(BUNDLE.getString("MeasurementPanel.daqViewButton.toolTipText")); // NOI18N
        daqViewButton.setFocusPainted(false);
        daqViewButton.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				daqViewButtonItemStateChanged(evt);
			}
		});
        jToolBar1.add(daqViewButton);

        signalCountLabel.setText(BUNDLE.getString("MeasurementPanel.signalCountLabel.text")); // NOI18N

        // These three labels read their text through NbBundle for this class, which looks in the
        // same package Bundle as BUNDLE.
        daqBusloadLabel.setText(org.openide.util.NbBundle.getMessage(MeasurementPanel.class, "MeasurementPanel.daqBusloadLabel.text")); // NOI18N

        daqBusLoadValueLabel.setText(org.openide.util.NbBundle.getMessage(MeasurementPanel.class, "MeasurementPanel.daqBusLoadValueLabel.text")); // NOI18N

        daqBusLoadUnitLabel.setText(org.openide.util.NbBundle.getMessage(MeasurementPanel.class, "MeasurementPanel.daqBusLoadUnitLabel.text")); // NOI18N

        // Horizontally, the table and toolbar span the full width; a row holds the start and stop
        // event choosers on the left and the add and delete buttons pushed right; below it come
        // the validation panel and the info label, and at the bottom the three busload labels sit
        // left with the signal count pushed right.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(signalsTable, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jToolBar1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(startEventLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(startEventChooser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(stopEventLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(stopEventChooser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(addSignalsButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteSignals))
                    .addComponent(validationPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(infoLabel)
                                .addGap(0, 558, Short.MAX_VALUE))
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(daqBusloadLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(daqBusLoadValueLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(daqBusLoadUnitLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(signalCountLabel)))
                        .addContainerGap()))));
        // Vertically, from the top: a toolbar 25 pixels high, the event and button row aligned on
        // baselines, the 24 pixel validation panel, the info label, the table, which takes any
        // extra height (preferred 398), and the status row of count and busload labels.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(startEventLabel)
                    .addComponent(startEventChooser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(stopEventLabel)
                    .addComponent(stopEventChooser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(deleteSignals)
                    .addComponent(addSignalsButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(validationPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(infoLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(signalsTable, javax.swing.GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(signalCountLabel)
                    .addComponent(daqBusloadLabel)
                    .addComponent(daqBusLoadValueLabel)
                    .addComponent(daqBusLoadUnitLabel))
                .addContainerGap()));
    }// </editor-fold>

    private void signalViewButtonItemStateChanged(java.awt.event.ItemEvent evt) {
        // A ButtonGroup switch fires DESELECTED on the old toggle and SELECTED on the new one;
        // only the SELECTED event acts, so the root is set once per switch.
        if (evt.getStateChange() == ItemEvent.SELECTED) {

            // Changing the manager's root replaces the whole tree shown in the outline with the
            // stored signal root.
            explorerManager.setRootContext(signalsViewRoot);
            signalsTable.repaint();
        }
    }

    private void daqViewButtonItemStateChanged(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {

            // Same switch as for the signal view, showing the stored DAQ root.
            explorerManager.setRootContext(daqViewRoot);
            signalsTable.repaint();
        }
    }

    /**
     * @return the explorerManager
     */
    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /**
     * @return the validationGroup
     */
    public ValidationGroup getValidationGroup() {
        // Hands out the group of the hidden validation panel, so callers can add validators to it.
        return validationPanel.getValidationGroup();
    }

    /**
     * @return the daqViewButton
     */
    public JToggleButton getDaqViewButton() {
        return daqViewButton;
    }

    /**
     * @return the signalViewButton
     */
    public JToggleButton getSignalViewButton() {
        return signalViewButton;
    }

    /**
     * @return the addSignalsButton
     */
    public JButton getAddSignalsButton() {
        return addSignalsButton;
    }

    /**
     * @return the deleteSignals
     */
    public JButton getDeleteSignals() {
        return deleteSignals;
    }

    /**
     * @return the startEventChooser
     */
    public JComboBox getStartEventChooser() {
        return startEventChooser;
    }

    /**
     * @return the stopEventChooser
     */
    public JComboBox getStopEventChooser() {
        return stopEventChooser;
    }

    /**
     * @return info text label of the measurement
     */
    public JLabel getInfoLabel() {
        return infoLabel;
    }

    /**
     * @return the daqBusLoadUnitLabel
     */
    public JLabel getDaqBusLoadUnitLabel() {
        return daqBusLoadUnitLabel;
    }

    /**
     * @return the daqBusLoadValueLabel
     */
    public JLabel getDaqBusLoadValueLabel() {
        return daqBusLoadValueLabel;
    }

    /**
     * @return the daqBusloadLabel
     */
    public JLabel getDaqBusloadLabel() {
        return daqBusloadLabel;
    }

    @Override
    public Lookup getLookup() {
        // Lookup built in the constructor from the explorer manager and the action map with cut
        // and paste.
        return lookup;
    }

	/**
	 * Set root node for signals view context
	 * 
	 * @param rootNode
	 *            node to use as signals view root
	 */
	public void initSignalsViewRoot(final Node rootNode) {
		// The root is always stored, so it can be shown later when the user switches to the signal
		// view.
		signalsViewRoot = rootNode;
		// Shown at once only while the signal view is active; otherwise the DAQ root stays on
		// screen.
		if (signalViewButton.isSelected()) {
			explorerManager.setRootContext(rootNode);
		}
	}

    public void setSignalCount(int signalCount) {

        // Exactly one signal takes the singular message key; zero and all other counts use the
        // plural key, and signalCount is passed as the message argument, for example 3 fills the
        // plural text with 3.
        if (signalCount == 1) {
            signalCountLabel.setText(org.openide.util.NbBundle.getMessage(MeasurementPanel.class, "MeasurementPanel.signalCountLabel.text.singleSignal", signalCount));
            }
        else {
            signalCountLabel.setText(org.openide.util.NbBundle.getMessage(MeasurementPanel.class, "MeasurementPanel.signalCountLabel.text", signalCount));
        }

    }

	/**
	 * Set root node for daq view context
	 * 
	 * @param rootNode
	 *            node to use as daq view root
	 */
	public void initDAQViewRoot(final Node rootNode) {
		// Stored for later display when the DAQ toggle is selected.
		daqViewRoot = rootNode;
		// Applied at once only while the DAQ view is active, matching initSignalsViewRoot.
		if (daqViewButton.isSelected()) {
			explorerManager.setRootContext(rootNode);
		}
	}

}
