/*
 * Shows the trace messages of one file in a window, with a channel tree on the left and a message
 * table on the right. The no-arg constructor creates a native client and registers three
 * callbacks: channel reports fill a set of channels, and working-state reports drive the progress
 * bar and cursor. The first report that work has stopped builds the channel tree from the channels
 * collected so far. Checking or unchecking tree nodes sends per-channel filter updates to the
 * client and then one refresh. The table copies selected message lines to the system clipboard
 * through Ctrl+C or a right-click popup.
 */
package de.braveto.bpng.client.traceviewer;

import com.sun.jna.Pointer;

import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBaseItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBusTypeItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeRootChildFactory;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeView;
import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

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
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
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
import org.openide.windows.WindowManager;

/**
 * Each interface has a role here: ExplorerManager.Provider lets the channel tree view find its
 * manager, PropertyChangeListener receives tree check clicks, ChannelTreeNodeMaster answers the
 * tree's questions about channels, and TableModelListener reapplies the column setup after model
 * changes.
 */
public final class TraceViewerTopComponent extends TopComponent
        implements ExplorerManager.Provider, PropertyChangeListener, ChannelTreeNodeMaster, TableModelListener {

    /**
     * Set only by getDefault and readProperties; windows opened through get(File) never touch it.
     */
    private static TraceViewerTopComponent instance;
    private static final String PREFERRED_ID = "TraceViewerTopComponent";
    /**
     * Used by get(File) as the identity of a viewer window; null for an instance built by the
     * no-arg constructor.
     */
    private File tmtFile;
    private BPNGClientPrivateListener listener;
    private BpngClient bpngClient;
    private TraceMessageTableModel traceMessageTableModel;
    /**
     * Holds the last value sent by the working callback.
     */
    private boolean isWorking;
    /**
     * An empty name returns the root logger, so these messages go to the root handlers.
     */
    private static final Logger log = Logger.getLogger("");
    /**
     * A HashSet, so repeated reports of an equal channel are kept once; the tree is built from a
     * copy taken once, so channels reported after that are not shown.
     */
    private HashSet<Channel> loggerChannels;
    private ExplorerManager explorerManager;
    private ChannelTreeView channelTree;
    /**
     * Assigned only when a reported channel has type CH_UNDEFINED; a later such report replaces
     * the earlier one.
     */
    private TraceViewerChannel generalChannel;
    private JScrollPane channelPane;
    private JCheckBox hexViewCheckBox;
    private JScrollPane jScrollPane2;
    private JSplitPane jSplitPane1;
    private JPanel leftPanel;
    private JTable messageTable;
    private JPanel rightPanel;
    private JLabel traceProgressLabel;
    private JProgressBar traceTableProgressBar;

    /**
     * Sets up only the client, the explorer manager and the callbacks; no Swing widgets, table
     * model or file exist until the file constructor runs initComponents.
     */
    public TraceViewerTopComponent() {
        tmtFile = null;
        listener = null;
        bpngClient = null;
        traceMessageTableModel = null;
        isWorking = false;
        explorerManager = null;
        channelTree = null;
        explorerManager = new ExplorerManager();
        loggerChannels = new HashSet<>();
        bpngClient = new BpngClient();
        listener = new BPNGClientPrivateListener();
        // Wraps the native channel pointer and its id in a TraceViewerChannel and adds it to the
        // channel set.
        listener.traceViewerAvailableChannel = new BpngClientLibInterface.PrivateListenerFunctions.OnTraceViewerAvailableChannelFunction() {
            @Override
            public void callback(Pointer channel, String id) {
                TraceViewerChannel ch = new TraceViewerChannel(BpngClientLibInterface.makeLoggerChannel(channel), id);
                putNewChannel(ch);
                if (ch.getType() == ChannelType.CH_UNDEFINED) {
                    generalChannel = ch;
                }
            }
        };
        // A true value shows an indeterminate progress bar with a wait cursor; a false value
        // clears the label, resets the cursor and builds the channel tree if none exists yet.
        listener.traceViewerWorking = new BpngClientLibInterface.PrivateListenerFunctions.OnTraceViewerIsWorkingFunction() {
            @Override
            public void callback(boolean run) {
                isWorking = run;
                traceTableProgressBar.setVisible(isWorking);
                if (isWorking) {
                    traceProgressLabel.setText("Datei wird analysiert...");
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                } else {
                    // build the channel tree once the analysis has finished
                    if (channelTree == null) {
                        initChannelTree();
                    }
                    // A null cursor makes the component use its parent's cursor again.
                    setCursor(null);
                    traceProgressLabel.setText("");
                }
                traceTableProgressBar.setIndeterminate(isWorking);
            }
        };
        // Statistics reports are accepted but ignored.
        listener.traceViewerStatistics = new BpngClientLibInterface.PrivateListenerFunctions.OnTraceViewerStatisticsFunction() {
            @Override
            public void callback(String id, int num) {
            }
        };

        bpngClient.addPrivateListener(listener);
    }

    /**
     * Calls this() first so the client exists before the table model is given it, and runs
     * initComponents before the model is created because messageTable must exist for setModel.
     */
    private TraceViewerTopComponent(File file) {
        this();
        channelTree = null;
        tmtFile = file;
        initComponents();
        traceMessageTableModel = new TraceMessageTableModel(bpngClient, tmtFile);
        log.info("TraceMessageTableModel created");
        // Registers this window so each change the model fires reapplies the column widths and
        // row-number renderer in tableChanged.
        traceMessageTableModel.addTableModelListener(this);
        messageTable.setModel(traceMessageTableModel);

        // Binds Ctrl+C under a custom action key to CopyLinesAction while the table or a component
        // inside it has focus.
        KeyStroke ks = KeyStroke.getKeyStroke("control C");
        messageTable.getActionMap().put("myCopyLinesAction", new CopyLinesAction());
        messageTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ks, "myCopyLinesAction");
        // The tab shows the file name, and the tooltip shows the full path.
        setName(tmtFile.getName());
        setToolTipText(tmtFile.getAbsolutePath());
    }

    /**
     * NetBeans explorer views search their parent components for an ExplorerManager.Provider,
     * which is how the channel tree reaches this manager.
     */
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        jSplitPane1 = new JSplitPane();
        rightPanel = new JPanel();
        jScrollPane2 = new JScrollPane();
        // The one-column DefaultTableModel set below is only a placeholder; the file constructor
        // replaces it with a TraceMessageTableModel.
        messageTable = new TraceMessageTable();
        traceTableProgressBar = new JProgressBar();
        traceProgressLabel = new JLabel();
        hexViewCheckBox = new JCheckBox();
        leftPanel = new JPanel();
        // Created as a ChannelTreeView so initChannelTree can later cast it back.
        channelPane = new ChannelTreeView();

        // Starts the channel pane at 150 pixels wide.
        jSplitPane1.setDividerLocation(150);

        messageTable.setFont(new Font("Courier New", 0, 12)); // NOI18N
        messageTable.setModel(new DefaultTableModel(
                        new Object[][]{

        }, new String[]{
                "Title 1"
                }));
        // With auto-resize off, columns keep their preferred widths and the scroll pane scrolls
        // sideways instead of squeezing them.
        messageTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        messageTable.setAutoscrolls(false);
        messageTable.setSelectionForeground(new Color(0, 0, 0));
        messageTable.setShowHorizontalLines(false);
        messageTable.setShowVerticalLines(false);
        messageTable.addMouseListener(new MouseAdapter() {

            @Override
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

            @Override
            public void actionPerformed(ActionEvent evt) {
                hexViewCheckBoxActionPerformed(evt);
            }
        });

        // The bottom row holds the hex checkbox on the left and the 127-pixel label and progress
        // bar on the right; the table's scroll pane fills the space above.
        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
                rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, rightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(hexViewCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(traceProgressLabel, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(traceTableProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE));
        rightPanelLayout.setVerticalGroup(
                rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(rightPanelLayout.createSequentialGroup()
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(traceProgressLabel, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addComponent(traceTableProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(hexViewCheckBox))
                .addGap(6, 6, 6)));

        jSplitPane1.setRightComponent(rightPanel);

        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
                leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(channelPane, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE));
        leftPanelLayout.setVerticalGroup(
                leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(channelPane, GroupLayout.DEFAULT_SIZE, 446, Short.MAX_VALUE));

        jSplitPane1.setLeftComponent(leftPanel);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jSplitPane1, GroupLayout.Alignment.TRAILING));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jSplitPane1, GroupLayout.Alignment.TRAILING));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Toggles the model's hex flag, then fires an all-rows change event so the table redraws every
     * row and tableChanged reapplies the columns.
     */
    private void hexViewCheckBoxActionPerformed(ActionEvent evt){//GEN-FIRST:event_hexViewCheckBoxActionPerformed
        ((TraceMessageTableModel) messageTable.getModel()).setHexView(hexViewCheckBox.isSelected());
        ((TraceMessageTableModel) messageTable.getModel()).fireTableChanged(new TableModelEvent(messageTable.getModel()));
    }//GEN-LAST:event_hexViewCheckBoxActionPerformed

    /**
     * On a right-click, a row outside the current selection replaces the selection, so the popup
     * copies the clicked row; for example, with rows 3 to 5 selected, a right-click on row 9
     * leaves only row 9 selected, while a right-click on row 4 keeps all three.
     */
    private void messageTableMouseClicked(MouseEvent evt){//GEN-FIRST:event_messageTableMouseClicked
        if (SwingUtilities.isRightMouseButton(evt)) {
            Point point = evt.getPoint();
            int rowAtPoint = messageTable.rowAtPoint(point);
            int[] selection = messageTable.getSelectedRows();
            ArrayList<Integer> selectedRows = new ArrayList<>();
            for (int i = 0; i < selection.length; i++) {
                selectedRows.add(selection[i]);
            }
            if (!selectedRows.contains(rowAtPoint)) {
                messageTable.clearSelection();
                messageTable.addRowSelectionInterval(rowAtPoint, rowAtPoint);
                selectedRows.clear();
                selectedRows.add(rowAtPoint);
            }
            // A new popup is built on each click; its action copies whatever is selected when it
            // runs.
            JPopupMenu popup = new JPopupMenu();

            popup.add(new CopyLinesAction());
            popup.show(messageTable, point.x, point.y);
        }
    }//GEN-LAST:event_messageTableMouseClicked

    /**
     * Reuses an open viewer whose file equals the given one; otherwise it creates a viewer and
     * opens it. Only opened windows are searched, so reopening a closed file makes a new instance.
     * File.equals compares path names, so a relative and an absolute path to the same file give
     * two windows.
     */
    static TraceViewerTopComponent get(File file) {
        TraceViewerTopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof TraceViewerTopComponent) {
                TraceViewerTopComponent tvc = (TraceViewerTopComponent) tc;
                if (tvc.getFile().equals(file)) {
                    matchingInstance = tvc;
                    break;
                }
            }
        }

        if (matchingInstance == null) {
            matchingInstance = new TraceViewerTopComponent(file);
            matchingInstance.open();
        }

        return matchingInstance;
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files
     * only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance, use
     * {@link #findInstance}.
     */
    public static synchronized TraceViewerTopComponent getDefault() {
        // The lazily created instance comes from the no-arg constructor, so it has the client and
        // callbacks but no table, tree widgets or file.
        if (instance == null) {
            instance = new TraceViewerTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the TraceViewerTopComponent instance. Never call {@link #getDefault}
     * directly!
     */
    public static synchronized TraceViewerTopComponent findInstance() {
        // Looks the window up by PREFERRED_ID and falls back to getDefault when none is found or
        // the match is of another type.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(TraceViewerTopComponent.class.getName()).warning(
                     "Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof TraceViewerTopComponent) {
            return (TraceViewerTopComponent) win;
        }
        Logger.getLogger(TraceViewerTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID
                 + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window system never saves or restores these windows between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
        // messageTable is null for instances from the no-arg constructor, since only the file
        // constructor runs initComponents.
        if(messageTable == null){
            Logger.getLogger("TraveViewerTopComponent").info("componendClosed - messageTable is null");
            return;
        }
        // After the file constructor, the table's model is the TraceMessageTableModel, so this
        // cast holds for file-based windows.
        TraceMessageTableModel model = (TraceMessageTableModel) messageTable.getModel();
        if(model == null){
            return;
        }
        model.release();
    }

    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }

    /**
     * The first call adopts this object as the shared instance; later calls apply the properties
     * to that instance and return it.
     */
    Object readProperties(Properties p) {
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(Properties p) {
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
        // Runs on every event the model fires, so the widths and renderer are set again even if
        // the table has rebuilt its columns from the model. At least two columns must exist.
        messageTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        messageTable.getColumnModel().getColumn(0).setPreferredWidth(70);
        // The renderer ignores the cell value and prints the view row index in blue, zero-padded
        // to eight digits; for example, row 42 shows as 00000042.
        messageTable.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value,
                    boolean isSelected, boolean hasFocus, int row, int column) {
                setForeground(Color.BLUE);
                setText(String.format("%08d", row));
                return this;
            }
        });
        // A very wide message column keeps long lines from being cut off while auto-resize is off;
        // the user scrolls sideways to read them.
        messageTable.getColumnModel().getColumn(1).setPreferredWidth(10000);
        // Puts 10 pixels between columns and 1 pixel between rows.
        messageTable.setIntercellSpacing(new Dimension(10, 1));
    }

    private void putNewChannel(TraceViewerChannel channel) {
        loggerChannels.add(channel);
    }

    /**
     * Builds the tree once, from a copy of the channels collected so far. Passing false to
     * Children.create makes the nodes be created synchronously, so the loop below can already see
     * and check them.
     */
    private void initChannelTree() {
        channelTree = (ChannelTreeView) channelPane;
        channelTree.addPropertyChangeListener(this);
        channelTree.setRootVisible(false);
        ChannelTreeRootChildFactory channelTreeFactory = new ChannelTreeRootChildFactory(new ArrayList<>(loggerChannels), this, channelTree);
        explorerManager.setRootContext(new AbstractNode(Children.create(channelTreeFactory, false)));
        Children rootChildren = explorerManager.getRootContext().getChildren();
        // Starts with every top-level bus-type node checked; other kinds of top-level node are
        // left as they are.
        for (int i = 0; i < rootChildren.getNodesCount(); i++) {
            Node node = rootChildren.getNodeAt(i);
            if (node instanceof ChannelTreeBusTypeItem) {
                ((CheckableNode) node).setSelected(true);
            }
        }
        updateUI();
    }

    @Override
    public boolean isChannelNodeEnabled(Channel channel) {
        return true;
    }

    @Override
    public void channelActivated(Channel channel) {
    }

    @Override
    public boolean isDataAvailableForChannel(Channel channel) {
        return true;
    }

    @Override
    public Action[] getActionForNode(ChannelTreeBaseItem node, boolean popup) {
        return null;
    }

    @Override
    public ChannelTreeNodeMaster.ChannelTreeContext getChannelTreeContext() {
        return ChannelTreeContext.CTC_TRACEVIEWER;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        if (propName.equals(ChannelTreeView.CHECK_STATE_CHANGED_ON_MOUSE_CLICK)) {
            boolean filterChanged = false;
            CheckableNode checkNode = (CheckableNode) evt.getNewValue();
            if (checkNode instanceof ChannelTreeBusTypeItem) {
                ChannelTreeBusTypeItem busItem = (ChannelTreeBusTypeItem) checkNode;
                ArrayList<Channel> children = busItem.getChildrenChannels();
                // A bus node updates the filter of each of its child channels and treats every
                // child as a TraceViewerChannel; a bus with no children changes nothing and
                // triggers no refresh.
                for (int i = 0; i < children.size(); i++) {
                    bpngClient.updateTVFilter(((TraceViewerChannel) children.get(i)).getFilterID(),
                            !(checkNode.isSelected()));
                    filterChanged = true;
                }
            } else if (checkNode instanceof ChannelTreeChannelItem) {
                ChannelTreeChannelItem chNode = (ChannelTreeChannelItem) checkNode;
                Channel channel = chNode.getChannel();
                // A channel node whose channel is not a TraceViewerChannel is ignored.
                if (channel instanceof TraceViewerChannel) {
                    bpngClient.updateTVFilter(((TraceViewerChannel) channel).getFilterID(), !(checkNode.isSelected()));
                    filterChanged = true;
                }
            }
            // The refresh runs once after all filter updates from this click.
            if (filterChanged) {
                bpngClient.refreshTraceViewer();
            }
        }
    }

    /**
     * Joins the message column of the selected rows in selection order. A platform line separator
     * follows each non-empty message, and empty messages add nothing; for example, selected rows
     * holding "A", "" and "B" copy as A, newline, B, newline. An empty selection copies nothing.
     */
    private void copySelectionToClipboard() {
        int[] selection = messageTable.getSelectedRows();
        if (selection.length == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selection.length; i++) {
            int row = selection[i];
            // Reads the message text from column 1 of the model and casts it to String.
            String msg = (String) traceMessageTableModel.getValueAt(row, 1);
            builder.append(msg);
            if (!msg.isEmpty()) {
                builder.append(System.getProperty("line.separator"));
            }
        }
        final String fmsg = builder.toString();
        StringSelection sselection = new StringSelection(fmsg);
        Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        if (systemClipboard != null) {
            systemClipboard.setContents(sselection, null);
        }
    }

    /**
     * The menu label comes from the bundle key COPY; running the action always copies the table's
     * current selection.
     */
    private class CopyLinesAction extends AbstractAction {

        ArrayList<Integer> selectedRows;

        public CopyLinesAction() {
            super.putValue(Action.NAME, NbBundle.getMessage(TraceViewerTopComponent.class, "COPY"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            copySelectionToClipboard();
        }
    }
}
