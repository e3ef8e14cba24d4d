/*
 * Shows a reference database file in three tabs: a selection tab with an event list and a filtered
 * trace-block sub-table, a raw event table, and the full trace-block table. The constructor builds
 * the widgets with initComponents and then calls create(), which opens the file at rdbPath and
 * fills all three tabs. Clicking a section-start or headline row in the selection list starts a
 * background job that turns the selected section starts into id spans, keeps the blocks of
 * blockList that fall inside them, and hands the result to the sub-table on the event thread. The
 * load button swaps rdbPath and reruns create(), while refresh replaces only the two plain tables
 * from a ReferenceDb.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;
import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.ReferenceDatabase.RdbEvent;
import de.braveto.bpng.ReferenceDatabase.RdbEventTbl;
import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockEntry;
import de.braveto.bpng.ReferenceDatabase.RdbWrapper;
import de.braveto.bpng.ReferenceDatabase.ReferenceDb;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.downloadconversion.EventTableModel;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class ExpertPanel extends JPanel {

    /**
     * Path of the database file; create() opens it, the load button replaces it and
     * createAndShowGUI puts it in the frame title.
     */
    private String rdbPath;
    /**
     * Trace blocks from the last create() call; the click worker filters this list, and refresh
     * does not update it.
     */
    private List<RdbTraceBlockEntry> blockList;
    private final Lookup lookup;
    /**
     * Passed unchanged to EventTableModel; it is null when the two-argument constructor is used.
     */
    private final List<ConversionChannel> loggerChannels;
    private JTable eventSelectionTable;
    private JTabbedPane expertTabbedPane;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JButton loadRDBButton;
    private JTable rdbEventTable;
    private JTable subTraceBlockTable;
    private JTable traceBlockTable;

    /**
     * Gives each logger channel of the client the lookup and wraps it in a ConversionChannel, so
     * the client's own Channel objects are changed as a side effect. It is static because it runs
     * inside the this(...) call, before the instance exists.
     */
    private static List<ConversionChannel> createLoggerChannels(BpngClient client, Lookup lookup) {
        List<ConversionChannel> cChannels = new ArrayList<>();
        for (Channel ch : client.getLoggerChannels()) {
            ch.setLookup(lookup);
            cChannels.add(new ConversionChannel(ch));
        }

        return cChannels;
    }

    public ExpertPanel(BpngClient client, Lookup lookup) {
        this(client.getReferenceDataBasePath(), lookup, createLoggerChannels(client, lookup));
    }

    /**
     * No logger channels are known here, so null goes to the event table model.
     */
    public ExpertPanel(String rdbPath, Lookup lookup) {
        this(rdbPath, lookup, null);
    }

    /**
     * The fields must be set first because create() reads rdbPath, lookup and loggerChannels, and
     * initComponents must run before create() because create() installs models on the tables it
     * builds.
     */
    public ExpertPanel(String rdbPath, Lookup lookup, List<ConversionChannel> channels) {
        this.loggerChannels = channels;

        this.rdbPath = rdbPath;
        this.lookup = lookup;

        initComponents();
        create();
    }

    /**
     * Builds a new RdbWrapper on every call and rebuilds all three tabs from it; it runs once in
     * the constructor and again after each file is loaded.
     */
    private void create() {
        RdbWrapper db;
        db = new RdbWrapper(lookup);
        db.initialiseFromRdbFile(rdbPath, false);
        List<EventListEntry> eventList = createEventList(db.getEvents());
        blockList = db.getTraceBlockTbl();

        ///////////////////// Event Table ///////////////////////////////
        rdbEventTable.setModel(new RdbEventTableModel(eventList));

        //////////////////// Trace Block Table ///////////////////////
        traceBlockTable.setModel(new RdbTraceBlockTableModel(blockList));
        // With auto-resize off the widths below hold and the always-shown horizontal scroll bar
        // takes the overflow. setModel recreated the columns from the model, so the widths must be
        // set again after every setModel; getColumn fails if the model has fewer than ten columns.
        traceBlockTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        traceBlockTable.getColumnModel().getColumn(0).setPreferredWidth(45);
        traceBlockTable.getColumnModel().getColumn(1).setPreferredWidth(50);
        traceBlockTable.getColumnModel().getColumn(2).setPreferredWidth(50);
        traceBlockTable.getColumnModel().getColumn(3).setPreferredWidth(180);
        traceBlockTable.getColumnModel().getColumn(4).setPreferredWidth(60);
        traceBlockTable.getColumnModel().getColumn(5).setPreferredWidth(75);
        traceBlockTable.getColumnModel().getColumn(6).setPreferredWidth(110);
        traceBlockTable.getColumnModel().getColumn(7).setPreferredWidth(110);
        traceBlockTable.getColumnModel().getColumn(8).setPreferredWidth(90);
        traceBlockTable.getColumnModel().getColumn(9).setPreferredWidth(90);

        // eventSelectionTable does not create columns from its model, so this fixed five-column
        // model survives the setModel call below.
        eventSelectionTable.setColumnModel(new EventTableColumnModel(lookup));
        EventTableModel eventTableModel = new EventTableModel(-1, lookup);
        eventTableModel.setLoggerChannels(loggerChannels);
        eventTableModel.disableMarkerSelection(true);
        // The selection model gets the same path create() just opened, and initFromRDB is called
        // only after channels, the marker flag and the path are set.
        eventTableModel.setRDBPath(rdbPath);
        eventTableModel.initFromRDB();
        eventSelectionTable.setModel(eventTableModel);
        eventSelectionTable.getTableHeader().setDefaultRenderer(EventAndTestDriveTableHeaderRenderer.getForEventTable());
        // The header height is fixed at 25 pixels; its width is the column model's current total
        // width.
        eventSelectionTable.getTableHeader().setPreferredSize(new Dimension(eventSelectionTable.getColumnModel().getTotalColumnWidth(), 25));
        jScrollPane3.setViewportView(eventSelectionTable);


        updateUI();
    }


    /**
     * Converts each RdbEvent into an EventListEntry, keeping the table order. A SLAVE_OFFSET event
     * holds its offset as text in the comment: "1500" becomes offset 1500, while text that is not
     * a long sets neither offset nor comment.
     */
    private List<EventListEntry> createEventList(RdbEventTbl events) {
        List<EventListEntry> list = new ArrayList<>();

        for (RdbEvent event : events) {
            EventListEntry entry = new EventListEntry(lookup);
            entry.setType(event.getType().toString());
            entry.setUniqueId(event.getUniqueId());
            entry.setIndex(event.getIndex());
            entry.setTimestamp(event.getTimeStamp());
            entry.setTimeZone(event.getTimeZone());
            // The branch tests the type read back from the entry after setType, not the RdbEvent's
            // own type.
            if (entry.getType() == EventListEntryBase.EventType.SLAVE_OFFSET) {
                try {
                    entry.setSlaveOffset(Long.parseLong(event.getComment()));
                } catch (NumberFormatException ignored) {}
            } else {
                entry.setComment(event.getComment());
            }
            list.add(entry);
        }

        return list;
    }

    /**
     * Takes ready-made lists from the ReferenceDb and replaces only the raw event and trace-block
     * tabs; rdbPath, blockList, the selection list and the sub-table stay as they were.
     */
    public void refresh(ReferenceDb db) {
        List<EventListEntry> eventList =  db.getEvents();
        List<RdbTraceBlockEntry> traceBlockList = db.getTraceBlocks();

        ///////////////////// Event Table ///////////////////////////////
        rdbEventTable.setModel(new RdbEventTableModel(eventList));


        //////////////////// Trace Block Table ///////////////////////
        traceBlockTable.setModel(new RdbTraceBlockTableModel(traceBlockList));
        // setModel rebuilt the columns, so the widths are applied again, the same as in create().
        traceBlockTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        traceBlockTable.getColumnModel().getColumn(0).setPreferredWidth(45);
        traceBlockTable.getColumnModel().getColumn(1).setPreferredWidth(50);
        traceBlockTable.getColumnModel().getColumn(2).setPreferredWidth(50);
        traceBlockTable.getColumnModel().getColumn(3).setPreferredWidth(180);
        traceBlockTable.getColumnModel().getColumn(4).setPreferredWidth(60);
        traceBlockTable.getColumnModel().getColumn(5).setPreferredWidth(75);
        traceBlockTable.getColumnModel().getColumn(6).setPreferredWidth(110);
        traceBlockTable.getColumnModel().getColumn(7).setPreferredWidth(110);
        traceBlockTable.getColumnModel().getColumn(8).setPreferredWidth(90);
        traceBlockTable.getColumnModel().getColumn(9).setPreferredWidth(90);

        updateUI();
    }

    /**
     * This method is called from within the constructor to initialise the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        expertTabbedPane = new JTabbedPane();
        jPanel3 = new JPanel();
        jScrollPane3 = new JScrollPane();
        eventSelectionTable = new JTable();
        jScrollPane4 = new JScrollPane();
        subTraceBlockTable = new JTable();
        jLabel1 = new JLabel();
        loadRDBButton = new JButton();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        rdbEventTable = new JTable();
        jPanel2 = new JPanel();
        jScrollPane2 = new JScrollPane();
        traceBlockTable = new JTable();

        // Keeps setModel from replacing the columns that create() installs.
        eventSelectionTable.setAutoCreateColumnsFromModel(false);
        // Empty placeholder until create() installs the EventTableModel.
        eventSelectionTable.setModel(new DefaultTableModel(new Object [][] {

        }, new String [] {

        }));
        eventSelectionTable.setFillsViewportHeight(true);
        // No horizontal cell gap and no vertical lines, so each row reads as one band 25 pixels
        // high.
        eventSelectionTable.setIntercellSpacing(new Dimension(0, 1));
        eventSelectionTable.setRowHeight(25);
        eventSelectionTable.setShowVerticalLines(false);
        eventSelectionTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                eventSelectionTableMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(eventSelectionTable);

        // The sub-table later turns auto-resize off, so its overflow width goes into this
        // always-shown scroll bar.
        jScrollPane4.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        subTraceBlockTable.setModel(new DefaultTableModel(new Object [][] {

        }, new String [] {

        }));
        subTraceBlockTable.setFillsViewportHeight(true);
        jScrollPane4.setViewportView(subTraceBlockTable);

        // Font style 1 is Font.BOLD, at size 11.
        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText(NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.jLabel1.text")); // NOI18N

        loadRDBButton.setText(NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.loadRDBButton.text")); // NOI18N
        loadRDBButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadRDBButtonActionPerformed(evt);
            }
        });

        // Selection tab: the event list is fixed at 367 pixels wide on the left, the label and the
        // sub-table share the stretching right side, and the load button sits alone at the bottom
        // right.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 367, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 537, Short.MAX_VALUE)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addGap(0, 0, Short.MAX_VALUE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(loadRDBButton)))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane4))
                    .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 467, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(loadRDBButton)
                .addGap(13, 13, 13))
        );

        expertTabbedPane.addTab(NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.jPanel3.TabConstraints.tabTitle"), jPanel3); // NOI18N

        // Four-by-four placeholder that create() replaces with an RdbEventTableModel.
        rdbEventTable.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
        new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        rdbEventTable.setCellSelectionEnabled(true);
        jScrollPane1.setViewportView(rdbEventTable);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 934, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 525, Short.MAX_VALUE)
        );

        expertTabbedPane.addTab(NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.jPanel1.TabConstraints.tabTitle"), jPanel1); // NOI18N

        jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        // Placeholder that create() or refresh replaces with an RdbTraceBlockTableModel.
        traceBlockTable.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
        new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        traceBlockTable.setCellSelectionEnabled(true);
        jScrollPane2.setViewportView(traceBlockTable);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 934, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 525, Short.MAX_VALUE)
        );

        expertTabbedPane.addTab(NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.jPanel2.TabConstraints.tabTitle"), jPanel2); // NOI18N

        // The panel itself holds only the tabbed pane, with container gaps on every side.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(expertTabbedPane)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(expertTabbedPane)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * rowAtPoint returns -1 when the click is below the last row, and that value goes straight to
     * getEvent.
     */
    private void eventSelectionTableMouseClicked(MouseEvent evt) {//GEN-FIRST:event_eventSelectionTableMouseClicked
        int row = eventSelectionTable.rowAtPoint(evt.getPoint());


        EventListEntryBase event = ((EventTableModel)eventSelectionTable.getModel()).getEvent(row);

        // Since && binds tighter than ||, this reads as non-null and (section start or HEADLINE);
        // clicks on any other row do nothing.
        if(event != null && event.isSectionStartType() || (event != null && event.getType().equals(EventListEntryBase.EventType.HEADLINE))) {

            int selectedRow = row;

            ((EventTableModel)eventSelectionTable.getModel()).eventClicked(selectedRow);

            // The span and block filtering runs off the event thread, and only the final model
            // swap is posted back to it.
            SwingWorker<Boolean, Object> setSubTableSW = new SwingWorker<Boolean, Object>() {

                @Override
                protected Boolean doInBackground() {

                    List<DataSpan> spans = new ArrayList<>();
                    EventTableModel model = (EventTableModel)eventSelectionTable.getModel();
                    List<EventListEntry> selectedEvents = new ArrayList<>();
                    List<EventListEntry> allEvents = new ArrayList<>();
                    // Each row's column-0 value is cast to EventListEntry; the selected list skips
                    // headlines and disabled rows.
                    for(int i = 0; i < model.getRowCount(); i++) {
                        EventListEntry event = (EventListEntry)model.getValueAt(i, 0);
                        allEvents.add(event);
                        if(event.isSelected() && !(event.getType() == EventListEntryBase.EventType.HEADLINE) && !event.isDisabled()) {
                            selectedEvents.add(event);
                        }
                    }

                    // Each selected section start gives one span, from its own id to the id of the
                    // first section-end row after it in table order, whichever section that end
                    // belongs to. For example, start id 10, another row, then end id 40 gives the
                    // span 10 to 40.
                    for(EventListEntry e : selectedEvents) {
                        if(e.isSectionStartType()) {
                            DataSpan span = new DataSpan();
                            span.type = 0;
                            span.start = e.getUniqueId();
                            span.end = e.getUniqueId();
                            // indexOf finds the first entry equal to e in the full row list.
                            int index = allEvents.indexOf(e);
                            for(int i = index+1; i < allEvents.size(); i++) {
                                EventListEntry e2 = allEvents.get(i);
                                if(e2.isSectionEndType()) {
                                    span.end = e2.getUniqueId();
                                    break;
                                }
                            }
                            // no section end found: the span runs up to the last database entry
                            if(span.end == span.start) {
                               // Because the test compares ids, an end whose id equals the start's
                               // id is also replaced by the maximum id.
                               span.end = model.getMaxDataBaseEntryId();
                            }

                            spans.add(span);
                        }
                    }

                    // A block is kept if its database entry id lies in any span, with both ends
                    // included: for span 10 to 40, id 40 is kept and 41 is not. The break stops a
                    // block being added twice, blockList order is kept, and with no spans the
                    // sub-table becomes empty.
                    List<RdbTraceBlockEntry> subList = new ArrayList<>();
                    for (RdbTraceBlockEntry block : blockList) {

                        boolean blockIncluded = false;
                        for(DataSpan span : spans) {
                            if (block.getDataBaseEntryId() >= span.start && block.getDataBaseEntryId() <= span.end) {
                                blockIncluded = true;
                                break;
                            }
                        }
                        if(blockIncluded) {
                            subList.add(block);
                        }
                    }

                    // Swing components may only be changed on the event thread, so the new model
                    // is posted there.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            subTraceBlockTable.setModel(new RdbTraceBlockTableModel(subList));
                            // The sub-table uses the same model type as the full trace-block
                            // table, so it gets the same ten widths.
                            subTraceBlockTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                            subTraceBlockTable.getColumnModel().getColumn(0).setPreferredWidth(45);
                            subTraceBlockTable.getColumnModel().getColumn(1).setPreferredWidth(50);
                            subTraceBlockTable.getColumnModel().getColumn(2).setPreferredWidth(50);
                            subTraceBlockTable.getColumnModel().getColumn(3).setPreferredWidth(180);
                            subTraceBlockTable.getColumnModel().getColumn(4).setPreferredWidth(60);
                            subTraceBlockTable.getColumnModel().getColumn(5).setPreferredWidth(75);
                            subTraceBlockTable.getColumnModel().getColumn(6).setPreferredWidth(110);
                            subTraceBlockTable.getColumnModel().getColumn(7).setPreferredWidth(110);
                            subTraceBlockTable.getColumnModel().getColumn(8).setPreferredWidth(90);
                            subTraceBlockTable.getColumnModel().getColumn(9).setPreferredWidth(90);
                        }
                    });

                    return true;
                }
            };
            setSubTableSW.execute();
        }
    }//GEN-LAST:event_eventSelectionTableMouseClicked

    /**
     * Any answer other than APPROVE_OPTION, or no selected file, leaves the current database on
     * screen.
     */
    private void loadRDBButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadRDBButtonActionPerformed

        JFileChooser chooser = new JFileChooser();
        if(Dialoger.showFileChooserWithPrefStorage(chooser, "expertRdbDefaultLocatoin", "", JFileChooser.OPEN_DIALOG) != JFileChooser.APPROVE_OPTION) {
            return;
        }

        File selected = chooser.getSelectedFile();

        if(selected == null) {
            return;
        }

        String path = selected.getAbsolutePath();
        rdbPath = path;
        // create() rebuilds the three tabs from the new file, but the sub-table keeps its old rows
        // until the next click, and an open frame keeps the old path in its title.
        create();
        
    }//GEN-LAST:event_loadRDBButtonActionPerformed

    /**
     * Each call makes a new frame with this panel as its content pane; pack sizes it from the
     * layouts' preferred sizes, and DISPOSE_ON_CLOSE closes only this frame.
     */
    public void createAndShowGUI(Component parent) {

        JFrame frame = new JFrame("Expert Frame " +  rdbPath);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        setOpaque(true);
        frame.setContentPane(this);
        frame.pack();
        frame.setLocationRelativeTo(parent);
        frame.setVisible(true);
    }
}
