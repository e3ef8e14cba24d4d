/*
 * Shows one trace file in a NetBeans window that is split into a channel tree on the left and a
 * message table on the right. The private constructor creates a native TraceFileViewer and
 * registers callbacks on it. Channels the viewer reports are collected into a set, and the first
 * time the viewer reports that its work has stopped, those channels are turned into the tree.
 * Ticking or unticking tree nodes sends filter updates to the viewer and then refreshes it, while
 * change events from the table model re-apply column widths and the row-number renderer. The
 * static get method reuses an open window for the same file or creates a new one, closing the
 * window releases the table model, and selected rows can be copied to the system clipboard with
 * Ctrl+C or a right-click popup.
 */
package de.braveto.bpng.client.traceviewer;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelDecorator;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBaseItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBusTypeItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeRootChildFactory;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeView;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.TraceFileViewer;
import de.braveto.bpng.client.nativelib.TraceFileViewerListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

/**
 * Acts as the ExplorerManager provider for the channel tree, as the master that tree nodes query
 * for state, actions and context, and as a listener of its own table model.
 */
final public class TraceViewerTopComponent extends TMTopComponent implements ExplorerManager.Provider, ChannelTreeNodeMaster<LoggerChannelDecorator>, TableModelListener {

    /**
     * Assigned only by readProperties on its first call; neither constructor sets it, so it does
     * not point to the windows that get creates.
     */
    private static TraceViewerTopComponent instance;
    private static final String PREFERRED_ID = "TraceViewerTopComponent";
    /**
     * Logger obtained with the empty name, which is the root logger.
     */
    private static final Logger LOG = Logger.getLogger("");

    /**
     * The file being shown; get compares it with equals to find a window that is already open for
     * the same file.
     */
    private File tmtFile;
    private TraceFileViewerListener listener;
    /**
     * Native viewer that reports channels and working state to the listener, receives filter
     * updates, and serves as the data source of the table model.
     */
    private TraceFileViewer traceViewer;
    private TraceMessageTableModel traceMessageTableModel;
    /**
     * Last value passed to the traceViewerWorking callback.
     */
    private boolean isWorking;

    /**
     * Collects channels reported before the tree is built; being a HashSet, channels that are
     * equal are stored once. The tree takes a copy of it, so channels reported after that are only
     * added here.
     */
    private Set<TraceViewerChannel> traceViewerChannels;
    private ExplorerManager explorerManager;
    /**
     * Stays null until the first analysis has finished, so it also serves as the flag that the
     * tree has been built.
     */
    private ChannelTreeView channelTree;

    /**
     * Explorer views such as the channel tree look up their manager through this provider
     * interface on an enclosing component.
     */
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /**
     * Progress is shown by the traceViewerWorking callback instead of these hooks.
     */
    @Override
    protected void startProgressInternal() {
    }

    @Override
    protected void stopProgressInternal() {
    }

    /**
     * Leaves every field null and builds no components; componentClosed checks for the null table
     * that results.
     */
    public TraceViewerTopComponent() {
    }

    /**
     * Builds a complete window for file and throws if the native viewer cannot be allocated.
     */
    private TraceViewerTopComponent(File file, LoggerUnit unit) throws BpngClientLibOutOfMemoryException {
        this.unit = unit;
        channelTree = null;
        
        explorerManager = new ExplorerManager();
        traceViewerChannels = new HashSet<>();
        
        try {
            traceViewer = new TraceFileViewer();
        }
        catch (BpngClientLibOutOfMemoryException e) {
            // Closes this component before the exception reaches get, which then shows a dialog
            // and returns null.
            close();
            throw e;
        }
        
        if (traceViewer != null) 
        {
            listener = new TraceFileViewerListener();
            
            // Wraps each reported channel as a LoggerChannel together with the id the viewer
            // supplied, and stores it in traceViewerChannels.
            listener.traceViewerAvailableChannel = (channel, id) -> { 
                this.putNewChannel(new TraceViewerChannel(BpngClientLibInterface.makeLoggerChannel(channel), id));
            };  
            // Receives true while the file is being analysed and false afterwards, and switches
            // the progress bar, status label, wait cursor and scroll bar policy to match.
            listener.traceViewerWorking = (boolean run) -> { 
                isWorking = run;
                traceTableProgressBar.setVisible(isWorking);
                if (isWorking)
                {
                    traceProgressLabel.setText("Datei wird analysiert...");
                    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                }
                else 
                {
                    // the channel tree is built once the first analysis has finished
                    if (channelTree == null)
                    {
                        this.initChannelTree();
                    }
                    // A null cursor makes the component take its parent's cursor again, which ends
                    // the wait cursor.
                    this.setCursor(null);
                    traceProgressLabel.setText("");
                }
                
                // The bar runs in indeterminate mode only while work is in progress.
                traceTableProgressBar.setIndeterminate(isWorking);
                
                if (isWorking)
                {
                    // While analysing, the vertical scroll bar is hidden; afterwards it is always
                    // shown.
                    jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
                } 
                else 
                {
                    jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
                }
            };
            // Statistics reports are accepted but ignored.
            listener.traceViewerStatistics = (String id, int num) -> {           
            };
            // The listener is removed again in finalize.
            traceViewer.addListener(listener);
        }

        channelTree = null;
        tmtFile = file;
        this.initComponents();
        // Replaces the placeholder model set in initComponents with one that reads rows from
        // traceViewer for tmtFile.
        traceMessageTableModel = new TraceMessageTableModel(traceViewer, tmtFile);
        LOG.info("TraceMessageTableModel created");

        // From here on, every change event from the model calls tableChanged, which re-applies the
        // column layout.
        traceMessageTableModel.addTableModelListener(this);
        messageTable.setModel(traceMessageTableModel);

        // Binds Ctrl+C to CopyLinesAction under the key "myCopyLinesAction", active while the
        // table or a component inside it has focus.
        KeyStroke ks = KeyStroke.getKeyStroke("control C");
        messageTable.getActionMap().put("myCopyLinesAction", new CopyLinesAction());
        messageTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ks, "myCopyLinesAction");

        // The tab shows the file name, and the tooltip shows the full path.
        this.setName(tmtFile.getName());
        this.setToolTipText(tmtFile.getAbsolutePath());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jSplitPane1 = new javax.swing.JSplitPane();
        rightPanel = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        // The table is a TraceMessageTable, and the constructor gives it its real model later.
        messageTable = new TraceMessageTable();
        traceTableProgressBar = new javax.swing.JProgressBar();
        traceProgressLabel = new javax.swing.JLabel();
        hexViewCheckBox = new javax.swing.JCheckBox();
        leftPanel = new javax.swing.JPanel();
        // Created as a ChannelTreeView even though the field is typed as JScrollPane;
        // initChannelTree casts it back.
        channelPane = new ChannelTreeView();

        jSplitPane1.setDividerLocation(150);

        messageTable.setFont(new java.awt.Font("Courier New", 0, 12)); // NOI18N
        // Placeholder model with a single column, used until the constructor installs the
        // TraceMessageTableModel.
        messageTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Title 1"
            }
        ));
        // Auto-resize is off so the preferred widths set in tableChanged stay in place and a
        // horizontal scroll bar appears instead.
        messageTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        messageTable.setSelectionForeground(new java.awt.Color(0, 0, 0));
        messageTable.setShowHorizontalLines(false);
        messageTable.setShowVerticalLines(false);
        // Routes clicks to messageTableMouseClicked, which handles only the right button.
        messageTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                messageTableMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(messageTable);

        traceProgressLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(traceProgressLabel, org.openide.util.NbBundle.getMessage(TraceViewerTopComponent.class, "TraceViewerTopComponent.traceProgressLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(hexViewCheckBox, org.openide.util.NbBundle.getMessage(TraceViewerTopComponent.class, "TraceViewerTopComponent.hexViewCheckBox.text")); // NOI18N
        hexViewCheckBox.setFocusPainted(false);
        hexViewCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hexViewCheckBoxActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout rightPanelLayout = new javax.swing.GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(hexViewCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                .addComponent(traceProgressLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 127, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(traceTableProgressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
        );
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rightPanelLayout.createSequentialGroup()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(traceProgressLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(traceTableProgressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(hexViewCheckBox))
                .addGap(6, 6, 6))
        );

        jSplitPane1.setRightComponent(rightPanel);

        javax.swing.GroupLayout leftPanelLayout = new javax.swing.GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(channelPane, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
        );
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(channelPane, javax.swing.GroupLayout.DEFAULT_SIZE, 446, Short.MAX_VALUE)
        );

        jSplitPane1.setLeftComponent(leftPanel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1, javax.swing.GroupLayout.Alignment.TRAILING)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1, javax.swing.GroupLayout.Alignment.TRAILING)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Sets the hex flag on the model and fires a full table change, which also reaches
     * tableChanged; the cast relies on the model installed by the constructor.
     */
    private void hexViewCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_hexViewCheckBoxActionPerformed
        ((TraceMessageTableModel)messageTable.getModel()).setHexView(hexViewCheckBox.isSelected());
        ((TraceMessageTableModel)messageTable.getModel()).fireTableChanged(new TableModelEvent(messageTable.getModel()));
    }//GEN-LAST:event_hexViewCheckBoxActionPerformed

    /**
     * Opens the copy popup on a right click, first adjusting the selection so the copy covers what
     * the user clicked.
     */
    private void messageTableMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_messageTableMouseClicked
        if (SwingUtilities.isRightMouseButton(evt))
        {
            Point point = evt.getPoint();
            int rowAtPoint = messageTable.rowAtPoint(point);
            int selection[] = messageTable.getSelectedRows();
            ArrayList<Integer> selectedRows = new ArrayList<>();
            for (int i=0; i < selection.length;i++)
            {
                selectedRows.add(selection[i]);
            }

            // a right click outside the current selection selects the clicked row
            if (rowAtPoint >= 0 && !selectedRows.contains(rowAtPoint)) 
            {
                messageTable.clearSelection();
                messageTable.addRowSelectionInterval(rowAtPoint, rowAtPoint);
                selectedRows.clear();
                selectedRows.add(rowAtPoint);
            }
            
            // A new action is created for each popup and copies whatever is selected when it runs.
            JPopupMenu popup = new JPopupMenu();
            popup.add(new CopyLinesAction());
            popup.show(messageTable, point.x, point.y);
        }
    }//GEN-LAST:event_messageTableMouseClicked


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane channelPane;
    private javax.swing.JCheckBox hexViewCheckBox;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JTable messageTable;
    private javax.swing.JPanel rightPanel;
    private javax.swing.JLabel traceProgressLabel;
    private javax.swing.JProgressBar traceTableProgressBar;
    // End of variables declaration//GEN-END:variables

    /**
     * Returns the already opened viewer for the given file, or creates and opens a new one.
     * Returns null if the native viewer could not be created.
     */
    static TraceViewerTopComponent get(File file) {
        // Searches the opened windows for a trace viewer whose file equals the given one;
        // File.equals compares path names, so a relative and an absolute path to the same file do
        // not match.
        TraceViewerTopComponent matchingInstance = null;
 
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof TraceViewerTopComponent)) {
                continue;
            }
            TraceViewerTopComponent tvc = (TraceViewerTopComponent) tc;
            if (tvc.getFile().equals(file)) {
                matchingInstance = tvc;
                break;
            }
        }

        if (matchingInstance == null) {
            try {
                // Each new window gets an empty LoggerUnit named after the file.
                matchingInstance = new TraceViewerTopComponent(file, LoggerUnit.getEmpty(file.getName()));
            }
            catch (BpngClientLibOutOfMemoryException ex)
            {
                // Shows the out-of-memory dialog and returns null, so callers must check for null.
                ex.showDialog();
                return null;
            }
            // Only a newly created window is opened here; an existing one is returned unchanged
            // and is not activated.
            matchingInstance.open();
        }
        
        return matchingInstance;
    }

    @Override
    public int getPersistenceType() {
        // Trace viewer windows are not saved and restored across sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
        // Windows built with the public no-argument constructor have no table, so there is nothing
        // to release.
        if (messageTable == null) {
            Logger.getLogger("TraveViewerTopComponent").info("componendClosed - messageTable is null");
            return;
        }

        TraceMessageTableModel model = (TraceMessageTableModel) messageTable.getModel();
        if (model == null)
            return;
    
        // Frees the resources held by the model for this file.
        model.release();
    }

    void writeProperties(java.util.Properties p) {
        // Only a version marker is stored.
        p.setProperty("version", "1.0");
    }

    /**
     * The first call stores this window in the static instance; later calls on any window read
     * into and return that first window.
     */
    Object readProperties(java.util.Properties p) {
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(java.util.Properties p) {
        // The value that is read is not used.
        p.getProperty("version");
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    private Object getFile() {
        return tmtFile;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // Runs for every model change event, including the one fired by the hex toggle, and
        // rebuilds the column layout each time.
        messageTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // With more than one column, column 0 becomes a line-number column. With a single column,
        // that column takes the full width.
        if (messageTable.getColumnCount() > 1) 
        {
            messageTable.getColumnModel().getColumn(0).setPreferredWidth(70);
            messageTable.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
                @Override
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    this.setForeground(Color.BLUE);
                    // Shows the view row index, zero-padded to eight digits and ignoring the model
                    // value; for example, row 42 is shown as 00000042.
                    this.setText(String.format("%08d", row));
                    return this;
                }
            });
            // The large preferred width keeps long message lines from being cut off, since
            // auto-resize is off.
            messageTable.getColumnModel().getColumn(1).setPreferredWidth(10000);
        }
        else 
        {
            messageTable.getColumnModel().getColumn(0).setPreferredWidth(10000);
        }

        // Adds 10 pixels between columns and 1 pixel between rows.
        messageTable.setIntercellSpacing(new Dimension(10, 1));
    }

    private void putNewChannel(TraceViewerChannel channel) {
        // Channels are collected only here; the tree picks them up once, in initChannelTree.
        traceViewerChannels.add(channel);
    }

    private void initChannelTree() {
        // Reuses channelPane as the tree view and registers this window for its property changes,
        // which are handled in propertyChange.
        channelTree = (ChannelTreeView)(ChannelTreeView)channelPane;
        channelTree.addPropertyChangeListener(this);
        channelTree.setRootVisible(false);

        // Passes a copy of the collected channels, so later additions to the set do not affect the
        // factory.
        ChannelTreeRootChildFactory<TraceViewerChannel> channelTreeFactory = new ChannelTreeRootChildFactory<>(new ArrayList<>(traceViewerChannels), this, channelTree);
        // Passing false creates the children synchronously, so the nodes already exist for the
        // loop below.
        explorerManager.setRootContext(new AbstractNode(Children.create(channelTreeFactory, false)));

        Children rootChildren = explorerManager.getRootContext().getChildren();
        for (int i=0; i < rootChildren.getNodesCount(); i++)
        {
            // Only nodes whose lookup contains a ChannelTreeBusTypeItem are selected; all other
            // nodes keep their default state.
            ChannelTreeBusTypeItem busNode = rootChildren.getNodeAt(i).getLookup().lookup(ChannelTreeBusTypeItem.class);
            if (busNode != null)
            {
                busNode.setSelected(true);
            }
        }

        // Refreshes the look of the whole window after the tree has been filled.
        this.updateUI();
    }

    @Override
    public boolean isChannelNodeEnabled(LoggerChannelDecorator channel) {
        // Every channel node is enabled in this context.
        return true;
    }

    @Override
    public void channelActivated(LoggerChannel channel) {
    }

    @Override
    public void spyGroupActivated(SpyGroupInfo group) {
    }

    @Override
    public boolean isDataAvailableForChannel(LoggerChannel channel) {
        // Every channel is reported as having data.
        return true;
    }

    @Override
    public Action[] getActionForNode(ChannelTreeBaseItem node, boolean popup) {
        // Tree nodes get no actions here, whether for a popup or not.
        return null;
    }

    @Override
    public ChannelTreeContext getChannelTreeContext() {
        // Identifies this tree as the trace viewer's tree for the node code.
        return ChannelTreeContext.CTC_TRACEVIEWER;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        // Only check-state changes are handled, and the new value must be the ChannelTreeBaseItem
        // that changed.
        if (propName.equals("CheckStateChanged"))
        {
            boolean filterChanged = false;
            ChannelTreeBaseItem node = (ChannelTreeBaseItem)evt.getNewValue();
            for (TraceViewerChannel channel : this.getTraceViewerChannelsFrom(node))
            {
                // Passes the inverse of the node's selection to the viewer's filter for each
                // channel. For example, unticking a bus node that holds three channels sends three
                // updates with true.
                traceViewer.updateTVFilter(channel.getFilterID(), !node.isSelected());
                filterChanged = true;
            }

            // The viewer is refreshed once after all updates, and only if the node held at least
            // one channel.
            if (filterChanged)
            {
                traceViewer.refreshTraceViewer();
            }
        }
    }

    private List<TraceViewerChannel> getTraceViewerChannelsFrom(ChannelTreeBaseItem node) {
        // Collects every TraceViewerChannel in the node's lookup; the list is empty for nodes that
        // hold none.
        return new ArrayList<>(node.getLookup().lookupAll(TraceViewerChannel.class));
    }

    
    
    /**
     * Shared by the Ctrl+C binding and the right-click popup; its label comes from the bundle key
     * "COPY".
     */
    private class CopyLinesAction  extends AbstractAction {
        public CopyLinesAction() {
            super.putValue(Action.NAME, NbBundle.getMessage(TraceViewerTopComponent.class, "COPY"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            copySelectionToClipboard();
        }
    }
    
    /**
     * Joins column 1 of each selected row and expects that column to exist and hold a String.
     */
    private void copySelectionToClipboard() {
        int [] selection = messageTable.getSelectedRows();
        if (selection.length == 0)
            return;
        
        StringBuilder builder = new StringBuilder();
       
        for (int i=0;i < selection.length;i++)
        {
            int row = selection[i];
            // The view row index is passed to the model unchanged.
            String msg = (String)traceMessageTableModel.getValueAt(row, 1);
            builder.append(msg);
            // A separator follows only non-empty messages, so empty lines are dropped; for
            // example, "a", "" and "b" become "a", separator, "b", separator.
            if (!msg.isEmpty())
                builder.append(System.getProperty("line.separator"));
        }

        StringSelection sselection = new StringSelection(builder.toString());
        Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Passes no clipboard owner, so this window is not told when other content replaces the
        // copied text.
        if (systemClipboard != null)
            systemClipboard.setContents(sselection, null);
    }

    @Override
    protected void finalize() throws Throwable {
        // Detaches the listener from the native viewer when this object is finalized.
        if (traceViewer != null)
        {
            traceViewer.removeListener(listener);
        }
    }
}
