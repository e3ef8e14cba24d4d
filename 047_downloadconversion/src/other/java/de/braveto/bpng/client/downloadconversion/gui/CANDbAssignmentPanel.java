/*
 * Lets the user assign a CAN database (.dbc) file path to each CAN channel and keeps those
 * assignments in BPNGClientProperties2. load() clones the stored channel-to-path map into
 * curDBCProp, builds one row per entry (label, history combo, browse button, remove button) and
 * lays the rows out in a GridBagLayout sorted by channel index; store() writes the map back. Combo
 * selections update curDBCProp and fire property changes to registered listeners. The add, browse
 * and remove actions notify the controller. The add and remove actions keep the rows in channels
 * and the keys in curDBCProp in step, one row per key.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox2;
import de.braveto.bpng.client.app.ui.ChannelIdDocumentFilter;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.PlainDocument;

import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class CANDbAssignmentPanel extends javax.swing.JPanel {
    /**
     * Fired by a row's item listener whenever an item becomes selected, with a null old value and
     * the row's zero-based channel index as the new value.
     */
    public final static String DBC_ASSIGNMENT_CHANGED = "DbcAssignmentChanged";
    /**
     * Fired only when a row's popup closes on a different item than the one selected when it
     * opened, so it marks picks made through the popup.
     */
    public final static String DBC_ASSIGNMENT_MANUALLY_CHANGED = "DbcAssignmentManuallyChanged";
    /**
     * Preferences key under which the browse action keeps the full path of the last chosen file;
     * the next browse starts there when its row has no file.
     */
    private static final String PREF_FS_STRING = "LastDBCFileDirectory";
    /**
     * History name given to every row's combo, so all rows share one history.
     */
    private static final String HISTORYNAME = "ConversionDBCHistoryCAN";
    /**
     * Null-checked in addPropertyChangeListener because field initializers run only after the
     * superclass constructor, and calls made during that constructor see this field still null.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final ConversionOptionsPanelController controller;
    /**
     * Empty label placed in the grid row below the last channel with weighty 1.0; it takes up the
     * spare vertical space so the channel rows stay at the top.
     */
    private final JLabel gridBagFinalizer = new JLabel("");
    /**
     * Keys are zero-based channel indices, shown to the user as index + 1. An empty string means
     * the row is set to the "don't use" entry. Edits go here first and reach the stored properties
     * only through store().
     */
    private Map<Integer, String> curDBCProp = new HashMap<Integer, String>(); // <usedChannelIndex, dbcPath> pairs in panel
    /**
     * Holds one row per key of curDBCProp. It is re-sorted by index every time the rows are laid
     * out, so its order matters only for display.
     */
    private final List<CanDBCChannelPanel> channels = new ArrayList<CanDBCChannelPanel>(); // all structs containing GUI components
    private JPanel contentPanel;
    private JTextField indexTextField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextArea jTextArea1;
    private JButton newDBCAssigment;

    /**
     * initComponents must run first, because the filter and load() both use the components it
     * creates.
     */
    public CANDbAssignmentPanel(ConversionOptionsPanelController contr) {
        controller = contr;
        initComponents();
        ((PlainDocument) indexTextField.getDocument()).setDocumentFilter(new ChannelIdDocumentFilter(1, 125));
        load();
    }

    /**
     * Clearing the stored assignment first means that channels removed in the panel do not
     * survive. Entries with an empty path are written too, so a channel set to "don't use" stays
     * listed.
     */
    public final void store() {
        BPNGClientProperties2 cp2 = BPNGClientProperties2.getDefault();
        cp2.clearDBCAssignment();
        Iterator<Integer> iterator = curDBCProp.keySet().iterator();

        while (iterator.hasNext()) {
            int index = iterator.next();
            cp2.setDBCPath(index, curDBCProp.get(index));
        }

    }

    /**
     * The clone keeps panel edits away from the stored map until store() is called. Rows must be
     * created and laid out before loadValuesToFields selects their values.
     */
    public final void load() {
        BPNGClientProperties2 cp2 = BPNGClientProperties2.getDefault();
        curDBCProp = (HashMap<Integer, String>) cp2.getDBCAssignment().clone();
        // Only the list is cleared here; the old row components stay in contentPanel until
        // addDBCsToGui calls removeAll.
        channels.clear();
        Iterator<Map.Entry<Integer, String>> iter = curDBCProp.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<Integer, String> entry = iter.next();
            createStructForProp(entry.getKey());
        }

        addDBCsToGui();
        loadValuesToFields();
    }

    /**
     * Selects each row's combo value from curDBCProp. Selecting an item fires the row's item
     * listener, which writes the same value back and fires DBC_ASSIGNMENT_CHANGED. The puts during
     * iteration only replace values of keys that already exist, so the map is not structurally
     * changed while it is being iterated.
     */
    private void loadValuesToFields() {

        Iterator<Map.Entry<Integer, String>> iter = curDBCProp.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<Integer, String> entry = iter.next();
            CanDBCChannelPanel panel = findPanelForProperty(entry.getKey());
            // Keys with no row are skipped; load() and the add action create a row for every key
            // before calling this.
            if (panel == null) {
                continue;
            }
            // An empty path is shown as the "don't use" entry rather than as an empty item.
            if (entry.getValue().isEmpty()) {
                panel.combo.setSelectedItem(DBChannelEntryBase.getDontUseDBString());
                curDBCProp.put(panel.index, "");
            } else {
                panel.combo.setSelectedItem(entry.getValue());
                curDBCProp.put(panel.index, entry.getValue());
            }
        }
        repaint();
    }

    /**
     * Linear search by zero-based index; returns null when no row has that index.
     */
    private CanDBCChannelPanel findPanelForProperty(int index) {
        for (CanDBCChannelPanel p : channels) {
            if (p.index == index) {
                return p;
            }
        }
        return null;
    }

    /**
     * Returns the live map rather than a copy, so the caller sees later edits made in the panel.
     */
    public Map<Integer, String> getCurrentDBCSettings() {
        return curDBCProp;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Delegates unchanged; the caller is responsible for adding the key to curDBCProp.
     */
    private CanDBCChannelPanel addEntryAndCreateStructForProp(int index) {
        return createStructForProp(index);
    }

    /**
     * Builds one row's components and listeners and appends the row to channels. It neither
     * touches curDBCProp nor lays the row out, so callers must follow it with addDBCsToGui.
     */
    private CanDBCChannelPanel createStructForProp(int key) {
        final CanDBCChannelPanel struct = new CanDBCChannelPanel();

        struct.index = key;
        // For example, key 0 gets the label "CAN #1:".
        struct.label = new JLabel("CAN #" + (struct.index + 1) + ":");

        // The filter accepts every history item, so the combo lists the full shared history
        // together with the "don't use" entry.
        struct.combo = new AutoCompleteHistoryComboBox2(
                HISTORYNAME,
                DBChannelEntryBase.getDontUseDBString(),
                new AutoCompleteHistoryComboBox2.Filter() {

                    @Override
                    public boolean addToModel(String historyItem) {
                        return true;
                    }

                });
        // Records the selection when the popup opens and compares it with the selection when the
        // popup closes; an unchanged choice fires nothing.
        struct.combo.addPopupMenuListener(new PopupMenuListener() {

            String path;

            @Override
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                if (!struct.combo.getSelectedItem().equals(path)) {
                    pcs.firePropertyChange(DBC_ASSIGNMENT_MANUALLY_CHANGED, null, struct.index);
                }
            }

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
                path = (String) struct.combo.getSelectedItem();
            }
        });
        struct.combo.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                // A change of selection fires DESELECTED for the old item, then SELECTED for the
                // new one. Handling only SELECTED stores the new value once.
                if (e.getStateChange() == ItemEvent.DESELECTED) {
                    return;
                }

                String newPath = (String) e.getItem();
                // Both null and the "don't use" entry are stored as an empty string, the same form
                // that loadValuesToFields maps back to "don't use".
                if (newPath != null && !newPath.equals(DBChannelEntryBase.getDontUseDBString())) {
                    curDBCProp.put(struct.index, newPath);
                } else {
                    curDBCProp.put(struct.index, "");
                }
                pcs.firePropertyChange(DBC_ASSIGNMENT_CHANGED, null, struct.index);
            }
        });

        struct.browseButton = new JButton("");
        struct.browseButton.setMaximumSize(new java.awt.Dimension(24, 24));
        struct.browseButton.setMinimumSize(new java.awt.Dimension(24, 24));
        struct.browseButton.setPreferredSize(new java.awt.Dimension(24, 24));
        struct.browseButton.setIcon(ImageGetter.getIcon("folder.png"));
        struct.browseButton.setToolTipText(NbBundle.getMessage(CANDbAssignmentPanel.class, "CANDbAssignmentPanel.browseDBC.tooltip"));
        // Opens a .dbc-only chooser on the row's current file, or on the last browsed path when
        // the row has none. On approval it remembers the path and adds it to the combo. curDBCProp
        // is not written here; it changes only if the combo's selection changes and its item
        // listener runs.
        struct.browseButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                final JFileChooser fileChooser = new JFileChooser();
                fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                fileChooser.setFileFilter(new FileNameExtensionFilter(
                        NbBundle.getMessage(CANDbAssignmentPanel.class, "CANDbAssignmentPanel.formatFilter.dbc"), "dbc", "DBC"
                ));
                fileChooser.setAcceptAllFileFilterUsed(false);
                String preferedPath = NbPreferences.forModule(CANDbAssignmentPanel.class).get(PREF_FS_STRING, "");
                File file;
                Object selectedItem = struct.combo.getSelectedItem();
                if (selectedItem != null && !selectedItem.equals(DBChannelEntryBase.getDontUseDBString())) {
                    file = new File((String) struct.combo.getSelectedItem());
                } else {
                    file = new File(preferedPath);
                }
                fileChooser.setSelectedFile(file);

                int ret = fileChooser.showDialog(CANDbAssignmentPanel.this, NbBundle.getMessage(CANDbAssignmentPanel.class,
                        "CANDbAssignmentPanel.fileChooser.accept.label")); //SelectButton
                // Closing the dialog also yields CANCEL_OPTION, so only an approved choice gets
                // past this check.
                if (ret == JFileChooser.CANCEL_OPTION || ret == JFileChooser.ERROR_OPTION) {
                    return;
                }

                String newDbc = fileChooser.getSelectedFile().getPath();
                NbPreferences.forModule(CANDbAssignmentPanel.class).put(PREF_FS_STRING, newDbc);
                struct.combo.addAndSelect(newDbc);
                controller.changed();

            }
        });

        struct.removeButton = new JButton("");
        struct.removeButton.setMaximumSize(new java.awt.Dimension(24, 24));
        struct.removeButton.setMinimumSize(new java.awt.Dimension(24, 24));
        struct.removeButton.setPreferredSize(new java.awt.Dimension(24, 24));
        struct.removeButton.setIcon(ImageGetter.getIcon("delete.png"));
        struct.removeButton.setToolTipText(NbBundle.getMessage(CANDbAssignmentPanel.class, "CANDbAssignmentPanel.removeDBC.tooltip"));
        // Removes both the map entry and the row, then rebuilds the whole grid. validate and
        // repaint are needed because components were removed from a container that is already
        // visible.
        struct.removeButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                curDBCProp.remove(struct.index);
                channels.remove(struct);
                addDBCsToGui();
                validate();
                repaint();
                controller.changed();

            }
        });

        channels.add(struct);
        return struct;
    }

    /**
     * Rebuilds every row from scratch. Grid rows follow sorted position, not channel index: for
     * channels 5, 0 and 2, grid rows 0, 1 and 2 show CAN #1, CAN #3 and CAN #6. With no channels
     * the finalizer is left out, and removeAll has already dropped it.
     */
    private void addDBCsToGui() {
        contentPanel.removeAll();
        Collections.sort(channels, new Comparator<CanDBCChannelPanel>() {

            @Override
            public int compare(CanDBCChannelPanel o1, CanDBCChannelPanel o2) {
                return Integer.compare(o1.index, o2.index);
            }
        });

        int i = 0;
        for (CanDBCChannelPanel panel : channels) {
            addDBCAssigment(panel, i++);
        }

        if (!channels.isEmpty()) {
            finalizeGridBag();
        }

    }

    /**
     * The first row gets a 10-pixel top inset and later rows get 5. Only the combo column has
     * weightx 1.0, so only the combo stretches when the panel widens.
     */
    private void addDBCAssigment(CanDBCChannelPanel s, int index) {
        int topSpace = index == 0 ? 10 : 5;
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(topSpace, 20, 0, 5);
        gbc.gridx = 0;
        gbc.gridy = index;
        gbc.anchor = GridBagConstraints.CENTER;
        contentPanel.add(s.label, gbc);

        gbc = new GridBagConstraints();
        gbc.insets = new Insets(topSpace, 5, 5, 5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.gridy = index;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.CENTER;
        contentPanel.add(s.combo, gbc);

        gbc = new GridBagConstraints();
        gbc.insets = new Insets(topSpace, 5, 5, 20);
        gbc.gridx = 2;
        gbc.gridy = index;
        gbc.anchor = GridBagConstraints.CENTER;
        contentPanel.add(s.browseButton, gbc);

        gbc = new GridBagConstraints();
        gbc.insets = new Insets(topSpace, 5, 5, 20);
        gbc.gridx = 3;
        gbc.gridy = index;
        gbc.anchor = GridBagConstraints.CENTER;
        contentPanel.add(s.removeButton, gbc);
    }

    private void finalizeGridBag() {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 20, 0, 0);
        gbc.gridx = 0;
        // channels.size() is the grid row just below the last channel row.
        gbc.gridy = channels.size();
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weighty = 1.0;
        // Removing the label first lets this method run again, as the add action does right after
        // addDBCsToGui, leaving one finalizer placed under the current row count.
        contentPanel.remove(gridBagFinalizer);
        contentPanel.add(gridBagFinalizer, gbc);
    }

    /**
     * Builds the fixed part of the panel with GroupLayout: a read-only wrapped text area on top,
     * the scrollable contentPanel that holds the channel rows, and a bottom line with the add
     * button, the index field and two labels.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        contentPanel = new JPanel();
        jScrollPane2 = new JScrollPane();
        jTextArea1 = new JTextArea();
        newDBCAssigment = new JButton();
        indexTextField = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();

        contentPanel.setLayout(new GridBagLayout());
        jScrollPane1.setViewportView(contentPanel);

        jTextArea1.setColumns(20);
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(2);
        jTextArea1.setText(NbBundle.getMessage(CANDbAssignmentPanel.class, "CANDbAssignmentPanel.jTextArea1.text")); // NOI18N
        jTextArea1.setWrapStyleWord(true);
        jScrollPane2.setViewportView(jTextArea1);

        newDBCAssigment.setText(NbBundle.getMessage(CANDbAssignmentPanel.class, "CANDbAssignmentPanel.newDBCAssigment.text")); // NOI18N
        newDBCAssigment.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                newDBCAssigmentActionPerformed(evt);
            }
        });

        indexTextField.setText(NbBundle.getMessage(CANDbAssignmentPanel.class, "CANDbAssignmentPanel.indexTextField.text")); // NOI18N
        indexTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                indexTextFieldFocusGained(evt);
            }
        });

        jLabel1.setText(NbBundle.getMessage(CANDbAssignmentPanel.class, "CANDbAssignmentPanel.jLabel1.text")); // NOI18N

        jLabel2.setText(NbBundle.getMessage(CANDbAssignmentPanel.class, "CANDbAssignmentPanel.jLabel2.text")); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(newDBCAssigment)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(indexTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(newDBCAssigment)
                .addComponent(indexTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1)
                .addComponent(jLabel2))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    /**
     * The field holds the 1-based channel number, so the entry "3" gives key 2, labelled "CAN #3".
     * An empty field shows an error and changes nothing.
     */
    private void newDBCAssigmentActionPerformed(ActionEvent evt) {
        String text = indexTextField.getText();
        if (text.isEmpty()) {
            JOptionPane.showMessageDialog(this,
                    NbBundle.getMessage(CANDbAssignmentPanel.class, "CANDbAssignmentPanel.emptyIndexField.error"),
                    NbBundle.getMessage(CANDbAssignmentPanel.class, "CANDbAssignmentPanel.errorTitle"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        int key = Integer.valueOf(text) - 1;

        // For an existing key no row is added, but the deferred reload and the controller
        // notification still run.
        if (!curDBCProp.containsKey(key)) {
            // The empty entry must exist before loadValuesToFields runs, so that the new row
            // starts on "don't use".
            curDBCProp.put(key, "");  // ensure that entry exists in propList
            addEntryAndCreateStructForProp(key);
            addDBCsToGui();
            finalizeGridBag();
            validate();
            repaint();
        }

        // Defers reloading the fields and notifying the controller until the current event has
        // finished processing.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                loadValuesToFields();
                controller.changed();
            }
        });
    }

    /**
     * Selecting all of the text on focus lets a typed channel number replace the old one.
     */
    private void indexTextFieldFocusGained(FocusEvent evt) {
        indexTextField.setSelectionStart(0);
        indexTextField.setSelectionEnd(indexTextField.getText().length());
    }

    /**
     * Plain holder for one row's components and its zero-based channel index; it is not a Swing
     * component itself, and contentPanel holds its parts directly.
     */
    class CanDBCChannelPanel {

        public int index;
        public javax.swing.JLabel label = null;
        public de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox2 combo = null;
        public javax.swing.JButton browseButton = null;
        public javax.swing.JButton removeButton = null;
    }

}
