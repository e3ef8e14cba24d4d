/*
 * Drives a Swing dialog for picking FlexRay database signals. It fills a channel combo box with
 * filter models, shows the selected model's result both as an explorer tree and as a sortable
 * table, and mirrors the current selection into a side panel of signal details. Callers construct
 * it, call one doBinding variant to wire listeners, then call showGUI to place the panel into a
 * split dialog. Search text, search option checkboxes, channel changes and finished loads all lead
 * to filter(), which pushes the criteria into the selected filter model and refreshes both views
 * through updateModel(). OK publishes each selected signal as a property change on the panel, and
 * closing stores view settings in module preferences.
 */
package de.braveto.bpng.client.parser.ui.flexray;

import de.braveto.bpng.client.app.ui.DBSignalSplitDialog;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.SelectionMode;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.app.util.DBSignal;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultRowSorter;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;
import javax.swing.text.Document;

import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Registered on the search field's document in initSearchMenu, so every insert, removal or
 * attribute change in the search text re-runs the filter right away.
 */
class FlexRayDBPanelController implements DocumentListener {

    private final FlexRayDBPanel panel;
    private final FlexRayDBSignalInfoPanel signalInfoPanel;
    /**
     * Supplies the list of existing channels and is handed to every filter model created in
     * initTree.
     */
    private final BusDBController<FlexRayDBChannelEntry> controller;
    /**
     * Derived once from the constructor flag and applied again to both the table and the tree on
     * each updateModel call.
     */
    private final SelectionMode selectionMode;
    /**
     * When false, the format and precision panel is hidden and OK passes the selected signals on
     * without changing their format type or precision.
     */
    private final boolean showFormatPanel;
    /**
     * Localized text put into a detail label when the selected signals do not share one value for
     * that property.
     */
    private final static String differentValues = NbBundle.getMessage(FlexRayDBPanelController.class,
        "FlexRayDBSignalInfoPanel.differentValues.text");

    /**
     * The signal info panel is created here, but it is only reset in doBinding and only placed on
     * screen by showGUI.
     */
    public FlexRayDBPanelController(final FlexRayDBPanel panel,
        final BusDBController<FlexRayDBChannelEntry> controller, final boolean singleSelection,
        boolean showFormatPanel) {
        this.panel = panel;
        signalInfoPanel = new FlexRayDBSignalInfoPanel();
        this.controller = controller;
        if (singleSelection) {
            selectionMode = SelectionMode.SINGLE_ITEM;
        } else {
            selectionMode = SelectionMode.MULTIPLE_ITEMS;
        }
        this.showFormatPanel = showFormatPanel;
    }

    /**
     * Wiring/Binding of View and Controller.
     */
    public void doBinding(String okButtonText, String cancelButtonText) {
        // Order matters: initTree must run before initTable, because initTable reads its rows from
        // the combo box's selected filter model, which exists only after initTree has filled the
        // combo.
        initFlexRayDBSignalInfoPanel();
        initTree(true, 0);
        initTable();
        initSearchMenu();
        initSignalFormatPanel();
        addSearchOptionsButtonAction();
        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);
        // init queues a model refresh on the event thread, while filter() applies the restored
        // search text and options at once.
        init();
        filter();

    }

    /**
     * Wiring/Binding of View and Controller.
     *
     */
    public void doBinding(String okButtonText, String cancelButtonText, int channel) {
        initFlexRayDBSignalInfoPanel();
        // Passing false means no aggregated model is added and only the matching channel's model
        // goes into the combo, so the combo and its label are hidden below.
        initTree(false, channel);
        initTable();
        initSearchMenu();
        initSignalFormatPanel();
        addSearchOptionsButtonAction();
        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);
        panel.getChooseChannelComboBox().setVisible(false);
        panel.getChannelLabel().setVisible(false);
        init();
        filter();

    }

    /**
     * Builds the format choices and a listener that checks each chosen format against the selected
     * signal's length; when the panel is switched off, nothing is added or wired.
     */
    private void initSignalFormatPanel() {
        if (!showFormatPanel) {
            panel.getSignalFormatConfigPanel().setVisible(false);
            return;
        }

        // The order of these three items fixes the indexes used by the switch below and by
        // updateSignalFromExtendedConfiguration: 0 decimal, 1 hex, 2 binary.
        panel.getFormatComboBox().addItem(NbBundle.getMessage(FlexRayDBPanelController.class,
            "FlexRayDBPanelController.format.dec.text"));
        panel.getFormatComboBox().addItem(NbBundle.getMessage(FlexRayDBPanelController.class,
            "FlexRayDBPanelController.format.hex.text"));
        panel.getFormatComboBox().addItem(NbBundle.getMessage(FlexRayDBPanelController.class,
            "FlexRayDBPanelController.format.bin.text"));
        panel.getFormatComboBox().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // The length comes from the first entry of the selection list and is 0 with
                // nothing selected, so every format is then accepted. With several signals
                // selected, the set's iteration order decides whose length is checked.
                int signalLength = getSelectedSignalLength();
                // A combo box reports both a deselect and a select event on each change; only the
                // select event is acted upon.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    switch (panel.getFormatComboBox().getSelectedIndex()) {
                        // Check length
                        case 0: // Dec
                            panel.getNumPrecisionComboBox().setEnabled(true);
                            break;
                        case 1: // hex
                            // Example: with a 40-bit signal, choosing hex shows the error and sets
                            // index 0, which fires a new SELECTED event that runs case 0 and
                            // enables the precision list again.
                            if (signalLength > 32) { // > 32 -> BigInteger
                                                     // (do not support)
                                Dialoger.error(
                                       NbBundle.getMessage(FlexRayDBPanelController.class,
                                                                    "FlexRayDBPanelController.format.error.hex.text"));
                                panel.getFormatComboBox().setSelectedIndex(0); // DEC
                            } else {
                                // in HEX disable precision list
                                panel.getNumPrecisionComboBox().setSelectedIndex(0);
                                panel.getNumPrecisionComboBox().setEnabled(false);
                            }
                            break;
                        case 2: // bin
                            // Binary is allowed only up to 8 bits; a 12-bit signal is rejected and
                            // reset to decimal the same way as the hex case.
                            if (signalLength > 8) { // > 8 -> too large
                                                     // (do not support)
                                Dialoger.error(
                                       NbBundle.getMessage(FlexRayDBPanelController.class,
                                                                    "FlexRayDBPanelController.format.error.bin.text"));
                                panel.getFormatComboBox().setSelectedIndex(0); // DEC
                            } else {
                                // in BIN disable precision list
                                panel.getNumPrecisionComboBox().setSelectedIndex(0);
                                panel.getNumPrecisionComboBox().setEnabled(false);
                            }
                            break;
                        default:
                            // ignore
                            break;
                    }
                }

            }
        });



    }

    /**
     * Fills the channel combo with filter models, restores the last chosen channel and tab, and
     * wires channel switching and tree selection to the detail panel.
     */
    private void initTree(boolean allChannels, int channel) {

        // One listener shared by every filter model created below; it re-runs the filter once a
        // model reports that its data has loaded.
        PropertyChangeListener filterModelListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(final PropertyChangeEvent pce) {
                if ("loaded".equals(pce.getPropertyName())) {
                    // The refresh is moved onto the Swing event thread, and it runs only if the
                    // model that finished loading is still the selected one, so a load finishing
                    // for another channel does not disturb the current view.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            FlexRayDBFilterModel filterModel = (FlexRayDBFilterModel) pce.getSource();
                            if (filterModel.equals(getCurrentFilterModel())) {
                                filter();
                            }
                        }
                    });
                }
            }
        };

        // saveSettings stores the chosen model's toString under this key; matching it against each
        // new model below restores the previous channel choice.
        final String displayString = NbPreferences.forModule(FlexRayDBPanel.class).get(
                "FBC.ChannelSelection.displayString", "");

        // add first the view with all FlexRayDBs in one tree!
        if (allChannels && controller.getExistingChannels().size() > 1) {
            FlexRayDBFilterModel filter = new FlexRayDBFilterModel(controller);
            filter.addPropertyChangeListener(filterModelListener);
            panel.getChooseChannelComboBox().addItem(filter);
            if (filter.toString().equals(displayString)) {
                panel.getChooseChannelComboBox().setSelectedItem(filter);
            }
            panel.getExplorerManager().setRootContext(filter.getRootNode());
        }

        for (Integer channelId : controller.getExistingChannels()) {
            // With allChannels every channel gets its own model; otherwise only the requested
            // channel id does. The Integer is unboxed for the comparison.
            if ((allChannels) || (channelId == channel)) {
                FlexRayDBFilterModel filter = new FlexRayDBFilterModel(controller, channelId);
                filter.addPropertyChangeListener(filterModelListener);
                panel.getChooseChannelComboBox().addItem(filter);
                if (filter.toString().equals(displayString)) {
                    panel.getChooseChannelComboBox().setSelectedItem(filter);
                }
            }
        }
        
        if (!allChannels) {
            panel.getDatabaseTextField().setText(getCurrentFilterModel().getDBCDisplayName());
        }
        // Once a model is selected, the database field shows its DBC name read-only and the tab
        // saved by saveSettings is restored, defaulting to the first tab.
        if (getCurrentFilterModel() != null) {
            panel.getDatabaseTextField().setEnabled(false);
            panel.getDatabaseTextField().setText(getCurrentFilterModel().getDBCDisplayName());
            panel.getTabbedPane().setEnabledAt(0, true);
            panel.getTabbedPane().setSelectedIndex(
                    NbPreferences.forModule(FlexRayDBPanel.class).getInt(
                            "FBC.View.TabNumber", 0));
        }

        // Switching channel shows the new model's database name and re-filters against that model;
        // the deselect event for the previous item is ignored.
        panel.getChooseChannelComboBox().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if ((e.getItem() instanceof FlexRayDBFilterModel) && (e.getStateChange() == ItemEvent.SELECTED)) {
                    final FlexRayDBFilterModel model = (FlexRayDBFilterModel) e.getItem();
                    panel.getDatabaseTextField().setVisible(true);
                    panel.getDatabaseTextField().setText(model.getDBCDisplayName());
                    filter();
                }
            }
        });

        panel.getFrameTreeScrollPane().setRootVisible(false);
        // Tree selections reach the detail panel through NodeSelectionListener, which listens for
        // the explorer manager's selectedNodes changes.
        panel.getExplorerManager().addPropertyChangeListener(new NodeSelectionListener());
    }

    private void initTable() {
        // Built from the current model's filter result; updateModel also calls this method to
        // install a fresh model when the table holds a model of another type.
        FlexRayDBSignalTableModel model = new FlexRayDBSignalTableModel(getCurrentFilterModel().getSignalFilterResult());
        panel.getFlexRaySignalTable().setModel(model);
        panel.getFlexRaySignalTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Table selection events are ignored while the tree tab is active, so the hidden
                // table cannot overwrite the details shown for the tree selection.
                if (panel.isTreeViewSelected()) {
                    return;
                }
                List<FlexRayDBSignal> selectedSignals = getSelectionAsSignalList();
                // An empty selection leaves the previous details on screen; only a tab change
                // clears them.
                if (!selectedSignals.isEmpty()) {
                    updateSignalInfoPanel(selectedSignals);
                }
            }
        });
        // Any tab switch clears the details, since each view keeps its own selection and the shown
        // values may no longer match the visible one.
        panel.getTabbedPane().addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                resetSignalInfoPanel();
            }
        });

    }

    /**
     * Adds the three option checkboxes to the popup menu and restores their state from
     * preferences, defaulting to Signal on and Node and Frame off, plus the saved search string.
     */
    private void initSearchMenu() {
        panel.getSearchMenu().add(panel.getNodeCheckBoxItem());
        panel.getSearchMenu().add(panel.getFrameCheckBoxItem());
        panel.getSearchMenu().add(panel.getSignalCheckBoxItem());
        panel.getNodeCheckBoxItem().setSelected(
                NbPreferences.forModule(FlexRayDBPanel.class).getBoolean(
                        "FBC.SearchOption.Node", false));
        panel.getFrameCheckBoxItem().setSelected(
                NbPreferences.forModule(FlexRayDBPanel.class).getBoolean(
                        "FBC.SearchOption.Message", false));
        panel.getSignalCheckBoxItem().setSelected(
                NbPreferences.forModule(FlexRayDBPanel.class).getBoolean(
                        "FBC.SearchOption.Signal", true));
        panel.getSearchTextField().setText(
                NbPreferences.forModule(FlexRayDBPanel.class).get(
                        "FBC.Search.searchString", ""));
        panel.getSearchOptionsButton().setToolTipText(NbBundle.getMessage(FlexRayDBPanelController.class,
            "FlexRayDBPanel.searchMenu.toolTip"));

        // One listener for all three checkboxes: it re-filters, then returns focus to the search
        // field so typing can continue after toggling an option in the popup.
        ActionListener filterAction = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                filter();
                panel.getSearchTextField().requestFocusInWindow();
            }
        };
        panel.getNodeCheckBoxItem().addActionListener(filterAction);
        panel.getFrameCheckBoxItem().addActionListener(filterAction);
        panel.getSignalCheckBoxItem().addActionListener(filterAction);

        // The saved text is set above before this listener is added, so restoring it fires no
        // filter; doBinding calls filter() itself afterwards.
        Document doc = panel.getSearchTextField().getDocument();
        doc.addDocumentListener(this);

    }

    /**
     * Opens the search options popup, first locking the last remaining selected option so at least
     * one search criterion stays on, and persisting the current choice.
     */
    private void addSearchOptionsButtonAction() {
        panel.getSearchOptionsButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Point pos = new Point();
                pos.x = 10;
                pos.y = 10;
                boolean signalSelected = panel.getSignalCheckBoxItem().isSelected();
                boolean messageSelected = panel.getFrameCheckBoxItem().isSelected();
                boolean nodeSelected = panel.getNodeCheckBoxItem().isSelected();
                // counter is the number of ticked options. Example: only Signal ticked gives
                // counter 1, so Signal is disabled while Frame and Node stay enabled; with two or
                // three ticked, all stay enabled.
                int counter = signalSelected ? 1 : 0;
                counter = (messageSelected) ? counter + 1 : counter;
                counter = (nodeSelected) ? counter + 1 : counter;
                if (counter == 1) {
                    panel.getSignalCheckBoxItem().setEnabled(!signalSelected);
                    panel.getFrameCheckBoxItem().setEnabled(!messageSelected);
                    panel.getNodeCheckBoxItem().setEnabled(!nodeSelected);
                } else {
                    panel.getSignalCheckBoxItem().setEnabled(true);
                    panel.getFrameCheckBoxItem().setEnabled(true);
                    panel.getNodeCheckBoxItem().setEnabled(true);
                }
                // The options are stored each time the popup opens, in addition to the copy
                // written by saveSettings when the dialog closes.
                NbPreferences.forModule(FlexRayDBPanel.class).putBoolean("FBC.SearchOption.Node",
                        panel.getNodeCheckBoxItem().isSelected());
                NbPreferences.forModule(FlexRayDBPanel.class).putBoolean("FBC.SearchOption.Message",
                        panel.getFrameCheckBoxItem().isSelected());
                NbPreferences.forModule(FlexRayDBPanel.class).putBoolean("FBC.SearchOption.Signal",
                        panel.getSignalCheckBoxItem().isSelected());
                // The popup appears at a fixed offset of 10 by 10 pixels from the button's corner.
                panel.getSearchMenu().setLocation(pos);
                panel.getSearchMenu().show(panel.getSearchOptionsButton(), pos.x, pos.y);
                panel.getSearchMenu().setVisible(true);
            }

        });
    }

    /**
     * Sets the OK label and publishes the current selection; an empty selection does nothing.
     */
    private void addAddOkButtonAction(String buttonText) {
        panel.getOkButton().setText(buttonText);
        panel.getOkButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                List<FlexRayDBSignal> selectedSignals = getSelectionAsSignalList();
                if (selectedSignals.isEmpty()) {
                    return;
                }

                // Format and precision from the extra panel are written into the first signal of
                // the list before anything is fired.
                if (showFormatPanel) {
                    // Update the DB-Signal first from the extended Configuration
                    updateSignalFromExtendedConfiguration(selectedSignals);
                }

                for (FlexRayDBSignal signal : selectedSignals) {
                    // One event per signal, named FlexRayDBPanelApproveButtonPressed, with a null
                    // old value and the signal as new value; listeners on the panel's
                    // PropertyChangeSupport get them in list order.
                    panel.getPropertyChangeSupport().firePropertyChange("FlexRayDBPanelApproveButtonPressed", null, signal);
                }

            }
        });
    }

    /**
     * Collects the selection from whichever view is active. In the tree, a signal node adds its
     * signal and a frame node adds all of its frame's signals; the set drops duplicates when a
     * frame and one of its signals are both selected.
     */
    private Set<FlexRayDBSignal> getSelectedSignals() {
        Set<FlexRayDBSignal> result = new HashSet<>();
        if (panel.isTreeViewSelected()) {
            Node[] selectedNodes = panel.getExplorerManager().getSelectedNodes();
            for (Node n : selectedNodes) {
                if (n instanceof FlexRayDBSignalNode) {
                    result.add(((FlexRayDBSignalNode) n).getFlexRayDBSignal());
                }
                if (n instanceof FlexRayDBFrameNode) {
                    result.addAll(((FlexRayDBFrameNode) n).getFlexRayDBFrame().getSignals());
                }
            }
        } else {
            int[] selectedRows = panel.getFlexRaySignalTable().getSelectedRows();
            FlexRayDBSignalTableModel model = ((FlexRayDBSignalTableModel) panel.getFlexRaySignalTable().getModel());
            for (int i = 0; i < selectedRows.length; i++) {
                final int index = selectedRows[i];
                // View rows are converted to model rows because the row sorter can reorder them:
                // if sorting puts model row 7 at view row 0, selecting row 0 returns signal 7.
                final int index2 = panel.getFlexRaySignalTable().getRowSorter().convertRowIndexToModel(index);
                result.add(model.getFlexRayDBSignal(index2));
            }
        }

        return result;
    }

    /**
     * The list order is whatever the HashSet yields, so "first signal" in callers means an
     * arbitrary member of the selection.
     */
    private List<FlexRayDBSignal> getSelectionAsSignalList() {
        return new ArrayList<>(getSelectedSignals());
    }

    private int getSelectedSignalLength() {
        List<FlexRayDBSignal> selectedSignals = getSelectionAsSignalList();
        if (selectedSignals.isEmpty()) {
            return 0;
        }
        FlexRayDBSignal signal = selectedSignals.get(0);
        return signal.getLength();
    }

    /**
     * Show GUI in a Dialog.
     */
    public void showGUI(String title, Window parent, boolean closeDialogOnSignalSelection) {
        if (title.isEmpty()) {
            title = NbBundle.getMessage(FlexRayDBPanelController.class,
                           "FlexRayDBPanelBinder.default.window.title");
        }
        final DBSignalSplitDialog dialog = new DBSignalSplitDialog(parent, title);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        panel.setOpaque(true);
        dialog.getSplitPane().setLeftComponent(panel);        
        dialog.getSplitPane().setRightComponent(signalInfoPanel);         
        dialog.getRootPane().setDefaultButton(panel.getOkButton());
        dialog.pack();
        dialog.setLocationRelativeTo(parent);

        dialog.setVisible(true);
        // The close bindings are added once the dialog has been shown; until then neither Cancel
        // nor Escape closes it.
        addCloseBindings(dialog, closeDialogOnSignalSelection);

        panel.getSearchTextField().requestFocusInWindow();
        dialog.toFront();
    }

    private void setCancelButtonText(String cancelButtonText) {
        panel.getCancelButton().setText(cancelButtonText);
    }

    /**
     * Implement handling of close (Cancel button and ESC button).
     */
    private void addCloseBindings(final JDialog dialog, boolean closeDialogOnSignalSelection) {       
        KeyAdapter keyCloseListener = new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                if (KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
                    
                    saveSettings();
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        };
        // The Escape listener goes on every component present at this moment, because key events
        // reach only the component that has focus; components added later do not get it.
        addKeyListenerRecursive(dialog,keyCloseListener);
        ActionListener buttonCloseListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                saveSettings();
                dialog.setVisible(false);
                dialog.dispose();
            }
        };

        panel.getCancelButton().addActionListener(buttonCloseListener);

        if (closeDialogOnSignalSelection) {
            panel.getOkButton().addActionListener(buttonCloseListener);
        }
    }

    /**
     * Depth-first walk that adds the listener to the component itself and then to each child of
     * every container below it.
     */
    private void addKeyListenerRecursive(Component component, KeyListener keyListener) {

        component.addKeyListener(keyListener);

        if (component instanceof Container) {

            Container container = (Container) component;

            for (Component subComponent : container.getComponents()) {
                addKeyListenerRecursive(subComponent, keyListener);
            }
        }
    }

    /**
     * Copies the search text and the three option flags into the selected filter model and
     * refreshes both views; the model itself computes the matching result.
     */
    private void filter() {
        FlexRayDBFilterModel filterModel = getCurrentFilterModel();
        filterModel.setFilterTerm(panel.getSearchTextField().getText());
        filterModel.setFilterSignal(panel.getSignalCheckBoxItem().isSelected());
        filterModel.setFilterMessageOrFrame(panel.getFrameCheckBoxItem().isSelected());
        filterModel.setFilterNode(panel.getNodeCheckBoxItem().isSelected());
        updateModel();
    }

    /**
     * The refresh is queued on the Swing event thread, so it runs after the event currently being
     * handled, such as building the dialog, has finished.
     */
    private void init() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                updateModel();
            }
        });
    }

    /**
     * While the model is not loaded, the progress bar and label show in indeterminate mode; the
     * later loaded event calls filter(), which reaches this method again and hides them.
     */
    private void updateModel() {
        boolean loaded = getCurrentFilterModel().isLoaded();
        panel.getProgressBar().setVisible(!loaded);
        panel.getProgressLabel().setVisible(!loaded);
        panel.getProgressBar().setIndeterminate(!loaded);
        try {
            // If the table holds a model of another type, the cast fails and initTable installs a
            // new FlexRayDBSignalTableModel for the current result instead.
            FlexRayDBSignalTableModel tableModel = (FlexRayDBSignalTableModel) panel.getFlexRaySignalTable().getModel();
            tableModel.update(getCurrentFilterModel().getSignalFilterResult());
        } catch (ClassCastException cex) {
            initTable();
        }

        try {
            // Wait cursor over the tree while the views are rebuilt; the finally block restores
            // the default cursor even if a step throws.
            panel.getFrameTreeScrollPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            panel.getFlexRaySignalTable().getColumnModel().getColumn(0).setPreferredWidth(20);
            // The selection mode chosen in the constructor is applied to the table and the tree on
            // every refresh.
            panel.getFlexRaySignalTable().setSelectionMode(selectionMode.getListSelectionMode());
            panel.getFrameTreeScrollPane().setSelectionMode(selectionMode.getTreeSelectionMode());
            panel.getExplorerManager().setRootContext(getCurrentFilterModel().getRootNode());
            
                        
            // set Sorter with own comperator
            @SuppressWarnings("unchecked")
            DefaultRowSorter<? extends TableModel, Object> rowSorter =
                    (DefaultRowSorter<? extends TableModel, Object>)panel.getFlexRaySignalTable().getRowSorter();
            // The cast assumes the table's row sorter is a DefaultRowSorter; column 0 is then
            // sorted with DBSignalIdComparator rather than the default comparison.
            rowSorter.setComparator(0, new DBSignal.DBSignalIdComparator());
            

            panel.updateUI();
        } finally {
            panel.getFrameTreeScrollPane().setCursor(null);
        }

    }

    /**
     * Only the first signal of the list receives the format and precision. Format index 0, 1 and 2
     * map to decimal, hex and binary, and any other index falls back to decimal. The precision
     * combo's selected item must be a String holding a number in short range, or the cast or parse
     * throws.
     */
    private void updateSignalFromExtendedConfiguration(List<FlexRayDBSignal> selectedSignal) {

        if (selectedSignal.isEmpty()) {
            return;
        }
        FlexRayDBSignal signal = selectedSignal.get(0);

        // Set the Format type from Selection
        switch (panel.getFormatComboBox().getSelectedIndex()) {
            case 0: // DEC
                signal.setFormatType(FormatType.DECIMAL);
                break;
            case 1: // HEX
                signal.setFormatType(FormatType.HEX_DECIMAL);
                break;
            case 2: // BIN
                signal.setFormatType(FormatType.BINARY);
                break;

            default:
                signal.setFormatType(FormatType.DECIMAL);
        }

        // Set the precision
        signal.setNumPrecision(Short.parseShort((String) panel.getNumPrecisionComboBox().getSelectedItem()));

    }

    /**
     * Returns the combo box's selected item cast to a filter model, or null while the combo is
     * empty.
     */
    private FlexRayDBFilterModel getCurrentFilterModel() {
        return (FlexRayDBFilterModel) panel.getChooseChannelComboBox().getSelectedItem();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        filter();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        filter();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        filter();
    }

    private void initFlexRayDBSignalInfoPanel() {
        resetSignalInfoPanel();
    }

    /**
     * Puts the same "-" placeholder in every detail label that SignalInfoPanelCollection uses for
     * a property with no values.
     */
    private void resetSignalInfoPanel() {
        signalInfoPanel.getByteOrderLabel().setText("-");
        signalInfoPanel.getDataTypeLabel().setText("-");
        signalInfoPanel.getEcuNameLabel().setText("-");
        signalInfoPanel.getFrameBaseCycleLabel().setText("-");
        signalInfoPanel.getFrameCycleRepetitionLabel().setText("-");
        signalInfoPanel.getFrameNameLabel().setText("-");
        signalInfoPanel.getFrameSlotIdLabel().setText("-");
        signalInfoPanel.getFrameTypeLabel().setText("-");
        signalInfoPanel.getFunctionLabel().setText("-");
        signalInfoPanel.getNameLabel().setText("-");
        signalInfoPanel.getStartBitLabel().setText("-");
        signalInfoPanel.getUnitLabel().setText("-");
        signalInfoPanel.getSignalLengthLabel().setText("-");
        signalInfoPanel.getUpdateBitLabel().setText("-");
    }

    /**
     * Gathers each property of all given signals into its own set, so equal values collapse, then
     * lets SignalInfoPanelCollection reduce every set to one label text. Example: two signals of
     * one frame with different start bits show the frame name but differentValues as start bit.
     */
    private void updateSignalInfoPanel(List<FlexRayDBSignal> signals) {

        Set<String> names = new HashSet<>();
        Set<ValueType> valueTypes = new HashSet<>();
        Set<String> startBits = new HashSet<>();
        Set<Boolean> byteOrders = new HashSet<>();
        Set<String> signalLenghts = new HashSet<>();
        Set<String> functions = new HashSet<>();
        Set<String> units = new HashSet<>();
        Set<String> frameNames = new HashSet<>();
        Set<String> frameTypes = new HashSet<>();
        Set<String> frameBaseCycles = new HashSet<>();
        Set<String> frameCycleRepetitions = new HashSet<>();
        Set<String> frameSlotIds = new HashSet<>();
        Set<String> ecuNames = new HashSet<>();
        Set<String> updateBits = new HashSet<>();

        for (FlexRayDBSignal signal : signals) {
            names.add(signal.getName());            
            valueTypes.add(signal.getValueType());
            startBits.add(Integer.toString(signal.getStartBit()));
            byteOrders.add(signal.isByteOrderLE());
            signalLenghts.add(Integer.toString(signal.getLength()));
            functions.add(getFunction(signal));
            // Empty or missing units are not added, so they never count as a different value: one
            // signal with unit km/h and one without show km/h.
            if ((signal.getUnit() != null) && !(signal.getUnit().isEmpty())) {
                units.add(signal.getUnit());
            }
            frameNames.add(signal.getFrameName());
            // Any type other than DYNAMIC is shown with the localized static text.
            if (signal.getFlexRayType().equals(FlexRayDBSignal.FlexRayType.DYNAMIC)) {
                frameTypes.add(NbBundle.getMessage(FlexRayDBPanelController.class,
                                    "FlexRayDBSignalInfoPanel.flexRayType.dynamic.text"));
            }
            else {
                frameTypes.add(NbBundle.getMessage(FlexRayDBPanelController.class,
                                    "FlexRayDBSignalInfoPanel.flexRayType.static.text"));
            }
                
            frameBaseCycles.add(Byte.toString(signal.getBaseCycle()));
            frameCycleRepetitions.add(Integer.toString(signal.getCycleRepetition().repetitionCount));
            // Formatted as 0x plus at least three uppercase hex digits: slot 5 gives 0x005 and
            // slot 419 gives 0x1A3.
            frameSlotIds.add("0x" + String.format("%03X", signal.getSlotId()));
            ecuNames.add(signal.getSenderName());
            // Stored as text; a value of -1 is turned into "-" when the set is reduced.
            updateBits.add(Integer.toString(signal.getUpdateBit()));
        }

        updateSignalInfoPanel(new SignalInfoPanelCollection(names, valueTypes, startBits, byteOrders, signalLenghts,
            functions, units, frameNames, frameTypes, frameBaseCycles, frameCycleRepetitions, frameSlotIds, ecuNames,
            updateBits));
    }

    /**
     * Copies each resolved text from the collection onto its label.
     */
    private void updateSignalInfoPanel(SignalInfoPanelCollection collection) {
        signalInfoPanel.getByteOrderLabel().setText(collection.byteOrder);
        signalInfoPanel.getDataTypeLabel().setText(collection.valueType);        
        signalInfoPanel.getEcuNameLabel().setText(collection.ecuName);
        signalInfoPanel.getFrameBaseCycleLabel().setText(collection.frameBaseCycle);
        signalInfoPanel.getFrameCycleRepetitionLabel().setText(collection.frameCycleRepetition);
        signalInfoPanel.getFrameNameLabel().setText(collection.frameName);
        signalInfoPanel.getFrameSlotIdLabel().setText(collection.frameSlotId);
        signalInfoPanel.getFrameTypeLabel().setText(collection.frameType);
        signalInfoPanel.getFunctionLabel().setText(collection.function);
        signalInfoPanel.getNameLabel().setText(collection.name);
        signalInfoPanel.getStartBitLabel().setText(collection.startBit);
        signalInfoPanel.getUnitLabel().setText(collection.unit);        
        signalInfoPanel.getSignalLengthLabel().setText(collection.signalLength);
        signalInfoPanel.getUpdateBitLabel().setText(collection.updateBit);
    }

    /* Format functionText .*/
    private String getFunction(FlexRayDBSignal signal) {
        if (signal.getValueTable() != null) {
            return NbBundle.getMessage(FlexRayDBPanelController.class,
                        "CompuMethodTextTable.displayValue");
        }
        else {
            StringBuilder result = new StringBuilder("f(x) = ");
            DecimalFormat factorFormatter = new DecimalFormat("0.##########");
            // The pattern's two halves give positive offsets a " + " prefix and negative offsets a
            // " - " prefix with no extra minus sign.
            DecimalFormat offsetFormatter = new DecimalFormat(" + 0.##########; - 0.##########");
            if (signal.getScale() == 1.0) {
                result.append("x");
            }
            else {
                result.append(String.format("%sx", factorFormatter.format(signal.getScale())));
            }
            if (signal.getOffset() != 0.0) {result.append(String.format("%s", offsetFormatter.format(signal.getOffset())));
            }
            

            return result.toString();
        }
    }

    /**
     * Tree counterpart of the table listener: it acts only while the tree tab is active and only
     * on selectedNodes changes, and it leaves the details unchanged when the selection holds no
     * signals.
     */
    private class NodeSelectionListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (!panel.isTreeViewSelected()) {
                return;
            }

            if ("selectedNodes".equals(evt.getPropertyName())) {
                List<FlexRayDBSignal> selectedSignals = getSelectionAsSignalList();
                if (!selectedSignals.isEmpty()) {
                    updateSignalInfoPanel(selectedSignals);
          
                }
            }
        }
    }

    /**
     * Holds one display text per detail label, each reduced from one set: an empty set gives "-",
     * a single value gives that value, and more than one gives differentValues.
     */
    private class SignalInfoPanelCollection {

        final String  name;
        final String valueType;
        final String byteOrder;
        final String signalLength;
        final String startBit;
        final String function;
        final String unit;
        final String frameName;
        final String frameType;
        final String frameBaseCycle;
        final String frameCycleRepetition;
        final String frameSlotId;
        final String ecuName;        
        final String updateBit;

        public SignalInfoPanelCollection(Set<String> names, Set<ValueType> valueTypes, Set<String> startBits,
            Set<Boolean> byteOrders, Set<String> signalLenghts, Set<String> functions, Set<String> units,
            Set<String> frameNames, Set<String> frameTypes, Set<String> frameBaseCycles,
            Set<String> frameCycleRepetitions, Set<String> frameSlotIds, Set<String> ecuNames,
            Set<String>updateBits) {
            switch (names.size()) {
                case 0:
                    name = "-";
                    break;
                case 1:
                    name = names.iterator().next();
                    break;
                default:
                    name = differentValues;
                    break;
            }

            switch (valueTypes.size()) {
                case 0:
                    valueType = "-";
                    break;
                case 1:
                    // Value types other than SIGNED, IEEE_FLOAT and IEEE_DOUBLE are all shown as
                    // Unsigned Integer.
                    switch (valueTypes.iterator().next()) {
                        case SIGNED:
                            valueType = "Signed Integer";
                            break;
                        case IEEE_FLOAT:
                            valueType = "Float";
                            break;
                        case IEEE_DOUBLE:
                            valueType = "Double";
                            break;
                        default:
                            valueType = "Unsigned Integer";
                            break;
                    }
                    break;
                default:
                    valueType = differentValues;
                    break;
            }

            switch (startBits.size()) {
                case 0:
                    startBit = "-";
                    break;
                case 1:
                    startBit = startBits.iterator().next();
                    break;
                default:
                    startBit = differentValues;
                    break;
            }

            switch (byteOrders.size()) {
                case 0:
                    byteOrder = "-";
                    break;
                case 1:
                    // true from isByteOrderLE means little endian, false means big endian.
                    if (byteOrders.iterator().next()) {
                        byteOrder = "Little Endian";
                    } else {
                        byteOrder = "Big Endian";
                    }
                    break;
                default:
                    byteOrder = differentValues;
                    break;
            }

            switch (signalLenghts.size()) {
                case 0:
                    signalLength = "-";
                    break;
                case 1:
                    signalLength = signalLenghts.iterator().next();
                    break;
                default:
                    signalLength = differentValues;
                    break;
            }

            switch (functions.size()) {
                case 0:
                    function = "-";
                    break;
                case 1:
                    function = functions.iterator().next();
                    break;
                default:
                    function = differentValues;
                    break;
            }

            switch (units.size()) {
                case 0:
                    unit = "-";
                    break;
                case 1:
                    unit = units.iterator().next();
                    break;
                default:
                    unit = differentValues;
                    break;
            }

            switch (frameNames.size()) {
                case 0:
                    frameName = "-";
                    break;
                case 1:
                    frameName = frameNames.iterator().next();
                    break;
                default:
                    frameName = differentValues;
                    break;
            }

            switch (frameTypes.size()) {
                case 0:
                    frameType = "-";
                    break;
                case 1:
                    frameType = frameTypes.iterator().next();
                    break;
                default:
                    frameType = differentValues;
                    break;
            }

            switch (frameBaseCycles.size()) {
                case 0:
                    frameBaseCycle = "-";
                    break;
                case 1:
                    frameBaseCycle = frameBaseCycles.iterator().next();
                    break;
                default:
                    frameBaseCycle = differentValues;
                    break;
            }

            switch (frameCycleRepetitions.size()) {
                case 0:
                    frameCycleRepetition = "-";
                    break;
                case 1:
                    frameCycleRepetition = frameCycleRepetitions.iterator().next();
                    break;
                default:
                    frameCycleRepetition = differentValues;
                    break;
            }

            switch (frameSlotIds.size()) {
                case 0:
                    frameSlotId = "-";
                    break;
                case 1:
                    frameSlotId = frameSlotIds.iterator().next();
                    break;
                default:
                    frameSlotId = differentValues;
                    break;
            }

            switch (ecuNames.size()) {
                case 0:
                    ecuName = "-";
                    break;
                case 1:
                    ecuName = ecuNames.iterator().next();
                    break;
                default:
                    ecuName = differentValues;
                    break;
            }

            // an update bit of -1 means the signal has none
            switch (updateBits.size()) {
                case 0:
                    updateBit = "-";
                    break;
                case 1:
                    // Only a single shared value is checked for -1; a mix of -1 and a real bit has
                    // two entries and shows differentValues.
                    if (!updateBits.iterator().next().equals("-1")) {
                        updateBit = updateBits.iterator().next();
                    }
                    else {
                        updateBit = "-"; 
                    }
                    break;
                default:
                    updateBit = differentValues;
                    break;
            }
        }
    }

    /**
     * Writes the values that initTree and initSearchMenu read back on the next opening under the
     * same keys. The tab index is stored as a string, which the preferences getInt call parses
     * back.
     */
    private void saveSettings() {
        NbPreferences.forModule(FlexRayDBPanel.class).put(
                "FBC.View.TabNumber",
                String.valueOf(panel.getTabbedPane().getSelectedIndex()));
        NbPreferences.forModule(FlexRayDBPanel.class).put(
                "FBC.Search.searchString",
                panel.getSearchTextField().getText());
        // The channel is remembered by the selected model's toString text, which initTree compares
        // with each new model to reselect it.
        NbPreferences.forModule(FlexRayDBPanel.class).put(
                "FBC.ChannelSelection.displayString",
                getCurrentFilterModel().toString());
        NbPreferences.forModule(FlexRayDBPanel.class).putBoolean(
                "FBC.SearchOption.Node",
                panel.getNodeCheckBoxItem().isSelected());
        NbPreferences.forModule(FlexRayDBPanel.class).putBoolean(
                "FBC.SearchOption.Message",
                panel.getFrameCheckBoxItem().isSelected());
        NbPreferences.forModule(FlexRayDBPanel.class).putBoolean(
                "FBC.SearchOption.Signal",
                panel.getSignalCheckBoxItem().isSelected());
    }
}
