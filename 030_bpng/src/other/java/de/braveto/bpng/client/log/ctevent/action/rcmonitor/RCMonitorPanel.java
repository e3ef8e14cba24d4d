/*
 * Edits the list of remote-control monitor entries held by the action's RC monitor properties and
 * shows two fixed-width text previews of them. Signals come in through the "from database" popup
 * menu, which opens a bus-specific selection dialog or creates an analog or digital input
 * directly. Dialog results return through propertyChange and are appended with the next free
 * position. Changes to the list and to each entry's display properties all end in
 * updateRemoteCtrlDisplayText, which rebuilds both previews on the event thread. The
 * ExplorerManager selection drives delete, up and down, and removeAllListeners undoes the
 * controller registrations made in the constructor.
 */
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
import de.braveto.bpng.client.dbsignal.xml.model.BusID;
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
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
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

/**
 * Single listener for events from the bus controllers, the selection dialogs, the popup menu and
 * every entry, dispatched by property name in propertyChange. As ExplorerManager.Provider it
 * supplies the manager that the embedded OutlineView looks up from its ancestors to get its nodes
 * and selection.
 */
public class RCMonitorPanel extends JPanel implements PropertyChangeListener, ExplorerManager.Provider
{
    /**
     * Owns the RC monitor properties whose entry list is the model edited here; all additions,
     * removals and position swaps go through it.
     */
    private final ActionRCMonitor    actionRCMonitor;
    private final CTUIContext        uiContext;
    /**
     * Holds the node tree shown in the outline and the current selection used by the delete, up
     * and down handlers.
     */
    private final ExplorerManager    explorerManager;
    /**
     * Wraps the properties validator so it can be switched on and off through enableValidation
     * without removing it from the validation group.
     */
    private final SwitchableValidator<TableModel> rcMonitorValidator;

    /**
     * Character width of one line in the touch preview: name field, one blank and value field
     * together fill exactly this many columns.
     */
    private static final int MAX_LENGTH_RCT = 27;

    public RCMonitorPanel(CTUIContext uiContext, ActionRCMonitor actionRCMonitor)
    {
        this.uiContext = uiContext;
        this.actionRCMonitor = actionRCMonitor;
        explorerManager = new ExplorerManager();

        // Must run first, because every component used by the steps below, including
        // signalOutlineView, is created here.
        initComponents();

        // Set table columns in OutlineView
        signalOutlineView.setPropertyColumns(RCMonitorSignalNode.getColumnProperties());

        // Set node factory
        explorerManager.setRootContext(new AbstractNode(Children.create(new RCMonitorSignalNodeFactory(actionRCMonitor.getRcMonitorProperties(), uiContext, explorerManager), false)));
        // The root node is hidden, so each entry node appears as a top-level row.
        signalOutlineView.getOutline().setRootVisible(false);
        // Single selection matches the up and down handlers, which move only one entry.
        signalOutlineView.getOutline().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // With no row sorter, header clicks cannot reorder rows, so the visible order is not
        // changed by sorting.
        signalOutlineView.getOutline().setRowSorter(null);

        // Add validator
        rcMonitorValidator = new SwitchableValidator<>(new RCMonitorPropertiesValidator(this.actionRCMonitor.getRcMonitorProperties(), this.uiContext));
        // Attaches the validator to the outline component within the shared validation group of
        // the UI context.
        this.uiContext.getValidator().getValGroup().add(signalOutlineView.getOutline(), rcMonitorValidator);

        // Register listener to update models RC monitor text display when needed
        uiContext.getCanController().addPropertyChangeListener(this);
        // CAN is always listened to; LIN, FlexRay and Ethernet (MII) controllers are only
        // registered when the database config contains that bus. removeAllListeners checks the
        // same conditions when unregistering.
        if (uiContext.getDbConfigFile().containsBusDB(BusID.LIN))
        {
            uiContext.getLinController().addPropertyChangeListener(this);
        }
        if (uiContext.getDbConfigFile().containsBusDB(BusID.FLEX_RAY))
        {
            uiContext.getFlexRayController().addPropertyChangeListener(this);
        }
        if (uiContext.getDbConfigFile().containsBusDB(BusID.MII))
        {
            uiContext.getEthernetSpyController().addPropertyChangeListener(this);
        }

        // Entries that already exist need this listener so that edits to their display text,
        // precision, representation or position refresh the previews; entries added later are
        // registered in elementAdded.
        for (RCMonitorEntry e : actionRCMonitor.getRcMonitorProperties().getRCMonitorEntries())
        {
            e.addPropertyChangeListener(this);
        }

        // Keeps the per-entry listener registrations and the button states in step with additions
        // and removals to the entry list.
        actionRCMonitor.getRcMonitorProperties().getRCMonitorEntries().addObservableListListener(new ObservableListAdapter<RCMonitorEntry>()
        {
            @Override
            protected void elementAdded(RCMonitorEntry addedElement)
            {
                // No preview refresh here; the code paths that append entries call
                // updateRemoteCtrlDisplayText themselves after appending.
                addedElement.addPropertyChangeListener(RCMonitorPanel.this);
                checkSignalSizeAndEnableButtons();
            }

            @Override
            protected void elementRemoved(RCMonitorEntry removedElement)
            {
                // Unregistering stops a removed entry from triggering further preview refreshes
                // through this panel.
                removedElement.removePropertyChangeListener(RCMonitorPanel.this);
                updateRemoteCtrlDisplayText();
                checkSignalSizeAndEnableButtons();
            }
        });

        // Builds the initial previews and button states from the entries already present when the
        // panel is created.
        updateRemoteCtrlDisplayText();
        checkSignalSizeAndEnableButtons();
        ((DefaultCaret)rcMonitorDisplay.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
        ((DefaultCaret)rcTouchMonitorDisplay.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
    }

    @Override
    public ExplorerManager getExplorerManager()
    {
        return explorerManager;
    }

    /**
     * Lets the owner turn validation of this panel's entries on or off, for example while the
     * action is not in use.
     */
    public void enableValidation(boolean enable)
    {
        rcMonitorValidator.setEnabled(enable);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jTabbedPane2 = new JTabbedPane();
        jPanel4 = new JPanel();
        upButton = new JButton();
        downButton = new JButton();
        // The outline's column header text is loaded from the resource bundle.
        signalOutlineView = new OutlineView(org.openide.util.NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.outlineView.name.text"));
        fromDatabaseButton = new JToggleButton();
        deleteEntryButton = new JButton();
        jPanel1 = new JPanel();
        jScrollPane3 = new JScrollPane();
        rcTouchMonitorDisplay = new JTextArea();
        jPanel2 = new JPanel();
        jScrollPane2 = new JScrollPane();
        rcMonitorDisplay = new JTextArea();

        setBorder(BorderFactory.createTitledBorder(""));
        setOpaque(false);
        setPreferredSize(new Dimension(750, 486));

        upButton.setText(NbBundle.getBundle(RCMonitorPanel.class).getString("RCMonitorPanel.upButton.text"));
        upButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                upButtonActionPerformed(evt);
            }
        });

        downButton.setText(NbBundle.getBundle(RCMonitorPanel.class).getString("RCMonitorPanel.downButton.text"));
        downButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                downButtonActionPerformed(evt);
            }
        });

        signalOutlineView.setPreferredSize(new Dimension(450, 800));

        // The toggle button acts as a menu button: it opens a popup below itself and is reset to
        // unselected when that popup closes.
        fromDatabaseButton.setIcon(ImageGetter.getIcon("dropdown_arrow.png"));
        fromDatabaseButton.setText(NbBundle.getBundle(RCMonitorPanel.class).getString("RCMonitorPanel.fromDatabaseButton.text"));
        fromDatabaseButton.setFocusable(false);
        fromDatabaseButton.setHorizontalTextPosition(SwingConstants.LEFT);
        fromDatabaseButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                fromDatabaseButtonActionPerformed(evt);
            }
        });

        deleteEntryButton.setText(org.openide.util.NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.deleteEntryButton.text")); // NOI18N
        deleteEntryButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                deleteEntryButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(fromDatabaseButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteEntryButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(upButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(downButton)
                .addContainerGap(-1, Short.MAX_VALUE))
            .addComponent(signalOutlineView, -1, 745, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup().addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(deleteEntryButton)
                .addComponent(fromDatabaseButton, -1, -1, Short.MAX_VALUE)
                .addComponent(downButton)
                .addComponent(upButton))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(signalOutlineView, -2, 481, -2)
            .addGap(72, 72, 72)));

        // The first tab holds the button row and the signal outline; the other two tabs hold the
        // touch preview and the classic preview.
        jTabbedPane2.addTab(org.openide.util.NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.jPanel4.TabConstraints.tabTitle"), jPanel4); // NOI18N

        jScrollPane3.setBackground(new Color(0, 0, 0));
        jScrollPane3.setForeground(new Color(255, 204, 0));
        jScrollPane3.setMinimumSize(new Dimension(357, 150));
        jScrollPane3.setPreferredSize(new Dimension(357, 225));

        // Read-only touch preview with 8 rows of 25 columns; the bold monospaced Courier font
        // keeps the fixed-width padding aligned.
        rcTouchMonitorDisplay.setEditable(false);
        rcTouchMonitorDisplay.setBackground(new Color(224, 242, 253));
        rcTouchMonitorDisplay.setColumns(25);
        rcTouchMonitorDisplay.setFont(new Font("Courier", 1, 20)); // NOI18N
        rcTouchMonitorDisplay.setForeground(new Color(0, 28, 75));
        rcTouchMonitorDisplay.setLineWrap(true);
        rcTouchMonitorDisplay.setRows(8);
        rcTouchMonitorDisplay.setMaximumSize(new Dimension(357, 150));
        jScrollPane3.setViewportView(rcTouchMonitorDisplay);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup().addComponent(jScrollPane3, -2, -1, -2)
            .addGap(0, 388, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup().addComponent(jScrollPane3, -2, -1, -2)
            .addGap(0, 285, Short.MAX_VALUE))
        );

        jTabbedPane2.addTab(org.openide.util.NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.jPanel1.TabConstraints.tabTitle"), jPanel1); // NOI18N

        jScrollPane2.setBackground(new Color(0, 0, 0));
        jScrollPane2.setForeground(new Color(255, 204, 0));

        // Classic preview in yellow on black with 4 rows; it also uses bold monospaced Courier so
        // the padded lines line up.
        rcMonitorDisplay.setEditable(false);
        rcMonitorDisplay.setBackground(Color.BLACK);
        rcMonitorDisplay.setColumns(25);
        rcMonitorDisplay.setFont(new Font("Courier", 1, 20)); // NOI18N
        rcMonitorDisplay.setForeground(Color.YELLOW);
        rcMonitorDisplay.setLineWrap(true);
        rcMonitorDisplay.setRows(4);
        rcMonitorDisplay.setMaximumSize(new Dimension(204, 76));
        jScrollPane2.setViewportView(rcMonitorDisplay);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup().addComponent(jScrollPane2, -2, -1, -2)
            .addGap(0, 539, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup().addComponent(jScrollPane2, -2, -1, -2)
            .addGap(0, 432, Short.MAX_VALUE))
        );

        jTabbedPane2.addTab(org.openide.util.NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.jPanel2.TabConstraints.tabTitle"), jPanel2); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup().addComponent(jTabbedPane2).addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jTabbedPane2, -2, 538, Short.MAX_VALUE)
        );

    }// </editor-fold>//GEN-END:initComponents

    private void deleteEntryButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteEntryButtonActionPerformed
        // Moves keyboard focus to the delete button before the selected entries are removed.
        deleteEntryButton.requestFocusInWindow();
        // delete node from model
        for (Node node : explorerManager.getSelectedNodes())
        {
            // Every entry found in a selected node's lookup is removed; each removal fires
            // elementRemoved, which unregisters the entry and updates the buttons.
            for (RCMonitorEntry entry : node.getLookup().lookupAll(RCMonitorEntry.class))
            {
                // Removal can leave a gap in the positions, e.g. deleting position 1 from 0, 1, 2
                // leaves 0 and 2; the reset afterwards closes it, which up, down and appending at
                // position size() depend on.
                actionRCMonitor.getRcMonitorProperties().getRCMonitorEntries().remove(entry);
            }
        }
        // put remaining entries in consecutive position order
        actionRCMonitor.getRcMonitorProperties().resetPositions();
        // validate
        validatePropertiesFromRCMonitor();
        // update display
        updateRemoteCtrlDisplayText();
    }//GEN-LAST:event_deleteEntryButtonActionPerformed

    /**
     * A new popup is built on each click; its element choice comes back as
     * TRIGGER_MENU_ELEMENT_SELECTED in propertyChange.
     */
    private void fromDatabaseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fromDatabaseButtonActionPerformed
        // show menu when button is clicked
        final TriggerElementsPopupMenu elementsPopupMenu = new TriggerElementsPopupMenu(TriggerElementsPopupMenu.MenuType.ACTION_RC_MONITOR, uiContext.getCTConfig());
        elementsPopupMenu.addPropertyChangeListener(this);
        elementsPopupMenu.setFocusable(false);

        // Shown just below the button by using the button's height as y offset.
        elementsPopupMenu.show(fromDatabaseButton, 0, fromDatabaseButton.getHeight());

        // When the popup is removed from the component hierarchy (closed), the toggle button is
        // deselected and the listener removes itself, so no listener is left behind on the
        // discarded menu.
        AncestorListener listener = new AncestorListener()
        {
            @Override
            public void ancestorAdded(AncestorEvent event) {}

            @Override
            public void ancestorRemoved(AncestorEvent event)
            {
                fromDatabaseButton.setSelected(false);
                elementsPopupMenu.removeAncestorListener(this);
            }

            @Override
            public void ancestorMoved(AncestorEvent event) {}
        };

        elementsPopupMenu.addAncestorListener(listener);
    }//GEN-LAST:event_fromDatabaseButtonActionPerformed

    private void upButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_upButtonActionPerformed

        // get current selected node
        Node[] selectedNodes = explorerManager.getSelectedNodes();
        // Returns without effect when nothing is selected or the selection carries no entry.
        RCMonitorEntry actEntry = getCurrentSelectedRCMonitorEntry(selectedNodes);
        if (actEntry == null)
        {
            return;
        }

        // Switch the positions only if a previous entry exists
        int actPos = actEntry.getPosition();
        // Position 0 has no predecessor, so the top entry stays put; e.g. an entry at position 2
        // swaps with the entry at position 1.
        RCMonitorEntry prevEntry = actionRCMonitor.getRcMonitorProperties().getEntryAtPosition(actPos - 1);
        if (prevEntry == null)
        {
            return;
        }

        // The two entries exchange positions: the selected one takes actPos - 1 and its neighbour
        // takes actPos; only the second call passes true.
        actEntry.setPosition(actPos - 1, false);
        prevEntry.setPosition(actPos, true);

        // Restores the selection captured before the swap so the moved entry stays selected and
        // repeated clicks keep moving it.
        setSelectedNodes(selectedNodes);
    }//GEN-LAST:event_upButtonActionPerformed

    private void downButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_downButtonActionPerformed

        // get current selected node
        Node[] selectedNodes = explorerManager.getSelectedNodes();
        // Same guard as the up handler: returns when no entry is selected.
        RCMonitorEntry actEntry = getCurrentSelectedRCMonitorEntry(selectedNodes);
        if (actEntry == null)
        {
            return;
        }

        // Switch the node positions
        int actPos = actEntry.getPosition();
        // The last entry has no successor, so it is not moved; e.g. with positions 0..3, an entry
        // at 3 stays where it is.
        RCMonitorEntry nextEntry = actionRCMonitor.getRcMonitorProperties().getEntryAtPosition(actPos + 1);
        if (nextEntry == null)
        {
            return;
        }

        // Mirror of the up swap: the selected entry takes actPos + 1 and the next entry takes
        // actPos.
        actEntry.setPosition(actPos + 1, false);
        nextEntry.setPosition(actPos, true);

        // Keeps the moved entry selected after the swap.
        setSelectedNodes(selectedNodes);
    }//GEN-LAST:event_downButtonActionPerformed

    private void showCANDBPanel()
    {
        // Stops here when the DBCChecker check on the CAN controller fails, so no dialog is
        // opened.
        if (!DBCChecker.showDBCAvailable(uiContext.getCanController(), uiContext.getUiService()))
        {
            return;
        }

        // The dialog reports its approved selection back to this panel as
        // CanDBPanelApproveButtonPressed, handled in propertyChange.
        CanDBPanel canDBPanel = new CanDBPanel(uiContext.getCanController(), true);
        canDBPanel.setCloseDlgOnSignalSelection(true);
        canDBPanel.addPropertyChangeListener(this);
        canDBPanel.setApproveButtonText(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.approveButton.text"));
        canDBPanel.setCancelButtonText(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.cancelButton.text"));
        canDBPanel.showGUI(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.canDBPanel.title"));
    }

    private void showLINDBPanel()
    {
        // Same database check as for CAN, applied to the LIN controller; the result arrives as
        // LinDBPanelApproveButtonPressed.
        if (!DBCChecker.showDBCAvailable(uiContext.getLinController(), uiContext.getUiService()))
        {
            return;
        }

        LinDBPanelProvider.createAndShowGUI(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.linDBPanel.title"),
                                            NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.approveButton.text"),
                                            NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.cancelButton.text"),
                                            WindowManager.getDefault().getMainWindow(),
                                            uiContext.getLinController(),
                                            this,
                                            true,
                                            false,
                                            false);
    }

    private void showFlexRayDBPanel()
    {
        // Database check on the FlexRay controller; the approved signal returns as
        // FlexRayDBPanelApproveButtonPressed.
        if (!DBCChecker.showDBCAvailable(uiContext.getFlexRayController(), uiContext.getUiService()))
        {
            return;
        }

        FlexRayDBPanelProvider.createAndShowGUI(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.flexRayDBPanel.title"),
                                                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.approveButton.text"),
                                                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.cancelButton.text"),
                                                WindowManager.getDefault().getMainWindow(),
                                                uiContext.getFlexRayController(),
                                                this,
                                                true,
                                                false,
                                                false);
    }

    private void showEthernetDBPanel()
    {
        // Database check on the Ethernet spy controller; the approved signal returns as
        // EthernetDBPanelApproveButtonPressed.
        if (!DBCChecker.showDBCAvailable(uiContext.getEthernetSpyController(), uiContext.getUiService()))
        {
            return;
        }

        EthernetDBPanelProvider.createAndShowGUI(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.ethernetDBPanel.title"),
                                                 NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.approveButton.text"),
                                                 NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.cancelButton.text"),
                                                 WindowManager.getDefault().getMainWindow(),
                                                 uiContext.getEthernetSpyController(),
                                                 this,
                                                 true,
                                                 false,
                                                 false);
    }

    private void showGPSSignalPanel()
    {
        // The GPS selector opens without any database check; its selection arrives as
        // GpsSignalPanelApproveButtonPressed carrying a list of signals.
        GpsSignalPanelProvider.createAndShowGUI(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.gpsPanel.title"),
                                                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.approveButton.text"),
                                                NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.cancelButton.text"),
                                                WindowManager.getDefault().getMainWindow(),
                                                this);
    }

    /**
     * Revalidates the whole configuration through the UI context's validator, not only this
     * panel's entries.
     */
    public void validatePropertiesFromRCMonitor()
    {
        uiContext.getValidator().validateConfig();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Events with any other property name are ignored.
        switch (evt.getPropertyName())
        {
            case "CanDBPanelApproveButtonPressed":
                CanDBPanel panel = (CanDBPanel)evt.getSource();
                List<CanDBSignal> selectedSignals = panel.getSelectionAsSignalList();
                // An empty selection returns early, so the preview is not refreshed.
                if (selectedSignals.isEmpty())
                {
                    return;
                }
                for (CanDBSignal signal : selectedSignals)
                {
                    // Stops appending once the entry limit is reached; remaining selected signals
                    // are dropped and, because this returns, no further refresh runs after the
                    // last added one.
                    if (signalLimitReached())
                    {
                        return;
                    }
                    // Each CAN signal keeps its own channel ID in the new config entry.
                    this.appendNewRCMonitorEntry(new DBSignalConfigEntry(signal.getChannelID(), (DBSignal)signal));
                    updateRemoteCtrlDisplayText();
                }
                break;
            case "LinDBPanelApproveButtonPressed":
            case "FlexRayDBPanelApproveButtonPressed":
            case "EthernetDBPanelApproveButtonPressed":
                // These dialogs deliver one signal as the new value; it is appended only while
                // below the limit, but the preview is refreshed either way.
                if (!signalLimitReached())
                {
                    DBSignal signal = (DBSignal)evt.getNewValue();
                    this.appendNewRCMonitorEntry(new DBSignalConfigEntry(signal.getChannelID(), signal));
                }
                updateRemoteCtrlDisplayText();
                break;
            case "GpsSignalPanelApproveButtonPressed":
            case "LoggerSignalPanelApproveButtonPressed":
                // GPS and logger dialogs deliver a list of signals; they are appended with channel
                // 0 until the limit is hit, then the preview is refreshed once.
                List<DBSignal> signals = (List<DBSignal>)evt.getNewValue();
                for (DBSignal sig : signals)
                {
                    if (signalLimitReached())
                    {
                        break;
                    }
                    this.appendNewRCMonitorEntry(new DBSignalConfigEntry(0, sig));
                }
                updateRemoteCtrlDisplayText();
                break;
            case "TRIGGER_MENU_ELEMENT_SELECTED":
                handleTriggerMenuElementSelected(evt);
                break;
            // Entry property changes only affect the previews, so a refresh is all that is needed.
            case "displayText":
            case "numPrecision":
            case "representationType":
            case "position":
                updateRemoteCtrlDisplayText();
                break;
        }
    }

    /**
     * Wraps a signal into a new entry whose display text defaults to the signal's name.
     */
    private void appendNewRCMonitorEntry(DBSignalConfigEntry signalEntry)
    {
        RCMonitorEntry rcMonitorEntry = new RCMonitorEntry(signalEntry);
        rcMonitorEntry.setDisplayText(signalEntry.getDBSignal().getName());
        // The new position equals the current entry count, placing it after the last one; with
        // entries at 0, 1, 2 the new entry gets 3. This relies on positions being consecutive.
        rcMonitorEntry.setPosition(actionRCMonitor.getRcMonitorProperties().getRCMonitorEntries().size(), true);
        actionRCMonitor.getRcMonitorProperties().appendRCMonitorEntry(rcMonitorEntry);
    }

    private void handleTriggerMenuElementSelected(PropertyChangeEvent evt)
    {
        // The new value is the selected menu element's action command, matched by prefix below.
        final String event = (String)evt.getNewValue();

        // Bus commands open a selection dialog; the analog and digital input commands create an
        // entry right away.
        if (event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_CAN))
        {
            showCANDBPanel();
        }
        else if (event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_LIN))
        {
            showLINDBPanel();
        }
        else if (event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_FLEXRAY))
        {
            showFlexRayDBPanel();
        }
        else if (event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_ETHERNET_SPY))
        {
            showEthernetDBPanel();
        }
        else if (event.startsWith("AI."))
        {
            // Analog and digital inputs are added without a dialog, guarded by the entry limit.
            if (!signalLimitReached())
            {
                handleActionCommandAnalogIn();
            }
            updateRemoteCtrlDisplayText();
        }
        else if (event.startsWith("DI."))
        {
            if (!signalLimitReached())
            {
                handleActionCommandDigitalIn();
            }
            updateRemoteCtrlDisplayText();
        }
        else if (event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_GPS_SIGNAL))
        {
            showGPSSignalPanel();
        }
        else if (event.startsWith("Logger."))
        {
            showLoggerSignalPanel();
        }
    }

    /**
     * Creates an analog input on channel 0 with scale 1.0, offset 0, decimal format, no decimal
     * places and no unit.
     */
    private void handleActionCommandAnalogIn()
    {
        AnalogDBInput adi = new AnalogDBInput();
        adi.setChannelID(0);
        adi.setScale(1.0);
        adi.setFormatType(FormatType.DECIMAL);
        adi.setNumPrecision((short)0);
        adi.setOffset(0d);
        adi.setUnit("");
        this.appendNewRCMonitorEntry(new DBSignalConfigEntry(adi.getChannelID(), (DBSignal)adi));
    }

    private void handleActionCommandDigitalIn()
    {
        // Creates a digital input on channel 0 with binary format, no decimal places and no unit.
        DigitalDBInput ddi = new DigitalDBInput();
        ddi.setChannelID(0);
        ddi.setFormatType(FormatType.BINARY);
        ddi.setNumPrecision((short)0);
        ddi.setUnit("");
        this.appendNewRCMonitorEntry(new DBSignalConfigEntry(ddi.getChannelID(), (DBSignal)ddi));
    }

    private void updateRemoteCtrlDisplayText()
    {
        // The rebuild runs later on the event dispatch thread via invokeLater, so it reads the
        // entry list as it stands when it runs, not when it was requested.
        final Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                rcMonitorDisplay.setText("");
                rcTouchMonitorDisplay.setText("");
                final StringBuilder remoteControlText = new StringBuilder("");
                final StringBuilder remoteControlTouchText = new StringBuilder("");
                int counter = 0;
                // A sorted copy orders the lines by position without reordering the model's own
                // list.
                List<RCMonitorEntry> entries = new ArrayList<>(actionRCMonitor.getRcMonitorProperties().getRCMonitorEntries());
                Collections.sort(entries, new Comparator<RCMonitorEntry>()
                {
                    @Override
                    public int compare(RCMonitorEntry o1, RCMonitorEntry o2)
                    {
                        return Integer.compare(o1.getPosition(), o2.getPosition());
                    }
                });

                for (RCMonitorEntry entry : entries)
                {
                    // Entries without a signal or not reporting isEntryOk produce no line in
                    // either preview.
                    if (entry.getDBSignalEntry().getDBSignal() != null && entry.isEntryOk())
                    {
                        // In the classic preview lines are separated by newlines; touch lines end
                        // with their own newline instead.
                        if (counter > 0)
                        {
                            remoteControlText.append("\n");
                        }
                        final String displayText = entry.getDisplayText();
                        final String unit = entry.getDBSignalEntry().getDBSignal().getUnit();
                        // The value is shown as a placeholder pattern whose length comes from the
                        // representation, precision and maximum raw value.
                        final String valueFormatString = getSignalValueFormat(entry.getRepresentationType(),
                                                                              entry.getNumPrecision(),
                                                                              entry.getDBSignalEntry().getDBSignal().getMaxRawValue());
                        // Remote Control Text
                        remoteControlText.append(formatRemoteControlLine(displayText, unit, valueFormatString));
                        // Remote Control Touch Text
                        remoteControlTouchText.append(formatRemoteControlTouchLine(displayText, unit, valueFormatString));

                        ++counter;
                    }
                }
                rcMonitorDisplay.setText(remoteControlText.toString());
                rcTouchMonitorDisplay.setText(remoteControlTouchText.toString());
            }

            private String formatRemoteControlTouchLine(final String displayText, final String unit, final String valueFormatString)
            {
                // The value field is capped at MAX_LENGTH_RCT - 5 = 22 columns, so at least 4
                // columns remain for the name.
                int valueLength = valueFormatString.length();
                // limit the value width
                if (valueLength >= MAX_LENGTH_RCT - 5)
                {
                    valueLength = MAX_LENGTH_RCT - 5;
                }
                int signalNameLength = MAX_LENGTH_RCT - valueLength - 1;  // +1 blank
                StringBuilder builder = new StringBuilder(displayText);
                if (!unit.isEmpty())
                {
                    builder.append("[").append(unit).append("]");
                }
                // Builds a pattern such as %-20.20s %6.6s\n: for a value pattern of length 6, the
                // name field is 27 - 6 - 1 = 20 columns, left-aligned and cut to 20, followed by a
                // blank and the value right-aligned in 6 columns.
                return String.format(new StringBuilder("%-").append(signalNameLength).append('.').append(signalNameLength).append("s %").append(valueLength).append('.').append(valueLength).append("s\n").toString(), builder.toString(), valueFormatString);
            }

            private String formatRemoteControlLine(final String displayText, final String unit, final String valueFormatString)
            {
                final StringBuilder currentLine = new StringBuilder();
                StringBuilder signalTextAndUnitString = new StringBuilder();

                // The name and unit come first; with no unit but a name, one blank separates the
                // name from the value.
                if (!displayText.isEmpty())
                {
                    signalTextAndUnitString.append(displayText);
                }
                if (!unit.isEmpty())
                {
                    signalTextAndUnitString.append("[").append(unit).append("]");
                }
                else if (!displayText.isEmpty())
                {
                    signalTextAndUnitString.append(" ");
                }
                int signalTextAndUnitLength = signalTextAndUnitString.toString().length();
                int valueFormatLength = valueFormatString.length();
                // Lines are 19 characters wide; e.g. EngineTemperature[degC] (23 chars) with value
                // --- (3) exceeds 19, so it is cut to the first 16 chars, EngineTemperatur.
                if (signalTextAndUnitLength + valueFormatLength > 19)
                {
                    currentLine.append(signalTextAndUnitString.toString().substring(0, 19 - valueFormatLength));
                }
                else
                {
                    currentLine.append(signalTextAndUnitString.toString());
                }
                // Spaces pad the gap so the value ends at column 19; e.g. Speed[km/h] (11) plus
                // ---.- (5) gets 3 spaces.
                int valueFormatPosition = 19 - currentLine.toString().length() - valueFormatLength;
                final StringBuilder space = new StringBuilder();
                for (int numSpace = 0; numSpace < valueFormatPosition; ++numSpace)
                {
                    space.append(" ");
                }
                return currentLine.append(space).append(valueFormatString).toString();

            }
        };
        // enqueue the action
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Returns a dash placeholder, not a real value, sized to how wide values of this signal can
     * get.
     */
    private String getSignalValueFormat(RCMonitorEntry.RepresentationType type, int decimalOffset, BigInteger maxRawVal)
    {
        StringBuilder retVal = new StringBuilder();
        switch (type)
        {
            // Decimal: three dashes for the integer part, then a point and one dash per decimal
            // place; precision 2 gives ---.--, precision 0 gives ---.
            case DEC:
                retVal.append("---");
                for (int numOffset = 0; numOffset < decimalOffset; ++numOffset)
                {
                    if (numOffset == 0)
                    {
                        retVal.append(".");
                    }
                    retVal.append("-");
                }
                break;
            // Hex: 0x plus one dash per hex digit of the maximum raw value; a maximum of 255 (ff)
            // gives 0x--.
            case HEX:
                retVal.append("0x");
                for (int len = 0; len < maxRawVal.toString(16).length(); ++len)
                {
                    retVal.append("-");
                }
                break;
            // Binary: one dash per bit of the maximum raw value, capped at 8; a maximum of 4095
            // (12 bits) gives 8 dashes.
            case BIN:
                // max 8 to avoid too long text
                int binLength = Math.min(maxRawVal.toString(2).length(), 8);
                for (int i = 0; i < binLength; i++)
                {
                    retVal.append('-');
                }
                break;
        }
        return retVal.toString();
    }

    public ActionRCMonitor getActionRCMonitor()
    {
        return actionRCMonitor;
    }

    /**
     * Undoes the controller registrations from the constructor using the same bus conditions,
     * skipping any controller that is null.
     */
    public void removeAllListeners()
    {
        if (uiContext.getCanController() != null)
        {
            uiContext.getCanController().removePropertyChangeListener(this);
        }
        if (uiContext.getDbConfigFile().containsBusDB(BusID.LIN) && uiContext.getLinController() != null)
        {
            uiContext.getLinController().removePropertyChangeListener(this);
        }
        if (uiContext.getDbConfigFile().containsBusDB(BusID.FLEX_RAY) && uiContext.getFlexRayController() != null)
        {
            uiContext.getFlexRayController().removePropertyChangeListener(this);
        }
        if (uiContext.getDbConfigFile().containsBusDB(BusID.MII) && uiContext.getEthernetSpyController() != null)
        {
            uiContext.getEthernetSpyController().removePropertyChangeListener(this);
        }
    }

    /**
     * Used to enable delete, up and down only when at least one entry exists.
     */
    private boolean hasEntries()
    {
        return !actionRCMonitor.getRcMonitorProperties().getRCMonitorEntries().isEmpty();
    }

    private boolean signalLimitReached()
    {
        // True once the entry count reaches the container's maximum; with a maximum of 10, the
        // tenth entry makes it true and further additions are skipped.
        return actionRCMonitor.getRcMonitorProperties().getRCMonitorEntries().size() >= uiContext.getRCMonitorContainer().getMaxRCMonitorEntries();
    }

    private void showLoggerSignalPanel()
    {
        // The logger selector also receives the configuration version of the current config
        // variant; its selection arrives as LoggerSignalPanelApproveButtonPressed.
        LoggerDBPanelProvider.createAndShowGUI(NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.gpsPanel.title"),
                                               NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.approveButton.text"),
                                               NbBundle.getMessage(RCMonitorPanel.class, "RCMonitorPanel.dbPanel.cancelButton.text"),
                                               WindowManager.getDefault().getMainWindow(),
                                               this,
                                               uiContext.getCTConfig().getConfigVariant().getConfigVersion());
    }

    private void checkSignalSizeAndEnableButtons()
    {
        // Adding is disabled at the limit; delete, up and down need at least one entry. Called on
        // each list addition and removal.
        fromDatabaseButton.setEnabled(!signalLimitReached());
        deleteEntryButton.setEnabled(hasEntries());
        upButton.setEnabled(hasEntries());
        downButton.setEnabled(hasEntries());
    }

    // variables declaration - do not modify//GEN-BEGIN:variables
    private JButton deleteEntryButton;
    private JButton downButton;
    private JToggleButton fromDatabaseButton;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JTabbedPane jTabbedPane2;
    /**
     * Classic preview area, filled with 19-column lines by updateRemoteCtrlDisplayText.
     */
    private JTextArea rcMonitorDisplay;
    /**
     * Touch preview area, filled with 27-column lines by updateRemoteCtrlDisplayText.
     */
    private JTextArea rcTouchMonitorDisplay;
    private OutlineView signalOutlineView;
    private JButton upButton;
    // End of variables declaration//GEN-END:variables

    private RCMonitorEntry getCurrentSelectedRCMonitorEntry(Node[] selectedNodes)
    {
        // Returns the last entry found across the selected nodes' lookups, or null when nothing is
        // selected; with single selection there is normally at most one node.
        RCMonitorEntry actEntry = null;
        for (Node node : selectedNodes)
        {
            for (RCMonitorEntry entry : node.getLookup().lookupAll(RCMonitorEntry.class))
            {
                actEntry = entry;
            }
        }

        return actEntry;
    }

    private void setSelectedNodes(Node[] selectedNodes)
    {
        try
        {
            // A veto from a selection listener is only logged, and the selection is left as the
            // veto leaves it.
            explorerManager.setSelectedNodes(selectedNodes);
        }
        catch (PropertyVetoException ex)
        {
            Exceptions.printStackTrace(ex);
        }
    }
}
