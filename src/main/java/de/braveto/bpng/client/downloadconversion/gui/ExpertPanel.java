/*
 * Shows the contents of a reference database in three tabs: an event selection table with a
 * sub-table of trace blocks, a raw event table and a full trace block table. Each constructor
 * stores the path, lookup and channels, builds empty widgets in initComponents, and then create()
 * opens the database and puts real models on the tables. The load button swaps rdbPath and reruns
 * create(). Clicking a section-start or headline row passes the click to the event model. A
 * SwingWorker then turns the selected section starts into id spans and filters blockList into the
 * sub-table. blockList is the state shared between create() and that worker.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;
import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.ReferenceDatabase.EventListEntryBase.EventType;
import de.braveto.bpng.ReferenceDatabase.RdbEvent;
import de.braveto.bpng.ReferenceDatabase.RdbEventTbl;
import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockEntry;
import de.braveto.bpng.ReferenceDatabase.RdbWrapper;
import de.braveto.bpng.ReferenceDatabase.ReferenceDb;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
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
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class ExpertPanel extends JPanel{


    /**
     * Set by the constructor and replaced by the load button before each create();
     * createAndShowGUI also reads it for the frame title.
     */
    private String rdbPath;
    /**
     * Replaced on every create() and read by the click worker off the event thread to build the
     * sub-table.
     */
    private List<RdbTraceBlockEntry> blockList;
    private final Lookup lookup;
    /**
     * Fixed at construction; create() passes the logger channels wrapped here to every new
     * EventTableModel it builds.
     */
    private final List<ConversionChannel> conversionChannels;

    /**
     * Static because it is evaluated inside the this(...) call, before the instance exists. Each
     * logger channel gets the panel's lookup before it is wrapped, so all channels share that
     * lookup.
     */
    private static List<ConversionChannel> createLoggerChannels(final BpngClient client, final Lookup lookup) {
        final List<ConversionChannel> cChannels = new ArrayList<>();
        for (LoggerChannel ch : client.getLoggerChannels()) {
            ch.setLookup(lookup);
            cChannels.add(new ConversionChannel(ch));
        }
        return cChannels;
    }

    /**
     * Takes the database path and logger channels from the client.
     */
    public ExpertPanel(final BpngClient client, final Lookup lookup) {
        this(client.getReferenceDataBasePath(), lookup, createLoggerChannels(client, lookup));
    }

    /**
     * With no channels, the event model built in create() gets an empty logger channel list.
     */
    public ExpertPanel(final String rdbPath, final Lookup lookup) {
        this(rdbPath, lookup, new ArrayList<>());
    }

    public ExpertPanel(final String rdbPath, final Lookup lookup, final List<ConversionChannel> channels) {
        conversionChannels = channels;
        this.rdbPath = rdbPath;
        this.lookup = lookup;
        // initComponents must run first: create() sets models and widths on the tables it
        // instantiates, and would hit null fields otherwise.
        initComponents();
        create();
    }


    /**
     * Rebuilds every model from scratch on each call, so a reload replaces the contents of the
     * three tabs rather than merging into them. The sub-table is not touched here.
     */
    private void create() {
        final ReferenceDb rdb = ReferenceDb.getReferenceDbForPath(lookup, rdbPath);
        List<LoggerChannel> loggerChannels = new ArrayList<>();
        for(ConversionChannel c : this.conversionChannels){
            loggerChannels.add(c.getLoggerChannel());
        }
        RdbWrapper rdbWrapper = new RdbWrapper(lookup);
        // The column model is installed before the data model. Because autoCreateColumnsFromModel
        // is false, the later setModel keeps these columns instead of generating new ones.
        eventSelectionTable.setColumnModel(new EventTableColumnModel(lookup));

        EventTableModel eventTableModel = new EventTableModel(-1, rdbWrapper, lookup);
        eventTableModel.setLoggerChannels(loggerChannels);
        eventTableModel.disableMarkerSelection(true);

        // The wrapper that the event model was built with is filled here, and only afterwards is
        // the model attached to the table.
        rdbWrapper.initialiseFromRdbFile(rdb, false);
        eventSelectionTable.setModel(eventTableModel);

        // Events are copied into list entries for the raw event tab; the trace block list is kept
        // in a field for later filtering by clicks.
        List<EventListEntry> eventList = createEventList(rdbWrapper.getEvents(), rdbWrapper.isTSLReferenceDb());
        blockList = rdbWrapper.getTraceBlockTbl();

        rdbEventTable.setModel(new RdbEventTableModel(eventList));

        traceBlockTable.setModel(new RdbTraceBlockTableModel(blockList));
        // Auto-resize is off so the preferred widths below hold and the always-visible horizontal
        // scrollbar scrolls wide content. The model must offer at least ten columns, or
        // getColumn(9) throws.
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


        eventSelectionTable.getTableHeader().setDefaultRenderer(EventAndTestDriveTableHeaderRenderer.getForEventTable());
        // The header is sized to 25 pixels high, matching the row height set in initComponents,
        // and to the total width of the installed columns.
        eventSelectionTable.getTableHeader().setPreferredSize(new Dimension(eventSelectionTable.getColumnModel().getTotalColumnWidth(), 25));

        jScrollPane3.setViewportView(eventSelectionTable);
        // Refreshes the look and feel of this panel after its tables and models have changed.
        updateUI();
    }

    /**
     * Makes one entry per database event, in table order. The event type is stored as its string
     * form, and every entry is flagged with whether the database is a TSL reference database.
     */
    private List<EventListEntry> createEventList(final RdbEventTbl events, final boolean isTSLReferenceDb) {
        final List<EventListEntry> list= new ArrayList<>();
        for (RdbEvent event: events) {
            EventListEntry entry = new EventListEntry(lookup);
            entry.setType(event.getType().toString());
            entry.setUniqueId(event.getUniqueId());
            entry.setIndex(event.getIndex());
            entry.setTimestamp(event.getTimeStamp());
            entry.setTimeZone(event.getTimeZone());
            entry.setComment(event.getComment());
            entry.setEventFromTSLDb(isTSLReferenceDb);
            list.add(entry);
        }
        return list;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        expertTabbedPane = new JTabbedPane();
        jPanel3 = new JPanel();
        loadRDBButton = new JButton();
        jSplitPane1 = new JSplitPane();
        jScrollPane3 = new JScrollPane();
        eventSelectionTable = new JTable();
        jPanel4 = new JPanel();
        jScrollPane4 = new JScrollPane();
        subTraceBlockTable = new JTable();
        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        rdbEventTable = new JTable();
        jPanel2 = new JPanel();
        jScrollPane2 = new JScrollPane();
        traceBlockTable = new JTable();

        // Button text comes from the class's resource bundle.
        loadRDBButton.setText(NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.loadRDBButton.text")); // NOI18N
        loadRDBButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadRDBButtonActionPerformed(evt);
            }
        });

        // The event list starts 400 pixels wide; the sub-table gets the rest.
        jSplitPane1.setDividerLocation(400);

        // Starts with an empty model; create() later installs the real column and data models
        // without columns being regenerated.
        eventSelectionTable.setAutoCreateColumnsFromModel(false);
        eventSelectionTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        eventSelectionTable.setFillsViewportHeight(true);
        // No horizontal gap between cells and one pixel between rows, which goes together with
        // hidden vertical lines.
        eventSelectionTable.setIntercellSpacing(new Dimension(0, 1));
        eventSelectionTable.setRowHeight(25);
        eventSelectionTable.setShowVerticalLines(false);
        // Clicks are the only trigger for filling the sub-table.
        eventSelectionTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                eventSelectionTableMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(eventSelectionTable);

        jSplitPane1.setLeftComponent(jScrollPane3);

        // The sub-table always shows a horizontal scrollbar, since its columns get fixed widths
        // with auto-resize off.
        jScrollPane4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        subTraceBlockTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        subTraceBlockTable.setFillsViewportHeight(true);
        jScrollPane4.setViewportView(subTraceBlockTable);

        // Style 1 is Font.BOLD, at 11 points.
        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText(NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.jLabel1.text")); // NOI18N

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Puts the label above the sub-table with no outer gaps. In the horizontal group, -2
        // (PREFERRED_SIZE) is the minimum, 0 the preferred size and Short.MAX_VALUE the maximum,
        // so the table stretches to the full width.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane4, -2, 0, Short.MAX_VALUE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addGap(0, 0, 0))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane4)
                .addGap(0, 0, 0))
        );

        jSplitPane1.setRightComponent(jPanel4);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The button is pushed to the right by a flexible gap. The split pane's -1 is DEFAULT_SIZE
        // as minimum, with 914 pixels preferred.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(loadRDBButton))
                    .addComponent(jSplitPane1, -1, 914, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The split pane takes the spare height, and the button sits under it with a fixed
        // 13-pixel bottom gap.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(loadRDBButton)
                .addGap(13, 13, 13))
        );

        // Tabs are added in order: event selection first, then raw events, then trace blocks.
        expertTabbedPane.addTab(NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.jPanel3.TabConstraints.tabTitle"), jPanel3); // NOI18N

        // A four-by-four placeholder model that create() replaces with the event list.
        rdbEventTable.setModel(new DefaultTableModel(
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
        // Allows single cells, not only whole rows, to be selected.
        rdbEventTable.setCellSelectionEnabled(true);
        jScrollPane1.setViewportView(rdbEventTable);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The scroll pane fills the tab, preferring 934 by 525 pixels.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane1, -1, 934, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane1, -1, 525, Short.MAX_VALUE)
        );

        expertTabbedPane.addTab(NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.jPanel1.TabConstraints.tabTitle"), jPanel1); // NOI18N

        jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        // A placeholder that create() replaces with the full trace block model.
        traceBlockTable.setModel(new DefaultTableModel(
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

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane2, -1, 934, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane2, -1, 525, Short.MAX_VALUE)
        );

        expertTabbedPane.addTab(NbBundle.getMessage(ExpertPanel.class, "ExpertPanel.jPanel2.TabConstraints.tabTitle"), jPanel2); // NOI18N

        // The tabbed pane fills this panel inside the standard container gaps.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(expertTabbedPane)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(expertTabbedPane)
                .addContainerGap())
        );
    }

    /**
     * Reacts only to rows holding a section-start or headline event; any other click, or a row
     * with no event, returns at once. A headline click is passed on to the model, but the worker
     * never turns headlines into spans.
     */
    private void eventSelectionTableMouseClicked(final MouseEvent evt) {
        int row = eventSelectionTable.rowAtPoint(evt.getPoint());
        EventListEntryBase event = ((EventTableModel)eventSelectionTable.getModel()).getEvent(row);
        // Since && binds tighter than ||, this reads: return when the event is null, or when it is
        // neither a section start nor a headline.
        if(event == null || !event.isSectionStartType() && !event.getType().equals(EventType.HEADLINE)){
            return;
        }

        ((EventTableModel)eventSelectionTable.getModel()).eventClicked(row);

        // The sub-table's rows are worked out on a worker thread from the current model state,
        // after eventClicked has updated the selection, so the reading below sees the new
        // selection; the table itself is set on the event thread.
        SwingWorker<Boolean,Object> setSubTableSW = new SwingWorker<Boolean, Object>() {
            // Reads the table model from the worker thread and builds the block list there; only
            // the table update is handed back to the event thread.
            @Override
            protected Boolean doInBackground() {
                List<DataSpan> spans = new ArrayList<>();
                EventTableModel model = ((EventTableModel)eventSelectionTable.getModel());
                List<EventListEntry> selectedEvents = new ArrayList<>();
                List<EventListEntry> allEvents = new ArrayList<>();
                for(int i=0; i < model.getRowCount(); i++){
                    // Column 0 holds the entry object itself, so the cast relies on
                    // EventTableModel returning EventListEntry there.
                    EventListEntry event = (EventListEntry)model.getValueAt(i, 0);
                    allEvents.add(event);
                    // Headlines and disabled entries are left out even when marked selected.
                    if(event.isSelected() && event.getType() != EventType.HEADLINE && !event.isDisabled()){
                        selectedEvents.add(event);
                    }
                }

                // Each selected section start spans up to the next section end, or to the last entry if none follows.
                for(EventListEntry e: selectedEvents){

                    // Only section starts produce spans; other selected entries are gathered but
                    // ignored.
                    if(e.isSectionStartType()){
                        DataSpan span = new DataSpan();
                        span.type = 0;
                        span.start = e.getUniqueId();
                        span.end = e.getUniqueId();
                        // The scan starts right after the start entry and stops at the first
                        // section end. Another section start in between does not stop it.
                        int index = allEvents.indexOf(e);
                        for(int i=index+1; i < allEvents.size(); i++){
                            EventListEntry e2 = allEvents.get(i);
                            if(e2.isSectionEndType()){
                                span.end = e2.getUniqueId();
                                break;
                            }
                        }
                        // Example: a start with id 12 whose first later section end has id 20
                        // gives span 12..20. With no end after it, the end is still 12 and becomes
                        // the model's highest entry id.
                        if(span.end == span.start){
                            span.end = model.getMaxDataBaseEntryId();
                        }
                        spans.add(span);
                    }
                }

                final List<RdbTraceBlockEntry> subList = new ArrayList<>();

                // Keeps blockList order. Bounds are inclusive, and the break means a block inside
                // several overlapping spans is added only once.
                for(RdbTraceBlockEntry block : blockList){
                    boolean blockIncluded = false;
                    for(DataSpan span: spans){
                        if(block.getDataBaseEntryId() >= span.start && block.getDataBaseEntryId() <= span.end){
                            blockIncluded = true;
                            break;
                        }
                    }
                    if(blockIncluded){
                        subList.add(block);
                    }
                }

                // The new model and widths go in on the event thread; the widths match those of
                // the full trace block table.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        subTraceBlockTable.setModel(new RdbTraceBlockTableModel(subList));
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
        // Each click starts its own worker.
        setSubTableSW.execute();

    }

    private JTable eventSelectionTable;
    private JTabbedPane expertTabbedPane;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JSplitPane jSplitPane1;
    private JButton loadRDBButton;
    private JTable rdbEventTable;
    private JTable subTraceBlockTable;
    private JTable traceBlockTable;

    /**
     * Opens a file chooser that remembers its location under the given preference key. On cancel
     * or no selected file, the panel keeps its current database.
     */
    private void loadRDBButtonActionPerformed(final ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();

        int returnValue = Dialoger.showFileChooserWithPrefStorage(chooser, "expertRdbDefaultLocatoin", "", JFileChooser.OPEN_DIALOG);
        if (returnValue != JFileChooser.APPROVE_OPTION) {
            return;
        }

        final File selected = chooser.getSelectedFile();
        if (selected == null) {
            return;
        }
        final String path = selected.getAbsolutePath();
        // Rebuilds all tables from the new file. The sub-table keeps its previous rows until the
        // next click, and an open frame keeps its old title.
        this.rdbPath = path;
        this.create();
    }


    /**
     * Builds a new frame around this panel on each call. Since a component has only one parent, a
     * second call moves the panel into the new frame.
     */
    public void createAndShowGUI(final Component parent) {
        //Create and set up the window.
        JFrame frame = new JFrame("Expert Frame " + rdbPath);
        // Closing disposes only this frame and leaves the application running.
        frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);

        //Add content to the window.
        setOpaque(true);
        frame.setContentPane(this);
        // Sizes the frame from the layouts' preferred sizes, such as the 934-by-525 tab contents.
        frame.pack();

        // Centres the frame over the parent; with a null parent Swing centres it on the screen.
        frame.setLocationRelativeTo(parent);
        //Display the window.
        frame.setVisible(true);
    }
}
