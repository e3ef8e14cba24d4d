/*
 * Lets the user choose which columns a TraceMessageTable shows, by moving column keys between an
 * "available" list and a "selected" list. A static block reads an ini file from the temp directory
 * into COLUMN_MAP, which maps each category name to its ColumnKey list; the combo box offers these
 * categories, and the available list shows the chosen category's keys minus those already
 * selected. The select and deselect buttons move keys between the two list models, keep
 * selectedColumnNameList in step with the selected list, and record available keys in
 * availableBackup. OK applies the selected set to the table through tableViewUpdate; Cancel
 * rebuilds the lists from the table's current columns; both then dispose the dialog.
 */
package de.braveto.bpng.client.onlinemonitor.gui;

import de.braveto.bpng.client.app.util.FileUtilities;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.onlinemonitor.ColumnKey;
import de.braveto.bpng.client.onlinemonitor.MessageTableColumn;
import de.braveto.bpng.client.onlinemonitor.MessageTableKeyColumn;
import de.braveto.bpng.client.onlinemonitor.OnlineSessionObserver;
import de.braveto.bpng.client.onlinemonitor.renderer.ColumnNameListCellRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import org.openide.util.Exceptions;

/**
 * Panel to configure the columns of the trace table
 *
 */
public class TraceColumnConfigurationPanel extends JPanel {

    /**
     * Category name to column keys, filled once per class load from the ini file; iteration order
     * is HashMap order, not file order.
     */
    private static final Map<String, List<ColumnKey>> COLUMN_MAP;

    static {
        COLUMN_MAP = new HashMap<>();
        // The file is named streamingTableColumns.ini and lives in the JVM temp directory.
        String iniPath = System.getProperty("java.io.tmpdir") + File.separator + "streamingTableColumns.ini";
        try {
            // An IOException is only reported below, so any categories already stored stay in the
            // map and the panel offers just those, possibly none.
            String iniFile = FileUtilities.readFileAsString(iniPath);
            // Lines are split on the platform line separator, so a file written with different
            // line endings would not split as intended.
            String[] split = iniFile.split(System.getProperty("line.separator"));

            List<ColumnKey> curList = new ArrayList<>();
            // An empty category means no header has been seen yet; keys read before the first
            // header are collected but dropped when that header starts a new list.
            String curCategory = "";
            for (String line : split) {
                if (line.isEmpty()) {
                    continue;
                }

                // A header such as "[CAN]" loses its first and last character, giving the category
                // "CAN"; the list built so far is stored under the previous category before
                // starting a new one.
                if (line.startsWith("[")) {
                    if (!curCategory.isEmpty()) {
                        // A repeated header replaces the earlier list stored under the same name.
                        COLUMN_MAP.put(curCategory, curList);
                    }
                    curList = new ArrayList<>();
                    curCategory = line.substring(1, line.length() - 1);
                    continue;
                }

                // Every other non-empty line is one column key, in the text form
                // ColumnKey.fromString accepts.
                ColumnKey key = ColumnKey.fromString(line);
                curList.add(key);
            }
            // The last category has no following header to trigger its storage, so it is stored
            // after the loop.
            if (!curCategory.isEmpty()) {
                COLUMN_MAP.put(curCategory, curList);
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Host dialog, disposed by both OK and Cancel.
     */
    private final JDialog dialog;
    private final DefaultListModel<ColumnKey> availableModel;
    private final DefaultListModel<ColumnKey> selectedModel;
    /**
     * Keys seen in the available list since the last category change or OK; Cancel rebuilds the
     * available list from it.
     */
    private final List<ColumnKey> availableBackup;
    private final List<ColumnKey> selectedBackup;
    private final TraceMessageTable traceMsgTable;
    /**
     * Mirrors the contents of selectedModel; tableViewUpdate reads this list, not the model.
     */
    private final List<ColumnKey> selectedColumnNameList;
    private final List<String> categories;
    private final String[] categoriesArr;
    private final OnlineSessionObserver sessionObserver;

    public TraceColumnConfigurationPanel(JDialog dlg, TraceMessageTable msgTable, OnlineSessionObserver observer) {
        sessionObserver = observer;
        categories = new ArrayList<>();
        selectedColumnNameList = new ArrayList<>();
        availableBackup = new ArrayList<>();
        selectedBackup = new ArrayList<>();
        availableModel = new DefaultListModel<>();
        selectedModel = new DefaultListModel<>();

        dialog = dlg;
        traceMsgTable = msgTable;

        initComponents();

        // Combo order follows COLUMN_MAP's key set order.
        for (String key : COLUMN_MAP.keySet()) {
            categories.add(key);
        }
        categoriesArr = new String[categories.size()];
        categories.toArray(categoriesArr);
        // A DefaultComboBoxModel built from an array selects its first entry, which the available
        // list is filled from below.
        msgTypeComboBox.setModel(new DefaultComboBoxModel<>(categoriesArr));

        availbleList.setCellRenderer(new ColumnNameListCellRenderer());
        selectedList.setCellRenderer(new ColumnNameListCellRenderer());
        //init list of columns
        for (int i = 0; i < traceMsgTable.getColumnCount(); i++) {
            TableColumn col = traceMsgTable.getColumnModel().getColumn(i);
            if (col instanceof MessageTableColumn) {
                // Columns that are not MessageTableColumn instances have no key and are left out.
                ColumnKey key = ((MessageTableColumn) col).getColumnKey();
                //ignore message number column
                if (key.equals(ColumnKey.COL_MSG_NBER) || key.equals(ColumnKey.UNDEF)) {
                    continue;
                }
                selectedModel.addElement(key);
                selectedColumnNameList.add(key);
            }
        }
        //now init available columns
        if (!categories.isEmpty()) {
            // Shows the first category's keys minus the selected ones; no clearing is needed
            // because the available model is still empty.
            handleAvailables((String) msgTypeComboBox.getModel().getElementAt(0), false);
        }

        selectedList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        availbleList.setVisible(true);
        availbleList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Both lists are built directly on the panel's list models, so changes made to the models
        // appear in the lists at once.
        jScrollPane1 = new JScrollPane();
        availbleList = new JList<>(availableModel);
        jScrollPane2 = new JScrollPane();
        selectedList = new JList<>(selectedModel);
        deselectColumnBtn = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        msgTypeComboBox = new JComboBox<>();
        selectColumBtn = new JButton();
        cancelButton = new JButton();
        okButton = new JButton();
        jLabel4 = new JLabel();

        jScrollPane1.setViewportView(availbleList);

        jScrollPane2.setViewportView(selectedList);

        // Mnemonics sets the text and takes any mnemonic marker from the localized bundle string.
        org.openide.awt.Mnemonics.setLocalizedText(deselectColumnBtn, org.openide.util.NbBundle.getMessage(TraceColumnConfigurationPanel.class, "TraceColumnConfigurationPanel.deselectColumnBtn.text")); // NOI18N
        deselectColumnBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                deselectColumnBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(TraceColumnConfigurationPanel.class, "TraceColumnConfigurationPanel.jLabel1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(TraceColumnConfigurationPanel.class, "TraceColumnConfigurationPanel.jLabel2.text")); // NOI18N

        // Switching the category rebuilds the available list for the new category.
        msgTypeComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                msgTypeComboBoxItemStateChanged(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(selectColumBtn, org.openide.util.NbBundle.getMessage(TraceColumnConfigurationPanel.class, "TraceColumnConfigurationPanel.selectColumBtn.text")); // NOI18N
        selectColumBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                selectColumBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/onlinemonitor/gui/Bundle").getString("TraceColumnConfigurationPanel.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(okButton, org.openide.util.NbBundle.getMessage(TraceColumnConfigurationPanel.class, "TraceColumnConfigurationPanel.okButton.text")); // NOI18N
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jLabel4, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/onlinemonitor/gui/Bundle").getString("TraceColumnConfigurationPanel.jLabel4.text")); // NOI18N

        // Category label and combo in the top row; available list, the deselect and select
        // buttons, and selected list side by side below; OK and Cancel at the bottom right.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(17, 17, 17)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(msgTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
                                        .addGap(18, 18, 18)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(deselectColumnBtn)
                                            .addComponent(selectColumBtn)))
                                    .addComponent(jLabel1))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel2)
                                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)))))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(okButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(msgTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane2)
                            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(97, 97, 97)
                        .addComponent(deselectColumnBtn)
                        .addGap(18, 18, 18)
                        .addComponent(selectColumBtn)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        // The table is not touched before OK, so discarding edits only means rebuilding both lists
        // from the table; this happens only when availableBackup is non-empty, that is after a
        // select or deselect since the last category change or OK.
        refreshAvailableList();
        dialog.dispose();
    }//GEN-LAST:event_cancelButtonActionPerformed

    private void msgTypeComboBoxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_msgTypeComboBoxItemStateChanged
        // The backup belongs to the previous category's list, so it is reset before the list is
        // replaced.
        availableBackup.clear();
        // A JComboBox sends an item event both for the deselected and for the selected entry; each
        // call rebuilds from the currently selected item, so the result is the same.
        handleAvailables((String) msgTypeComboBox.getSelectedItem(), true);
    }//GEN-LAST:event_msgTypeComboBoxItemStateChanged

    private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        // Applies selectedColumnNameList to the table first; clearing the backups afterwards means
        // a later Cancel has nothing to restore until the next select or deselect.
        tableViewUpdate();
        availableBackup.clear();
        selectedBackup.clear();
        dialog.dispose();
    }//GEN-LAST:event_okButtonActionPerformed

    private void deselectColumnBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deselectColumnBtnActionPerformed

        // Records what is currently available so Cancel can restore it.
        for (int i = 0; i < availableModel.size(); i++) {
            ColumnKey key = availableModel.getElementAt(i);
            if (!availableBackup.contains(key)) {
                availableBackup.add(key);
            }
        }

        // getSelectedValuesList returns a separate list, so removing entries from selectedModel
        // inside the loop does not disturb the iteration.
        for (ColumnKey key : selectedList.getSelectedValuesList()) {

            //cannot deselect COL_TIME_STAMP, COL_MSGTYPE, COL_CHANNEL_INDEX
            if (key.equals(ColumnKey.COL_TIME_STAMP) || key.equals(ColumnKey.COL_MSGTYPE) || key.equals(ColumnKey.COL_CHANNEL_INDEX)) {
                // These three keys stay in the selected list whatever the user selects.
                continue;
            }

            //only adds those keys to available list which are given as available for the selected message type
            if ((msgTypeComboBox.getSelectedIndex() != -1) && (COLUMN_MAP.get(msgTypeComboBox.getItemAt(msgTypeComboBox.getSelectedIndex())).contains(key))) {
                // A key outside the current category leaves the selected list without appearing in
                // the available one, but it is still recorded in availableBackup below.
                availableModel.addElement(key);
            }
            selectedModel.removeElement(key);
            // The mirror list must drop the key too, or tableViewUpdate would keep the column.
            selectedColumnNameList.remove(key);
            if (!availableBackup.contains(key)) {
                availableBackup.add(key);
            }
        }
    }//GEN-LAST:event_deselectColumnBtnActionPerformed

    private void selectColumBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selectColumBtnActionPerformed
        // Indices are taken before any model changes, since they are used for removal at the end.
        int[] fromindex = availbleList.getSelectedIndices();

        for (int i = 0; i < availableModel.size(); i++) {

            ColumnKey key = availableModel.getElementAt(i);

            if (!availableBackup.contains(key)) {
                availableBackup.add(key);
            }
        }
        for (ColumnKey key : availbleList.getSelectedValuesList()) {
            // Keys already selected are not added twice.
            if (!selectedColumnNameList.contains(key)) {
                selectedModel.addElement(key);
                selectedColumnNameList.add(key);
            }
        }

        // Removal runs from the highest index down so earlier removals do not shift later ones;
        // with indices [1, 3], index 3 goes first and then 1, whereas going upward would remove 1
        // and then the element originally at 4.
        for (int i = (fromindex.length - 1); i >= 0; i--) {
            availableModel.remove(fromindex[i]);
        }
    }//GEN-LAST:event_selectColumBtnActionPerformed

    /**
     * Fills the available model with the keys of category input that are not yet selected; input
     * must be a key of COLUMN_MAP, and clear says whether the old contents are dropped first.
     */
    private void handleAvailables(String input, boolean clear) {

        // A copy is made so the removals below leave COLUMN_MAP unchanged.
        List<ColumnKey> columnList = new ArrayList<>(COLUMN_MAP.get(input));

        for (int i = 0; i < selectedModel.size(); i++) {
            // List.remove(Object) removes only the first match, so a key listed twice for a
            // category would still be offered once.
            columnList.remove(selectedModel.get(i));
        }

        ColumnKey[] data = new ColumnKey[columnList.size()];
        columnList.toArray(data);
        if (data != null) {
            if (clear) {
                // The constructor passes false because the model is still empty; category changes
                // pass true so keys from the previous category do not remain.
                availableModel.clear();
            }
            for (ColumnKey key : data) {
                //add all columns which have not been selected, yet
                availableModel.addElement(key);
            }
        }
    }

    /**
     * Makes the table match selectedColumnNameList in two passes: first it removes columns that
     * are no longer selected, then it appends selected keys that have no column yet.
     */
    private void tableViewUpdate() {
        //delete unselected columns
        for (int i = 0; i < traceMsgTable.getColumnCount(); i++) {
            // The column count is read again on every loop test because columns are removed inside
            // the loop.
            TableColumn col = traceMsgTable.getColumnModel().getColumn(i);

            if (col instanceof MessageTableColumn) {
                ColumnKey key = ((MessageTableColumn) col).getColumnKey();

                //ignore message number column
                if (key.equals(ColumnKey.COL_MSG_NBER) || key.equals(ColumnKey.UNDEF)) {
                    continue;
                }

                if (!selectedColumnNameList.contains(key)) {
                    // The key is also dropped from the table's displayed key list so that list
                    // matches the column model.
                    traceMsgTable.getColumnModel().removeColumn(col);
                    traceMsgTable.removeDisplayedColumnKey(key);
                    //add to availble if it's a default column (stamp, type, channel)
                    if ((key.equals(ColumnKey.COL_TIME_STAMP) || key.equals(ColumnKey.COL_MSGTYPE) || key.equals(ColumnKey.COL_CHANNEL_INDEX))
                            && !availableModel.contains(key)) {
                        // A removed time stamp, message type or channel column is offered again in
                        // the available list.
                        availableModel.addElement(key);
                    }
                    //same index again for next round
                    i--;
                }
            }
        }
        //add columns which don't exist, yet
        for (ColumnKey column : selectedColumnNameList) {
            boolean columnAdded = false;
            for (int i = 0; i < traceMsgTable.getColumnCount(); i++) {
                TableColumn col = traceMsgTable.getColumnModel().getColumn(i);

                ColumnKey key = ((MessageTableColumn) col).getColumnKey();

                if (key.equals(column)) {
                    columnAdded = true;
                    break;
                }
            }
            if (!columnAdded) {
                // The current count is the index the appended column will get and is also used as
                // its model index.
                int colIndex = traceMsgTable.getColumnCount();
                MessageTableKeyColumn tableColumn1 = new MessageTableKeyColumn(colIndex, column, sessionObserver);
                tableColumn1.setResizable(true);
                tableColumn1.setPreferredWidth(50);
                tableColumn1.setMinWidth(50);
                traceMsgTable.addColumn(tableColumn1);
                traceMsgTable.addDisplayedColumnKey(column);

                // Each new column is moved one step left so the column that was last stays last;
                // with [P, X], adding A gives [P, A, X], then adding B gives [P, A, B, X].
                traceMsgTable.moveColumn(colIndex, colIndex - 1);
            }
        }
        // Once the column set has changed, the table's displayed columns go to
        // updatedRestRenderer, and the row sorters are updated afterwards.
        traceMsgTable.updatedRestRenderer(traceMsgTable.getDisplayedColumns());

        traceMsgTable.updateRowSorters();
    }

    /**
     * Set the message id to select the filter in the combo box
     *
     * @param msgId message id to set
     */
    void setMsgTypeSelection(BpngClientLibInterface.MsgId msgId) {
        // Maps a message id to a category name; several ids share one category, such as CAN and
        // extended CAN.
        String selection;
        switch (msgId) {
            case MSGID_SERIAL:
                selection = "SERIAL";
                break;
            case MSGID_CAN_EXT:
            case MSGID_CAN:
                selection = "CAN";
                break;
            case MSGID_LIN:
                selection = "LIN";
                break;
            case MSGID_ANALOG:
                selection = "ANALOG";
                break;
            case MSGID_GPIO:
                selection = "DIGITAL-IN";
                break;
            case MSGID_ETHERNET_TX:
            case MSGID_ETHERNET_RX:
                selection = "ETHERNET";
                break;

            case MSGID_FLEXRAY:
            case MSGID_FLEXRAY_EXT:
                selection = "FLEXRAY";
                break;
            case MSGID_CCP_CRO:
            case MSGID_CCP_DTO:
            case MSGID_XCP:
                selection = "CCPXCP";
                break;
            default:
                // Any other id yields an empty name, and the current selection is kept.
                selection = "";
                break;
        }

        if (!selection.isEmpty()) {
            // A non-editable JComboBox ignores an item that is not in its list, so a name missing
            // from the ini file leaves the selection unchanged; a real change triggers the item
            // listener and refills the available list.
            msgTypeComboBox.setSelectedItem(selection);
        }
    }

    /**
     * Restores both lists to the state the table implies: selected keys come from the table's key
     * columns with the same exclusions as the constructor, and available keys are the backed-up
     * keys that are not selected, in backup order.
     */
    private void refreshAvailableList() {

        if (!availableBackup.isEmpty()) {
            // Both models are emptied before refilling, so nothing is left over from the discarded
            // edits.
            availableModel.removeAllElements();
            selectedModel.clear();
            selectedColumnNameList.clear();

            for (int i = 0; i < traceMsgTable.getColumnCount(); i++) {
                TableColumn col = traceMsgTable.getColumnModel().getColumn(i);
                if (col instanceof MessageTableColumn) {
                    ColumnKey key = ((MessageTableColumn) col).getColumnKey();
                    //ignore message number column
                    if (key.equals(ColumnKey.COL_MSG_NBER) || key.equals(ColumnKey.UNDEF)) {
                        continue;
                    }
                    selectedModel.addElement(key);
                    selectedColumnNameList.add(key);
                }
            }

            for (ColumnKey key : availableBackup) {
                if (!selectedModel.contains(key)) {
                    availableModel.addElement(key);
                }
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JList<ColumnKey> availbleList;
    private JButton cancelButton;
    private JButton deselectColumnBtn;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Holds the category names taken from COLUMN_MAP.
     */
    private JComboBox<String> msgTypeComboBox;
    private JButton okButton;
    private JButton selectColumBtn;
    /**
     * Shows selectedModel; multiple selection is enabled in the constructor.
     */
    private JList<ColumnKey> selectedList;
    // End of variables declaration//GEN-END:variables
}
