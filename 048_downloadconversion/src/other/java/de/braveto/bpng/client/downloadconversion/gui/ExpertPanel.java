/*
 * Loads a reference database file and shows its contents on three tabs: a raw event table, a full
 * trace block table, and an event selection view. On the selection view, clicking a section-start
 * event rebuilds a sub-table of the trace blocks that fall inside the selected sections. create()
 * reads the file at rdbPath, fills eventList and blockList and installs every table model; the
 * click handler later filters blockList, so it relies on create() having run. refresh() replaces
 * only the event and trace block tabs from an already loaded ReferenceDb. The load button swaps
 * rdbPath and runs create() again, and createAndShowGUI() wraps the panel in a centred window.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.RdbEvent;
import de.braveto.bpng.ReferenceDatabase.RdbEventTbl;
import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockEntry;
import de.braveto.bpng.ReferenceDatabase.RdbWrapper;
import de.braveto.bpng.ReferenceDatabase.ReferenceDb;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.downloadconversion.EventTableModel;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class ExpertPanel extends javax.swing.JPanel {

    /**
     * Stays null until createAndShowGUI() builds the window.
     */
    private JFrame frame = null;
    /**
     * Source file for create(); also used in the window title and replaced by the load button
     * before create() reruns.
     */
    private String rdbPath = null;
    /**
     * A fresh instance is installed on the selection table on each create() call.
     */
    private EventTableColumnModel eventTableColumnModel = null;
    private EventTableHeaderRenderer headerRenderer = null;
    /**
     * Assigned only by create(); refresh() fills a local list of the same name instead.
     */
    private ArrayList<EventListEntry> eventList;
    /**
     * Trace blocks read by create(), used as the pool that the click handler filters into the
     * sub-table. refresh() does not update it.
     */
    private ArrayList<RdbTraceBlockEntry> blockList;

    /**
     * Creates new form ExpertPanel
     */
    public ExpertPanel() {
        // Builds only the widgets; no database is read, so the tables keep their generated
        // placeholder models and blockList stays null.
        initComponents();
    }

    public ExpertPanel(BpngClient client) {
        // Opens the reference database whose path the client reports.
        this(client.getReferenceDataBasePath());
    }

    public ExpertPanel(String _rdbPath) {
        this(_rdbPath, "");
    }

    public ExpertPanel(String _rdbPath, String ip) {
        // Widgets must exist before create(), which installs models into the tables built here.
        initComponents();
        rdbPath = _rdbPath;
        create();
    }

    private void create() {
        // The database is read fresh on every call, so a reload through the load button rebuilds
        // every model from the new file.
        RdbWrapper db = new RdbWrapper();
        db.initialiseFromRdbFile(rdbPath, false);

        eventList = createEventList(db.getEvents());
        blockList = db.getTraceBlockTbl();
        rdbEventTable.setModel(new RdbEventTableModel(eventList));
        traceBlockTable.setModel(new RdbTraceBlockTableModel(blockList));
        // With auto-resize off the preferred widths below are kept as set and the table scrolls
        // sideways instead of squeezing columns. Indexes 0 to 9 require a model with at least ten
        // columns, or getColumn throws.
        traceBlockTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        traceBlockTable.getColumnModel().getColumn(0).setPreferredWidth(45); // Index
        traceBlockTable.getColumnModel().getColumn(1).setPreferredWidth(50); // File No
        traceBlockTable.getColumnModel().getColumn(2).setPreferredWidth(50); // Block No
        traceBlockTable.getColumnModel().getColumn(3).setPreferredWidth(180); // Trace Data Started
        traceBlockTable.getColumnModel().getColumn(4).setPreferredWidth(60); // Cre width
        traceBlockTable.getColumnModel().getColumn(5).setPreferredWidth(75); // Trace protocol
        traceBlockTable.getColumnModel().getColumn(6).setPreferredWidth(110); // EntryId
        traceBlockTable.getColumnModel().getColumn(7).setPreferredWidth(110); // NextEntryId
        traceBlockTable.getColumnModel().getColumn(8).setPreferredWidth(90); // EntryCount
        traceBlockTable.getColumnModel().getColumn(9).setPreferredWidth(90); // Data size

        // Installed before the model because initComponents turned off auto-creation of columns
        // for this table, so setting the model below keeps these columns instead of rebuilding
        // them.
        eventTableColumnModel = new EventTableColumnModel();
        eventSelectionTable.setColumnModel(eventTableColumnModel);
        EventTableModel eventTableModel = new EventTableModel(-1);
        eventTableModel.disableMarkerSelection(true);

        // The path has to be set before initFromRDB(), which loads the selection entries from it.
        eventTableModel.setRDBPath(rdbPath);
        eventTableModel.initFromRDB();
        eventSelectionTable.setModel(eventTableModel);

        headerRenderer = new EventTableHeaderRenderer();
        eventSelectionTable.getTableHeader().setDefaultRenderer(headerRenderer);

        // The header width follows the total width of the installed columns, and its height of 25
        // matches the row height set in initComponents.
        eventSelectionTable.getTableHeader().setPreferredSize(new Dimension(eventSelectionTable.getColumnModel().getTotalColumnWidth(), 25));
        // Reattaches the table as the scroll pane view after its column model and header were
        // swapped.
        jScrollPane3.setViewportView(eventSelectionTable);
        updateUI();
    }

    /**
     * Copies each database event into a new list entry, keeping the table's iteration order and
     * dropping no event.
     */
    private ArrayList<EventListEntry> createEventList(RdbEventTbl events) {
        ArrayList<EventListEntry> list = new ArrayList<>();
        for (RdbEvent event : events) {
            EventListEntry entry = new EventListEntry();
            entry.setType(event.getType().toString());
            entry.setUniqueId(event.getUniqueId());
            entry.setIndex(event.getIndex());
            entry.setTimestamp(event.getTimeStamp());
            entry.setTimeZone(event.getTimeZone());
            // For slave offset events the comment text carries a number, which is stored as the
            // offset rather than as a comment; a comment of "1500" gives an offset of 1500.
            if (entry.getType() == EventListEntry.EventType.SLAVE_OFFSET) {
                try {
                    // Text that is not a whole number, including a null comment, throws
                    // NumberFormatException; it is swallowed, so the entry is still added with
                    // neither offset nor comment.
                    entry.setSlaveOffset(Long.parseLong(event.getComment()));
                } catch (NumberFormatException ex) {
                }
            } else {
                entry.setComment(event.getComment());
            }
            list.add(entry);
        }
        return list;
    }

    /**
     * Shows events and trace blocks that arrive already as lists, without rereading any file and
     * without touching the selection tab.
     */
    public void refresh(ReferenceDb db) {
        // These locals shadow the fields, so the sub-table filter keeps using the blocks from the
        // last create().
        ArrayList<EventListEntry> eventList = db.getEvents();
        ArrayList<RdbTraceBlockEntry> blockList = db.getTraceBlocks();

        rdbEventTable.setModel(new RdbEventTableModel(eventList));
        traceBlockTable.setModel(new RdbTraceBlockTableModel(blockList));
        // Same column widths as in create(), needed again because a new model resets the columns.
        traceBlockTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        traceBlockTable.getColumnModel().getColumn(0).setPreferredWidth(45); // Index
        traceBlockTable.getColumnModel().getColumn(1).setPreferredWidth(50); // File No
        traceBlockTable.getColumnModel().getColumn(2).setPreferredWidth(50); // Block No
        traceBlockTable.getColumnModel().getColumn(3).setPreferredWidth(180); // Trace Data Started
        traceBlockTable.getColumnModel().getColumn(4).setPreferredWidth(60); // Cre width
        traceBlockTable.getColumnModel().getColumn(5).setPreferredWidth(75); // Trace protocol
        traceBlockTable.getColumnModel().getColumn(6).setPreferredWidth(110); // EntryId
        traceBlockTable.getColumnModel().getColumn(7).setPreferredWidth(110); // NextEntryId
        traceBlockTable.getColumnModel().getColumn(8).setPreferredWidth(90); // EntryCount
        traceBlockTable.getColumnModel().getColumn(9).setPreferredWidth(90); // Data size
        updateUI();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        expertTabbedPane = new javax.swing.JTabbedPane();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        eventSelectionTable = new javax.swing.JTable();
        jScrollPane4 = new javax.swing.JScrollPane();
        subTraceBlockTable = new javax.swing.JTable();
        jLabel1 = new javax.swing.JLabel();
        loadRDBButton = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        rdbEventTable = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        traceBlockTable = new javax.swing.JTable();

        // Lets the column model set later in create() survive every later setModel call.
        eventSelectionTable.setAutoCreateColumnsFromModel(false);
        eventSelectionTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        eventSelectionTable.setFillsViewportHeight(true);
        eventSelectionTable.setIntercellSpacing(new java.awt.Dimension(0, 1));
        // Rows are 25 pixels high, matching the header height set in create().
        eventSelectionTable.setRowHeight(25);
        eventSelectionTable.setShowVerticalLines(false);
        // Clicks on the selection table drive the sub-table filtering.
        eventSelectionTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                eventSelectionTableMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(eventSelectionTable);

        // Always shows a horizontal bar because the sub-table turns auto-resize off once it is
        // filled.
        jScrollPane4.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        subTraceBlockTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        subTraceBlockTable.setFillsViewportHeight(true);
        jScrollPane4.setViewportView(subTraceBlockTable);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        // Label text comes from the NetBeans resource bundle next to this class, looked up by key.
        jLabel1.setText(org.openide.util.NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.jLabel1.text")); // NOI18N

        loadRDBButton.setText(org.openide.util.NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.loadRDBButton.text")); // NOI18N
        loadRDBButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadRDBButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 367, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane4, javax.swing.GroupLayout.DEFAULT_SIZE, 537, Short.MAX_VALUE)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addGap(0, 0, Short.MAX_VALUE)))
                    )
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(loadRDBButton)))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane4))
                    .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 467, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(loadRDBButton)
                .addGap(13, 13, 13))
        );

        // Tabs are added in order: selection view first, then events, then trace blocks.
        expertTabbedPane.addTab(org.openide.util.NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.jPanel3.TabConstraints.tabTitle"), jPanel3); // NOI18N

        // Placeholder model until create() or refresh() installs the real one.
        rdbEventTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        rdbEventTable.setCellSelectionEnabled(true);
        jScrollPane1.setViewportView(rdbEventTable);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 934, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 525, Short.MAX_VALUE)
        );

        expertTabbedPane.addTab(org.openide.util.NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.jPanel1.TabConstraints.tabTitle"), jPanel1); // NOI18N

        jScrollPane2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        traceBlockTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        traceBlockTable.setCellSelectionEnabled(true);
        jScrollPane2.setViewportView(traceBlockTable);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 934, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 525, Short.MAX_VALUE)
        );

        expertTabbedPane.addTab(org.openide.util.NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.jPanel2.TabConstraints.tabTitle"), jPanel2); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(expertTabbedPane)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(expertTabbedPane)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void eventSelectionTableMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_eventSelectionTableMouseClicked
        // rowAtPoint gives -1 when the click lands below the last row; the row is passed to the
        // model unchanged.
        int row = eventSelectionTable.rowAtPoint(evt.getPoint());
        EventListEntry event = ((EventTableModel) eventSelectionTable.getModel()).getEvent(row);

        // Only section-start events react; the model handles the click first so that the selection
        // flags read by the worker already reflect it.
        if (event != null && event.isSectionStartType()) {
            ((EventTableModel) eventSelectionTable.getModel()).eventClicked(row);

            // Span building and block filtering run on a worker thread so the click returns at
            // once.
            SwingWorker<Boolean, Object> setSubTableSW = new SwingWorker<Boolean, Object>() {

                @Override
                protected Boolean doInBackground() throws Exception {
                    ArrayList<BpngClientLibInterface.DataSpan> spans = new ArrayList<>();
                    EventTableModel model = (EventTableModel) eventSelectionTable.getModel();
                    ArrayList<EventListEntry> selectedEvents = new ArrayList<>();
                    ArrayList<EventListEntry> allEvents = new ArrayList<>();
                    // Column 0 holds the entry itself; headline rows and disabled entries never
                    // count as selected.
                    for (int i = 0; i < model.getRowCount(); ++i) {
                        EventListEntry event = (EventListEntry) model.getValueAt(i, 0);
                        allEvents.add(event);
                        if (event.isSelected()
                                && event.getType() != EventListEntry.EventType.HEADLINE
                                && !event.isDisabled()) {
                            selectedEvents.add(event);
                        }
                    }
                    // each selected section runs up to the next section end, or to the last entry
                    for (EventListEntry e : selectedEvents) {
                        // A span starts at the section's unique id; start and end are equal until
                        // a matching end is found.
                        if (e.isSectionStartType()) {
                            BpngClientLibInterface.DataSpan span = new BpngClientLibInterface.DataSpan();
                            span.type = 0;
                            span.start = e.getUniqueId();
                            span.end = e.getUniqueId();
                            // indexOf locates the entry through equals, giving the first matching
                            // position in table order.
                            int index = allEvents.indexOf(e);
                            // Takes the first section end after the start, even if another section
                            // start comes in between.
                            for (int i = index + 1; i < allEvents.size(); ++i) {
                                EventListEntry e2 = allEvents.get(i);
                                if (e2.isSectionEndType()) {
                                    span.end = e2.getUniqueId();
                                    break;
                                }
                            }
                            // No end found leaves end equal to start, so the span runs to the
                            // largest database entry id; a start at id 120 with no later end gives
                            // [120, max], while a later end at 340 gives [120, 340].
                            if (span.end == span.start) {
                                span.end = model.getMaxDataBaseEntryId();
                            }
                            spans.add(span);
                        }
                    }
                    ArrayList<RdbTraceBlockEntry> subList = new ArrayList<>();
                    // A block is kept when its database entry id lies inside any span, both bounds
                    // inclusive, and blocks keep their original order. With span [120, 340],
                    // blocks at ids 100, 200, 340 and 400 leave 200 and 340.
                    for (RdbTraceBlockEntry block : blockList) {
                        boolean blockIncluded = false;
                        for (BpngClientLibInterface.DataSpan span : spans) {
                            if (block.getDataBaseEntryId() >= span.start && block.getDataBaseEntryId() <= span.end) {
                                blockIncluded = true;
                                break;
                            }
                        }
                        if (blockIncluded) {
                            subList.add(block);
                        }
                    }
                    // The sub table model and column widths are replaced on the event dispatch
                    // thread.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            subTraceBlockTable.setModel(new RdbTraceBlockTableModel(subList));
                            // A new model resets the columns, so the widths are applied again for
                            // the ten trace block columns.
                            subTraceBlockTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                            subTraceBlockTable.getColumnModel().getColumn(0).setPreferredWidth(45); // Index
                            subTraceBlockTable.getColumnModel().getColumn(1).setPreferredWidth(50); // File No
                            subTraceBlockTable.getColumnModel().getColumn(2).setPreferredWidth(50); // Block No
                            subTraceBlockTable.getColumnModel().getColumn(3).setPreferredWidth(180); // Trace Data Started
                            subTraceBlockTable.getColumnModel().getColumn(4).setPreferredWidth(60); // Cre width
                            subTraceBlockTable.getColumnModel().getColumn(5).setPreferredWidth(75); // Trace protocol
                            subTraceBlockTable.getColumnModel().getColumn(6).setPreferredWidth(110); // EntryId
                            subTraceBlockTable.getColumnModel().getColumn(7).setPreferredWidth(110); // NextEntryId
                            subTraceBlockTable.getColumnModel().getColumn(8).setPreferredWidth(90); // EntryCount
                            subTraceBlockTable.getColumnModel().getColumn(9).setPreferredWidth(90); // Data size
                        }
                    });

                    return true;
                }
            };

            // Each qualifying click starts its own worker.
            setSubTableSW.execute();
        }
    }//GEN-LAST:event_eventSelectionTableMouseClicked

    private void loadRDBButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_loadRDBButtonActionPerformed
        JFileChooser chooser = new JFileChooser();
        // The preference key string is passed to Dialoger as it stands; only the returned option
        // decides whether to go on.
        int ret = Dialoger.showFileChooserWithPrefStorage(chooser, "expertRdbDefaultLocatoin", "", JFileChooser.OPEN_DIALOG);

        // Cancel or error leaves the current database and tables in place.
        if (ret != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File selected = chooser.getSelectedFile();
        if (selected == null) {
            return;
        }
        String path = selected.getAbsolutePath();
        // The new path must be stored before create(), which reads rdbPath.
        rdbPath = path;
        create();
    }//GEN-LAST:event_loadRDBButtonActionPerformed

    public void createAndShowGUI() {
        frame = new JFrame("Expert Frame " + rdbPath);
        // Closing disposes only this window and leaves the rest of the application running.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        //Create and set up the content pane.
        this.setOpaque(true); //content panes must be opaque
        // The panel itself becomes the window content, so it is made opaque before being
        // installed.
        frame.setContentPane(this);
        //Display the window.
        frame.pack();
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = frame.getSize().width;
        int h = frame.getSize().height;
        // Centres on the screen: a 1920x1080 screen and a 960x580 frame give x = 480, y = 250. A
        // frame larger than the screen gets negative coordinates.
        int x = (dim.width - w) / 2;
        int y = (dim.height - h) / 2;
        // Move the window
        frame.setLocation(x, y);
        frame.setVisible(true);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTable eventSelectionTable;
    private javax.swing.JTabbedPane expertTabbedPane;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JButton loadRDBButton;
    private javax.swing.JTable rdbEventTable;
    /**
     * Filled only by the click handler; empty until the first section-start click.
     */
    private javax.swing.JTable subTraceBlockTable;
    private javax.swing.JTable traceBlockTable;
    // End of variables declaration//GEN-END:variables
}
