package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.configmanager.baseapi.DBCChecker;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.ui.CanDBPanel;
import de.braveto.bpng.client.dbsignal.ethernet.ui.EthernetDBPanelProvider;
import de.braveto.bpng.client.dbsignal.flexray.ui.FlexRayDBPanelProvider;
import de.braveto.bpng.client.dbsignal.gps.ui.GpsSignalPanelProvider;
import de.braveto.bpng.client.dbsignal.lin.ui.LinDBPanelProvider;
import de.braveto.bpng.client.dbsignal.logger.ui.LoggerDBPanelProvider;
import de.braveto.bpng.client.log.global.BusID;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;
import de.braveto.bpng.client.log.ctevent.event.gui.TriggerElementsPopupMenu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.TableModel;
import javax.swing.text.DefaultCaret;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class RCMonitorPanel extends JPanel implements PropertyChangeListener, ExplorerManager.Provider {

    private final ActionRCMonitor actionRCMonitor;
    private final CTUIContext uiContext;
    private final ExplorerManager explorerManager;
    private final SwitchableValidator<TableModel> rcMonitorValidator;

    private static final int MAX_LENGTH_RCT = 27;

    /**
     * Creates new form RCMonitorPanel
     * @param uiContext the UI context providing global configuration and controllers
     * @param actionRCMonitor the RC monitor action to create a panel for
     */
    public RCMonitorPanel(CTUIContext uiContext, ActionRCMonitor actionRCMonitor) {

        // set defaults
        this.uiContext = uiContext;
        this.actionRCMonitor = actionRCMonitor;
        this.explorerManager = new ExplorerManager();

        initComponents();

        // set explorer outline column properties
        this.signalOutlineView.setPropertyColumns(RCMonitorSignalNode.getColumnProperties());

        // use a hidden root node whose children are created by the node factory
        this.explorerManager.setRootContext(new AbstractNode(Children.create(new RCMonitorSignalNodeFactory(this.actionRCMonitor.getRcMonitorProperties(), uiContext, this.explorerManager), false)));
        this.signalOutlineView.getOutline().setRootVisible(false);
        this.signalOutlineView.getOutline().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // disable automatic table sorting, positions gotta be set manually
        this.signalOutlineView.getOutline().setRowSorter(null);

        // create and register validator
        this.rcMonitorValidator = new SwitchableValidator<>(new RCMonitorPropertiesValidator(this.actionRCMonitor.getRcMonitorProperties(), this.uiContext));
        // The validator is attached to the outline table and is wrapped so that enableValidation
        // can switch it off without removing it from the group.
        this.uiContext.getValidator().getValGroup().add(this.signalOutlineView.getOutline(), this.rcMonitorValidator);

        // add property listener objects
        uiContext.getCanController().addPropertyChangeListener(this);

        // Only controllers whose bus database is present in the configuration are subscribed.
        // removeAllListeners checks the same conditions, so the add and remove calls stay paired.
        if (uiContext.getDbConfigFile().containsBusDB(BusID.LIN)) {
            uiContext.getLinController().addPropertyChangeListener(this);
        }
        if (uiContext.getDbConfigFile().containsBusDB(BusID.FLEX_RAY)) {
            uiContext.getFlexRayController().addPropertyChangeListener(this);
        }
        if (uiContext.getDbConfigFile().containsBusDB(BusID.MII)) {
            uiContext.getEthernetSpyController().addPropertyChangeListener(this);
        }

        for (RCMonitorEntry e : actionRCMonitor.getRcMonitorProperties().getRCMonitorEntries()) {
            e.addPropertyChangeListener(this);
        }
        
        // Keeps the panel subscribed to entries added later and unsubscribes removed ones, so
        // removed entries hold no reference to the panel. The database button is disabled while
        // the entry limit is reached.
        actionRCMonitor.getRcMonitorProperties().getRCMonitorEntries().addObservableListListener(new ObservableListAdapter<RCMonitorEntry>() {
            @Override
            protected void elementAdded(RCMonitorEntry addedElement) {
                addedElement.addPropertyChangeListener(RCMonitorPanel.this);
                this.check();
            }

            @Override
            protected void elementRemoved(RCMonitorEntry removedElement) {
                removedElement.removePropertyChangeListener(RCMonitorPanel.this);
                updateRemoteCtrlDisplayText();
                this.check();
            }

            private void check() {
                fromDatabaseButton.setEnabled(!signalLimitReached());
            }
        });

        // update the RC display with all added signal elements
        updateRemoteCtrlDisplayText();

        // disable auto scrolling for two text display areas
        ((DefaultCaret) rcMonitorDisplay.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
        ((DefaultCaret) rcTouchMonitorDisplay.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    public void enableValidation(boolean enable) {
        this.rcMonitorValidator.setEnabled(enable);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        deleteEntryButton = new JButton();
        signalOutlineView = new OutlineView(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.outlineView.name.text"));
        fromDatabaseButton = new JToggleButton();
        downButton = new JButton();
        upButton = new JButton();
        jPanel3 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jScrollPane3 = new JScrollPane();
        rcTouchMonitorDisplay = new JTextArea();
        jPanel1 = new JPanel();
        jScrollPane2 = new JScrollPane();
        rcMonitorDisplay = new JTextArea();

        setBorder(BorderFactory.createTitledBorder(""));
        setOpaque(false);
        setPreferredSize(new Dimension(1000, 486));

        deleteEntryButton.setText(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.deleteEntryButton.text")); // NOI18N
        deleteEntryButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                deleteEntryButtonActionPerformed(evt);
            }
        });

        signalOutlineView.setPreferredSize(new Dimension(450, 800));

        fromDatabaseButton.setIcon(ImageGetter.getIcon("dropdown_arrow.png")); // NOI18N
        fromDatabaseButton.setText(NbBundle.getBundle(RCMonitorPanel.class).getString("RCMonitorPanel.fromDatabaseButton.text")); // NOI18N
        fromDatabaseButton.setFocusable(false);
        fromDatabaseButton.setHorizontalTextPosition(SwingConstants.LEFT);
        fromDatabaseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                fromDatabaseButtonActionPerformed(evt);
            }
        });

        downButton.setText(NbBundle.getBundle(RCMonitorPanel.class).getString("RCMonitorPanel.downButton.text")); // NOI18N
        downButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                downButtonActionPerformed(evt);
            }
        });

        upButton.setText(NbBundle.getBundle(RCMonitorPanel.class).getString("RCMonitorPanel.upButton.text")); // NOI18N
        upButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                upButtonActionPerformed(evt);
            }
        });

        jPanel3.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.jPanel3.border.title"))); // NOI18N

        jScrollPane3.setBackground(new Color(0, 0, 0));
        jScrollPane3.setForeground(new Color(255, 204, 0));

        rcTouchMonitorDisplay.setEditable(false);
        rcTouchMonitorDisplay.setBackground(new Color(224, 242, 253));
        rcTouchMonitorDisplay.setColumns(25);
        rcTouchMonitorDisplay.setFont(new Font("Courier", 1, 20)); // NOI18N
        rcTouchMonitorDisplay.setForeground(new Color(0, 28, 75));
        rcTouchMonitorDisplay.setLineWrap(true);
        rcTouchMonitorDisplay.setRows(8);
        rcTouchMonitorDisplay.setMaximumSize(new Dimension(204, 76));
        jScrollPane3.setViewportView(rcTouchMonitorDisplay);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane3, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        jTabbedPane1.addTab(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.jPanel2.TabConstraints.tabTitle"), jPanel2); // NOI18N

        jScrollPane2.setBackground(new Color(0, 0, 0));
        jScrollPane2.setForeground(new Color(255, 204, 0));

        rcMonitorDisplay.setEditable(false);
        rcMonitorDisplay.setBackground(Color.black);
        rcMonitorDisplay.setColumns(25);
        rcMonitorDisplay.setFont(new Font("Courier", 1, 20)); // NOI18N
        rcMonitorDisplay.setForeground(Color.yellow);
        rcMonitorDisplay.setLineWrap(true);
        rcMonitorDisplay.setRows(4);
        rcMonitorDisplay.setMaximumSize(new Dimension(204, 76));
        jScrollPane2.setViewportView(rcMonitorDisplay);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 252, GroupLayout.PREFERRED_SIZE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane2, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        jTabbedPane1.addTab(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.jPanel1.TabConstraints.tabTitle"), jPanel1); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(19, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(signalOutlineView, GroupLayout.DEFAULT_SIZE, 1104, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 508, Short.MAX_VALUE)
                        .addComponent(upButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(downButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(fromDatabaseButton, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(deleteEntryButton))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(signalOutlineView, GroupLayout.PREFERRED_SIZE, 345, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(deleteEntryButton)
                    .addComponent(fromDatabaseButton)
                    .addComponent(downButton)
                    .addComponent(upButton))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void deleteEntryButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteEntryButtonActionPerformed

        //remove focus from button to prevent entry selection become invalidated (editing will be accepted)
        this.deleteEntryButton.requestFocusInWindow();

        for (Node node : explorerManager.getSelectedNodes()) {
            for (RCMonitorEntry entry : node.getLookup().lookupAll(RCMonitorEntry.class)) {
                this.actionRCMonitor.getRcMonitorProperties().getRCMonitorEntries().remove(entry);
            }
        }

        // Removing entries leaves holes in the position sequence. Renumbering closes them, so
        // getEntryAtPosition(pos ± 1) in the up/down handlers and appendNewRCMonitorEntry keep
        // working.
        this.actionRCMonitor.getRcMonitorProperties().resetPositions();

        validatePropertiesFromRCMonitor();

        this.updateRemoteCtrlDisplayText();

    }//GEN-LAST:event_deleteEntryButtonActionPerformed

    private void fromDatabaseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fromDatabaseButtonActionPerformed

        TriggerElementsPopupMenu elementsPopupMenu = new TriggerElementsPopupMenu(TriggerElementsPopupMenu.MenuType.ACTION_RC_MONITOR, this.uiContext.getCTConfig());
        elementsPopupMenu.addPropertyChangeListener(this);
        elementsPopupMenu.setFocusable(false);
        elementsPopupMenu.show(fromDatabaseButton, 0, fromDatabaseButton.getHeight());

        // deselect the button once the popup menu is removed
        AncestorListener listener = new AncestorListener() {

            @Override
            public void ancestorAdded(AncestorEvent event) {
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {
                // The toggle button stays pressed while the popup is shown. When the popup leaves
                // the component hierarchy, the button is released and this listener removes
                // itself, so listeners do not pile up across openings.
                RCMonitorPanel.this.fromDatabaseButton.setSelected(false);
                elementsPopupMenu.removeAncestorListener(this);
            }

            @Override
            public void ancestorMoved(AncestorEvent event) {
            }
        };

        elementsPopupMenu.addAncestorListener(listener);
    }//GEN-LAST:event_fromDatabaseButtonActionPerformed

    private void upButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_upButtonActionPerformed

        RCMonitorEntry actEntry = null;

        Node[] selectedNodes = this.explorerManager.getSelectedNodes();

        // Single selection mode is set, so this loop finds at most one entry. If several were
        // found, the last one would be used.
        for (Node node : selectedNodes) {
            for (RCMonitorEntry entry : node.getLookup().lookupAll(RCMonitorEntry.class)) {
                actEntry = entry;
            }
        }

        if (actEntry == null) {
            return;
        }

        // retrieve entry position
        int actPos = actEntry.getPosition();

        // retrieve other entries at position +/- 1
        RCMonitorEntry prevEntry = this.actionRCMonitor.getRcMonitorProperties().getEntryAtPosition(actPos - 1);

        if (actEntry == null || prevEntry == null) {
            return;
        }

        // change position of actual entry
        actEntry.setPosition(actPos - 1, false);

        // change position of previous entry
        prevEntry.setPosition(actPos, true);

        try {
            // re-select nodes
            this.explorerManager.setSelectedNodes(selectedNodes);
        } catch (PropertyVetoException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_upButtonActionPerformed

    private void downButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_downButtonActionPerformed

        RCMonitorEntry actEntry = null;

        Node[] selectedNodes = this.explorerManager.getSelectedNodes();
        for (Node node : selectedNodes) {
            for (RCMonitorEntry entry : node.getLookup().lookupAll(RCMonitorEntry.class)) {
                actEntry = entry;
            }
        }

        if (actEntry == null) {
            return;
        }

        // retrieve entry position
        int actPos = actEntry.getPosition();

        // retrieve other entries at position +/- 1
        RCMonitorEntry nextEntry = this.actionRCMonitor.getRcMonitorProperties().getEntryAtPosition(actPos + 1);

        if (actEntry == null || nextEntry == null) {
            return;
        }

        // change position of actual entry
        actEntry.setPosition(actPos + 1, false);

        // change position of next entry
        nextEntry.setPosition(actPos, true);

        try {
            // re-select nodes
            this.explorerManager.setSelectedNodes(selectedNodes);
        } catch (PropertyVetoException ex) {
            Exceptions.printStackTrace(ex);
        }

    }//GEN-LAST:event_downButtonActionPerformed

    /**
     * Delegates to CAN controller GUI to display a DB selection dialog.
     */
    private void showCANDBPanel() {

        if (!DBCChecker.showDBCAvailable(uiContext.getCanController(), uiContext.getUiService())) {
            return;
        }

        CanDBPanel canDBPanel = new CanDBPanel(uiContext.getCanController(), true);
        canDBPanel.setCloseDlgOnSignalSelection(true);

        canDBPanel.addPropertyChangeListener(this);
        canDBPanel.setApproveButtonText(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.approveButton.text"));
        canDBPanel.setCancelButtonText(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.cancelButton.text"));
        canDBPanel.showGUI(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.canDBPanel.title"));

    }

    /**
     * Delegates to LIN controller GUI to display a DB selection dialog.
     */
    private void showLINDBPanel() {

        if (!DBCChecker.showDBCAvailable(uiContext.getLinController(), uiContext.getUiService())) {
            return;
        }

        LinDBPanelProvider.createAndShowGUI(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.linDBPanel.title"),
                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.approveButton.text"),
                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                uiContext.getLinController(),
                RCMonitorPanel.this, true, false, false);

    }

    /**
     * Delegates to FlexRay controller GUI to display a DB selection dialog.
     */
    private void showFlexRayDBPanel() {

        if (!DBCChecker.showDBCAvailable(uiContext.getFlexRayController(), uiContext.getUiService())) {
            return;
        }

        FlexRayDBPanelProvider.createAndShowGUI(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.flexRayDBPanel.title"),
                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.approveButton.text"),
                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                uiContext.getFlexRayController(),
                RCMonitorPanel.this, true, false, false);
    }

    /**
     * Delegates to Ethernet controller GUI to display a DB selection dialog.
     */
    private void showEthernetDBPanel() {

        if (!DBCChecker.showDBCAvailable(uiContext.getEthernetSpyController(), uiContext.getUiService())) {
            return;
        }

        EthernetDBPanelProvider.createAndShowGUI(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.ethernetDBPanel.title"),
                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.approveButton.text"),
                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                uiContext.getEthernetSpyController(),
                this, true, false,
                false);
    }

    /**
     * Shows the GPS signal selection panel; the selected signals are added in propertyChange.
     */
    private void showGPSSignalPanel() {

        GpsSignalPanelProvider.createAndShowGUI(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.gpsPanel.title"),
                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.approveButton.text"),
                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                this);
    }

    /**
     * Instructs the global validator to validate the configuration.
     */
    @SuppressWarnings("unchecked")
    public void validatePropertiesFromRCMonitor() {

        this.uiContext.getValidator().validateConfig();
    }

    /**
     * Handles property changes from the DB dialogs, the trigger popup menu and
     * the RC monitor entries.
     *
     * @param evt the property change event, containing the name of the
     * particular property
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        switch (evt.getPropertyName()) {
            case "TRIGGER_MENU_ELEMENT_SELECTED":

                handleTriggerMenuElementSelected(evt);
                break;

            //Handle pressed approve button here - this is fired when a DB panel is closed by pressing "OK" button
            case "CanDBPanelApproveButtonPressed":
                CanDBPanel panel = (CanDBPanel) evt.getSource();
                List<CanDBSignal> selectedSignals = panel.getSelectionAsSignalList();
                if (selectedSignals.isEmpty()) {
                    return;
                }
                for (CanDBSignal signal : selectedSignals) {
                    // The limit is checked before each append, so a multi-selection stops at the
                    // maximum entry count. Signals after that are dropped without a message.
                    // return also skips the final display update, but it was already refreshed
                    // after each added signal.
                    if (signalLimitReached()) {
                        return;
                    }
                    appendNewRCMonitorEntry(new DBSignalConfigEntry(signal.getChannelID(), (DBSignal) signal));
                    updateRemoteCtrlDisplayText();
                }
                break;
            case "LinDBPanelApproveButtonPressed":
            case "FlexRayDBPanelApproveButtonPressed":
            case "EthernetDBPanelApproveButtonPressed":
                // These dialogs deliver one signal as the event's new value. When the limit is
                // reached it is dropped without a message.
                if (!signalLimitReached()) {
                    DBSignal signal = (DBSignal) evt.getNewValue();
                    appendNewRCMonitorEntry(new DBSignalConfigEntry(signal.getChannelID(), signal));
                }
                updateRemoteCtrlDisplayText();
                break;
            case "GpsSignalPanelApproveButtonPressed":
            case "LoggerSignalPanelApproveButtonPressed":
                List<DBSignal> signals = (List<DBSignal>) evt.getNewValue();
                for (DBSignal sig : signals) {
                    if (signalLimitReached()) {
                        break;
                    }
                    // GPS and logger signals are stored with channel 0, not a channel taken from
                    // the signal.
                    appendNewRCMonitorEntry(new DBSignalConfigEntry(0, sig));
                }
                updateRemoteCtrlDisplayText();
                break;

            // Any change to an entry's text, format or position re-renders both displays. The
            // panel listens to every entry: those present at construction and those added later
            // through the list listener.
            case "displayText":
            case "numPrecision":
            case "representationType":
            case "position":
                updateRemoteCtrlDisplayText();
                break;
        }
    }

    /**
     * Creates and adds a new RC monitor entry from the specified signal entry
     * to the underlying model.
     *
     * @param signalEntry the signal entry to be added to the the RC monitor
     * entries.
     */
    private void appendNewRCMonitorEntry(DBSignalConfigEntry signalEntry) {
        // create a RC monitor entry and set position to last
        RCMonitorEntry rcMonitorEntry = new RCMonitorEntry(signalEntry);
        rcMonitorEntry.setDisplayText(signalEntry.getDBSignal().getName());
        // The new entry gets position = current entry count, which places it last only if the
        // existing positions run from 0 to count - 1. The positions are kept that way by
        // resetPositions after a delete and by the swaps in the up/down handlers. The position is
        // set before the entry is added, so it is already final when the list listeners fire.
        rcMonitorEntry.setPosition(this.actionRCMonitor.getRcMonitorProperties().getRCMonitorEntries().size(), true);

        // append the RC entry to the model
        this.actionRCMonitor.getRcMonitorProperties().appendRCMonitorEntry(rcMonitorEntry);
    }

    /**
     * Asks the UI to display a specific input device dialog. The choice of the
     * device is taken from the event itself.
     *
     * @param evt the selected event
     */
    private void handleTriggerMenuElementSelected(PropertyChangeEvent evt) {

        String event = (String) evt.getNewValue();

        /* send configuration change dialog open request */
        if (event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_CAN)) {
            this.showCANDBPanel();
        } else if (event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_LIN)) {
            this.showLINDBPanel();
        } else if (event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_FLEXRAY)) {
            this.showFlexRayDBPanel();
        } else if (event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_ETHERNET_SPY)) {
            this.showEthernetDBPanel();
        } else if (event.startsWith("AI.")) {
            // create and add a new analog input signal
            if (!signalLimitReached()) {
                this.handleActionCommandAnalogIn();
            }
            this.updateRemoteCtrlDisplayText();
        } else if (event.startsWith("DI.")) {
            // create and add a new digital input signal
            if (!signalLimitReached()) {
                this.handleActionCommandDigitalIn();
            }
            this.updateRemoteCtrlDisplayText();
        } else if (event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_GPS_SIGNAL)) {
            this.showGPSSignalPanel();

        } else if (event.startsWith("Logger.")) {
            this.showLoggerSignalPanel();
        }

    }

    /**
     * Adds an analog input on channel 0 with scale 1, offset 0, decimal format, no decimals and no
     * unit.
     */
    private void handleActionCommandAnalogIn() {

        AnalogDBInput adi = new AnalogDBInput();

        adi.setChannelID(0);
        adi.setScale(1.0);
        adi.setFormatType(FormatType.DECIMAL);
        adi.setNumPrecision((short) 0);
        adi.setOffset(0d);
        adi.setUnit("");

        this.appendNewRCMonitorEntry(new DBSignalConfigEntry(adi.getChannelID(), adi));
    }

    /**
     * Adds a digital input on channel 0 in binary format with no decimals and no unit.
     */
    private void handleActionCommandDigitalIn() {

        DigitalDBInput ddi = new DigitalDBInput();

        ddi.setChannelID(0);
        ddi.setFormatType(FormatType.BINARY);
        ddi.setNumPrecision((short) 0);
        ddi.setUnit("");

        this.appendNewRCMonitorEntry(new DBSignalConfigEntry(ddi.getChannelID(), ddi));
    }

    /**
     * Updates the remote control display text according to the settings made in
     * the specified entries.
     */
    private void updateRemoteCtrlDisplayText() {

        // The rebuild runs later on the Swing event thread, because it can be triggered from
        // property change events of entries and controllers. Several changes in a row each queue a
        // full rebuild, and the last one run shows the final state.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                // clear the old text and regenerate it
                rcMonitorDisplay.setText("");
                rcTouchMonitorDisplay.setText("");

                // text for the remote control display
                StringBuilder remoteControlText = new StringBuilder("");

                // text for the remote control touch display
                StringBuilder remoteControlTouchText = new StringBuilder("");

                // we need a counter for correct newline handling. We cannot use listIndex
                // because element may not be part of rc text
                int counter = 0;

                // sort RC monitor entries according to entry position

                List<RCMonitorEntry> entries = new ArrayList<>(actionRCMonitor.getRcMonitorProperties().getRCMonitorEntries());

                Collections.sort(entries, new Comparator<RCMonitorEntry>() {

                    @Override
                    public int compare(RCMonitorEntry o1, RCMonitorEntry o2) {
                        return Integer.compare(o1.getPosition(), o2.getPosition());
                    }
                });

                // compile a line consisting of signal name and value string
                for (RCMonitorEntry entry : entries) {

                    // only do this if the DB signal entry signal is not null AND entry is ok
                    if (entry.getDBSignalEntry().getDBSignal() == null || !entry.isEntryOk()) {
                        continue;
                    }

                    // newline is to be added from the 2nd line on
                    if (counter > 0) {
                        remoteControlText.append("\n");
                    }

                    // retrieve the relevant values
                    String displayText = entry.getDisplayText();
                    String unit = entry.getDBSignalEntry().getDBSignal().getUnit();
                    String valueFormatString = getSignalValueFormat(entry.getRepresentationType(), entry.getNumPrecision(), entry.getDBSignalEntry().getDBSignal().getMaxRawValue());
                    
                    // append the line for the remote control display
                    remoteControlText.append(formatRemoteControlLine(displayText, unit, valueFormatString));

                    //append line for the remote control touch displays
                    remoteControlTouchText.append(formatRemoteControlTouchLine(displayText, unit, valueFormatString));

                    counter++;
                }

                // update display text areas
                rcMonitorDisplay.setText(remoteControlText.toString());

                // update display text areas
                rcTouchMonitorDisplay.setText(remoteControlTouchText.toString());
            }

            private String formatRemoteControlTouchLine(String displayText, String unit, String valueFormatString) {

                // value length defaults to ASCII representation of given signal
                int valueLength = valueFormatString.length();

                // limit the value length so that some room is left for the signal name
                if (valueLength >= (MAX_LENGTH_RCT - 5)) {
                    valueLength = (MAX_LENGTH_RCT - 5);
                }

                // metrics for text formatting
                int signalNameLength = (MAX_LENGTH_RCT) - valueLength - 1;

                // a new string buffer for concatenating signal name and unit
                StringBuilder builder = new StringBuilder(displayText);

                // append unit if its not empty
                if (!unit.isEmpty()) {
                    builder.append("[").append(unit).append("]");
                }

                // construct the formatted line
                return String.format("%-" + signalNameLength + "." + signalNameLength + "s %" + valueLength + "." + valueLength + "s\n", builder.toString(), valueFormatString);

            }

            private String formatRemoteControlLine(String displayText, String unit, String valueFormatString) {

// a new string buffer for concatenating signal name and unit and value format string
                StringBuilder currentLine = new StringBuilder();
                StringBuilder signalTextAndUnitString = new StringBuilder();
                if (!displayText.isEmpty()) {
                    signalTextAndUnitString.append(displayText);
                }
                if (!unit.isEmpty()) {
                    signalTextAndUnitString.append("[").append(unit).append("]");
                } else {
                    // With no unit, a single space separates the name from the value. The space is
                    // only added when a name exists, so an entry without a name or a unit is just
                    // the right-aligned value.
                    if (!displayText.isEmpty()) {
                        signalTextAndUnitString.append(" ");
                    }
                }
                int signalTextAndUnitLength = signalTextAndUnitString.toString().length();       // length of signal text and unit
                int valueFormatLength = valueFormatString.length();          // length of ascii representation of signal value

                // make sure that value format is not trimmed if signal name/unit is longer than displayable width

                if ((signalTextAndUnitLength + valueFormatLength) > 19) {
                    currentLine.append(signalTextAndUnitString.toString().substring(0, 19 - valueFormatLength));
                } else {
                    currentLine.append(signalTextAndUnitString.toString());
                }

                // Right-aligns the value in a 19-character line: the padding is 19 minus the name
                // part minus the value length. Example: "Speed[km/h]" is 11 characters and the
                // value "---.-" is 5, so 3 spaces follow the name. If the value alone exceeds 19
                // characters, the count is negative, no spaces are added and the line runs past
                // 19.
                int valueFormatPosition = 19 - currentLine.toString().length() - valueFormatLength; // pos of value format string

                StringBuilder space = new StringBuilder();
                for (int numSpace = 0; numSpace < valueFormatPosition; numSpace++) {
                    space.append(" ");
                }

                return currentLine.append(space).append(valueFormatString).toString();
            }
        };

        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Returns a string representing the value representation format of a
     * specific signal. It is based on the format of the DB signal and the
     * number of decimal points to be shown.
     *
     * @return string representing the value representation format
     * @param type the representation type of the value
     * @param decimalOffset the number of decimal places
     * @param maxRawVal the maximum raw value of the signal
     */
    private String getSignalValueFormat(RCMonitorEntry.RepresentationType type, int decimalOffset, BigInteger maxRawVal) {

        StringBuilder retVal = new StringBuilder();
        switch (type) {
            case DEC:
                retVal.append("---");
                for (int numOffset = 0; numOffset < decimalOffset; numOffset++) {
                    if (numOffset == 0) {
                        retVal.append(".");
                    }
                    retVal.append("-");
                }

                break;
            case HEX:
                retVal.append("0x");
                for (int len = 0; len < (maxRawVal.toString(16).length()); len++) {
                    retVal.append("-");
                }

                break;
            case BIN:

                int binLength = Math.min(maxRawVal.toString(2).length(), 8);
                for (int i = 0; i < binLength; i++) {
                    retVal.append('-');
                }

                break;
        }
        return retVal.toString();
    }

    /**
     * Returns the action RC monitor associated with this panel.
     * @return the action RC monitor associated with this panel
     */
    public ActionRCMonitor getActionRCMonitor() {
        return this.actionRCMonitor;
    }

    /**
     * Removes this panel as listener from the various bus controllers.
     */
    public void removeAllListeners() {
        // property change listener for CAN, LIN, FlexRay and Ethernet controllers
        if (uiContext.getCanController() != null) {
            uiContext.getCanController().removePropertyChangeListener(this);
        }
        if (uiContext.getDbConfigFile().containsBusDB(BusID.LIN) && uiContext.getLinController() != null) {
            uiContext.getLinController().removePropertyChangeListener(this);
        }
        if (uiContext.getDbConfigFile().containsBusDB(BusID.FLEX_RAY) && uiContext.getFlexRayController() != null) {
            uiContext.getFlexRayController().removePropertyChangeListener(this);
        }
        if (uiContext.getDbConfigFile().containsBusDB(BusID.MII) && uiContext.getEthernetSpyController() != null) {
            uiContext.getEthernetSpyController().removePropertyChangeListener(this);
        }
    }

    /**
     * True once the entry count reaches the container maximum. It is checked before each single
     * append, so the count cannot pass the maximum through these handlers.
     */
    private boolean signalLimitReached() {
        return this.actionRCMonitor.getRcMonitorProperties().getRCMonitorEntries().size() >= this.uiContext.getRCMonitorContainer().getMaxRCMonitorEntries();
    }

    private void showLoggerSignalPanel() {

        LoggerDBPanelProvider.createAndShowGUI(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.gpsPanel.title"),
                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.approveButton.text"),
                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                this, uiContext.getCTConfig().getConfigVariant().getConfigVersion());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton deleteEntryButton;
    private JButton downButton;
    private JToggleButton fromDatabaseButton;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JTabbedPane jTabbedPane1;
    private JTextArea rcMonitorDisplay;
    private JTextArea rcTouchMonitorDisplay;
    private OutlineView signalOutlineView;
    private JButton upButton;
    // End of variables declaration//GEN-END:variables
}
