package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.FileUtilities;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import org.openide.util.Exceptions;

/**
 * This class defines a panel for the dialog to configure columns for trace
 * views.
 *
 * It reads the availabe columns for all display formats from a configuration
 * file. It provides means to select and deselect columns for this display
 * format (tab) in the trace table. In contrast to this the columns TIMESTAMP,
 * BID/CID and MSGTYPE are fixed and cannot be deselected.
 *
 * All changes performed on this panel are temporarily done until the OK button
 * is hit. In this case the operations are buffered and applied to the trace
 * message table. When the dialog is cancelled the operations applied to are
 * undone, e.g. every column selected for this display is deselected and
 * available again.
 */
@SuppressWarnings("serial")
public class TraceColumnConfigurationPanel extends javax.swing.JPanel {

    /**
     * Owning dialog; both OK and Cancel dispose it after applying or rolling back.
     */
    private final JDialog dialog;
    private final TraceMessageTable traceMsgTable;

    private final DefaultListModel<ColumnKey> availableModel;
    private final DefaultListModel<ColumnKey> selectedModel;

    /**
     * Mirrors selectedModel in the same order and is what tableViewUpdate applies; every add or
     * remove on selectedModel is repeated here.
     */
    private final List<ColumnKey> selectedColumnNameList;
    private final List<String> categories;
    private final String[] categoriesArr;
    private final OnlineSessionObserver sessionObserver;

    /**
     * Category name to its column keys, filled once per class load from the ini file and shared by
     * every panel instance; stays empty if the file cannot be read.
     */
    private static final Map<String, List<ColumnKey>> columnMap = new HashMap<>();

    /**
     * Load the properties of available columns for each display type.
     */
    static {
        // Location of stored column configuration.
        final String iniPath
                = System.getProperty("java.io.tmpdir") //NOI18N
                + File.separator
                + "streamingTableColumns.ini"; //NOI18N
        try {
            // A missing or unreadable file ends in the IOException handler below, leaving
            // columnMap empty and the combo box without entries.
            final String iniFile = FileUtilities.readFileAsString(iniPath);
            // Splitting on the platform line separator means a file written with other line
            // endings stays one long line and is read as a single entry.
            final String[] split = iniFile.split(System.getProperty("line.separator"));
            List<ColumnKey> curList = new ArrayList<>();
            String curCategory = "";
            for (String line : split) {
                if (!line.isEmpty()) {
                    // A section header such as "[CAN]" starts a new category; column lines before
                    // the first header are collected but discarded because curCategory is still
                    // empty.
                    if (line.startsWith("[")) {
                        // This is a line with the name of the column category.
                        if (!curCategory.isEmpty()) {
                            // Stores the finished category before switching; a repeated header
                            // replaces the earlier list for that name.
                            columnMap.put(curCategory, curList);
                        }
                        curList = new ArrayList<>();
                        // Drops the first and last character, so "[CAN]" gives "CAN"; the header
                        // must have no trailing spaces after the closing bracket.
                        curCategory = line.substring(1, line.length() - 1);
                    } else {
                        // This is a single column.
                        final ColumnKey key = ColumnKey.fromString(line);
                        curList.add(key);
                    }
                }
            }
            // The last category has no following header to trigger its store, so it is stored
            // here.
            if (!curCategory.isEmpty()) {
                columnMap.put(curCategory, curList);
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Take all available columns as defined in the initalization block above
     * and initialize the list of available columns and configured columns whose
     * position cab be changed.
     */
    public TraceColumnConfigurationPanel(final JDialog dlg,
            final TraceMessageTable msgTable,
            final OnlineSessionObserver observer) {
        sessionObserver = observer;
        categories = new ArrayList<>();
        selectedColumnNameList = new ArrayList<>();
        // Backups must exist before initComponents, because that call registers listeners that
        // read them.
        availableBackup = new ArrayList<>();
        selectedBackup = new ArrayList<>();
        availableModel = new DefaultListModel<>();
        selectedModel = new DefaultListModel<>();
        dialog = dlg;
        traceMsgTable = msgTable;

        // initComponents builds the lists on availableModel and selectedModel, so both models must
        // be created before this call.
        initComponents();

        // HashMap key order decides the combo box order, so which category is shown first is not
        // fixed by the file order.
        for (final String key : columnMap.keySet()) {
            categories.add(key);
        }
        categoriesArr = new String[categories.size()];
        categories.toArray(categoriesArr);
        //set drop down list for display format (tab) selection
        msgTypeComboBox.setModel(new DefaultComboBoxModel<String>(categoriesArr));

        //Load all available columns for default display format into the available list
        availbleList.setCellRenderer(new ColumnNameListCellRenderer());
        selectedList.setCellRenderer(new ColumnNameListCellRenderer());

        //Fill the list of chosen columns with all columns configured initally in the table view
        for (int i = 0; i < traceMsgTable.getColumnCount(); i++) {
            final TableColumn col = traceMsgTable.getColumnModel().getColumn(i);
            if (col instanceof MessageTableColumn) {
                final ColumnKey key = ((MessageTableColumn) col).getColumnKey();
                if (!key.equals(ColumnKey.COL_MSG_NBER) && !key.equals(ColumnKey.UNDEF)) {
                    selectedModel.addElement(key);
                    selectedColumnNameList.add(key);
                }
            }
        }

        // Shows the first category without clearing, since the available model is still empty;
        // skipped if no category was loaded, leaving the available list empty.
        if (categoriesArr.length > 0) {
            handleAvailables((String) msgTypeComboBox.getModel().getElementAt(0), false);
        }
        selectedList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        availbleList.setVisible(true);
        availbleList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        availbleList = new javax.swing.JList<>(availableModel);
        jScrollPane2 = new javax.swing.JScrollPane();
        selectedList = new javax.swing.JList<>(selectedModel);
        deselectColumnBtn = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        msgTypeComboBox = new javax.swing.JComboBox<>();
        selectColumBtn = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();

        jScrollPane1.setViewportView(availbleList);

        jScrollPane2.setViewportView(selectedList);

        org.openide.awt.Mnemonics.setLocalizedText(deselectColumnBtn, org.openide.util.NbBundle.getMessage(TraceColumnConfigurationPanel.class, "TraceColumnConfigurationPanel.deselectColumnBtn.text")); // NOI18N
        deselectColumnBtn.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                deselectColumnBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(TraceColumnConfigurationPanel.class, "TraceColumnConfigurationPanel.jLabel1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(TraceColumnConfigurationPanel.class, "TraceColumnConfigurationPanel.jLabel2.text")); // NOI18N

        msgTypeComboBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(final java.awt.event.ItemEvent evt) {
                msgTypeComboBoxItemStateChanged(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(selectColumBtn, org.openide.util.NbBundle.getMessage(TraceColumnConfigurationPanel.class, "TraceColumnConfigurationPanel.selectColumBtn.text")); // NOI18N
        selectColumBtn.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                selectColumBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/onlinemonitor/Bundle").getString("TraceColumnConfigurationPanel.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(okButton, org.openide.util.NbBundle.getMessage(TraceColumnConfigurationPanel.class, "TraceColumnConfigurationPanel.okButton.text")); // NOI18N
        okButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jLabel4, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/onlinemonitor/Bundle").getString("TraceColumnConfigurationPanel.jLabel4.text")); // NOI18N

        final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(17, 17, 17)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(jLabel4)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(msgTypeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, Short.MAX_VALUE))
                                                .addGroup(layout.createSequentialGroup()
                                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                .addGroup(layout.createSequentialGroup()
                                                                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
                                                                        .addGap(18, 18, 18)
                                                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                                .addComponent(deselectColumnBtn)
                                                                                .addComponent(selectColumBtn)))
                                                                .addComponent(jLabel1))
                                                        .addGap(18, 18, 18)
                                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                .addComponent(jLabel2)
                                                                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)))))
                                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(okButton)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cancelButton)))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(12, 12, 12)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(msgTypeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel4))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(jLabel2)
                                                .addComponent(jLabel1))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(jScrollPane2)
                                                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)))
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(97, 97, 97)
                                        .addComponent(deselectColumnBtn)
                                        .addGap(18, 18, 18)
                                        .addComponent(selectColumBtn)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(cancelButton)
                                .addComponent(okButton))
                        .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    //Event to clear buffered changes and close the panel.
    //When not setting up an element in trace table execute refreshAvailableList().
    private void cancelButtonActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        refreshAvailableList();
        dialog.dispose();
    }//GEN-LAST:event_cancelButtonActionPerformed

    //Update available and selected lists according to the selected series.
    private void msgTypeComboBoxItemStateChanged(final java.awt.event.ItemEvent evt) {//GEN-FIRST:event_msgTypeComboBoxItemStateChanged
        // Clearing here means a cancel after switching category restores only what was recorded in
        // the new category.
        availableBackup.clear();
        // Refills the available list for the new category, leaving out keys already selected.
        handleAvailables((String) msgTypeComboBox.getSelectedItem(), true);
    }//GEN-LAST:event_msgTypeComboBoxItemStateChanged

    private void okButtonActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        // Buffered list changes reach the table only here; backups are then cleared so no later
        // cancel rolls them back.
        tableViewUpdate();

        availableBackup.clear();
        selectedBackup.clear();
        dialog.dispose();
    }//GEN-LAST:event_okButtonActionPerformed

    //Pressing this button has to transfer the selected item back to the avaialble list.
    //The table itself is updated when the OK button is pressed.
    //The set of available columns is distinct from the set of selected columns.
    private void deselectColumnBtnActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deselectColumnBtnActionPerformed
        // Timestamp, message type and channel index entries in the selection are skipped and stay
        // in the selected list.
        final List<ColumnKey> selectedValuesList = selectedList.getSelectedValuesList();

        for (int i = 0; i < availableModel.size(); i++) {
            final ColumnKey key = availableModel.getElementAt(i);
            if (!availableBackup.contains(key)) {
                availableBackup.add(key);
            }
        }
        for (final ColumnKey key : selectedValuesList) {
            if (!key.equals(ColumnKey.COL_TIME_STAMP)
                    && !key.equals(ColumnKey.COL_MSGTYPE)
                    && !key.equals(ColumnKey.COL_CHANNEL_INDEX)) {
                //If the column is included in the group of columns for this type 
                //it can be pushed back to the available columns list.
                if (columnMap.get((String) msgTypeComboBox.getSelectedItem()).contains(key)) {
                    availableModel.addElement(key);
                }

                //Remove it from the column list of this catergory.
                selectedModel.removeElement(key);
                selectedColumnNameList.remove(key);

                //The changed is done immediately so that an undo on the original 
                //status of the lists can be made when cancel button is pressed.
                if (!availableBackup.contains(key)) {
                    availableBackup.add(key);
                }
            }
        }
    }//GEN-LAST:event_deselectColumnBtnActionPerformed

    //Pressing this button has to transfer the selected item from the provided lis to the selelcted list
    //and remove it immediately.
    //The set of available columns is distinct from the set of selected columns.
    private void selectColumBtnActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectColumBtnActionPerformed
        // Indices are read before any model change, because removing entries shifts the indices
        // that follow.
        final int[] fromindex = availbleList.getSelectedIndices();

        // Every key currently available is recorded, not only the chosen ones, so cancel can
        // rebuild the whole available list.
        for (int i = 0; i < availableModel.size(); i++) {
            final ColumnKey key = availableModel.getElementAt(i);
            if (!availableBackup.contains(key)) {
                availableBackup.add(key);
            }

        }
        for (final ColumnKey key : availbleList.getSelectedValuesList()) {
            // Skips keys already selected, so the selected list holds no duplicates.
            if (!selectedColumnNameList.contains(key)) {
                selectedModel.addElement(key);
                selectedColumnNameList.add(key);
            }
        }

        // Removes from the highest index down so earlier removals do not shift later indices;
        // getSelectedIndices returns them in ascending order.
        for (int i = fromindex.length - 1; i >= 0; i--) {
            availableModel.remove(fromindex[i]);
        }

    }//GEN-LAST:event_selectColumBtnActionPerformed

    /**
     * The list of element in the model has to be updated when another series
     * was selected.
     *
     */
    private void handleAvailables(final String input,
            boolean clear) {
        // Copies the category list so removing selected keys does not change the shared columnMap;
        // a category not in the map throws here.
        final List<ColumnKey> columnList = new ArrayList<>(columnMap.get(input));

        for (int i = 0; i < selectedModel.size(); i++) {
            // Removes one occurrence per selected key, keeping the available and selected lists
            // disjoint.
            columnList.remove(selectedModel.get(i));
        }

        final ColumnKey[] data = new ColumnKey[columnList.size()];
        columnList.toArray(data);
        if (data != null) {
            // Without clear the keys are appended, which is only right while the model is still
            // empty, as in the constructor.
            if (clear) {
                availableModel.clear();
            }
            for (final ColumnKey key : data) {
                availableModel.addElement(key);
            }
        }
    }

    /**
     * If the selected columns were changed they have to be updated in the
     * trace table view accordingly.
     */
    private void tableViewUpdate() {
        //Check the table view and remove all columns that are not included in the selected list
        for (int i = 0; i < traceMsgTable.getColumnCount(); i++) {
            final TableColumn col = traceMsgTable.getColumnModel().getColumn(i);
            if (col instanceof MessageTableColumn) {
                final ColumnKey key = ((MessageTableColumn) col).getColumnKey();
                if (!key.equals(ColumnKey.COL_MSG_NBER) && !key.equals(ColumnKey.UNDEF) && !selectedColumnNameList.contains(key)) {
                    traceMsgTable.getColumnModel().removeColumn(col);
                    traceMsgTable.removeDisplayedColumnKey(key);

                    //If the columns to be deleted are fixed I have to add them in the available list
                    //because they were removed from there
                    if ((key.equals(ColumnKey.COL_TIME_STAMP) || key.equals(ColumnKey.COL_MSGTYPE) || key.equals(ColumnKey.COL_CHANNEL_INDEX))
                            && !availableModel.contains(key)) {
                        availableModel.addElement(key);
                    }
                    // Removing a column shifts the later ones left by one, so the same index is
                    // checked again.
                    i--;
                }
            }
        }

        //Check for every column of the selected list if it is in the table view.
        //If not add it wiht with default width and update the table view.
        for (final ColumnKey column : selectedColumnNameList) {
            boolean columnAdded = false;
            for (int i = 0; i < traceMsgTable.getColumnCount(); i++) {
                final TableColumn col = traceMsgTable.getColumnModel().getColumn(i);
                // Assumes every table column is a MessageTableColumn; any other column type causes
                // a ClassCastException here, unlike the instanceof checks above.
                final ColumnKey key = ((MessageTableColumn) col).getColumnKey();
                if (key.equals(column)) {
                    columnAdded = true;
                    break;
                }
            }
            if (!columnAdded) {
                // The new column goes at the current end, so its index equals the column count
                // before adding.
                final int colIndex = traceMsgTable.getColumnCount();
                final MessageTableKeyColumn tableColumn1 = new MessageTableKeyColumn(colIndex, column, sessionObserver);
                tableColumn1.setResizable(true);
                tableColumn1.setPreferredWidth(50);
                tableColumn1.setMinWidth(50);
                traceMsgTable.addColumn(tableColumn1);

                //Update the set of columns assigned
                traceMsgTable.addDisplayedColumnKey(column);
                // Moves the new column one place left, so it ends just before the column that was
                // last; with colIndex 5 it moves from 5 to 4. This would fail on a table with no
                // columns, where colIndex - 1 is -1.
                traceMsgTable.moveColumn(colIndex, colIndex - 1);
            }
        }
        // Renderers and sorter are refreshed once, after all removals and additions.
        traceMsgTable.updatedRestRenderer(traceMsgTable.getDisplayedColumns());
        traceMsgTable.updateRowSorter();
    }

    /**
     * Pre-select a given message type in the column configuration dialog.
     *
     * @param msgId Identifies the message type to be (re-)selected in the
     * message type selection dialog.
     */
    void setMsgTypeSelection(final BpngClientLibInterface.MsgId msgId) {

        // These names must match the ini section headers; an unmatched name or a message ID not
        // listed here leaves the combo box unchanged.
        String selection = "";
        switch (msgId) {
            case MSGID_SERIAL:
                selection = "SERIAL";
                break;
            case MSGID_CAN:
            case MSGID_CAN_EXT:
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
            case MSGID_ETHERNET_RX:
            case MSGID_ETHERNET_TX:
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
                selection = "";
                break;
        }
        if (!selection.isEmpty()) {
            // Changing the selection fires the item listener, which refills the available list for
            // that category.
            msgTypeComboBox.setSelectedItem(selection);
        }
    }

    /**
     * Extract the chosen columls for a display from the table in the correct
     * order of its columns and update the available and selected element
     * models.
     */
    private void refreshAvailableList() {
        if (!availableBackup.isEmpty()) {
            // Rebuilds the selected list in the table's column order, which drops any select or
            // deselect done in the dialog.
            availableModel.removeAllElements();
            selectedModel.clear();
            selectedColumnNameList.clear();

            for (int i = 0; i < traceMsgTable.getColumnCount(); i++) {
                final TableColumn col = traceMsgTable.getColumnModel().getColumn(i);
                if (col instanceof MessageTableColumn) {
                    final ColumnKey key = ((MessageTableColumn) col).getColumnKey();
                    if (!key.equals(ColumnKey.COL_MSG_NBER) && !key.equals(ColumnKey.UNDEF)) {
                        selectedModel.addElement(key);
                        selectedColumnNameList.add(key);
                    }
                }
            }
            // Backed-up keys go back to the available list unless the table still shows them.
            for (final ColumnKey key : availableBackup) {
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
    private JComboBox<String> msgTypeComboBox;
    private JButton okButton;
    private JButton selectColumBtn;
    private JList<ColumnKey> selectedList;
    private final ArrayList<ColumnKey> availableBackup;
    private final ArrayList<ColumnKey> selectedBackup;
    // End of variables declaration//GEN-END:variables
}
