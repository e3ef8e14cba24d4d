/*
 * Presents a CAN signal database in a dialog as a searchable tree and a sortable table, so the
 * user can pick messages or signals for one or more channels. The constructor builds one
 * CanDBFilterModel per channel, plus a combined one when there are several, and puts them into the
 * channel combo box. The selected model is the state that getCurrentCanModel hands to every other
 * method. Search edits, search-option toggles and channel switches all call filter, which pushes
 * the search settings into that model and then calls updateModel to refresh the table, the tree
 * root and the progress indicator. Outside code learns of approval and selection changes through
 * events fired by propChangeSender, and when signals are shown, a side panel summarises the
 * selected signals.
 */
package de.braveto.bpng.client.dbsignal.can.ui;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.SelectionMode;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.pair.IntegerIdToStringPair;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;
import de.braveto.bpng.client.dbsignal.DBFrameNode;
import de.braveto.bpng.client.dbsignal.DBPanelSignalCellRenderer;
import de.braveto.bpng.client.dbsignal.DBSignalMap;
import de.braveto.bpng.client.dbsignal.DBSignalNode;
import de.braveto.bpng.client.app.ui.DBSignalSplitDialog;
import de.braveto.bpng.client.dbsignal.DBSignalTableModel;
import de.braveto.bpng.client.dbsignal.Frame;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;
import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultRowSorter;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;
import javax.swing.text.Document;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

/**
 * Panel for a Dialog to display the DBC File with all Signals and Messages
 */
public class CanDBPanel extends JPanel implements ExplorerManager.Provider, PropertyChangeListener, DocumentListener {

    /**
     * Used only by CanIDComparator, which logs cells it cannot parse as hexadecimal at FINE level
     * instead of failing the sort.
     */
    private static final Logger LOG = Logger.getLogger(CanDBPanel.class.getName());

    /**
     * Preference keys for the dialog geometry. The divider location is stored as a fraction of the
     * split pane's width rather than in pixels, so it still fits when the dialog is later restored
     * at a different width.
     */
    private static final String KEY_DIVIDER_LOCATION = "CanDBPanel.dividerLocation";
    private static final String KEY_DIALOG_HEIGHT = "CanDBPanel.dialogHeight";
    private static final String KEY_DIALOG_WIDTH = "CanDBPanel.dialogWidth";

    /**
     * Preference keys for the three search-scope options, the selected tab, the last search text
     * and the display string of the last chosen channel item. The constructor reads them back. The
     * OK handler and the search-options button write them.
     */
    private static final String PREF_SEARCH_NODE = "DBC.SearchOption.Node";
    private static final String PREF_SEARCH_MESSAGE = "DBC.SearchOption.Message";
    private static final String PREF_SEARCH_SIGNAL = "DBC.SearchOption.Signal";
    private static final String PREF_TAB_NUMBER = "DBC.View.TabNumber";
    private static final String PREF_SEARCH_STRING = "DBC.Search.searchString";
    private static final String PREF_CHANNEL_SELECTION = "DBC.ChannelSelection.displayString";

    /**
     * Text shown in an info-panel field when the selected signals do not all share one value for
     * that field.
     */
    private static final String DIFFERENT_VALUES_STRING = NbBundle
            .getMessage(CanDBPanel.class, "CanDBPanel.differentValues.text");

    /**
     * Event names fired through propChangeSender. NODE_SELECTION_CHANGED is always fired with old
     * value true and new value false, and APPROVE_BUTTON_PRESSED with false and true, so
     * PropertyChangeSupport never drops them as unchanged.
     */
    public static final String APPROVE_BUTTON_PRESSED = "CanDBPanelApproveButtonPressed";
    public static final String CANCEL_BUTTON_PRESSED = "CanDBPanelCancelPressed";
    public static final String NODE_SELECTION_CHANGED = "CanDBPanelSelectionChanged";

    /**
     * Chooses whether the table lists signals (DBSignalTableModel) or messages
     * (CanDBMessageTableModel). It also decides whether the signal search option is offered and
     * whether showGUI builds a split dialog that carries the signal info panel.
     */
    private final boolean showSignals;

    /**
     * Read only by the OK handler. Cancel and the Escape key close the dialog regardless of this
     * flag.
     */
    private boolean closeDlgOnSignalSelection = false;

    /**
     * Popup holding the node, message and signal check boxes that set which parts of the database
     * the search text is matched against; searchOptionsButton opens it.
     */
    private final JPopupMenu searchMenu = new JPopupMenu();
    private final JCheckBoxMenuItem nodeCheckBoxItem = new JCheckBoxMenuItem(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.searchOption.node"));
    private final JCheckBoxMenuItem messageCheckBoxItem = new JCheckBoxMenuItem(
            NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.searchOption.message"));
    private final JCheckBoxMenuItem signalCheckBoxItem = new JCheckBoxMenuItem(
            NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.searchOption.signal"));
    /**
     * Replaced by each showGUI call and null until the first one. setDialogTitle ignores calls
     * while it is null.
     */
    private JDialog dialog = null;
    /**
     * Supplies the node tree shown by messageTreeView. updateModel replaces its root context on
     * every refresh. Its "selectedNodes" changes reach propertyChange and, when signals are shown,
     * NodeSelectionListener.
     */
    private final ExplorerManager explorerManager = new ExplorerManager();

    /**
     * The same object as messageTreeScrollPane, cast once in the constructor so tree-specific
     * options such as root visibility and selection mode can be set.
     */
    private BeanTreeView messageTreeView;
    /**
     * When true, the format combo box checks the selected signal's length and OK writes the chosen
     * format and precision into the first selected signal. init's deferred task reads it to decide
     * whether the format panel is visible.
     */
    private boolean isExtendedSignalConfig = false;
    private SelectionMode selectionMode = SelectionMode.MULTIPLE_ITEMS;
    /**
     * One listener shared by every filter model in the combo box. It reacts only to their "loaded"
     * event.
     */
    private final PropertyChangeListener filterModelListener;
    private final transient PropertyChangeSupport propChangeSender = new PropertyChangeSupport(this);
    private final BusDBController<CanDBChannelEntry> canDBController;
    /**
     * Re-fires table selection changes as NODE_SELECTION_CHANGED once the user has finished
     * dragging. updateModel removes it and adds it again on each refresh, so it stays attached
     * exactly once even though refreshes happen on every keystroke.
     */
    private final ListSelectionListener tableSelectionListener = new ListSelectionListener() {

        @Override
        public void valueChanged(final ListSelectionEvent e) {
            if (!e.getValueIsAdjusting()) {
                propChangeSender.firePropertyChange(NODE_SELECTION_CHANGED, true, false);
            }
        }
    };

    /**
     * Right-hand side of the split dialog when signals are shown. It is created and cleared before
     * initComponents runs.
     */
    private final CanDBSignalInfoPanel signalInfoPanel;

    /**
     * Every later step reads the selected filter model, so an empty channel set is rejected before
     * any component is built.
     */
    private CanDBPanel(final BusDBController<CanDBChannelEntry> canDBController, final boolean showSignals, final Set<Integer> channels) {
        if (channels.isEmpty()) {
            throw new IllegalArgumentException("Channel List may not be empty");
        }
        signalInfoPanel = new CanDBSignalInfoPanel();
        initCanDBSignalInfoPanel();
        this.showSignals = showSignals;
        initComponents();

        this.canDBController = canDBController;
        canDBController.addPropertyChangeListener(this);

        // Restores the search scope. Signal search defaults to on, and node and message search
        // default to off.
        nodeCheckBoxItem.setSelected(NbPreferences.forModule(CanDBPanel.class).getBoolean(PREF_SEARCH_NODE, false));
        messageCheckBoxItem.setSelected(NbPreferences.forModule(CanDBPanel.class).getBoolean(PREF_SEARCH_MESSAGE, false));
        signalCheckBoxItem.setSelected(NbPreferences.forModule(CanDBPanel.class).getBoolean(PREF_SEARCH_SIGNAL, true));
        searchTextField.setText(NbPreferences.forModule(CanDBPanel.class).get(PREF_SEARCH_STRING, ""));

        searchMenu.add(nodeCheckBoxItem);
        searchMenu.add(messageCheckBoxItem);
        // The signal option is only offered when the table lists signals. Otherwise a remembered
        // signal choice is carried over to message search, so the scope still covers the level
        // that is listed.
        if (showSignals) {
            searchMenu.add(signalCheckBoxItem);
        } else {
            if (signalCheckBoxItem.isSelected()) {
                messageCheckBoxItem.setSelected(true);
            }
        }

        searchOptionsButton.setToolTipText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.searchMenu.toolTip"));

        // Any scope toggle re-runs the filter and gives focus back to the search field, so the
        // user can keep typing after closing the popup.
        final ActionListener filterAction = new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                filter();
                searchTextField.requestFocusInWindow();
            }
        };

        nodeCheckBoxItem.addActionListener(filterAction);
        messageCheckBoxItem.addActionListener(filterAction);
        signalCheckBoxItem.addActionListener(filterAction);

        // The insertion order fixes the indices 0 = decimal, 1 = hexadecimal and 2 = binary, which
        // formatComboBoxItemStateChanged and updateSignalFromExtendedConfiguration rely on.
        formatComboBox.addItem(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.formatCombobox.decimal.item"));
        formatComboBox.addItem(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.formatCombobox.hexadecimal.item"));
        formatComboBox.addItem(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.formatCombobox.binary.item"));

        messageTreeView = (BeanTreeView) messageTreeScrollPane;
        messageTreeView.setRootVisible(false);

        // NodeSelectionListener fills the signal info panel, which exists in the dialog only when
        // signals are shown, so it is registered only then.
        if (showSignals) {
            explorerManager.addPropertyChangeListener(new NodeSelectionListener());
        }

        // A filter model announces "loaded" when its data becomes available. The handler moves the
        // work onto the event thread and filters again only if the announcing model is still the
        // selected one, so a model that is not on display does not redraw the view.
        filterModelListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(final PropertyChangeEvent pce) {
                if ("loaded".equals(pce.getPropertyName())) {
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            final CanDBFilterModel filterModel = (CanDBFilterModel) pce.getSource();
                            if (filterModel.equals(getCurrentCanModel())) {
                                filter();
                            }
                        }
                    });
                }
            }
        };

        // The display string saved on the last OK. An item whose toString matches it is
        // re-selected below.
        final String displayString = NbPreferences.forModule(CanDBPanel.class).get(PREF_CHANNEL_SELECTION, "");

        // With several channels, a combined model built without a channel ID is added first. An
        // empty DefaultComboBoxModel selects the first item added, so this combined model is the
        // default unless the saved display string matches a later item.
        if (channels.size() > 1) {
            final CanDBFilterModel canDBFilterModel = new CanDBFilterModel(canDBController, showSignals);
            canDBFilterModel.addPropertyChangeListener(filterModelListener);
            channelChooserComboBox.addItem(canDBFilterModel);
            if (canDBFilterModel.toString().equals(displayString)) {
                channelChooserComboBox.setSelectedItem(canDBFilterModel);
            }
        }

        // One model per channel, in the set's iteration order. For the single-channel constructor
        // this loop adds the only item in the combo box.
        for (final Integer channelID : channels) {
            final CanDBFilterModel canDBFilterModel = new CanDBFilterModel(canDBController, showSignals, channelID);
            canDBFilterModel.addPropertyChangeListener(filterModelListener);
            channelChooserComboBox.addItem(canDBFilterModel);
            if (canDBFilterModel.toString().equals(displayString)) {
                channelChooserComboBox.setSelectedItem(canDBFilterModel);
            }
        }

        // Not null here, because the combo box holds at least one item. The saved tab index is
        // restored, and it defaults to 0, the tree tab.
        if (getCurrentCanModel() != null) {
            final String path = getCurrentCanModel().getDBCDisplayName();
            dbcTextField.setEnabled(false);
            dbcTextField.setText(path);
            jTabbedPane1.setEnabledAt(0, true);
            jTabbedPane1.setSelectedIndex(NbPreferences.forModule(CanDBPanel.class).getInt(PREF_TAB_NUMBER, 0));
        }

        // Added only after the initial selection is restored, so restoring it does not trigger a
        // filter; the one filter call at the end covers it. Switching items also fires DESELECTED
        // for the old item, so only SELECTED events are handled.
        channelChooserComboBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(final ItemEvent e) {
                if (e.getItem() instanceof CanDBFilterModel && e.getStateChange() == ItemEvent.SELECTED) {
                    final CanDBFilterModel canDBModel = (CanDBFilterModel) e.getItem();
                    showDBCPathPanel(true);
                    dbcTextField.setText(canDBModel.getDBCDisplayName());
                    filter();
                }
            }
        });

        // Every insert, remove or attribute change in the search text goes through the
        // DocumentListener methods below and re-filters at once.
        final Document doc = searchTextField.getDocument();
        doc.addDocumentListener(this);

        // Lets propertyChange turn tree selection changes into NODE_SELECTION_CHANGED events for
        // this panel's listeners.
        explorerManager.addPropertyChangeListener(this);

        // init queues the format panel visibility and a model rebuild on the event queue. The
        // filter call runs immediately: the table still has its default model at this point, so
        // updateModel creates the real one through initModel.
        init();
        filter();
    }

    /**
     * Offers every channel the controller reports. If it reports none, the main constructor throws
     * IllegalArgumentException.
     */
    public CanDBPanel(final BusDBController<CanDBChannelEntry> canDBController, final boolean showSignals) {
        this(canDBController, showSignals, canDBController.getExistingChannels());
    }

    /**
     * Limits the panel to one channel, so the combo box holds a single model and no combined one.
     */
    public CanDBPanel(final BusDBController<CanDBChannelEntry> canDBController, final boolean showSignals, final int channelID) {
        this(canDBController, showSignals, Collections.singleton(channelID));
    }

    /**
     * Sets the flag whether dialog is closed after choosing a signal. True means, that the Dialog is closed.
     *
     * @param closeDlgOnSignalSelection the state, if true than the Dialog is closed after selecting a signal
     */
    public void setCloseDlgOnSignalSelection(final boolean closeDlgOnSignalSelection) {
        this.closeDlgOnSignalSelection = closeDlgOnSignalSelection;
    }

    /**
     * Shows the GUI May be applied in non-modal Mode
     *
     * @param title dialog title
     * @return the dialog, which is not shown in a modal way
     */
    public JDialog showGUI(final String title) {
        // Uses the application's main window from the NetBeans WindowManager as the parent.
        return showGUI(title, WindowManager.getDefault().getMainWindow());
    }

    public void setDialogTitle(final String title) {
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    /**
     * Shows the GUI May be applied in non-modal Mode
     *
     * @param parent window, which is parent for the Dialog
     * @param title dialog title
     * @return the dialog, which is not shown in a modal way
     */
    public JDialog showGUI(final String title, final Window parent) {
        // Re-attaches the panel to the controller. The window-closed handler below detaches it, so
        // a dialog shown again would otherwise miss dbChangedEvent and history updates. Removing
        // first avoids registering it twice while it is still attached.
        canDBController.removePropertyChangeListener(this);
        canDBController.addPropertyChangeListener(this);
        // An empty title is replaced by the default title from the resource bundle.
        String title2 = title;
        if (title2.isEmpty()) {
            title2 = NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.title");
        }
        // In signal mode this panel goes on the left of a split dialog and the signal info panel
        // on the right. Otherwise the panel is the whole content pane.
        if (showSignals) {
            dialog = new DBSignalSplitDialog(parent, title2);
            ((DBSignalSplitDialog) dialog).getSplitPane().setLeftComponent(this);
            ((DBSignalSplitDialog) dialog).getSplitPane().setRightComponent(signalInfoPanel);
        } else {
            dialog = new JDialog(parent, title2);
            dialog.setContentPane(this);
        }

        // Disposing on close fires windowClosed, which saves the geometry and detaches from the
        // controller.
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setOpaque(true);
        // Makes Enter trigger the OK button from anywhere in the dialog.
        dialog.getRootPane().setDefaultButton(okButton);

        // Key events go to the focused component, so the Escape listener is attached to every
        // component in the dialog. Only components present at this moment receive it.
        final KeyAdapter closeListener = new KeyAdapter() {

            @Override
            public void keyReleased(final KeyEvent evt) {
                if (KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        };

        addKeyListenerRecursive(dialog, closeListener);

        // Runs once per shown dialog, for Cancel, Escape, OK with closing enabled, or the window's
        // close button.
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosed(final WindowEvent we) {
                storeDialogSettings(dialog);
                canDBController.removePropertyChangeListener(CanDBPanel.this);
            }
        });

        // pack lays out the components, then the saved size (default 750 by 500) overrides the
        // packed size. The divider is set only after setVisible, because JSplitPane ignores a
        // proportional divider location until the pane has been realised on screen.
        dialog.pack();
        dialog.setSize(loadDialogSize());
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        updateDialogDividerSettings(dialog);
        // Focus goes to the search field so the user can start typing at once; toFront raises the
        // dialog above its parent.
        searchTextField.requestFocusInWindow();
        dialog.toFront();
        return dialog;
    }

    /**
     * The divider is stored as location divided by width, for example 525 / 750 = 0.7. Height and
     * width are stored as plain pixels.
     */
    private void storeDialogSettings(final JDialog dialog) {
        final Preferences prefs = NbPreferences.forModule(CanDBPanel.class);
        if (dialog instanceof DBSignalSplitDialog) {
            final JSplitPane splitPane = ((DBSignalSplitDialog) dialog).getSplitPane();
            prefs.putDouble(KEY_DIVIDER_LOCATION, (double) splitPane.getDividerLocation() / splitPane.getWidth());
        }
        prefs.putInt(KEY_DIALOG_HEIGHT, dialog.getHeight());
        prefs.putInt(KEY_DIALOG_WIDTH, dialog.getWidth());
    }

    private void updateDialogDividerSettings(final JDialog dialog) {
        if (dialog instanceof DBSignalSplitDialog) {
            final JSplitPane splitPane = ((DBSignalSplitDialog) dialog).getSplitPane();
            splitPane.setDividerLocation(loadDividerLocation());
        }
    }

    /**
     * Falls back to 750 by 500 pixels when nothing has been saved.
     */
    private Dimension loadDialogSize() {
        final Preferences prefs = NbPreferences.forModule(CanDBPanel.class);
        return new Dimension(prefs.getInt(KEY_DIALOG_WIDTH, 750), prefs.getInt(KEY_DIALOG_HEIGHT, 500));
    }

    /**
     * Falls back to 0.7, which gives 70 percent of the width to the tree and table side.
     */
    private double loadDividerLocation() {
        final Preferences prefs = NbPreferences.forModule(CanDBPanel.class);
        return prefs.getDouble(KEY_DIVIDER_LOCATION, 0.7);
    }

    /**
     * Walks the component tree depth-first and attaches the same listener instance to each
     * component.
     */
    private void addKeyListenerRecursive(final Component component, final KeyListener keyListener) {
        component.addKeyListener(keyListener);

        if (component instanceof Container) {
            final Container container = (Container) component;
            for (final Component subComponent : container.getComponents()) {
                addKeyListenerRecursive(subComponent, keyListener);
            }
        }
    }

    public void setApproveButtonText(final String text) {
        okButton.setText(text);
        okButton.repaint();
    }

    public void setCancelButtonText(final String text) {
        cancelButton.setText(text);
        cancelButton.repaint();
    }

    /**
     * Expands each selected message into its signals, looked up in the current model's filtered
     * map by sender name and message name, and then appends the directly selected signals. No
     * de-duplication is done.
     */
    public List<CanDBSignal> getSelectionAsSignalList() {
        final List<CanDBSignal> result = new ArrayList<>();

        final DBSignalMap filteredSignals = getCurrentCanModel().getFilteredSignalsMap();
        for (final CanDBMessage message : getSelectedMessages()) {
            result.addAll(filteredSignals.getSignalList(message.getSenderName(), message.getMessage()));
        }
        result.addAll(getSelectedSignals());
        return result;
    }

    /**
     * On tab 0 the selected tree nodes are read and only signal nodes are kept. On tab 1 the table
     * rows are read, but only when the table lists signals. Row indices are converted through the
     * row sorter because the view order differs from the model order once a column is sorted.
     */
    public List<CanDBSignal> getSelectedSignals() {
        final List<CanDBSignal> result = new ArrayList<>();
        if (jTabbedPane1.getSelectedIndex() == 0) {
            final Node[] selectedNodes = explorerManager.getSelectedNodes();
            for (final Node n : selectedNodes) {
                if (n instanceof DBSignalNode) {
                    addSignalToList(((DBSignalNode) n).getDBSignal(), result);
                }
            }
        } else {
            if (showSignals) {
                final int[] selectedRows = canMessageTable.getSelectedRows();
                @SuppressWarnings("unchecked")
                final DBSignalTableModel<CanDBSignal> model = (DBSignalTableModel<CanDBSignal>) canMessageTable.getModel();
                for (int i = 0; i < selectedRows.length; i++) {
                    result.add(model.getDBSignal(canMessageTable.getRowSorter().convertRowIndexToModel(selectedRows[i])));
                }
            }
        }
        return result;
    }

    /**
     * Mirrors getSelectedSignals for messages. Here the table is read only when it lists messages,
     * so in signal mode selected messages can only come from the tree tab.
     */
    public List<CanDBMessage> getSelectedMessages() {
        final List<CanDBMessage> result = new ArrayList<>();
        if (jTabbedPane1.getSelectedIndex() == 0) {
            final Node[] selectedNodes = explorerManager.getSelectedNodes();
            for (final Node n : selectedNodes) {
                if (n instanceof DBFrameNode) {
                    addMessageToList(((DBFrameNode) n).getFrame(), result);
                }
            }
        } else {
            if (!showSignals) {
                final int[] selectedRows = canMessageTable.getSelectedRows();
                final CanDBMessageTableModel model = (CanDBMessageTableModel) canMessageTable.getModel();
                for (int i = 0; i < selectedRows.length; i++) {
                    result.add(model.getCanDBMessage(canMessageTable.getRowSorter().convertRowIndexToModel(selectedRows[i])));
                }
            }
        }
        return result;
    }

    /**
     * Adds the signal only when it is a CanDBSignal and skips it otherwise.
     */
    private static void addSignalToList(final StandardDBSignal signal, final List<CanDBSignal> target) {
        try {
            if (signal instanceof CanDBSignal) {
                target.add((CanDBSignal) signal);
            }
        } catch (final ClassCastException e) {
            // nothing to do
        }
    }

    /**
     * Adds the frame only when it is a CanDBMessage and skips it otherwise.
     */
    private static void addMessageToList(final Frame frame, final List<CanDBMessage> target) {
        try {
            if (frame instanceof CanDBMessage) {
                target.add((CanDBMessage) frame);
            }
        } catch (final ClassCastException e) {
            // nothing to do
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Tab 0 holds the node tree and tab 1 the table. getSelectedSignals, getSelectedMessages
        // and the tab listeners rely on these indices.
        jTabbedPane1 = new JTabbedPane();
        messageTreeScrollPane = new BeanTreeView();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        canMessageTable = new JTable();
        cancelButton = new JButton();
        extendedSignalConfigPanel = new JPanel();
        jLabel1 = new JLabel();
        formatComboBox = new JComboBox<>();
        jLabel2 = new JLabel();
        numPrecisionComboBox = new JComboBox<>();
        okButton = new JButton();
        databasePathLabel = new JLabel();
        dbcTextField = new JTextField();
        channelLabel = new JLabel();
        channelChooserComboBox = new JComboBox<>();
        searchOptionsButton = new JButton();
        searchTextField = new JTextField();
        searchLabel = new JLabel();
        progressBar = new JProgressBar();
        progressLabel = new JLabel();

        // The panel can shrink to 300 by 200 pixels and prefers 472 by 550 pixels.
        setMinimumSize(new Dimension(300, 200));
        setPreferredSize(new Dimension(472, 550));

        jTabbedPane1.addTab(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.messageTreeScrollPane.TabConstraints.tabTitle"), messageTreeScrollPane);

        // The automatic row sorter is required: the selection getters convert indices through
        // getRowSorter, and updateModel casts it to DefaultRowSorter to install the CAN ID
        // comparator.
        canMessageTable.setAutoCreateRowSorter(true);
        canMessageTable.setShowHorizontalLines(false);
        canMessageTable.setShowVerticalLines(false);
        jScrollPane1.setViewportView(canMessageTable);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 302, Short.MAX_VALUE)
        );

        jTabbedPane1.addTab(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.jPanel1.TabConstraints.tabTitle"), jPanel1);

        cancelButton.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.cancelButton.text"));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        extendedSignalConfigPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.representationType.border.text"))); // NOI18N

        jLabel1.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.jLabel1.text")); // NOI18N

        formatComboBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(final java.awt.event.ItemEvent evt) {
                formatComboBoxItemStateChanged(evt);
            }
        });

        jLabel2.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.jLabel2.text"));

        // Decimal precision choices from 0 to 7. updateSignalFromExtendedConfiguration parses the
        // chosen entry as a short.
        numPrecisionComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "0", "1", "2", "3", "4", "5", "6", "7" }));

        GroupLayout extendedSignalConfigPanelLayout = new GroupLayout(extendedSignalConfigPanel);
        extendedSignalConfigPanel.setLayout(extendedSignalConfigPanelLayout);
        extendedSignalConfigPanelLayout.setHorizontalGroup(
            extendedSignalConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(extendedSignalConfigPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formatComboBox, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                .addGap(32, 32, 32)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(numPrecisionComboBox, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        extendedSignalConfigPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {formatComboBox, numPrecisionComboBox});

        extendedSignalConfigPanelLayout.setVerticalGroup(
            extendedSignalConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(extendedSignalConfigPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(extendedSignalConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                    .addComponent(formatComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(numPrecisionComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        okButton.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.okButton.text")); // NOI18N
        okButton.setFocusPainted(false);
        okButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        databasePathLabel.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.databasePathLabel.text")); // NOI18N

        // Read-only. It shows the "don't use" placeholder until the constructor and updateModel
        // put the selected model's database name in.
        dbcTextField.setEditable(false);
        dbcTextField.setText(DBChannelEntryBase.getDontUseDBString());

        channelLabel.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.channelChooserLabel.text")); // NOI18N

        searchOptionsButton.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.searchOptionsButton.text")); // NOI18N
        searchOptionsButton.setIcon(ImageGetter.getIcon("findMenu.png"));
        searchOptionsButton.setBorder(null);
        searchOptionsButton.setMaximumSize(new Dimension(2, 2));
        searchOptionsButton.setPreferredSize(new Dimension(25, 20));
        searchOptionsButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                searchOptionsButtonActionPerformed(evt);
            }
        });

        // This bundle text is overwritten in the constructor by the saved search string, which
        // defaults to empty.
        searchTextField.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.searchTextField.text")); // NOI18N

        searchLabel.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.searchLabel.text")); // NOI18N

        progressLabel.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.progressLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(extendedSignalConfigPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(databasePathLabel)
                                    .addComponent(channelLabel)
                                    .addComponent(searchLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(searchTextField)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(searchOptionsButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(dbcTextField)
                                    .addComponent(channelChooserComboBox, GroupLayout.Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(progressLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(jTabbedPane1)
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(cancelButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(okButton)))
                        .addContainerGap())))
        );

        // Makes the OK and Cancel buttons the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(channelChooserComboBox)
                    .addComponent(channelLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(databasePathLabel)
                    .addComponent(dbcTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(searchOptionsButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(searchLabel)
                        .addComponent(searchTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabbedPane1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(extendedSignalConfigPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(progressLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * With extended configuration, the chosen format and precision are written into the selected
     * signal before the approve event fires, so listeners see the updated signal. Tab, search text
     * and channel are then saved. The dialog stays open for further picks unless
     * closeDlgOnSignalSelection is set.
     */
    private void okButtonActionPerformed(final ActionEvent evt) {
        if (isExtendedSignalConfig) {
            updateSignalFromExtendedConfiguration(getSelectedSignals());
            propChangeSender.firePropertyChange(APPROVE_BUTTON_PRESSED, false, true);
        } else {
            propChangeSender.firePropertyChange(APPROVE_BUTTON_PRESSED, false, true);
        }
        // The tab index is stored as a string. Preferences.getInt in the constructor parses it
        // back to an int.
        NbPreferences.forModule(CanDBPanel.class).put(PREF_TAB_NUMBER, String.valueOf(jTabbedPane1.getSelectedIndex()));
        NbPreferences.forModule(CanDBPanel.class).put(PREF_SEARCH_STRING, searchTextField.getText());
        NbPreferences.forModule(CanDBPanel.class).put(PREF_CHANNEL_SELECTION, getCurrentCanModel().toString());
        if (closeDlgOnSignalSelection) {
            dialog.setVisible(false);
            dialog.dispose();
        }
    }

    /**
     * Closes without firing any event. The window-closed handler still saves the geometry.
     */
    private void cancelButtonActionPerformed(final ActionEvent evt) {
        dialog.setVisible(false);
        dialog.dispose();
    }

    /**
     * Reacts only in extended configuration mode and only to SELECTED events. Hexadecimal allows
     * signals up to 32 bits and binary up to 8 bits. For example, a 16-bit signal switched to
     * binary shows an error and falls back to decimal. That fallback fires another SELECTED event,
     * which case 0 handles by re-enabling the precision box.
     */
    private void formatComboBoxItemStateChanged(final ItemEvent evt) {
        if (!isExtendedSignalConfig) {
            return;
        }

        // The length comes from the first selected signal, or 0 when nothing is selected, in which
        // case every format passes the checks.
        final int signalLength = getSelectedSignalLength();
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            switch (formatComboBox.getSelectedIndex()) {
                case 0:
                    numPrecisionComboBox.setEnabled(true);
                    break;
                case 1: // Hex
                    if (signalLength > 32) {
                        Dialoger.error(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.hex.format.error.text"));
                        formatComboBox.setSelectedIndex(0);
                    } else {
                        // Hexadecimal and binary show whole raw values, so precision is forced to
                        // 0 and locked until decimal is chosen again.
                        numPrecisionComboBox.setSelectedIndex(0);
                        numPrecisionComboBox.setEnabled(false);
                    }
                    break;
                case 2: // Binary
                    if (signalLength > 8) {
                        Dialoger.error(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.bin.format.error.text"));
                        formatComboBox.setSelectedIndex(0);
                    } else {
                        numPrecisionComboBox.setSelectedIndex(0);
                        numPrecisionComboBox.setEnabled(false);
                    }
                    break;
            }
        }
    }

    /**
     * Opens the popup 10 pixels right and down inside the button. Beforehand it counts the checked
     * options, counting the signal option only when it is offered. If exactly one is checked, that
     * item is disabled so the user cannot clear the last scope. For example, with only message
     * checked, message is disabled and the others stay enabled. The stored preferences reflect the
     * state before this opening.
     */
    private void searchOptionsButtonActionPerformed(final ActionEvent evt) {
        final Point pos = new Point();
        pos.x = 10;
        pos.y = 10;

        final boolean signalSelected = signalCheckBoxItem.isSelected();
        final boolean messageSelected = messageCheckBoxItem.isSelected();
        final boolean nodeSelected = nodeCheckBoxItem.isSelected();
        int counter = 0;

        if (showSignals) {
            counter = signalSelected ? ++counter : counter;
        }
        counter = messageSelected ? ++counter : counter;
        counter = nodeSelected ? ++counter : counter;

        if (counter == 1) {
            signalCheckBoxItem.setEnabled(!signalSelected);
            messageCheckBoxItem.setEnabled(!messageSelected);
            nodeCheckBoxItem.setEnabled(!nodeSelected);
        } else {
            signalCheckBoxItem.setEnabled(true);
            messageCheckBoxItem.setEnabled(true);
            nodeCheckBoxItem.setEnabled(true);
        }

        NbPreferences.forModule(CanDBPanel.class).putBoolean(PREF_SEARCH_NODE, nodeCheckBoxItem.isSelected());
        NbPreferences.forModule(CanDBPanel.class).putBoolean(PREF_SEARCH_MESSAGE, messageCheckBoxItem.isSelected());
        NbPreferences.forModule(CanDBPanel.class).putBoolean(PREF_SEARCH_SIGNAL, signalCheckBoxItem.isSelected());

        searchMenu.setLocation(pos);
        searchMenu.show(searchOptionsButton, pos.x, pos.y);
        searchMenu.setVisible(true);
    }

    /**
     * Only the first selected signal's length is checked, even when several are selected.
     */
    private int getSelectedSignalLength() {
        final List<CanDBSignal> selectedSignals = getSelectedSignals();
        if (selectedSignals.isEmpty()) {
            return 0;
        }
        final CanDBSignal signal = selectedSignals.get(0);
        return signal.getLength();
    }

    /**
     * Only the first signal of the list is changed. The format index maps through the combo order,
     * and any unexpected index falls back to decimal. The precision comes from the combo's
     * selected string, for example "3" gives 3.
     */
    private void updateSignalFromExtendedConfiguration(final List<CanDBSignal> selectedSignal) {
        if (selectedSignal.isEmpty()) {
            return;
        }
        final CanDBSignal signal = selectedSignal.get(0);
        switch (formatComboBox.getSelectedIndex()) {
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
        }
        signal.setNumPrecision(Short.parseShort((String) numPrecisionComboBox.getSelectedItem()));
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /**
     * Hides or shows OK without changing its role as the dialog's default button.
     */
    public void displayApproveButton(final boolean display) {
        okButton.setVisible(display);
    }

    public void displayCancelButton(final boolean display) {
        cancelButton.setVisible(display);
    }

    private void showDBCPathPanel(final boolean visible) {
        databasePathLabel.setVisible(visible);
        dbcTextField.setVisible(visible);
    }

    /**
     * updateUI re-applies the look and feel so the changed visibility is laid out again.
     */
    public void showChannelChooserPanel(final boolean show) {
        channelChooserComboBox.setVisible(show);
        channelLabel.setVisible(show);
        updateUI();
    }

    /**
     * Stored only. It takes effect on the table and tree at the next updateModel.
     */
    public void setSelectionMode(final SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Needs to be set before init's queued task runs, which reads it to show or hide the format
     * panel.
     */
    public void setExtendedSignalConfig(final boolean isExtendedSignalConfig) {
        this.isExtendedSignalConfig = isExtendedSignalConfig;
    }

    /**
     * Every combo item is a CanDBFilterModel. The constructor guarantees at least one item, and
     * one of them is selected.
     */
    private CanDBFilterModel getCurrentCanModel() {
        return (CanDBFilterModel) channelChooserComboBox.getSelectedItem();
    }

    /**
     * Refreshes all views from the selected model. The progress bar and label stay visible and
     * indeterminate until the model reports itself loaded, and the later "loaded" event triggers
     * another filter that hides them. The existing table model's type decides whether signal or
     * frame results are pushed into it. When the table still has its default model, initModel
     * creates the right one.
     */
    private void updateModel() {
        final boolean loaded = getCurrentCanModel().isLoaded();
        progressBar.setVisible(!loaded);
        progressLabel.setVisible(!loaded);
        progressBar.setIndeterminate(!loaded);

        final TableModel tableModel = canMessageTable.getModel();
        if (tableModel instanceof DBSignalTableModel) {
            ((DBSignalTableModel) tableModel).update(getCurrentCanModel().getSignalFilterResult());
        } else if (tableModel instanceof CanDBMessageTableModel) {
            ((CanDBMessageTableModel) tableModel).update(getCurrentCanModel().getFrameFilterResult());
        } else {
            initModel();
        }
        try {
            messageTreeScrollPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Column 0 is the column given the hexadecimal comparator below. Its preferred width
            // is set to 20.
            canMessageTable.getColumnModel().getColumn(0).setPreferredWidth(20);

            // Removing before adding keeps exactly one registration across the many refreshes.
            canMessageTable.getSelectionModel().removeListSelectionListener(tableSelectionListener);
            canMessageTable.getSelectionModel().addListSelectionListener(tableSelectionListener);

            // Applies the mode from setSelectionMode to both the table and the tree.
            canMessageTable.setSelectionMode(selectionMode.getListSelectionMode());
            messageTreeView.setSelectionMode(selectionMode.getTreeSelectionMode());

            // Swapping the root shows the selected channel's nodes. After a dbChangedEvent, the
            // root node was dropped beforehand, so the model supplies a fresh one here.
            explorerManager.setRootContext(getCurrentCanModel().getRootNode());
            dbcTextField.setText(getCurrentCanModel().getDBCDisplayName());

            // With automatic row sorting, JTable creates a new sorter whenever setModel runs, so
            // the comparator is installed again on every refresh. Without it, IDs such as "0x7FF"
            // and "0x18FF00" would sort as plain text.
            final DefaultRowSorter<? extends TableModel, Object> rowSorter = (DefaultRowSorter<? extends TableModel, Object>) canMessageTable.getRowSorter();
            rowSorter.setComparator(0, new CanIDComparator());
            updateUI();
        } finally {
            // Runs even if the refresh throws, so the wait cursor never stays on the tree.
            messageTreeScrollPane.setCursor(null);
        }
    }

    /**
     * Listeners are registered with propChangeSender, which fires APPROVE_BUTTON_PRESSED and
     * NODE_SELECTION_CHANGED; they are not added to the component's own property support.
     */
    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        propChangeSender.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        propChangeSender.removePropertyChangeListener(listener);
    }

    /**
     * An empty path shows the "no database assigned" text, both in the field and as its tooltip.
     */
    public void setDBCPathInTextField(final String dbcPath) {
        if (dbcPath.isEmpty()) {
            dbcTextField.setText(DBChannelEntryBase.getNoDBAssignedString());
            dbcTextField.setToolTipText(DBChannelEntryBase.getNoDBAssignedString());
        } else {
            dbcTextField.setText(dbcPath);
            dbcTextField.setToolTipText(dbcPath);
        }
    }

    /**
     * Receives events from explorerManager ("selectedNodes") and from the controller. A history
     * selection change refreshes only when the old and new pairs differ. A database change first
     * drops the current model's root node so updateModel builds the tree from the new data.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("selectedNodes")) {
            propChangeSender.firePropertyChange(NODE_SELECTION_CHANGED, true, false);
        }

        switch (evt.getPropertyName()) {
            case "HISTORY_COMBO_SELECTION_CHANGED": {
                final IntegerIdToStringPair old = (IntegerIdToStringPair) evt.getOldValue();
                final IntegerIdToStringPair newPair = (IntegerIdToStringPair) evt.getNewValue();
                if (!old.equals(newPair)) {
                    updateModel();
                }
                break;
            }
            case "dbChangedEvent":
                getCurrentCanModel().nullRootNode();
                updateModel();
                break;
            default:
                break;
        }
    }

    /**
     * Called from init's deferred task with the current isExtendedSignalConfig value.
     */
    public final void showExtendedSignalConfigPanel(final boolean show) {
        extendedSignalConfigPanel.setVisible(show);
        updateUI();
    }

    /**
     * The three document callbacks all re-filter, so every keystroke refreshes the views at once.
     */
    @Override
    public void insertUpdate(final DocumentEvent e) {
        filter();
    }

    @Override
    public void removeUpdate(final DocumentEvent e) {
        filter();
    }

    @Override
    public void changedUpdate(final DocumentEvent e) {
        filter();
    }

    /**
     * Hands the search text and the three scope flags to the selected model, then calls
     * updateModel to display the results the model computes from them.
     */
    private void filter() {
        final CanDBFilterModel canModel = getCurrentCanModel();
        canModel.setFilterTerm(searchTextField.getText());
        canModel.setFilterSignal(signalCheckBoxItem.isSelected());
        canModel.setFilterMessageOrFrame(messageCheckBoxItem.isSelected());
        canModel.setFilterNode(nodeCheckBoxItem.isSelected());
        updateModel();
    }

    /**
     * In signal mode the table gets a DBSignalTableModel plus two listeners. Table selection on
     * tab 1 fills the info panel, and any tab switch clears it, because each tab has its own
     * selection. In message mode it gets a CanDBMessageTableModel. The renderer receives the
     * height of row 0 as its row height.
     */
    private void initModel() {
        final TableModel tableModel;
        if (showSignals) {
            tableModel = new DBSignalTableModel<>(getCurrentCanModel().getSignalFilterResult());
            canMessageTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

                @Override
                public void valueChanged(final ListSelectionEvent e) {
                    if (jTabbedPane1.getSelectedIndex() == 1) {
                        final List<CanDBSignal> selectedSignals = getSelectionAsSignalList();
                        if (!selectedSignals.isEmpty()) {
                            updateSignalInfoPanel(selectedSignals);
                        }
                    }
                }
            });
            jTabbedPane1.addChangeListener(new ChangeListener() {

                @Override
                public void stateChanged(final ChangeEvent e) {
                    resetSignalInfoPanel();
                }
            });
        } else {
            tableModel = new CanDBMessageTableModel(getCurrentCanModel().getFrameFilterResult());
        }
        canMessageTable.setModel(tableModel);
        canMessageTable.setDefaultRenderer(Object.class, new DBPanelSignalCellRenderer(canMessageTable.getRowHeight(0)));
    }

    /**
     * Deferred to the event queue so that setters called right after the constructor, such as
     * setExtendedSignalConfig and setSelectionMode, are already applied when the format panel
     * visibility and the model are set up.
     */
    private void init() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                CanDBPanel.this.showExtendedSignalConfigPanel(isExtendedSignalConfig);
                CanDBPanel.this.initModel();
                CanDBPanel.this.updateModel();
            }
        });
    }

    /**
     * Selects the first item whose model covers exactly one channel equal to the given index. The
     * combined model is skipped because it covers several IDs. When nothing matches, the selection
     * is left unchanged. A successful change fires the item listener, which filters again.
     */
    public void setCanDBOfIndex(final int index) {
        for (int i = 0; i < channelChooserComboBox.getItemCount(); i++) {
            final CanDBFilterModel canDBModel = (CanDBFilterModel) channelChooserComboBox.getItemAt(i);
            final Set<Integer> ids = canDBModel.getChannelIDs();
            final Iterator<Integer> iterator = ids.iterator();
            if (ids.size() == 1) {
                final int x = iterator.next();
                if (x == index) {
                    channelChooserComboBox.setSelectedItem(canDBModel);
                    return;
                }
            }
        }
    }

    /**
     * The info panel starts out showing "-" in every field.
     */
    private void initCanDBSignalInfoPanel() {
        resetSignalInfoPanel();
    }

    /**
     * Every field shows "-" and the bit-counting label is hidden until a signal is summarised.
     */
    private void resetSignalInfoPanel() {
        signalInfoPanel.getByteOrderLabel().setText("-");
        signalInfoPanel.getCanIdLabel().setText("-");
        signalInfoPanel.getCanTypeLabel().setText("-");
        signalInfoPanel.getDataTypeLabel().setText("-");
        signalInfoPanel.getEcuNameLabel().setText("-");
        signalInfoPanel.getFunctionLabel().setText("-");
        signalInfoPanel.getMessageNameLabel().setText("-");
        signalInfoPanel.getMultiplexerLabel().setText("-");
        signalInfoPanel.getMultiplexedLabel().setText("-");
        signalInfoPanel.getNameLabel().setText("-");
        signalInfoPanel.getSignalLengthLabel().setText("-");
        signalInfoPanel.getStartBitLabel().setText("-");
        signalInfoPanel.getUnitLabel().setText("-");
        signalInfoPanel.getBitCountingLabel().setVisible(false);
    }

    /**
     * Collects the distinct values of each field across all signals into a set. A field whose set
     * holds one value shows it, and a set with more values shows the "different values" text. For
     * example, two signals starting at bits 0 and 8 give startBits {"0","8"}. Position-based
     * fields take one entry per position, so a signal placed in two messages can make a single
     * selection show "different values".
     */
    private void updateSignalInfoPanel(final List<CanDBSignal> signals) {
        final Set<String> names = new HashSet<>();
        final Set<ValueType> valueTypes = new HashSet<>();
        final Set<String> startBits = new HashSet<>();
        final Set<Boolean> byteOrders = new HashSet<>();
        final Set<String> signalLenghts = new HashSet<>();
        final Set<String> functions = new HashSet<>();
        final Set<String> units = new HashSet<>();
        final Set<String> messageNames = new HashSet<>();
        final Set<CanType> canTypes = new HashSet<>();
        final Set<String> canIds = new HashSet<>();
        final Set<String> ecuNames = new HashSet<>();
        final Set<Boolean> multiplexers = new HashSet<>();
        final Set<Boolean> multiplexeds = new HashSet<>();

        for (final CanDBSignal signal : signals) {
            names.add(signal.getName());
            valueTypes.add(signal.getValueType());
            for (final CanPositionField position : signal.getPositionList()) {
                startBits.add(Integer.toString(position.getStartBit()));
                // Formats the ID as "0x" followed by at least three upper-case hex digits, for
                // example 291 gives "0x123" and 2047 gives "0x7FF".
                canIds.add("0x" + String.format("%03X", position.getCanID()));
                messageNames.add(position.getMessage());
                ecuNames.add(position.getSenderName());
                canTypes.add(position.getCantype());
            }
            byteOrders.add(signal.isByteOrderLE());
            signalLenghts.add(Integer.toString(signal.getLength()));
            functions.add(getFunction(signal));
            // Null or empty units are skipped, so signals without a unit leave the unit field
            // showing "-" instead of a blank.
            if (signal.getUnit() != null && !signal.getUnit().isEmpty()) {
                units.add(signal.getUnit());
            }
            multiplexers.add(signal.isMultiplexer());
            multiplexeds.add(signal.isMultiplexed());
        }

        updateSignalInfoPanel(new SignalInfoPanelCollection(names, valueTypes, startBits, byteOrders, signalLenghts, functions, units, messageNames,
                canTypes, canIds, ecuNames, multiplexers, multiplexeds));
    }

    /**
     * Copies every summarised field into its label and shows the bit-counting label that the reset
     * hid.
     */
    private void updateSignalInfoPanel(final SignalInfoPanelCollection collection) {
        signalInfoPanel.getByteOrderLabel().setText(collection.byteOrder);
        signalInfoPanel.getCanIdLabel().setText(collection.canId);
        signalInfoPanel.getCanTypeLabel().setText(collection.canType);
        signalInfoPanel.getDataTypeLabel().setText(collection.dataType);
        signalInfoPanel.getEcuNameLabel().setText(collection.ecuName);
        signalInfoPanel.getFunctionLabel().setText(collection.function);
        signalInfoPanel.getMessageNameLabel().setText(collection.messageName);
        signalInfoPanel.getMultiplexerLabel().setText(collection.multiplexer);
        signalInfoPanel.getMultiplexedLabel().setText(collection.multiplexed);
        signalInfoPanel.getNameLabel().setText(collection.name);
        signalInfoPanel.getSignalLengthLabel().setText(collection.signalLength);
        signalInfoPanel.getStartBitLabel().setText(collection.startBit);
        signalInfoPanel.getUnitLabel().setText(collection.unit);
        signalInfoPanel.getBitCountingLabel().setVisible(true);
    }

    /**
     * Signals with a value table show a fixed text. Otherwise the text is the linear conversion
     * scale·x + offset, with up to ten decimals. For example, scale 1 and offset 0 give "f(x) =
     * x", and scale 0.5 with offset -40 gives "f(x) = 0.5x - 40" in a locale that uses a dot. The
     * negative subpattern writes " - " instead of a minus sign.
     */
    private String getFunction(final CanDBSignal signal) {
        if (signal.getValueTable() != null) {
            return NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.compuMethdoTextTable.displayValue");
        }

        final StringBuilder result = new StringBuilder("f(x) = ");
        final DecimalFormat factorFormatter = new DecimalFormat("0.##########");
        final DecimalFormat offsetFormatter = new DecimalFormat(" + 0.##########; - 0.##########");

        // Scale is compared exactly with 1, so only an exact 1 is written as a bare x.
        if (signal.getScale() == 1) {
            result.append("x");
        } else {
            result.append(String.format("%sx", factorFormatter.format(signal.getScale())));
        }
        if (signal.getOffset() != 0) {
            result.append(String.format("%s", offsetFormatter.format(signal.getOffset())));
        }

        return result.toString();
    }

    /**
     * Fills the info panel from tree selections on tab 0 only; table selections on tab 1 go
     * through the listener in initModel. An empty selection leaves the panel as it was.
     */
    private class NodeSelectionListener implements PropertyChangeListener {

        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            if (jTabbedPane1.getSelectedIndex() != 0) {
                return;
            }

            if ("selectedNodes".equals(evt.getPropertyName())) {
                final List<CanDBSignal> selectedSignals = getSelectionAsSignalList();
                if (!selectedSignals.isEmpty()) {
                    updateSignalInfoPanel(selectedSignals);
                }
            }
        }
    }

    /**
     * Turns each set of distinct values into one label text: an empty set gives "-", a single
     * value is shown as it is (enums and booleans mapped to words), and more values give
     * DIFFERENT_VALUES_STRING.
     */
    private class SignalInfoPanelCollection {

        final String name;
        final String dataType;
        final String startBit;
        final String byteOrder;
        final String signalLength;
        final String function;
        final String unit;
        final String messageName;
        final String canType;
        final String canId;
        final String ecuName;
        final String multiplexer;
        final String multiplexed;

        public SignalInfoPanelCollection(final Set<String> names, final Set<ValueType> valueTypes, final Set<String> startBits,
                final Set<Boolean> byteOrders, final Set<String> signalLengths, final Set<String> functions, final Set<String> units,
                final Set<String> messageNames, final Set<CanType> canTypes, final Set<String> canIds, final Set<String> ecuNames,
                final Set<Boolean> multiplexers, final Set<Boolean> multiplexeds) {
            switch (names.size()) {
                case 0:
                    name = "-";
                    break;
                case 1:
                    name = names.iterator().next();
                    break;
                default:
                    name = DIFFERENT_VALUES_STRING;
                    break;
            }

            // SIGNED, IEEE_FLOAT and IEEE_DOUBLE get their own names, and every other value type
            // is shown as unsigned integer.
            switch (valueTypes.size()) {
                case 0:
                    dataType = "-";
                    break;
                case 1:
                    switch (valueTypes.iterator().next()) {
                        case SIGNED:
                            dataType = "Signed Integer";
                            break;
                        case IEEE_FLOAT:
                            dataType = "Float";
                            break;
                        case IEEE_DOUBLE:
                            dataType = "Double";
                            break;
                        default:
                            dataType = "Unsigned Integer";
                            break;
                    }
                    break;
                default:
                    dataType = DIFFERENT_VALUES_STRING;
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
                    startBit = DIFFERENT_VALUES_STRING;
                    break;
            }

            // Little endian is shown when isByteOrderLE returned true, and big endian otherwise.
            switch (byteOrders.size()) {
                case 0:
                    byteOrder = "-";
                    break;
                case 1:
                    if (byteOrders.iterator().next()) {
                        byteOrder = "Little Endian";
                    } else {
                        byteOrder = "Big Endian";
                    }
                    break;
                default:
                    byteOrder = DIFFERENT_VALUES_STRING;
                    break;
            }

            switch (signalLengths.size()) {
                case 0:
                    signalLength = "-";
                    break;
                case 1:
                    signalLength = signalLengths.iterator().next();
                    break;
                default:
                    signalLength = DIFFERENT_VALUES_STRING;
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
                    function = DIFFERENT_VALUES_STRING;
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
                    unit = DIFFERENT_VALUES_STRING;
                    break;
            }

            switch (messageNames.size()) {
                case 0:
                    messageName = "-";
                    break;
                case 1:
                    messageName = messageNames.iterator().next();
                    break;
                default:
                    messageName = DIFFERENT_VALUES_STRING;
                    break;
            }

            // EXTENDED is shown as "Extended" and every other CanType as "Standard".
            switch (canTypes.size()) {
                case 0:
                    canType = "-";
                    break;
                case 1:
                    switch (canTypes.iterator().next()) {
                        case EXTENDED:
                            canType = "Extended";
                            break;
                        default:
                            canType = "Standard";
                    }
                    break;
                default:
                    canType = DIFFERENT_VALUES_STRING;
            }

            switch (canIds.size()) {
                case 0:
                    canId = "-";
                    break;
                case 1:
                    canId = canIds.iterator().next();
                    break;
                default:
                    canId = DIFFERENT_VALUES_STRING;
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
                    ecuName = DIFFERENT_VALUES_STRING;
                    break;
            }

            // Multiplexer and multiplexed flags are shown with the bundle's yes and no texts.
            switch (multiplexers.size()) {
                case 0:
                    multiplexer = "-";
                    break;
                case 1:
                    if (multiplexers.iterator().next()) {
                        multiplexer = NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.yes.text");
                    } else {
                        multiplexer = NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.no.text");
                    }
                    break;
                default:
                    multiplexer = DIFFERENT_VALUES_STRING;
                    break;
            }

            switch (multiplexeds.size()) {
                case 0:
                    multiplexed = "-";
                    break;
                case 1:
                    if (multiplexeds.iterator().next()) {
                        multiplexed = NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.yes.text");
                    } else {
                        multiplexed = NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.no.text");
                    }
                    break;
                default:
                    multiplexed = DIFFERENT_VALUES_STRING;
                    break;
            }
        }
    }

    /**
     * Sorts the CAN ID column numerically. Every 'x' and 'X' is removed and the rest is parsed as
     * hexadecimal. For example, "0x7FF" becomes 2047 and "0x100" becomes 256, so 0x100 sorts
     * first. Null or unparsable cells are logged and answered with -1 whichever side they are on.
     */
    private static class CanIDComparator implements Comparator<Object> {

        @Override
        public int compare(final Object o1, final Object o2) {
            try {
                final String firstStr = o1.toString().replace("x", "").replace("X", "");
                final String secondStr = o2.toString().replace("x", "").replace("X", ""); // remove "0x"

                // A long holds any hex ID of up to 15 digits without overflow, which covers
                // extended 29-bit identifiers.
                final long first = Long.parseLong(firstStr, 16);
                final long second = Long.parseLong(secondStr, 16);

                return Long.compare(first, second);

            } catch (NullPointerException | NumberFormatException ex) {
                LOG.log(Level.FINE, "Not a number", ex);
                return -1;
            }
        }

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTable canMessageTable;
    private JButton cancelButton;
    /**
     * Raw combo box. Every item is a CanDBFilterModel, and getCurrentCanModel and setCanDBOfIndex
     * cast its items to that type.
     */
    private JComboBox channelChooserComboBox;
    private JLabel channelLabel;
    private JLabel databasePathLabel;
    private JTextField dbcTextField;
    private JPanel extendedSignalConfigPanel;
    /**
     * Items are in the order decimal, hexadecimal, binary, as added in the constructor.
     */
    private JComboBox formatComboBox;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    /**
     * Holds a BeanTreeView. The constructor keeps it as messageTreeView under that type.
     */
    private JScrollPane messageTreeScrollPane;
    private JComboBox numPrecisionComboBox;
    private JButton okButton;
    private JProgressBar progressBar;
    private JLabel progressLabel;
    private JLabel searchLabel;
    private JButton searchOptionsButton;
    private JTextField searchTextField;
    // End of variables declaration//GEN-END:variables
}
