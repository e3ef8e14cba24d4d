/*
 * Shows the messages of one trace file in a table next to a checkable tree of its channels, inside
 * a NetBeans window. The constructor registers callbacks on a native TraceFileViewer: channels it
 * reports are gathered in a set, and when its working flag first drops to false the tree is built
 * once from those channels. Checking or unchecking tree nodes changes per-channel filters on the
 * viewer and then refreshes it. The table model wraps the same viewer and file, and its change
 * events reapply column widths and the row-number renderer. Ctrl+C or the right-click menu copies
 * the selected rows' messages to the clipboard, and get(File) reuses an already open window for
 * the same file.
 */
package de.braveto.bpng.client.traceviewer;

import com.sun.jna.Pointer;

import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBaseItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBusTypeItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeRootChildFactory;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeView;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.TraceFileViewer;
import de.braveto.bpng.client.nativelib.TraceFileViewerListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.openide.awt.Mnemonics;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.CheckableNode;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

public final class TraceViewerTopComponent extends TMTopComponent
        implements ExplorerManager.Provider, ChannelTreeNodeMaster, TableModelListener {

    /**
     * Shared instance, assigned only by readProperties the first time it runs; the constructors
     * and get(File) never set it.
     */
    private static TraceViewerTopComponent instance;

    private static final String PREFERRED_ID = "TraceViewerTopComponent"; 
    private File tmtFile;
    private TraceFileViewerListener listener;
    private TraceFileViewer traceViewer;
    private TraceMessageTableModel traceMessageTableModel;
    /**
     * Last value delivered by the native working callback; true while the file is being analysed.
     */
    private boolean isWorking;
    private static final Logger log = Logger.getLogger("");
    /**
     * Channels reported by the native viewer, collected until analysis finishes. A HashSet drops
     * channels that are equal to one already stored. The tree copies this set once, so channels
     * added after the tree is built do not show up in it.
     */
    private HashSet<Channel> loggerChannels;
    // Channel Tree Ansicht
    private ExplorerManager explorerManager;
    private ChannelTreeView channelTree;
    // Channel Tree Ansicht - Ende

    public TraceViewerTopComponent() {
    }

    /**
     * Order matters: the native viewer and its callbacks come first, then initComponents creates
     * the Swing fields, and only then is the real table model built and installed over the
     * placeholder model.
     */
    private TraceViewerTopComponent(File file, LoggerUnit unit) throws BpngClientLibOutOfMemoryException {
        super();

        this.unit = unit;
        channelTree = null;
        explorerManager = new ExplorerManager();

        loggerChannels = new HashSet<>();

        // If the native side runs out of memory, the half-built window is closed and the exception
        // is passed on, so get(File) can show its dialog and return null.
        try {
            traceViewer = new TraceFileViewer();
        } catch (BpngClientLibOutOfMemoryException e) {
            this.close();
            throw e;
        }
        if (traceViewer != null) {
            listener = new TraceFileViewerListener();

            listener.traceViewerAvailableChannel = new BpngClientLibInterface.TraceViewerListenerFunctions.OnTraceViewerAvailableChannelFunction() {
                @Override
                public void callback(Pointer channel, String id) {
                    // Pairs the native channel with the id string passed in the same callback;
                    // propertyChange later reads this object's filter id.
                    TraceViewerChannel ch = new TraceViewerChannel(BpngClientLibInterface.makeLoggerChannel(channel), id);
                    putNewChannel(ch);
                }
            };

            // Drives the status row from the native working flag: progress bar, label text and
            // wait cursor while true, and on the switch to false the channel tree is built and the
            // status row is cleared.
            listener.traceViewerWorking = new BpngClientLibInterface.TraceViewerListenerFunctions.OnTraceViewerIsWorkingFunction() {
                @Override
                public void callback(boolean run) {
                    isWorking = run;

                    traceTableProgressBar.setVisible(isWorking);

                    if (isWorking) {
                        traceProgressLabel.setText("Datei wird analysiert...");
                        setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    } else {
                        // The tree is built only once, after the first time analysis finishes,
                        // because channelTree stays non-null from then on.
                        if (channelTree == null) {
                            initChannelTree();
                        }
                        setCursor(null);
                        traceProgressLabel.setText("");
                    }
                    traceTableProgressBar.setIndeterminate(isWorking);

                    // Scrollbar waehrend des Ladens ausblenden
                    if (isWorking) {
                        jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
                    } else {
                        // Once loading ends the vertical scrollbar is always shown, even when
                        // every row fits.
                        jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
                    }
                }
            };

            // Statistics reported by the native viewer are received but ignored.
            listener.traceViewerStatistics = new BpngClientLibInterface.TraceViewerListenerFunctions.OnTraceViewerStatisticsFunction() {
                @Override
                public void callback(String id, int num) {
                }
            };
            // Without this registration none of the three callbacks above would be called.
            traceViewer.addListener(listener);
        }

        channelTree = null;

        tmtFile = file;
        initComponents();

        // The model reads its rows from the same native viewer whose filters propertyChange
        // changes, so a filter refresh shows up in the table.
        traceMessageTableModel = new TraceMessageTableModel(traceViewer, tmtFile);
        
        log.info("TraceMessageTableModel created");

        // The component listens to its own model so that tableChanged reapplies the column setup
        // after every model change, including the hex toggle.
        traceMessageTableModel.addTableModelListener(this);

        messageTable.setModel(traceMessageTableModel);

        // Ctrl+C is bound while the table or any of its children has focus, and it runs the same
        // copy code as the popup menu.
        KeyStroke ks = KeyStroke.getKeyStroke("control C");
        messageTable.getActionMap().put("myCopyLinesAction", new CopyLinesAction());
        messageTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ks, "myCopyLinesAction");

        // The tab shows only the file name, and the tooltip shows the full path so files with the
        // same name can be told apart.
        setName(tmtFile.getName());
        setToolTipText(tmtFile.getAbsolutePath());
    }

    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    @SuppressWarnings("NonPublicExported")
    protected void startProgressInternal() {
    }

    @SuppressWarnings("NonPublicExported")
    protected void stopProgressInternal() {
    }

    /**
     * Builds a split pane with the channel tree on the left and, on the right, the message table
     * above a status row made of the hex checkbox, progress label and progress bar. The one-column
     * DefaultTableModel set here is only a placeholder that the constructor replaces.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        jSplitPane1 = new JSplitPane();
        rightPanel = new JPanel();
        jScrollPane2 = new JScrollPane();
        messageTable = new TraceMessageTable();
        traceTableProgressBar = new JProgressBar();
        traceProgressLabel = new JLabel();
        hexViewCheckBox = new JCheckBox();
        leftPanel = new JPanel();
        channelPane = new ChannelTreeView();

        // The tree pane starts 150 pixels wide.
        jSplitPane1.setDividerLocation(150);

        // A fixed-width font keeps the characters of every row in the same columns.
        messageTable.setFont(new Font("Courier New", 0, 12)); // NOI18N
        messageTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Title 1"
            }
        ));
        // With auto-resize off the columns keep their preferred widths, so the very wide message
        // column set in tableChanged scrolls sideways instead of being squeezed into the viewport.
        messageTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        messageTable.setSelectionForeground(new Color(0, 0, 0));
        messageTable.setShowHorizontalLines(false);
        messageTable.setShowVerticalLines(false);
        messageTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                messageTableMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(messageTable);

        traceProgressLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        Mnemonics.setLocalizedText(traceProgressLabel, NbBundle.getMessage(TraceViewerTopComponent.class, "TraceViewerTopComponent.traceProgressLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(hexViewCheckBox, NbBundle.getMessage(TraceViewerTopComponent.class, "TraceViewerTopComponent.hexViewCheckBox.text")); // NOI18N
        hexViewCheckBox.setFocusPainted(false);
        hexViewCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                hexViewCheckBoxActionPerformed(evt);
            }
        });

        // The table takes all spare height. In the status row the checkbox sits left, and a
        // flexible gap pushes the 127-pixel label and the progress bar to the right edge.
        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, rightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(hexViewCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                .addComponent(traceProgressLabel, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(traceTableProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
        );
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rightPanelLayout.createSequentialGroup()
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(traceProgressLabel, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(traceTableProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(hexViewCheckBox))
                .addGap(6, 6, 6))
        );

        jSplitPane1.setRightComponent(rightPanel);

        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(channelPane, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
        );
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(channelPane, GroupLayout.DEFAULT_SIZE, 446, Short.MAX_VALUE)
        );

        jSplitPane1.setLeftComponent(leftPanel);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1, GroupLayout.Alignment.TRAILING)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1, GroupLayout.Alignment.TRAILING)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Switches the model between its normal and hex display, then fires a whole-table change so
     * the rows are repainted and tableChanged runs again.
     */
    private void hexViewCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_hexViewCheckBoxActionPerformed
         ((TraceMessageTableModel)messageTable.getModel()).setHexView(hexViewCheckBox.isSelected());
         ((TraceMessageTableModel)messageTable.getModel()).fireTableChanged(new TableModelEvent(messageTable.getModel()));
    }//GEN-LAST:event_hexViewCheckBoxActionPerformed

    /**
     * On a right click the popup acts on the current selection. If the clicked row is not part of
     * it, the selection is first replaced by that single row, so the copy takes what is under the
     * mouse.
     */
    private void messageTableMouseClicked(MouseEvent evt) {//GEN-FIRST:event_messageTableMouseClicked
        
        if ( SwingUtilities.isRightMouseButton(evt)) {
            Point point = evt.getPoint();
            int rowAtPoint = messageTable.rowAtPoint(point);
            int[] selection=messageTable.getSelectedRows();
            
            // new multipleSelection
            ArrayList<Integer> selectedRows=new ArrayList<>();
            for (int i=0;i<selection.length;i++)
                selectedRows.add(selection[i]);

            if ( !selectedRows.contains(rowAtPoint) ) {
                messageTable.clearSelection();
                messageTable.addRowSelectionInterval(rowAtPoint, rowAtPoint);
                selectedRows.clear();
                selectedRows.add(rowAtPoint);
            }
            JPopupMenu popup = new JPopupMenu();
            popup.add(new CopyLinesAction());
            popup.show( messageTable, point.x, point.y);
        }
    }//GEN-LAST:event_messageTableMouseClicked

    /**
     * Returns the open viewer whose file equals the given one, or creates, opens and returns a new
     * viewer. It returns null only when the native side runs out of memory, after the dialog has
     * been shown, so callers must handle null.
     */
    static TraceViewerTopComponent get(File file) {
        TraceViewerTopComponent matchingInstance = null;
        
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) 
            if ( tc instanceof TraceViewerTopComponent) {
                final TraceViewerTopComponent tvc = (TraceViewerTopComponent)tc;
                if ( tvc.getFile().equals(file) ){
                    matchingInstance=tvc;
                    break;
                }
            }

        if ( matchingInstance == null ) {
            try {
                matchingInstance = new TraceViewerTopComponent(file, LoggerUnit.getEmpty(file.getName()) );
            } catch (BpngClientLibOutOfMemoryException ex) {
                ex.showDialog(NbBundle.getMessage(TraceViewerTopComponent.class, "TraceMessageTableModel.outOfMemory.message"));
                return null;
            }
            matchingInstance.open();
        }
        
        return matchingInstance;
    }

    @Override
    public int getPersistenceType() {
        // These windows are never saved and restored with the window layout, because each one
        // depends on a native viewer for a particular file.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    /**
     * Frees the table model's resources when the window closes, using release on the model
     * currently set on the table.
     */
    @Override
    public void componentClosed() {        
        if ( messageTable == null ) {
            // will happen on close before "init"
            Logger.getLogger("TraveViewerTopComponent").info("componendClosed - messageTable is null" );
            return;
        }

        TraceMessageTableModel model = (TraceMessageTableModel) messageTable.getModel();
        if ( model == null )
            return;
        
        model.release();
    }

    /**
     * Only a version marker is written; no file or view state is saved.
     */
    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    }

    /**
     * The first component to read properties becomes the shared instance, and every later call
     * hands back that same instance, not the receiver.
     */
    Object readProperties(java.util.Properties p) {
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    /**
     * The version is read, but its value is not used.
     */
    private void readPropertiesImpl(java.util.Properties p) {
        p.getProperty("version");
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    /**
     * Returns the trace file this window shows; get(File) compares it with equals to find an
     * existing window.
     */
    private Object getFile() {
        return tmtFile;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane channelPane;
    private JCheckBox hexViewCheckBox;
    private JScrollPane jScrollPane2;
    private JSplitPane jSplitPane1;
    private JPanel leftPanel;
    private JTable messageTable;
    private JPanel rightPanel;
    private JLabel traceProgressLabel;
    private JProgressBar traceTableProgressBar;
    // End of variables declaration//GEN-END:variables

    @Override
    public void tableChanged(TableModelEvent e) {

        // Runs after every model change. With two or more columns, column 0 is 70 pixels wide and
        // shows row numbers, and column 1 is made 10000 pixels wide so long messages stay on one
        // line. With a single column, that column gets the 10000 pixels.
        messageTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        if ( messageTable.getColumnCount() > 1 ) {
            messageTable.getColumnModel().getColumn(0).setPreferredWidth(70);
            messageTable.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer(){
                @Override
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    setForeground(Color.BLUE);
                    // The renderer ignores the cell value and draws the view row index as eight
                    // zero-padded digits, e.g. row 42 becomes 00000042.
                    setText(String.format("%08d", row));
                    return this;
                }

            });
            messageTable.getColumnModel().getColumn(1).setPreferredWidth(10000);
        } else {
            messageTable.getColumnModel().getColumn(0).setPreferredWidth(10000);
        }
        // Puts 10 pixels between columns and 1 pixel between rows, since the grid lines are
        // hidden.
        messageTable.setIntercellSpacing(new Dimension(10, 1));
    }

    /**
     * Called from the native channel callback; it only collects channels, and the tree reads them
     * later.
     */
    @SuppressWarnings("unchecked")
    private void putNewChannel(TraceViewerChannel channel) {
        loggerChannels.add(channel);
    }

    /**
     * Turns the tree pane into the channel tree. The component registers as property listener so
     * check-state changes reach propertyChange, and the factory gets a list copy of the channels
     * seen so far.
     */
    @SuppressWarnings("LeakingThisInConstructor")
    private void initChannelTree() {
        channelTree = (ChannelTreeView) channelPane;
        channelTree.addPropertyChangeListener(this);

        channelTree.setRootVisible(false);

        ChannelTreeRootChildFactory channelTreeFactory = new ChannelTreeRootChildFactory(new ArrayList(loggerChannels), this, channelTree);

        // Creating the children synchronously makes the nodes exist at once, so the loop below can
        // find and check the bus-type nodes straight away.
        explorerManager.setRootContext(new AbstractNode(Children.create(channelTreeFactory, false)));

        // select all bus type nodes
        Children rootChildren = explorerManager.getRootContext().getChildren();
        // Every top-level bus-type node starts checked; other node types are left as they are.
        for (int i = 0; i < rootChildren.getNodesCount(); i++) {
            Node node = rootChildren.getNodeAt(i);
            if (node instanceof ChannelTreeBusTypeItem)
                ((CheckableNode) node).setSelected(true);
        }

        updateUI();
    }

    /**
     * Every channel node is enabled in this view, and isDataAvailableForChannel likewise reports
     * data for every channel.
     */
    @Override
    public boolean isChannelNodeEnabled(Channel channel) {
        return true;
    }
    
    @Override
    public void channelActivated(Channel channel) {
        // not used in this topcomponent
    }

    @Override
    public boolean isDataAvailableForChannel(Channel channel) {
        return true;
    }

    /**
     * Tree nodes get no extra actions in this view.
     */
    @Override
    public Action[] getActionForNode(ChannelTreeBaseItem node, boolean popup) {
        return null;
    }

    @Override
    public ChannelTreeContext getChannelTreeContext() {
        return ChannelTreeNodeMaster.ChannelTreeContext.CTC_TRACEVIEWER;
    }

    /**
     * Handles only the tree's CheckStateChanged events. A bus node updates the filter of each of
     * its child channels, and a channel node updates only its own filter when it is a
     * TraceViewerChannel. Each filter gets the opposite of the node's check state. The viewer is
     * refreshed once per event and only if some filter changed, e.g. unchecking a bus with three
     * channels makes three filter calls and one refresh, and a bus with no channels makes neither.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        if (propName.equals("CheckStateChanged")) {
            boolean filterChanged = false;
            CheckableNode checkNode = (CheckableNode) evt.getNewValue();
            // Bus / Channel Items
            if (checkNode instanceof ChannelTreeBusTypeItem) {
                ChannelTreeBusTypeItem busItem = (ChannelTreeBusTypeItem) checkNode;
                List<Channel> children = busItem.getChildrenChannels();
                for (int i = 0; i < children.size(); i++) {
                    // Every child channel of a bus is cast to TraceViewerChannel, which holds
                    // while all channels come from the native channel callback.
                    traceViewer.updateTVFilter(((TraceViewerChannel) children.get(i)).getFilterID(), !checkNode.isSelected());
                    filterChanged = true;
                }
            } else {
                if (checkNode instanceof ChannelTreeChannelItem) {
                    ChannelTreeChannelItem chNode = (ChannelTreeChannelItem) checkNode;
                    Channel channel = chNode.getChannel();
                    if (channel instanceof TraceViewerChannel) {
                        traceViewer.updateTVFilter(((TraceViewerChannel) channel).getFilterID(), !checkNode.isSelected());
                        filterChanged = true;
                    }
                }
            }
            if (filterChanged)
                traceViewer.refreshTraceViewer();
        }
    }

    /**
     * Copy action with its name taken from the resource bundle under COPY. Both the Ctrl+C binding
     * and the popup menu create one, and each simply copies the current table selection.
     */
    private class CopyLinesAction extends AbstractAction {
        ArrayList<Integer> selectedRows;

        public CopyLinesAction( ) {
            super.putValue(Action.NAME, NbBundle.getMessage(TraceViewerTopComponent.class, "COPY"));
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            copySelectionToClipboard();
        }
    }
    
    /**
     * Joins the column-1 text of each selected row in selection order and puts it on the system
     * clipboard. It does nothing when no row is selected.
     */
    private void copySelectionToClipboard() {

        int[] selection=messageTable.getSelectedRows();
        if ( selection.length==0 ) return;

        StringBuilder builder=new StringBuilder();
        for (int i=0;i<selection.length;i++) {

            int row = selection[i];
            String msg = (String) traceMessageTableModel.getValueAt(row, 1);
            builder.append(msg);
            
            // A line separator follows only non-empty messages, so empty rows add nothing, e.g.
            // "A", "" and "B" give "A", newline, "B", newline.
            if (!msg.isEmpty())
                builder.append(System.getProperty("line.separator"));
        }
        // We now put the data as the content of the Clipboard
        StringSelection sselection = new StringSelection(builder.toString());

        Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The copy is silently dropped when the toolkit offers no system clipboard.
        if ( systemClipboard != null )
            systemClipboard.setContents(sselection, null);
    }

    @Override
    protected void finalize() throws Throwable {
        // Unregisters the callbacks from the native viewer when this object is garbage-collected,
        // but only if the viewer was created.
        if ( traceViewer != null )
            traceViewer.removeListener(listener);
    }

}
