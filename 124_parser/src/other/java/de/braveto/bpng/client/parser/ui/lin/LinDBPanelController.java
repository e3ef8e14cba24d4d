/*
 * Drives a LIN database signal picker: the channel combo box holds one filter model per channel,
 * plus an all-channels entry when there are several, and the selected model feeds both the frame
 * tree and the signal table. Search text and the three search option checkboxes are copied into
 * that model by filter(), and updateModel() then refreshes both views. Selections in the active
 * view are merged into the info side panel, and the OK button fires one approve event per selected
 * signal. doBinding must run before showGUI, and saveSettings stores the view state in module
 * preferences when the dialog closes.
 */
package de.braveto.bpng.client.parser.ui.lin;

import de.braveto.bpng.client.app.ui.DBSignalSplitDialog;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.SelectionMode;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.app.util.DBSignal;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.parser.common.lin.LinDBChannelEntry;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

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
import javax.swing.WindowConstants;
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
 * Implementing DocumentListener lets the search field's document call back into this controller
 * directly, so every text edit reruns filter().
 */
public class LinDBPanelController implements DocumentListener {
    /**
     * The panel whose components every handler below reads and writes; the controller builds no
     * other view except the info panel.
     */
    private final LinDBPanel panel;
    /**
     * Created here and placed as the right side of the dialog in showGUI; it only ever shows "-",
     * single values or the different-values marker.
     */
    private final LinDBSignalInfoPanel signalInfoPanel;
    /**
     * Source of channel ids and of the data each LinDBFilterModel is built from.
     */
    private final BusDBController<LinDBChannelEntry> controller;
    /**
     * Applied to both the table and the tree on every updateModel call.
     */
    private final SelectionMode selectionMode;
    /**
     * Governs both whether the format controls are shown and whether OK writes format settings
     * into a signal.
     */
    private final boolean showFormatPanel;
    /**
     * Localized marker shown in an info label when the selected signals disagree on that property.
     */
    private final static String differentValues = NbBundle.getMessage(LinDBPanelController.class, "LinDBSignalInfoPanel.differentValues.text");

    /**
     * Only stores state; no listener or component is touched until one of the doBinding methods
     * runs.
     */
    public LinDBPanelController(LinDBPanel panel, BusDBController<LinDBChannelEntry> controller, boolean singleSelection,
                                boolean showFormatPanel) {
        this.panel = panel;
        this.signalInfoPanel = new LinDBSignalInfoPanel();
        this.controller = controller;

        // The chosen mode is converted to list and tree selection modes in updateModel.
        if (singleSelection) {
            selectionMode = SelectionMode.SINGLE_ITEM;
        } else {
            selectionMode = SelectionMode.MULTIPLE_ITEMS;
        }

        this.showFormatPanel = showFormatPanel;
    }

    /** This method can be called from outside the panel. It will setup all components
     *  and pre-select the last selected channel.
     *
     */
    public void doBinding(final String okButtonText, final String cancelButtonText) {
        // The order matters: initTree fills the channel combo box first, because initTable and
        // everything after it read the selected filter model from that combo box.
        initLinDBSignalInfoPanel();
        initTree(true, 0);
        initTable();
        initSearchMenu();
        initSignalFormatPanel();
        addSearchOptionsButtonAction();
        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);

        // init queues a later updateModel on the event queue while filter applies the restored
        // search settings and updates at once, so the views are refreshed twice.
        init();
        filter();
    }

    /** This method can be called from outside the panel. It will setup all components
     *  and pre-select the channel id passed as an argument. The channel selection dropdown
     *  is hidden.
     *
     */
    public void doBinding(final String okButtonText, final String cancelButtonText, final int channel) {
        initLinDBSignalInfoPanel();
        // Only the filter model whose channel id equals the argument is added, so the combo box
        // holds at most this one entry.
        initTree(false, channel);
        initTable();
        initSearchMenu();
        initSignalFormatPanel();
        addSearchOptionsButtonAction();
        addAddOkButtonAction(okButtonText);
        setCancelButtonText(cancelButtonText);

        // The hidden combo box still holds the selection, since getCurrentFilterModel always reads
        // it.
        panel.getChannelChooserComboBox().setVisible(false);
        panel.getChannelLabel().setVisible(false);

        init();
        filter();
    }

    /**
     * With the format panel hidden no format items are added, and the OK handler skips the format
     * step as well.
     */
    private void initSignalFormatPanel() {
        if (!showFormatPanel) {
            panel.getSignalFormatConfigPanel().setVisible(false);
            return;
        }

        // Items are added as decimal, hex, binary, so indexes 0, 1 and 2 match the switch below
        // and the one in updateSignalFromExtendedConfiguration.
        panel.getFormatComboBox().addItem(NbBundle.getMessage(LinDBPanelController.class, "LinDBPanelController.format.dec.text"));
        panel.getFormatComboBox().addItem(NbBundle.getMessage(LinDBPanelController.class, "LinDBPanelController.format.hex.text"));
        panel.getFormatComboBox().addItem(NbBundle.getMessage(LinDBPanelController.class, "LinDBPanelController.format.bin.text"));

        // disable hex and bin format when signal length > 32 bit/8 bit
        panel.getFormatComboBox().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Uses the first signal of the current selection, which is whichever the selection
                // set yields first; with nothing selected the length is 0 and every format is
                // accepted.
                final int signalLength = getSelectedSignalLength();

                // A selection change also fires a DESELECTED event for the previous item, which is
                // ignored here.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    switch (panel.getFormatComboBox().getSelectedIndex()) {
                        case 0:
                            panel.getNumPrecisionComboBox().setEnabled(true);
                            break;
                        case 1:
                            // For example a 40-bit signal with hex chosen shows the error and
                            // resets to index 0; that reset fires another SELECTED event, which
                            // takes the decimal case and enables precision again.
                            if (signalLength > 32) {
                                Dialoger.error(NbBundle.getMessage(LinDBPanelController.class, "LinDBPanelController.format.error.hex.text"));
                                panel.getFormatComboBox().setSelectedIndex(0);
                            } else {
                                // Hex and binary force precision to its first entry and lock it,
                                // so the value later parsed in
                                // updateSignalFromExtendedConfiguration comes from that entry.
                                panel.getNumPrecisionComboBox().setSelectedIndex(0);
                                panel.getNumPrecisionComboBox().setEnabled(false);
                            }
                            break;
                        case 2:
                            if (signalLength > 8) {
                                Dialoger.error(NbBundle.getMessage(LinDBPanelController.class, "LinDBPanelController.format.error.bin.text"));
                                panel.getFormatComboBox().setSelectedIndex(0);
                            } else {
                                panel.getNumPrecisionComboBox().setSelectedIndex(0);
                                panel.getNumPrecisionComboBox().setEnabled(false);
                            }
                            break;
                    }
                }
            }
        });
    }

    private void initTree(boolean allChannels, int channel) {
        // Reacts only to "loaded" events; invokeLater runs the refresh on the Swing event thread,
        // whichever thread fired the event.
        PropertyChangeListener filterModelListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(final PropertyChangeEvent pce) {
                if ("loaded".equals(pce.getPropertyName())) {
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            LinDBFilterModel filterModel = (LinDBFilterModel) pce.getSource();
                            // Models that finish loading while another channel is selected are
                            // ignored; they are filtered when the user selects them.
                            if (filterModel.equals(getCurrentFilterModel())) {
                                filter();
                            }
                        }
                    });
                }
            }
        };

        // The saved string is the toString of the filter model that was selected when saveSettings
        // last ran, used to restore that choice.
        String displayString = NbPreferences.forModule(LinDBPanel.class).get("LDF.ChannelSelection.displayString", "");

        // Initialize channel selection combo box (first entry covers all channels)
        if (allChannels && controller.getExistingChannels().size() > 1) {
            LinDBFilterModel filter = new LinDBFilterModel(controller);
            filter.addPropertyChangeListener(filterModelListener);
            panel.getChannelChooserComboBox().addItem(filter);
            if (filter.toString().equals(displayString)) {
                panel.getChannelChooserComboBox().setSelectedItem(filter);
            }
            // This root is provisional: updateModel replaces it with the root of whichever model
            // is selected.
            panel.getExplorerManager().setRootContext(filter.getRootNode());
        }

        
        
        // Fill channel selection combo box
        for (Integer channelId : controller.getExistingChannels()) {

            // In single-channel binding every other channel id is skipped.
            if ((!allChannels && channelId != channel)) {
                continue;
            }

            LinDBFilterModel filter = new LinDBFilterModel(controller, channelId);
            filter.addPropertyChangeListener(filterModelListener);
            panel.getChannelChooserComboBox().addItem(filter);
            if (filter.toString().equals(displayString)) {
                panel.getChannelChooserComboBox().setSelectedItem(filter);
            }
        }

        //This information is put in the Database Path
        //If no databases are loaded, then nothing is shown
        if(!allChannels)
        {
        	panel.getDatabasePathTextField().setText(getCurrentFilterModel().getDBCDisplayName());        	
        }
        // Skipped when the combo box is empty; otherwise the path field becomes a read-only
        // display and the tab saved by saveSettings is restored, defaulting to 0.
        if(getCurrentFilterModel() != null)
        {
				panel.getDatabasePathTextField().setEnabled(false);
	            panel.getDatabasePathTextField().setText(getCurrentFilterModel().getDBCDisplayName());
	            panel.getTabbedPane().setEnabledAt(0, true);
	            panel.getTabbedPane().setSelectedIndex(NbPreferences.forModule(LinDBPanel.class).getInt("LDF.View.TabNumber", 0));
        }
        // Attach a listener when the item selection in the combo box was changed
        panel.getChannelChooserComboBox().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getItem() instanceof LinDBFilterModel && e.getStateChange() == ItemEvent.SELECTED) {
                    final LinDBFilterModel model = (LinDBFilterModel) e.getItem();
                    panel.getDatabasePathTextField().setVisible(true);
                    panel.getDatabasePathTextField().setText(model.getDBCDisplayName());
                    filter();
                }
            }
        });

        // Hide root node
        panel.getFrameTreeScrollPane().setRootVisible(false);
        // Listen for node selection changes in the ExplorerManager of the tree component
        panel.getExplorerManager().addPropertyChangeListener(new NodeSelectionListener());
    }

    private void initTable() {
        // Also reached from updateModel whenever the table holds a model that is not a
        // LinDBSignalTableModel.
        LinDBSignalTableModel model = new LinDBSignalTableModel(getCurrentFilterModel().getSignalFilterResult());
        panel.getLinSignalTable().setModel(model);

        panel.getLinSignalTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Table selection only feeds the info panel while the table view is active; an
                // empty selection leaves the panel as it is.
                if (!panel.isTreeViewSelected()) { // Any value changed when selected a item in the table
                    List<LinDBSignal> selectedSignals = getSelectionAsSignalList();

                    if (!selectedSignals.isEmpty()) {
                        updateSignalInfoPanel(selectedSignals);
                    }
                }
            }
        });

        panel.getTabbedPane().addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // Every tab switch, to either view, clears the info panel back to "-".
                resetSignalInfoPanel(); // if there was any selection, it will change after switching the current tab
            }
        });
    }

    private void initSearchMenu() {
        // Add the checkbox items to the popup menu
        panel.getSearchMenu().add(panel.getNodeCheckBoxItem());
        panel.getSearchMenu().add(panel.getFrameCheckBoxItem());
        panel.getSearchMenu().add(panel.getSignalCheckBoxItem());

        // Restores the saved options; by default only signal search is checked.
        panel.getNodeCheckBoxItem().setSelected(NbPreferences.forModule(LinDBPanel.class).getBoolean("LDF.SearchOption.Node", false));
        panel.getFrameCheckBoxItem().setSelected(NbPreferences.forModule(LinDBPanel.class).getBoolean("LDF.SearchOption.Frame", false));
        panel.getSignalCheckBoxItem().setSelected(NbPreferences.forModule(LinDBPanel.class).getBoolean("LDF.SearchOption.Signal", true));
        
        
        // The text is restored before the document listener is added below, so restoring it does
        // not trigger a filter; doBinding calls filter afterwards instead.
        panel.getSearchTextField().setText(NbPreferences.forModule(LinDBPanel.class).get("LDF.Search.searchString", ""));
        
        
        // Tooltip
        panel.getSearchOptionsButton().setToolTipText(NbBundle.getMessage(LinDBPanelController.class, "LinDBPanel.searchMenu.toolTip"));

        // A common action listener for all checkbox items
        ActionListener filterAction =  new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                filter();

                panel.getSearchTextField().requestFocusInWindow();
            }
        };
        panel.getNodeCheckBoxItem().addActionListener(filterAction);
        panel.getFrameCheckBoxItem().addActionListener(filterAction);
        panel.getSignalCheckBoxItem().addActionListener(filterAction);

        Document doc = panel.getSearchTextField().getDocument();
        doc.addDocumentListener(this);
    }

    /**
     * Opens the search options menu at a fixed offset of 10,10 from the options button.
     */
    private void addSearchOptionsButtonAction() {
        panel.getSearchOptionsButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Point pos = new Point();
                pos.x = 10;
                pos.y = 10;

                final boolean signalSelected = panel.getSignalCheckBoxItem().isSelected();
                final boolean messageSelected = panel.getFrameCheckBoxItem().isSelected();
                final boolean nodeSelected = panel.getNodeCheckBoxItem().isSelected();
                // Counts the checked options; when only one is checked, that one is disabled so it
                // cannot be unchecked, while the others stay enabled. For example with only Signal
                // checked, Signal is locked and Frame and Node can be added.
                int counter = signalSelected ? 1 : 0;
                counter = messageSelected ? counter + 1 : counter;
                counter = nodeSelected ? counter + 1 : counter;

                if (counter == 1) { // if only one item is selected, don't let the user disable this, otherwise the filter search would be disabled
                    panel.getSignalCheckBoxItem().setEnabled(!signalSelected);
                    panel.getFrameCheckBoxItem().setEnabled(!messageSelected);
                    panel.getNodeCheckBoxItem().setEnabled(!nodeSelected);
                } else {
                    panel.getSignalCheckBoxItem().setEnabled(true);
                    panel.getFrameCheckBoxItem().setEnabled(true);
                    panel.getNodeCheckBoxItem().setEnabled(true);
                }
                
                // Options are saved each time the menu opens, reflecting their state at that
                // moment.
                NbPreferences.forModule(LinDBPanel.class).putBoolean("LDF.SearchOption.Node", panel.getNodeCheckBoxItem().isSelected());
                NbPreferences.forModule(LinDBPanel.class).putBoolean("LDF.SearchOption.Frame", panel.getFrameCheckBoxItem().isSelected());
                NbPreferences.forModule(LinDBPanel.class).putBoolean("LDF.SearchOption.Signal", panel.getSignalCheckBoxItem().isSelected());

                // update menu position (otherwise the menu will appear a bit higher as the button)
                panel.getSearchMenu().setLocation(pos);
                panel.getSearchMenu().show(panel.getSearchOptionsButton(), pos.x, pos.y);
                panel.getSearchMenu().setVisible(true);
            }
        });
    }

    /**
     * Sets the OK label and adds the approve action; closing on OK is wired separately in
     * addCloseBindings.
     */
    private void addAddOkButtonAction(String buttonText) {
        panel.getOkButton().setText(buttonText);
        panel.getOkButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                List<LinDBSignal> selectedSignals = getSelectionAsSignalList();
                // With nothing selected OK does nothing, not even firing an event.
                if (selectedSignals.isEmpty()) {
                    return;
                }

                if (showFormatPanel) {
                    updateSignalFromExtendedConfiguration(selectedSignals);
                }
                for (LinDBSignal signal : selectedSignals) {
                    // One APPROVE_BUTTON_PRESSED event per signal, with null as the old value and
                    // the signal as the new value.
                    panel.getPcs().firePropertyChange(LinDBPanel.APPROVE_BUTTON_PRESSED, null, signal);
                }
            }
        });
    }
    
    /**
     * Returns a set of LINSignals independent from the current-selected view (tree or table)
     * The set is needed as in the tree view, frames and signals can be selected
     * @return A set of selected signals from the table or tree view
     */
    private Set<LinDBSignal> getSelectedSignals() {
        // A set removes duplicates, so a frame node selected together with one of its signals
        // contributes that signal once, as far as LinDBSignal equality allows.
        Set<LinDBSignal> result = new HashSet<LinDBSignal>();
        if (panel.isTreeViewSelected()) {
            Node[] selectedNodes = panel.getExplorerManager().getSelectedNodes();
            for (Node n : selectedNodes) {
                // Tree nodes that are neither signal nor frame nodes add nothing.
                if (n instanceof LinDBSignalNode) {
                    result.add(((LinDBSignalNode) n).getLINSignal());
                }
                if (n instanceof LinDBFrameNode) {
                    result.addAll(((LinDBFrameNode) n).getLINFrame().getSignals());
                }
            }
        } else {
            int[] selectedRows = panel.getLinSignalTable().getSelectedRows();
            LinDBSignalTableModel model = (LinDBSignalTableModel) panel.getLinSignalTable().getModel();
            for (int i = 0; i < selectedRows.length; i++) {
                int index = selectedRows[i];
                // Selected rows are view indexes; after sorting, view row 0 may be model row 5, so
                // each is mapped through the row sorter before lookup.
                int index2 = panel.getLinSignalTable().getRowSorter().convertRowIndexToModel(index);
                result.add(model.getLinDBSignal(index2));
            }
        }
        return result;
    }

    /**
     * Returns a list of selected signals in the current-selected view (tree or table)
     * @return A list of selected signals from the tabel or tree view
     */
    private List<LinDBSignal> getSelectionAsSignalList() {
        // The list follows the set's iteration order, not the order in which items were selected.
        return new ArrayList<LinDBSignal>(getSelectedSignals());
    }

    /**
     * Returns 0 for an empty selection, which makes the format length checks always pass.
     */
    private int getSelectedSignalLength() {
        List<LinDBSignal> selectedSignals = getSelectionAsSignalList();
        if (selectedSignals.isEmpty()) {
            return 0;
        } else {
            LinDBSignal signal = selectedSignals.get(0);
            return signal.getLength();
        }
    }

    /**
     * Title must not be null; an empty title selects the localized default.
     */
    public void showGUI(String title, Window parent, boolean closeDialogOnSignalSelection) {
        // window title
        if (title.isEmpty()) {
            title = NbBundle.getMessage(LinDBPanelController.class, "LinDBPanelController.default.window.title");
        }

        // The panel goes on the left of the split pane and the info panel on the right; making OK
        // the default button lets Enter approve.
        DBSignalSplitDialog dialog = new DBSignalSplitDialog(parent, title);

        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        panel.setOpaque(true);
        dialog.getSplitPane().setLeftComponent(panel);
        dialog.getSplitPane().setRightComponent(signalInfoPanel);
        dialog.getRootPane().setDefaultButton(panel.getOkButton());
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        // Key listeners are added after the dialog is packed and shown, so they reach every
        // component present at this point.
        addCloseBindings(dialog, closeDialogOnSignalSelection);

        panel.getSearchTextField().requestFocusInWindow();
        dialog.toFront();
    }

    private void setCancelButtonText(String cancelButtonText) {
        panel.getCancelButton().setText(cancelButtonText);
    }

    /**
     * Escape, Cancel and, when requested, OK all save settings and dispose the dialog.
     */
    private void addCloseBindings(final JDialog dialog, final boolean closeDialogOnSignalSelection) {
        // Key events go to the focused component rather than the dialog, so this listener is
        // attached to every component below.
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

        addKeyListenerRecursive(dialog, keyCloseListener);

        ActionListener buttonCloseListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                saveSettings();
                dialog.setVisible(false);
                dialog.dispose();
            }
        };

        panel.getCancelButton().addActionListener(buttonCloseListener); // close window if cancel button is clicked
        if (closeDialogOnSignalSelection) {
            panel.getOkButton().addActionListener(buttonCloseListener); // close window if OK button is clicked
        }
    }

    /**
     * Walks the whole container tree depth first; components added later do not receive the
     * listener.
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
     * Copies the search text and the three option flags into the selected model before updating;
     * it runs on every keystroke.
     */
    private void filter() {
        LinDBFilterModel filterModel = getCurrentFilterModel();
        filterModel.setFilterTerm(panel.getSearchTextField().getText());
        filterModel.setFilterSignal(panel.getSignalCheckBoxItem().isSelected());
        filterModel.setFilterMessageOrFrame(panel.getFrameCheckBoxItem().isSelected());
        filterModel.setFilterNode(panel.getNodeCheckBoxItem().isSelected());
        updateModel();
    }

    /**
     * Defers updateModel until events already on the queue have been processed.
     */
    private void init() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                updateModel();
            }
        });
    }

    private void updateModel() {
        // While the selected model is still loading, an indeterminate progress bar is shown; its
        // later "loaded" event reruns filter and hides it.
        boolean loaded = getCurrentFilterModel().isLoaded();
        panel.getProgressBar().setVisible(!loaded);
        panel.getProgressLabel().setVisible(!loaded);
        panel.getProgressBar().setIndeterminate(!loaded);
 
        // If the table holds a model of another type, the cast fails and initTable installs a
        // fresh LinDBSignalTableModel instead of updating.
        try {
            LinDBSignalTableModel tableModel = (LinDBSignalTableModel) panel.getLinSignalTable().getModel();
            tableModel.update(getCurrentFilterModel().getSignalFilterResult());
        } catch (ClassCastException ex) {
            initTable();
        }

        try {
            // The wait cursor is reset in the finally block, even when a step in between throws.
            panel.getFrameTreeScrollPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Width, selection modes, tree root and comparator are reapplied on every update, so
            // they also hold after a channel change.
            panel.getLinSignalTable().getColumnModel().getColumn(0).setPreferredWidth(20);
            panel.getLinSignalTable().setSelectionMode(selectionMode.getListSelectionMode());
            panel.getFrameTreeScrollPane().setSelectionMode(selectionMode.getTreeSelectionMode());
            panel.getExplorerManager().setRootContext(getCurrentFilterModel().getRootNode());

            // better sorting of signal ids in the table
            DefaultRowSorter<? extends TableModel, Object> rowSorter = (DefaultRowSorter<? extends TableModel, Object>) panel.getLinSignalTable().getRowSorter();
            rowSorter.setComparator(0, new DBSignal.DBSignalIdComparator());

            panel.updateUI();
        } finally {
            panel.getFrameTreeScrollPane().setCursor(null);
        }
    }

    /**
     * Only the first signal of the list receives the format and precision settings.
     */
    private void updateSignalFromExtendedConfiguration(List<LinDBSignal> selectedSignal) {
    	
        if (selectedSignal.isEmpty()) {
            return;
        }

        LinDBSignal signal = selectedSignal.get(0);

        // Index 0 means decimal, 1 hex and 2 binary; any other index falls back to decimal.
        switch (panel.getFormatComboBox().getSelectedIndex()) {
            case 0:
                signal.setFormatType(FormatType.DECIMAL);
                break;
            case 1:
                signal.setFormatType(FormatType.HEX_DECIMAL);
                break;
            case 2:
                signal.setFormatType(FormatType.BINARY);
                break;
            default:
                signal.setFormatType(FormatType.DECIMAL);
                break;
        }

        // The selected precision item must be a String that holds a number within short range,
        // otherwise the cast or parse throws.
        signal.setNumPrecision(Short.parseShort((String) panel.getNumPrecisionComboBox().getSelectedItem()));
    }

    /**
     * Returns null while the combo box is empty.
     */
    private LinDBFilterModel getCurrentFilterModel() {
        return (LinDBFilterModel) panel.getChannelChooserComboBox().getSelectedItem();
    }

    /**
     * All three document callbacks, including attribute-only changes, rerun the filter.
     */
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

    private void initLinDBSignalInfoPanel() {
        resetSignalInfoPanel();
    }

    /**
     * "-" is the same placeholder SignalInfoPanelCollection uses when no signal supplies a value.
     */
    private void resetSignalInfoPanel() {
        signalInfoPanel.getByteOrderLabel().setText("-");
        signalInfoPanel.getEcuNameLabel().setText("-");
        signalInfoPanel.getFrameNameLabel().setText("-");
        signalInfoPanel.getLinIdLabel().setText("-");
        signalInfoPanel.getProtLinIdLabel().setText("-");
        signalInfoPanel.getFunctionLabel().setText("-");
        signalInfoPanel.getNameLabel().setText("-");
        signalInfoPanel.getStartBitLabel().setText("-");
        signalInfoPanel.getUnitLabel().setText("-");
        signalInfoPanel.getSignalLengthLabel().setText("-");
    }

    /**
     * Collects the distinct values of each property in its own set; the size of the set then picks
     * the label. For example, two signals of one frame with start bits 0 and 8 show the frame name
     * but the different-values marker for start bit.
     */
    private void updateSignalInfoPanel(List<LinDBSignal> signals) {

        Set<String> names = new HashSet<String>();
        Set<String> startBits = new HashSet<String>();
        Set<Boolean> byteOrders = new HashSet<Boolean>();
        Set<String> signalLenghts = new HashSet<String>();
        Set<String> functions = new HashSet<String>();
        Set<String> units = new HashSet<String>();
        Set<String> frameNames = new HashSet<String>();
        Set<String> linIds = new HashSet<String>();
        Set<String> protLinIds = new HashSet<String>();
        Set<String> ecuNames = new HashSet<String>();

        for (LinDBSignal signal : signals) {
            names.add(signal.getName());
            startBits.add(Integer.toString(signal.getStartBit()));
            byteOrders.add(signal.isByteOrderLE());
            signalLenghts.add(Integer.toString(signal.getLength()));
            functions.add(getFunction(signal));
            // Null or empty units are left out, so a signal with unit "V" and one without show "V"
            // rather than the marker.
            if (signal.getUnit()!= null && !signal.getUnit().isEmpty()) {
                units.add(signal.getUnit());
            }
            frameNames.add(signal.getFrameName());
            // Ids are shown as 0x with at least two uppercase hex digits, for example 60 becomes
            // "0x3C".
            linIds.add(String.format("0x%02X", signal.getLinId()));
            protLinIds.add(String.format("0x%02X", signal.getProtectedId()));
            ecuNames.add(signal.getSenderName());
        }
        updateSignalInfoPanel(new SignalInfoPanelCollection(names, startBits, byteOrders, signalLenghts, functions, units, frameNames, linIds, protLinIds, ecuNames));
    }

    /**
     * Copies each reduced string into its label; all ten labels are overwritten.
     */
    private void updateSignalInfoPanel(SignalInfoPanelCollection collection) {
        signalInfoPanel.getByteOrderLabel().setText(collection.byteOrder);
        signalInfoPanel.getEcuNameLabel().setText(collection.ecuName);
        signalInfoPanel.getFrameNameLabel().setText(collection.frameName);
        signalInfoPanel.getLinIdLabel().setText(collection.linId);
        signalInfoPanel.getProtLinIdLabel().setText(collection.protLinId);
        signalInfoPanel.getFunctionLabel().setText(collection.function);
        signalInfoPanel.getNameLabel().setText(collection.name);
        signalInfoPanel.getStartBitLabel().setText(collection.startBit);
        signalInfoPanel.getUnitLabel().setText(collection.unit);
        signalInfoPanel.getSignalLengthLabel().setText(collection.signalLength);
    }

    private String getFunction(LinDBSignal signal) {
        // Signals with a value table show a localized label instead of a formula.
        if (signal.getValueTable() != null) {
                return NbBundle.getMessage(LinDBPanelController.class, "CompuMethodTextTable.displayValue");
        }

        // Builds a linear formula from scale and offset; for example scale 0.5 and offset -40 give
        // "f(x) = 0.5x - 40", and scale 1 with offset 0 gives "f(x) = x".
        StringBuilder result = new StringBuilder("f(x) = ");

        // Up to ten fraction digits are kept and trailing zeros are dropped; symbols follow the
        // default locale.
        DecimalFormat factorFormatter = new DecimalFormat("0.##########");
        // The positive pattern prefixes " + " and the negative pattern " - ", so the sign is
        // written as an operator with spaces.
        DecimalFormat offsetFormatter = new DecimalFormat(" + 0.##########; - 0.##########");

        if (signal.getScale() == 1) {
            result.append("x");
        } else {
            result.append(String.format("%sx", factorFormatter.format(signal.getScale())));
        }

        // A zero offset is left out entirely.
        if (signal.getOffset() != 0) {
            result.append(String.format("%s", offsetFormatter.format(signal.getOffset())));
        }

        return result.toString();
    }

    /**
     * Updates the info panel from the ExplorerManager's node selection, but only while the tree
     * view is active.
     */
    private class NodeSelectionListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (!panel.isTreeViewSelected()) { // if the tree view is not open, values of the table should be updated
                return;
            }

            // Other ExplorerManager properties, such as root context changes, are ignored.
            if ("selectedNodes".equals(evt.getPropertyName())) {
                List<LinDBSignal> selectedSignals = getSelectionAsSignalList();

                if (!selectedSignals.isEmpty()) {
                    updateSignalInfoPanel(selectedSignals);
                }
            }
        }
    }

    /**
     * Holds one display string per info label, each reduced from a set of distinct values.
     */
    private class SignalInfoPanelCollection {
        final String name;
        final String startBit;
        final String byteOrder;
        final String signalLength;
        final String function;
        final String unit;
        final String frameName;
        final String linId;
        final String protLinId;
        final String ecuName;

        /**
         * Every property follows the same rule: an empty set gives "-", one value gives that
         * value, and two or more give the different-values marker.
         */
        public SignalInfoPanelCollection(Set<String> names, Set<String> startBits, Set<Boolean> byteOrders, Set<String> signalLengths, Set<String> functions, Set<String> units, Set<String> frameNames, Set<String> linIds, Set<String> protLinIds, Set<String> ecuNames) {
            switch (names.size()) {
                case 0 :
                    name = "-";
                    break;
                case 1 :
                    name = names.iterator().next();
                    break;
                default:
                    name = differentValues;
                    break;
            }

            switch (startBits.size()) {
                case 0 :
                    startBit = "-";
                    break;
                case 1 :
                    startBit = startBits.iterator().next();
                    break;
                default:
                    startBit = differentValues;
                    break;
            }

            switch (byteOrders.size()) {
                case 0 :
                    byteOrder = "-";
                    break;
                case 1 :
                    // A true byte order flag means little endian and false means big endian; a mix
                    // shows the marker.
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

            switch (signalLengths.size()) {
                case 0 :
                    signalLength = "-";
                    break;
                case 1 :
                    signalLength = signalLengths.iterator().next();
                    break;
                default:
                    signalLength = differentValues;
                    break;
            }

            switch (functions.size()) {
                case 0 :
                    function = "-";
                    break;
                case 1 :
                    function = functions.iterator().next();
                    break;
                default:
                    function = differentValues;
                    break;
            }

            switch (units.size()) {
                case 0 :
                    unit = "-";
                    break;
                case 1 :
                    unit = units.iterator().next();
                    break;
                default:
                    unit = differentValues;
                    break;
            }

            switch (frameNames.size()) {
                case 0 :
                    frameName = "-";
                    break;
                case 1 :
                    frameName = frameNames.iterator().next();
                    break;
                default:
                    frameName = differentValues;
                    break;
            }

            switch (linIds.size()) {
                case 0 :
                    linId = "-";
                    break;
                case 1 :
                    linId = linIds.iterator().next();
                    break;
                default:
                    linId = differentValues;
                    break;
            }

            switch (protLinIds.size()) {
                case 0 :
                    protLinId = "-";
                    break;
                case 1 :
                    protLinId = protLinIds.iterator().next();
                    break;
                default:
                    protLinId = differentValues;
                    break;
            }

            switch (ecuNames.size()) {
                case 0 :
                    ecuName = "-";
                    break;
                case 1 :
                    ecuName = ecuNames.iterator().next();
                    break;
                default:
                    ecuName = differentValues;
                    break;
            }
        }
    }
    
    /**
     * Called on every close path before the dialog is disposed; the tab index is stored as a
     * string and read back with getInt in initTree.
     */
    private void saveSettings()
    {
    	NbPreferences.forModule(LinDBPanel.class).put("LDF.View.TabNumber", String.valueOf(panel.getTabbedPane().getSelectedIndex()));
        NbPreferences.forModule(LinDBPanel.class).put("LDF.Search.searchString", panel.getSearchTextField().getText());
        // Stores the selected model's toString, which initTree compares against each model to
        // restore the channel; this expects a model to be selected.
        NbPreferences.forModule(LinDBPanel.class).put("LDF.ChannelSelection.displayString", getCurrentFilterModel().toString());
        NbPreferences.forModule(LinDBPanel.class).putBoolean("LDF.SearchOption.Node", panel.getNodeCheckBoxItem().isSelected());
        NbPreferences.forModule(LinDBPanel.class).putBoolean("LDF.SearchOption.Frame", panel.getFrameCheckBoxItem().isSelected());
        NbPreferences.forModule(LinDBPanel.class).putBoolean("LDF.SearchOption.Signal", panel.getSignalCheckBoxItem().isSelected());
    }
}
