/*
 * Shows the entries of a TerminalDb in a single-selection table beside a detail pane, and keeps
 * that view in step by listening for the database's property-change events. The constructor
 * registers the listener and builds the model before the generated layout attaches it to the
 * table. Once the UI is ready, it scrolls to the last row. createAndShowGUI wraps the panel in a
 * frame that is built once, with an edit menu whose delete actions ask for confirmation, remove
 * entries through the database, hand the removed entries to a background cleanup thread and report
 * the count. A view menu of check box items switches the model's display range through
 * setHistoryDisplayRange, which also resets the selection, the details and the check marks.
 */
package de.braveto.bpng.client.terminal.db.ui;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.TerminalAdmin;
import de.braveto.bpng.client.terminal.db.TdbEntry;
import de.braveto.bpng.client.terminal.db.TdbTable;
import de.braveto.bpng.client.terminal.db.TerminalDb;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * A JPanel to view the terminal database entries that are orderd in a JTable.
 * @see TerminalDb
 */
public class TerminalDbViewPanel extends javax.swing.JPanel implements PropertyChangeListener{

    /**
     * The database shown; its property changes drive the view and its delete methods back the edit
     * menu.
     */
    private final TerminalDb tdb;
    /**
     * Null until the first createAndShowGUI call, then kept and shown again on later calls.
     */
    private JFrame historyFrame;
    /**
     * Filters the terminal table by the current range; it is the model of terminalDbTable and also
     * the source of each row's entry object.
     */
    private final TerminalDbTableModel terminalDbTableModel;
    /**
     * Formats connect and disconnect times in the JVM's default time zone.
     */
    private final SimpleDateFormat timeStampFormat;
    /**
     * Set by the yes and no buttons of the modal date dialog and read by the user-defined delete
     * action once the dialog has closed.
     */
    private boolean userDefinedDialogReturnValue;
    /**
     * Null until createAndShowGUI builds the menus; setHistoryDisplayRange walks its items.
     */
    private JMenu viewMenu;
    /**
     * Current display range; starts as ALL_TASK and changes only through setHistoryDisplayRange.
     */
    private HistoryDisplayRange range;
    
    /**
     * Creates new form TerminalDbViewPanel
     * 
     * @param db is the data base to show.
     */
    public TerminalDbViewPanel( TerminalDb db ) {
        tdb = db;
        // Registered before the UI exists, so inserts, updates and table replacements from the
        // database reach propertyChange for as long as the panel is attached.
        tdb.addPropertyChangeListener(this);
        timeStampFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        range = HistoryDisplayRange.ALL_TASK;
        // The model must exist before initComponents, which hands it to the table with setModel;
        // it starts with the whole terminal table filtered by ALL_TASK.
        terminalDbTableModel = new TerminalDbTableModel( db.getTerminalTable(), range );
        historyFrame = null;
        userDefinedDialogReturnValue = false;
        initComponents();
        terminalDbTable.getTableHeader().setReorderingAllowed( false );
        // Every settled selection change refreshes the detail pane through
        // onTableRowSelectionChanged.
        terminalDbTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(final ListSelectionEvent e) {
                onTableRowSelectionChanged(e);
            }
        });
        // Clears the placeholder texts that initComponents put into the detail labels from the
        // resource bundle.
        updateDetails(null);
        
        // Deferred until the window system is ready, so the table has a size when the last row is
        // scrolled into view; with 40 rows that is the rectangle of row 39, column 0.
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

            @Override
            public void run() {
                int rowCount = terminalDbTableModel.getRowCount();
                // With no rows there is nothing to reveal, so a row index of rowCount - 1 = -1 is
                // never used.
                if( rowCount > 0 ) {
                    Rectangle cellRect = terminalDbTable.getCellRect(rowCount - 1, 0, true );
                    terminalDbTable.scrollRectToVisible(cellRect);
                }
                
            }
        });
    }

    /**
     * Initializes the form components, including the date picker dialog.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout: builds the modal date dialog used by the user-defined delete action,
        // then a split pane with the table on the left and the detail labels and log area on the
        // right.
        datePickerDialog = new javax.swing.JDialog();
        jPanel1 = new javax.swing.JPanel();
        datePicker = new org.jdesktop.swingx.JXDatePicker();
        jLabel1 = new javax.swing.JLabel();
        noButton = new javax.swing.JButton();
        yesButton = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jSplitPane1 = new javax.swing.JSplitPane();
        tablePanel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        terminalDbTable = new TerminalDbTable();
        detailsPanel = new javax.swing.JPanel();
        loggerNameLabel = new javax.swing.JLabel();
        snLabel = new javax.swing.JLabel();
        loggerName = new javax.swing.JLabel();
        sn = new javax.swing.JLabel();
        connectedLabel = new javax.swing.JLabel();
        connected = new javax.swing.JLabel();
        disconnectedLabel = new javax.swing.JLabel();
        disconnected = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        logTextArea = new javax.swing.JTextArea();
        jLabel11 = new javax.swing.JLabel();
        groupLabel = new javax.swing.JLabel();
        group = new javax.swing.JLabel();

        datePickerDialog.setTitle(org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.datePickerDialog.title")); // NOI18N
        datePickerDialog.setIconImage(null);
        datePickerDialog.setIconImages(null);
        // Modal, so setVisible(true) in the user-defined delete action blocks until the yes or no
        // button disposes the dialog.
        datePickerDialog.setModal(true);
        datePickerDialog.setResizable(false);

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.jLabel1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(noButton, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.noButton.text")); // NOI18N
        noButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                noButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(yesButton, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.yesButton.text")); // NOI18N
        yesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                yesButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.jLabel2.text")); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(yesButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(noButton))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(datePicker, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(jLabel2))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(datePicker, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(noButton)
                    .addComponent(yesButton))
                .addContainerGap())
        );

        javax.swing.GroupLayout datePickerDialogLayout = new javax.swing.GroupLayout(datePickerDialog.getContentPane());
        datePickerDialog.getContentPane().setLayout(datePickerDialogLayout);
        datePickerDialogLayout.setHorizontalGroup(
            datePickerDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        datePickerDialogLayout.setVerticalGroup(
            datePickerDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jScrollPane1.setPreferredSize(new java.awt.Dimension(500, 402));

        // With this off, setModel below does not rebuild the table's columns from the model.
        terminalDbTable.setAutoCreateColumnsFromModel(false);
        terminalDbTable.setModel(terminalDbTableModel);
        terminalDbTable.setFillsViewportHeight(true);
        // Single selection makes getSelectedRow the one row whose entry the detail pane shows.
        terminalDbTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(terminalDbTable);

        javax.swing.GroupLayout tablePanelLayout = new javax.swing.GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        tablePanelLayout.setHorizontalGroup(
            tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 526, Short.MAX_VALUE)
        );
        tablePanelLayout.setVerticalGroup(
            tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );

        jSplitPane1.setLeftComponent(tablePanel);

        loggerNameLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        org.openide.awt.Mnemonics.setLocalizedText(loggerNameLabel, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.loggerNameLabel.text")); // NOI18N

        snLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        org.openide.awt.Mnemonics.setLocalizedText(snLabel, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.snLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(loggerName, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.loggerName.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(sn, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.sn.text")); // NOI18N

        connectedLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        org.openide.awt.Mnemonics.setLocalizedText(connectedLabel, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.connectedLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(connected, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.connected.text")); // NOI18N

        disconnectedLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        org.openide.awt.Mnemonics.setLocalizedText(disconnectedLabel, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.disconnectedLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(disconnected, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.disconnected.text")); // NOI18N

        // The log is for reading only; updateDetails replaces its whole text.
        logTextArea.setEditable(false);
        logTextArea.setColumns(20);
        logTextArea.setFont(new java.awt.Font("Monospaced", 0, 11)); // NOI18N
        logTextArea.setRows(5);
        jScrollPane2.setViewportView(logTextArea);

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 11));
        org.openide.awt.Mnemonics.setLocalizedText(jLabel11, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.jLabel11.text")); // NOI18N

        groupLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        org.openide.awt.Mnemonics.setLocalizedText(groupLabel, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.groupLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(group, org.openide.util.NbBundle.getBundle(TerminalDbViewPanel.class).getString("TerminalDbViewPanel.group.text")); // NOI18N

        javax.swing.GroupLayout detailsPanelLayout = new javax.swing.GroupLayout(detailsPanel);
        detailsPanel.setLayout(detailsPanelLayout);
        detailsPanelLayout.setHorizontalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(detailsPanelLayout.createSequentialGroup()
                        .addComponent(jScrollPane2)
                        .addContainerGap())
                    .addGroup(detailsPanelLayout.createSequentialGroup()
                        .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(loggerNameLabel)
                            .addComponent(jLabel11))
                        .addGap(40, 40, 40)
                        .addComponent(loggerName)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(detailsPanelLayout.createSequentialGroup()
                        .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(detailsPanelLayout.createSequentialGroup()
                                .addComponent(groupLabel)
                                .addGap(38, 38, 38)
                                .addComponent(group))
                            .addGroup(detailsPanelLayout.createSequentialGroup()
                                .addComponent(snLabel)
                                .addGap(59, 59, 59)
                                .addComponent(sn))
                            .addGroup(detailsPanelLayout.createSequentialGroup()
                                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(connectedLabel)
                                    .addComponent(disconnectedLabel))
                                .addGap(18, 18, 18)
                                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(disconnected)
                                    .addComponent(connected))))
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        detailsPanelLayout.setVerticalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(loggerNameLabel)
                    .addComponent(loggerName))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(groupLabel)
                    .addComponent(group))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(snLabel)
                    .addComponent(sn))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(connectedLabel)
                    .addComponent(connected))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(disconnectedLabel)
                    .addComponent(disconnected))
                .addGap(16, 16, 16)
                .addComponent(jLabel11)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE)
                .addContainerGap())
        );

        jSplitPane1.setRightComponent(detailsPanel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Records acceptance before disposing; dispose ends the modal setVisible call, after which the
     * menu action reads the flag.
     */
    private void yesButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_yesButtonActionPerformed
        userDefinedDialogReturnValue = true;
        datePickerDialog.dispose();
    }//GEN-LAST:event_yesButtonActionPerformed

    private void noButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_noButtonActionPerformed
        // Records a refusal, so the menu action skips the deletion.
        userDefinedDialogReturnValue = false;
        datePickerDialog.dispose();
    }//GEN-LAST:event_noButtonActionPerformed

    /**
     * Creates and shows the terminal history GUI
     */
    public void createAndShowGUI(){
        // A null parent makes the first build center the frame on the screen.
        createAndShowGUI(null);
    }
    
    /**
     * Creates and shows the terminal history GUI with it's relative location to parent.
     */
    public void createAndShowGUI(Component parent){
        // The frame, menus and listeners are built only on the first call; later calls just show
        // the existing frame again, so the parent only affects the first placement.
        if( historyFrame == null){
            historyFrame = new JFrame(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.FrameTitle"));
            // Hiding instead of disposing keeps the frame and its menus for the next call.
            historyFrame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
            historyFrame.setPreferredSize(new Dimension(1000, 600) );
            historyFrame.setIconImage(ImageGetter.getImage("verlauf.png"));
            this.setOpaque(true);
            // The panel itself becomes the frame's content, with its opaque flag set first.
            historyFrame.setContentPane(this);

            JMenuBar menuBar = new JMenuBar();
            JMenu editMenu = new JMenu(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.menu.edit.text"));
            menuBar.add(editMenu);
            JMenuItem item = new JMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.menu.removeAll"));
            // Remove-all: after a yes, the database deletes every entry and returns the removed
            // ones, whose download histories are cleaned up on a background thread, and then the
            // count is shown. Inside this lambda, this still means the panel, which becomes the
            // parent of the message.
            item.addActionListener(  ( ActionEvent e) -> {
                String message = NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.deleteHistoryConfirmMessage");
                String title = NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.deleteHistoryConfirmTitle");
                int ret = JOptionPane.showConfirmDialog(historyFrame,  message, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if( ret == JOptionPane.YES_OPTION ){
                    List<TdbEntry> deletedEntries = tdb.deleteAllEntries();
                    cleanupDownloadHistory(deletedEntries);
                    String deletedMessage = NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.deletedConfirmation.message", deletedEntries.size() );
                    String deletedTitle = NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.deletedConfirmation.title" );
                    JOptionPane.showMessageDialog(this, deletedMessage, deletedTitle, JOptionPane.INFORMATION_MESSAGE );
                }
            });
            editMenu.add(item);

            JMenu sub = new JMenu(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.menu.removeEntries"));
            JMenuItem subItem1 = new JMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.submenu.older3Days"));
            // Each listener gets a day count, and entries older than now minus that many days are
            // removed: 3 here, then 7, 14, 21, 28 and 365.
            subItem1.addActionListener(new DeleteEntriesActionListener(3));
            sub.add(subItem1);
            JMenuItem subItem2 = new JMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.submenu.older1Week"));
            subItem2.addActionListener(new DeleteEntriesActionListener(7));
            sub.add(subItem2);
            JMenuItem subItem3 = new JMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.submenu.older2Weeks"));
            subItem3.addActionListener(new DeleteEntriesActionListener(14));
            sub.add(subItem3);
            JMenuItem subItem4 = new JMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.submenu.older3Weeks"));
            subItem4.addActionListener(new DeleteEntriesActionListener(21));
            sub.add(subItem4);
            JMenuItem subItem5 = new JMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.submenu.older4Weeks"));
            subItem5.addActionListener(new DeleteEntriesActionListener(28));
            sub.add(subItem5);
            JMenuItem subItem6 = new JMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.submenu.older1Year"));
            subItem6.addActionListener(new DeleteEntriesActionListener(365));
            sub.add(subItem6);

            JMenuItem subItem7 = new JMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.submenu.userDefined"));
            subItem7.addActionListener(new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e) {
                    // show date picker dialog
                    userDefinedDialogReturnValue = false;
                    // The flag is reset first, so closing the dialog through its window frame
                    // instead of a button leaves it false. The picker opens on the current date,
                    // and setVisible blocks here because the dialog is modal.
                    datePicker.setDate(new Date());
                    datePickerDialog.pack();
                    datePickerDialog.setLocationRelativeTo(TerminalDbViewPanel.this);
                    datePickerDialog.setVisible(true);
                    // True only if the yes button was pressed.
                    if(userDefinedDialogReturnValue){
                        Date date = datePicker.getDate();
                        // The Calendar round trip yields the picked date as epoch milliseconds,
                        // which is passed as an absolute boundary with valueIsNumDays set to
                        // false.
                        Calendar instance = Calendar.getInstance( TimeZone.getDefault() );
                        instance.setTime( date );
                        long utcDate = instance.getTimeInMillis();
                        DeleteEntriesActionListener action = new DeleteEntriesActionListener(utcDate, false);
                        // Runs the same confirm, delete and report path as the fixed spans,
                        // reusing this event.
                        action.actionPerformed(e);
                    }

                }
            });
            sub.add(subItem7);

            editMenu.add(sub);
            
            // Kept in a field because setHistoryDisplayRange walks its items to move the check
            // mark.
            viewMenu = new JMenu(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.menu.view.text"));
            menuBar.add(viewMenu);
            
            // Each item carries its range for that lookup and starts checked only when it matches
            // the current range, which is ALL_TASK on the first build.
            JMenuItem viewItem12Hours = new HistoryDisplayRangeMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.historySpans.value1"), HistoryDisplayRange.LAST_12_HOURS);
            viewItem12Hours.addActionListener(new ViewRangeChangedActionListener(HistoryDisplayRange.LAST_12_HOURS));
            viewItem12Hours.setSelected(range.equals(HistoryDisplayRange.LAST_12_HOURS));
            viewMenu.add(viewItem12Hours);
            
            JMenuItem viewItem24Hours = new HistoryDisplayRangeMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.historySpans.value2"), HistoryDisplayRange.LAST_24_HOURS);
            viewItem24Hours.addActionListener(new ViewRangeChangedActionListener(HistoryDisplayRange.LAST_24_HOURS));
            viewItem24Hours.setSelected(range.equals(HistoryDisplayRange.LAST_24_HOURS));
            viewMenu.add(viewItem24Hours);
            
            JMenuItem viewItem48Hours = new HistoryDisplayRangeMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.historySpans.value3"), HistoryDisplayRange.LAST_48_HOURS);
            viewItem48Hours.addActionListener(new ViewRangeChangedActionListener(HistoryDisplayRange.LAST_48_HOURS));
            viewItem48Hours.setSelected(range.equals(HistoryDisplayRange.LAST_48_HOURS));
            viewMenu.add(viewItem48Hours);
            
            JMenuItem viewItem3Days = new HistoryDisplayRangeMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.historySpans.value4"), HistoryDisplayRange.LAST_3_DAYS);
            viewItem3Days.addActionListener(new ViewRangeChangedActionListener(HistoryDisplayRange.LAST_3_DAYS));
            viewItem3Days.setSelected(range.equals(HistoryDisplayRange.LAST_3_DAYS));
            viewMenu.add(viewItem3Days);
            
            JMenuItem viewItem7Days = new HistoryDisplayRangeMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.historySpans.value5"), HistoryDisplayRange.LAST_7_DAYS);
            viewItem7Days.addActionListener(new ViewRangeChangedActionListener(HistoryDisplayRange.LAST_7_DAYS));
            viewItem7Days.setSelected(range.equals(HistoryDisplayRange.LAST_7_DAYS));
            viewMenu.add(viewItem7Days);
            
            JMenuItem viewItemAllTasks = new HistoryDisplayRangeMenuItem(NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.historySpans.value6"), HistoryDisplayRange.ALL_TASK);
            viewItemAllTasks.addActionListener(new ViewRangeChangedActionListener(HistoryDisplayRange.ALL_TASK));
            viewItemAllTasks.setSelected(range.equals(HistoryDisplayRange.ALL_TASK));
            viewMenu.add(viewItemAllTasks);
            
            // The menu bar is attached before pack, so its height is part of the packed size.
            historyFrame.setJMenuBar( menuBar );
            
            // Pack applies the 1000×600 preferred size before the position is computed from it.
            historyFrame.pack();
            if( parent == null ){
                Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
                int w = historyFrame.getSize().width;
                int h = historyFrame.getSize().height;
                // Centers on the screen: a 1920×1080 screen and a 1000×600 frame give x =
                // (1920-1000)/2 = 460 and y = (1080-600)/2 = 240.
                int x = (dim.width-w)/2;
                int y = (dim.height-h)/2;
                historyFrame.setLocation(x, y);
            }else{
                historyFrame.setLocationRelativeTo(parent);
            }
        }
        historyFrame.setVisible(true);
    }
    
    @Override
    public void propertyChange( PropertyChangeEvent evt){
        // Dispatches on the property name; any name other than the three below is ignored.
        String propName = evt.getPropertyName();
        if( propName.equals("TerminalDbEntryInserted")){
            // A new entry goes straight into the model.
            terminalDbTableModel.addTdbEntry((TdbEntry)evt.getNewValue());
        }else if( propName.equals("TerminalDbEntryUpdate")){
            TdbEntry updatedEntry = (TdbEntry)evt.getNewValue();
            // The model is told first. The detail pane is refreshed only when the selected row's
            // entry equals the updated one, so updates to other entries leave the shown details
            // alone.
            terminalDbTableModel.entryUpdated(updatedEntry);
            int selectionIndex = terminalDbTable.getSelectedRow();
            if (selectionIndex != -1 && terminalDbTableModel.getValueAt( selectionIndex, 0 ).equals(updatedEntry)){
                updateDetails(updatedEntry);
            }
        }else if( propName.equals("TerminalDataBaseUpdate")){
            // Selection is dropped and the details blanked before the model receives the new
            // table, so the pane does not go on showing an entry from the replaced data.
            terminalDbTable.clearSelection();
            updateDetails(null);
            terminalDbTableModel.setEntries((TdbTable)evt.getNewValue());
        }
    }
    
    private void onTableRowSelectionChanged(final ListSelectionEvent e) {
        // Skips intermediate events while the selection is still changing, for example during a
        // mouse drag, and acts only on the final one.
        if (e.getValueIsAdjusting())
            return;

        int selectedRow = terminalDbTable.getSelectedRow();
        // Column 0 of the model yields the entry object itself, not a display string.
        TdbEntry tdbe = (TdbEntry) terminalDbTableModel.getValueAt(selectedRow, 0);
        // With no entry for the row, the details stay as they were.
        if (tdbe == null) {
            return;
        }

        updateDetails(tdbe);
    }

    /**
     * Shows a specific entry's data in the layout.
     * @see TerminalDbViewPanel#terminalDbTable
     * @param tdbe is the entry to be shown or null if the follwoing entry fields are to be blank:<br>
     * <b>loggerName</b><br>
     * <b>sn</b><br>
     * <b>connected</b><br>
     * <b>disconnected</b><br>
     * <b>group</b><br>
     * <b>logTextArea</b>
     */
    private void updateDetails(TdbEntry tdbe) {
        // A null entry blanks every label and the log with empty strings.
        if( tdbe == null ) {
            loggerName.setText("");
            sn.setText("");
            connected.setText("");
            disconnected.setText("");
            group.setText("");
            logTextArea.setText("");
        }else{
            loggerName.setText(tdbe.getLoggerName());
            sn.setText(tdbe.getSn());
            long detectedTS = tdbe.getDetectedTS();
            // -1 marks a missing time stamp, which is shown as n/a.
            if( detectedTS == -1L ){
                connected.setText("n/a");
            }else{
                // The stored value is divided by 1000 before Date, which takes milliseconds, so
                // stored stamps are a thousand times finer: 1,500,000,000,123,456 becomes
                // 1,500,000,000,123 ms.
                connected.setText(timeStampFormat.format(new Date(tdbe.getDetectedTS() / 1000L)));
            }
            long disappearedTS = tdbe.getDisappearedTS();
            // Same -1 rule and divide-by-1000 conversion as the connect time.
            if( disappearedTS == -1L ){
                disconnected.setText("n/a");
            }else{
                disconnected.setText(timeStampFormat.format(new Date(tdbe.getDisappearedTS() / 1000L)));
            }
            group.setText( tdbe.getGroupName());
            logTextArea.setText(tdbe.getLog());
        }
    }
    
    /**
     * Requires createAndShowGUI to have built viewMenu, because the loop below walks it. Refilters
     * the model to the given range, then clears the selection and the details, since the rows now
     * hold a different set of entries.
     */
    public void setHistoryDisplayRange( HistoryDisplayRange displayRange ){
        range = displayRange;
        terminalDbTableModel.updateDisplayEntries(range);
        terminalDbTable.repaint();
        terminalDbTable.clearSelection();
        updateDetails(null);
        
        //update menu
        for( int i=0; i< viewMenu.getItemCount(); i++){
            HistoryDisplayRangeMenuItem item = (HistoryDisplayRangeMenuItem)viewMenu.getItem(i);
            item.setSelected(item.getRange().equals(range));
        }
    }

    private void cleanupDownloadHistory(List<TdbEntry> deletedEntries) {
        // Runs the cleanup on a new thread, so the calling menu handler moves on to its count
        // dialog without waiting; that dialog can therefore appear before the cleanup has
        // finished. An IOException from TerminalAdmin is only reported through
        // Exceptions.printStackTrace.
        new Thread(() -> {
            try {
                if(deletedEntries.isEmpty()) {
                    int i = 2;
                }
                TerminalAdmin.getInstance().cleanupDownloadHistories(deletedEntries);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }).start();
    }

    /**
     * A handly action listener to delete all entries older then the parametrized date span.
     * @see javax.swing.JMenuItem#addActionListener(java.awt.event.ActionListener) 
     */
    private class DeleteEntriesActionListener implements ActionListener{
        /**
         * Only one of the two fields is in use at a time; the other holds -1, and actionPerformed
         * picks the mode by testing utcDateInMillis against -1.
         */
        private long numDays;
        private long utcDateInMillis;

        public DeleteEntriesActionListener(long numDays) {
            this( numDays, true);
        }

        /**
         * With valueIsNumDays true, val is a day count measured back from the moment of the click;
         * otherwise it is an absolute epoch-millisecond boundary.
         */
        public DeleteEntriesActionListener(long val, boolean valueIsNumDays ) {
            if( valueIsNumDays ){
                this.numDays = val;
                this.utcDateInMillis = -1L;
            }else{
                this.numDays = -1L;
                this.utcDateInMillis = val;
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            String message = NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.deleteHistoryConfirmMessage2");
            String title = NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.deleteHistoryConfirmTitle");

            // Confirmation is asked on every click; only a yes deletes anything.
            int ret = JOptionPane.showConfirmDialog(historyFrame, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if( ret == JOptionPane.YES_OPTION ){
                // An absolute date wins; otherwise the boundary counts days back from now: with
                // numDays 7, boundary = now - 7 × 86,400,000 = now - 604,800,000 ms.
                long boundary = utcDateInMillis != -1L ? utcDateInMillis : ( System.currentTimeMillis() - numDays * 24L * 60L * 60L * 1000L);
                // The boundary is multiplied by 1000 to match the stored stamp units that
                // updateDetails divides back down. A millisecond clock near 1.7e12 becomes about
                // 1.7e15, far inside the range of a long.
                List<TdbEntry> deletedEntries = tdb.deleteEntriesOlderThan(boundary * 1000L);
                cleanupDownloadHistory(deletedEntries);
                String deletedMessage = NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.deletedConfirmation.message", deletedEntries.size());
                String deletedTitle = NbBundle.getMessage(TerminalDbViewPanel.class, "TerminalDbViewPanel.deletedConfirmation.title");
                // TerminalDbViewPanel.this is needed here because a plain this would be the
                // listener, not the panel.
                JOptionPane.showMessageDialog(TerminalDbViewPanel.this, deletedMessage, deletedTitle, JOptionPane.INFORMATION_MESSAGE );
            }
        }
    }

    
    /**
     * A check box item that remembers which range it selects, so setHistoryDisplayRange can tell
     * which item to check.
     */
    private class HistoryDisplayRangeMenuItem extends JCheckBoxMenuItem{
        private final HistoryDisplayRange range;

        public HistoryDisplayRangeMenuItem(String text, HistoryDisplayRange range) {
            super(text);
            this.range = range;
        }

        public HistoryDisplayRange getRange() {
            return range;
        }
    }
    
    /**
     * Forwards a view menu click to setHistoryDisplayRange with its fixed range.
     */
    private class ViewRangeChangedActionListener implements ActionListener{
        private final HistoryDisplayRange range;
        
        public ViewRangeChangedActionListener(HistoryDisplayRange range) {
            this.range = range;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            setHistoryDisplayRange(range);
        }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.jdesktop.swingx.JXDatePicker datePicker;
    /**
     * Built once in initComponents and reused for every user-defined delete.
     */
    private javax.swing.JDialog datePickerDialog;
    private javax.swing.JPanel detailsPanel;
    private javax.swing.JLabel connected;
    private javax.swing.JLabel connectedLabel;
    private javax.swing.JLabel disconnected;
    private javax.swing.JLabel disconnectedLabel;
    private javax.swing.JLabel group;
    private javax.swing.JLabel groupLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSplitPane jSplitPane1;
    /**
     * Shows the selected entry's log in a monospaced font.
     */
    private javax.swing.JTextArea logTextArea;
    private javax.swing.JLabel loggerName;
    private javax.swing.JLabel loggerNameLabel;
    private javax.swing.JButton noButton;
    private javax.swing.JLabel sn;
    private javax.swing.JLabel snLabel;
    private javax.swing.JPanel tablePanel;
    /**
     * Declared as JTable but created as TerminalDbTable in initComponents.
     */
    private javax.swing.JTable terminalDbTable;
    private javax.swing.JButton yesButton;
    // End of variables declaration//GEN-END:variables


}
