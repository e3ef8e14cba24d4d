/*
 * Shows the messages of one trace file in a table, with a tree of channel filters beside it,
 * inside a NetBeans window. The constructor registers callbacks on a BpngClient that collect
 * announced channel ids into filterTreeMap, build the FilterTreeModel on the first statistics
 * callback, enable and expand filter nodes, and switch a busy state. Clicks on the tree flip
 * exclude flags and pass the changed filters to TraceMessageTableModel. The selection is kept both
 * as a filtered row and as an original message index, so that after refiltering tableChanged and
 * the working callback can select and scroll back to the same message. get(File) reuses an open
 * window for a file or creates and opens one, and componentClosed calls release on the table
 * model.
 */
package de.braveto.bpng.client.traceviewer;

import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public final class TraceViewerTopComponent extends TopComponent implements TableModelListener {

    /**
     * Default instance returned by getDefault and set by readProperties; it is separate from the
     * per-file windows that get(File) creates.
     */
    private static TraceViewerTopComponent instance;
    /** The component's preferred ID - that is, its ID at design time. */
    private static final String PREFERRED_ID = "TraceViewerTopComponent";   // NOI18N
    /**
     * Trace file shown by this window; only the private constructor sets it, so it stays null for
     * the public no-argument constructor; get(File) compares it to find an already open window.
     */
    private File tmtFile = null;
    /**
     * Filter tree node that currently carries the hover highlight, kept so its mouseOver flag can
     * be cleared once the pointer leaves it.
     */
    private TreeNode lastMouseOverNode = null;
    /**
     * Index of the selected message in the unfiltered trace; unlike the table row it stays valid
     * across filter changes and is mapped back with getFilteredMessageIndex; -1 means nothing
     * recorded yet.
     */
    private int curSelectionOrigIndex = -1;
    /**
     * Row index of the selection in the currently filtered table, used by the selection listener
     * to tell the old row from the new one.
     */
    private int curSelectionFilteredIndex = -1;
    /**
     * Number of rows between the first visible row and the selected row, captured just before a
     * filter change; -1 means the selection was off screen, which turns off the re-scroll when
     * work ends.
     */
    private int selectionOffsetFromVisibleStart = -1;
    private BPNGClientPrivateListener listener = null;
    private BpngClient bpngClient = null;
    private TraceMessageTableModel traceMessageTableModel = null;
    /**
     * Set from the client's working callback; while true, clicks on the filter tree are ignored.
     */
    private boolean isWorking = false;
    /**
     * Map from channel type name to the filters of that type; putNewChannelFilter adds to it and
     * initTreeModel builds the tree model from it.
     */
    private HashMap<String, ArrayList<ChannelFilter>> filterTreeMap = new HashMap<>();
    /**
     * An empty name gives the root logger, so these messages go to the root handlers.
     */
    private static final Logger log = Logger.getLogger("");
    /**
     * Stays null until the first statistics callback, which builds the tree model once from the
     * channels collected up to then.
     */
    private FilterTreeModel treeModel = null;    
    
    /**
     * Builds no components, so messageTable stays null, which componentClosed checks; getDefault
     * uses this constructor.
     */
    public TraceViewerTopComponent() {
    }

    /**
     * Builds the window for one file: UI components, client, listener callbacks, table model,
     * selection tracking and the filter tree, in that order.
     */
    private TraceViewerTopComponent (File file) {
        tmtFile = file;
        
        
        // Has to run first, because the callbacks and every step below use messageTable,
        // filterTree and the progress widgets it creates.
        initComponents();
        
        bpngClient = new BpngClient();
        
        listener = new BPNGClientPrivateListener();
        // Each channel the client reports is filed under its type in filterTreeMap.
        listener.traceViewerAvailableChannel = new BpngClientLibInterface.PrivateListenerFunctions.OnTraceViewerAvailableChannelFunction() {
            @Override
            public void callback(String id) {
                putNewChannelFilter(id); 
            }
        };
        // Switches between busy and idle. When work ends, the view scrolls so the selected message
        // sits at the same offset from the top as before the filter change.
        listener.traceViewerWorking = new BpngClientLibInterface.PrivateListenerFunctions.OnTraceViewerIsWorkingFunction() {
            @Override
            public void callback(boolean run) {
                isWorking = run;
                if (isWorking) {                    
                    traceProgressLabel.setText("Datei wird analysiert...");
                    // Shows a wait cursor and a status text while the analysis runs.
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                }
                else {                    
                    setCursor(null);
                    traceProgressLabel.setText("");
                    // Maps the remembered original index to its row in the new filtering. Example
                    // with rowHeight 16: filteredIndex 120 and offset 5 give start = 1920 - 80 =
                    // 1840, so row 115 is at the top and the selection is 5 rows below it.
                    int filteredIndex = ((TraceMessageTableModel) messageTable.getModel()).getFilteredMessageIndex(curSelectionOrigIndex);
                    if (filteredIndex>=0 && selectionOffsetFromVisibleStart!=-1) {
                        int start = (filteredIndex*messageTable.getRowHeight()) - selectionOffsetFromVisibleStart*messageTable.getRowHeight();
                        // Clamps selections near the start, for example filteredIndex 3 with
                        // offset 5 gives -32, which becomes 0.
                        if (start<0) start = 0;
                        Rectangle visibleRect = messageTable.getVisibleRect();
                        visibleRect.y = start;
                        messageTable.scrollRectToVisible(visibleRect);
                    }
                    
                }
                // The progress bar animates exactly while the busy flag is set, in both branches.
                traceTableProgressBar.setIndeterminate(isWorking);
            }
        };
        // Reports a message count per channel; the first call creates the tree model, and each
        // call enables the matching filter node.
        listener.traceViewerStatistics = new BpngClientLibInterface.PrivateListenerFunctions.OnTraceViewerStatisticsFunction() {
            @Override
            public void callback(String channelId, int num) {
                if (treeModel==null) 
                    initTreeModel();                
                String id = new String(channelId);
                // Ids that contain "Analog" and a line break are merged into the single
                // "AnalogMultiPorts" id.
                if (id.indexOf("Analog")!=-1 && id.indexOf('\n')!=-1) id = "AnalogMultiPorts";
                FilterTreeModel fm = (FilterTreeModel) filterTree.getModel();
                // enableFilter returns the enabled node or null. For a node, the path is built by
                // walking parents up to the root, then reversed into root-first order for
                // TreePath, and expanded so the node is visible.
                TreeNode enableTypeNode = fm.enableFilter(id, num);
                if (enableTypeNode!=null) {
                    List list = new ArrayList();            
                    while (enableTypeNode!=null) {
                        list.add(enableTypeNode);
                        enableTypeNode = enableTypeNode.getParent();
                    }
                    Collections.reverse(list);
                    TreePath p = list.isEmpty()?null:new TreePath(list.toArray());
                    if (p!=null) filterTree.expandPath(p);
                }
            }
        };
        // The listener is added before the table model receives the client, so it is in place for
        // callbacks from that point on.
        bpngClient.addPrivateListener(listener);        
        
        traceMessageTableModel = new TraceMessageTableModel(bpngClient, tmtFile);
        log.info("TraceMessageTableModel created");
        // Table changes call tableChanged, which sets up the columns again and restores the
        // selection.
        traceMessageTableModel.addTableModelListener(this);
        messageTable.setModel(traceMessageTableModel);
                
        // messageTableSelectionHandler
        messageTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Ignores intermediate events while a selection drag is still in progress.
                if (e.getValueIsAdjusting())
                    return;
                // The event covers the range of changed rows, which holds both the old and the new
                // row. If the first index is the current selection, the new row is the last one.
                // For example, 4 to 9 gives first 4 and last 9, so 9 is taken; 9 to 4 gives first
                // 4, so 4 is taken.
                int index = e.getFirstIndex();
                if (index==curSelectionFilteredIndex)
                    index = e.getLastIndex();
                if (index==-1)
                    return;
                curSelectionFilteredIndex = index;
                // The original index is stored so the same message can be found again after the
                // filtering changes.
                curSelectionOrigIndex = ((TraceMessageTableModel) messageTable.getModel()).getOrigMessageIndex(index);                
            }
        });
                
        // Empty placeholder model until the first statistics callback replaces it through
        // initTreeModel.
        filterTree.setModel(new FilterTreeModel(new HashMap<String, ArrayList<ChannelFilter>>()));
        filterTree.setCellRenderer(new FilterTreeCellRenderer());
        
        // The tab shows the file name, and the tooltip shows the full path.
        setName(tmtFile.getName());
        setToolTipText(tmtFile.getAbsolutePath());
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code.
     * The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane2 = new javax.swing.JScrollPane();
        // TraceMessageTable is used in place of a plain JTable.
        messageTable = new TraceMessageTable();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        filterTree = new javax.swing.JTree();
        traceTableProgressBar = new javax.swing.JProgressBar();
        traceProgressLabel = new javax.swing.JLabel();
        hexViewCheckBox = new javax.swing.JCheckBox();

        messageTable.setFont(new java.awt.Font("Courier New", 0, 12)); // NOI18N
        messageTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Title 1"
            }
        ));
        // With auto-resize off, the very wide preferred width that tableChanged gives column 1
        // takes effect, so long rows scroll sideways in the scroll pane.
        messageTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        messageTable.setAutoscrolls(false);
        messageTable.setFocusable(false);
        messageTable.setSelectionBackground(new java.awt.Color(219, 237, 249));
        messageTable.setSelectionForeground(new java.awt.Color(0, 0, 0));
        messageTable.setShowHorizontalLines(false);
        messageTable.setShowVerticalLines(false);
        jScrollPane2.setViewportView(messageTable);

        // Clicks and mouse movement on the tree go to the handlers for filter toggling and hover
        // highlighting.
        filterTree.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                filterTreeMouseClicked(evt);
            }
        });
        filterTree.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                filterTreeMouseMoved(evt);
            }
        });
        jScrollPane1.setViewportView(filterTree);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 154, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
        );

        traceProgressLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(traceProgressLabel, org.openide.util.NbBundle.getMessage(TraceViewerTopComponent.class, "TraceViewerTopComponent.traceProgressLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(hexViewCheckBox, org.openide.util.NbBundle.getMessage(TraceViewerTopComponent.class, "TraceViewerTopComponent.hexViewCheckBox.text")); // NOI18N
        hexViewCheckBox.setFocusPainted(false);
        hexViewCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hexViewCheckBoxActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(hexViewCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 169, Short.MAX_VALUE)
                        .addComponent(traceProgressLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 127, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(traceTableProgressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE))
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(traceProgressLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(traceTableProgressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(hexViewCheckBox))
            )
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Toggles a channel or type filter. Clicks are ignored while the client is working, on other
     * nodes, and on filters marked disable.
     */
    private void filterTreeMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_filterTreeMouseClicked
        if (isWorking) return;
        TreePath path = filterTree.getPathForLocation(evt.getX(), evt.getY());
        if (path!=null) {
            TreeNode node = (TreeNode) path.getLastPathComponent();
            boolean isTypeNode = (node instanceof FilterTreeTypeNode);
            boolean isChannelNode = (node instanceof FilterTreeChannelNode);
            if (isChannelNode || isTypeNode) {
                if (isChannelNode && ((FilterTreeChannelNode) node).getFilter().disable) return;
                if (isTypeNode && ((FilterTreeTypeNode) node).getFilter().disable) return;
                                
                                
                // Records where the selection sits on screen so the working callback can scroll
                // back to it. Example: visible y 800, height 320, rowHeight 16 gives rows 50 to
                // 69, and a selection on row 55 gives offset 5.
                Rectangle visibleRect = messageTable.getVisibleRect();
                int rowHeight = messageTable.getRowHeight();
                int messageStartIndex = visibleRect.y / rowHeight;
                // The last visible row is computed as (800+320)/16-1 = 69, the last row whose
                // bottom edge is within the view.
                int messageEndIndex = (visibleRect.y+visibleRect.height)/rowHeight-1;
                if (curSelectionFilteredIndex >= messageStartIndex && 
                    curSelectionFilteredIndex <= messageEndIndex)
                        selectionOffsetFromVisibleStart = curSelectionFilteredIndex - messageStartIndex;
                else
                    selectionOffsetFromVisibleStart = -1;
                
                if (isChannelNode) {
                    
                    FilterTreeChannelNode cn = (FilterTreeChannelNode) node;
                    cn.getFilter().exclude = !cn.getFilter().exclude;
                    ((FilterTreeModel) filterTree.getModel()).nodeChanged(cn);
                    // Captures the original index of the selected row before the filtering moves
                    // rows around.
                    curSelectionOrigIndex = ((TraceMessageTableModel) messageTable.getModel()).getOrigMessageIndex(messageTable.getSelectedRow());
                                
                    // The parent type node is marked excluded only when every channel below it is
                    // excluded; the cast requires all of its children to be channel nodes.
                    FilterTreeTypeNode tn = (FilterTreeTypeNode) cn.getParent();
                    boolean nothingSelected=true;
                    for (int i = 0; i<tn.getChildCount(); i++) {
                        FilterTreeChannelNode child = (FilterTreeChannelNode) tn.getChildAt(i);
                        if (!child.getFilter().exclude) {
                            nothingSelected=false;
                            break;
                        }
                    }
                    tn.getFilter().exclude = nothingSelected;
                    ((FilterTreeModel) filterTree.getModel()).nodeChanged(tn);
                    ((TraceMessageTableModel) messageTable.getModel()).updateFilter(cn.getFilter());
                }
                else if (isTypeNode) {
                    
                    FilterTreeTypeNode tn = (FilterTreeTypeNode) node;
                    // A type toggle copies its new exclude state to each channel child, and all
                    // those filters go to the table model in one updateFilters call.
                    tn.getFilter().exclude = !tn.getFilter().exclude;
                    ((FilterTreeModel) filterTree.getModel()).nodeChanged(tn);
                    curSelectionOrigIndex = ((TraceMessageTableModel) messageTable.getModel()).getOrigMessageIndex(messageTable.getSelectedRow());
                                
                    ArrayList<ChannelFilter> filters = new ArrayList<ChannelFilter>();
                    for (int i = 0; i<tn.getChildCount(); i++) {
                        TreeNode child = tn.getChildAt(i);
                        if (child instanceof FilterTreeChannelNode) {
                            FilterTreeChannelNode cn = (FilterTreeChannelNode) child;
                            cn.getFilter().exclude = tn.getFilter().exclude;
                            ((FilterTreeModel) filterTree.getModel()).nodeChanged(cn);
                            filters.add(cn.getFilter());
                        }
                    }                    
                    ((TraceMessageTableModel) messageTable.getModel()).updateFilters(filters);
                }                
            }
        }
        
    }//GEN-LAST:event_filterTreeMouseClicked

    /**
     * Keeps a single hover highlight: sets mouseOver on the filter under the pointer and clears it
     * on the previously highlighted node.
     */
    private void filterTreeMouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_filterTreeMouseMoved
                
        TreePath path = filterTree.getPathForLocation(evt.getX(), evt.getY());
        if (path!=null) {
            TreeNode tn = (TreeNode) path.getLastPathComponent();
            boolean isTypeNode = (tn instanceof FilterTreeTypeNode);
            boolean isChannelNode = (tn instanceof FilterTreeChannelNode);
            if (isChannelNode || isTypeNode) {
                ChannelFilter filter = null;
                if (isChannelNode)
                    filter = ((FilterTreeChannelNode) tn).getFilter();
                else
                    filter = ((FilterTreeTypeNode) tn).getFilter();
                filter.mouseOver = true;
                
                ChannelFilter lastFilter = null;
                if (lastMouseOverNode!=null && lastMouseOverNode instanceof FilterTreeChannelNode)
                    lastFilter = ((FilterTreeChannelNode) lastMouseOverNode).getFilter();
                else if (lastMouseOverNode!=null && lastMouseOverNode instanceof FilterTreeTypeNode)
                    lastFilter = ((FilterTreeTypeNode) lastMouseOverNode).getFilter();
                
                // The previous highlight is cleared only when it belongs to a different
                // sourceChannelId, so moving within the same node does not make it flicker off.
                if (lastFilter!=null && !lastFilter.sourceChannelId.equals(filter.sourceChannelId)) {
                    lastFilter.mouseOver = false;
                    ((DefaultTreeModel) filterTree.getModel()).nodeChanged(lastMouseOverNode);
                }
                
                ((DefaultTreeModel) filterTree.getModel()).nodeChanged(tn);
                
                // Returns here so the clean-up below runs only when the pointer is not over a
                // filter node.
                lastMouseOverNode = tn;
                
                return;
                
            }
        }
        // The pointer is over empty space or another kind of node, so the last highlight is
        // cleared and forgotten. lastMouseOverNode is only ever a channel or type node, so
        // lastFilter is set here.
        if (lastMouseOverNode!=null) {
            ChannelFilter lastFilter = null;
            if (lastMouseOverNode instanceof FilterTreeChannelNode)
                lastFilter = ((FilterTreeChannelNode) lastMouseOverNode).getFilter();
            else if (lastMouseOverNode instanceof FilterTreeTypeNode)
                lastFilter = ((FilterTreeTypeNode) lastMouseOverNode).getFilter();
            lastFilter.mouseOver = false;
            ((DefaultTreeModel) filterTree.getModel()).nodeChanged(lastMouseOverNode);
            lastMouseOverNode = null;
            return;
        }        
    }//GEN-LAST:event_filterTreeMouseMoved

    /**
     * Switches the model's hex display, then fires a full table change so every row is drawn again
     * and tableChanged sets up the columns again.
     */
    private void hexViewCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_hexViewCheckBoxActionPerformed
        ((TraceMessageTableModel)messageTable.getModel()).setHexView(hexViewCheckBox.isSelected());
        ((TraceMessageTableModel)messageTable.getModel()).fireTableChanged(new TableModelEvent(messageTable.getModel()));
    }//GEN-LAST:event_hexViewCheckBoxActionPerformed
    /**
     * Returns the open viewer for the file, or creates and opens a new one when none is open.
     */
    static TraceViewerTopComponent get(File file) {
        // search the opened components for one that already shows this file
        Set<TopComponent> tcs = (Set) TopComponent.getRegistry().getOpened();  
        TraceViewerTopComponent matchingInstance = null;
        for (TopComponent tc : tcs) {
            if (!(tc instanceof TraceViewerTopComponent))
                continue;
            TraceViewerTopComponent tvc = (TraceViewerTopComponent) tc;
            // File.equals compares path names, so the same file reached through two different
            // paths opens two windows.
            if (((TraceViewerTopComponent) tvc).getFile().equals(file)) {
                matchingInstance = tvc;
                break;
            }
        }
        if (matchingInstance==null) {
            matchingInstance = new TraceViewerTopComponent(file);
            matchingInstance.open();
        }
        return matchingInstance;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTree filterTree;
    private javax.swing.JCheckBox hexViewCheckBox;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable messageTable;
    private javax.swing.JLabel traceProgressLabel;
    private javax.swing.JProgressBar traceTableProgressBar;
    // End of variables declaration//GEN-END:variables

    /**
     * Gets the default instance, creating it on first use.
     *
     * @return The default instance of this class.
     */
    public static synchronized TraceViewerTopComponent getDefault() {
        // Created lazily with the no-argument constructor, so this instance has no file, client or
        // table.
        if (instance == null) {
            instance = new TraceViewerTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the TraceViewerTopComponent instance registered in the window system, falling back to
     * {@link #getDefault}.
     *
     * @return TraceViewerTopComponent instance.
     */
    public static synchronized TraceViewerTopComponent findInstance() {
        // Looks up the window registered under PREFERRED_ID. When it is missing or of another
        // class, a warning is logged and the default instance is returned.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(TraceViewerTopComponent.class.getName()).warning(
                    "Cannot find TraceViewerTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof TraceViewerTopComponent) {
            return (TraceViewerTopComponent) win;
        }
        Logger.getLogger(TraceViewerTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window system does not save this window between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        
    }

    @Override
    public void componentClosed() {
        // messageTable is null for instances made by the no-argument constructor, so there is no
        // model to release.
        if (messageTable == null) {
            Logger.getLogger("TraveViewerTopComponent").info("componendClosed - messageTable is null");
            return;
        }
        TraceMessageTableModel model = (TraceMessageTableModel) messageTable.getModel();
        if (model == null)
            return;
        // Calls release on the trace model each time the window closes.
        model.release();        
    }

    /**
     * Writes only a version entry.
     */
    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }

    /**
     * Adopts this object as the default instance only if none exists, then reads into whichever
     * instance is the default and returns it.
     */
    Object readProperties(Properties p) {
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(Properties p) {
        // The value is read and discarded.
        p.getProperty("version");
    }

    protected String preferredID() {
        return PREFERRED_ID;
    }

    /**
     * Used by get(File) to match open windows against a requested file.
     */
    private Object getFile() {
        return tmtFile;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // Sets up the columns again on every model change, since by default a JTable rebuilds its
        // columns on a structure change and loses widths and renderers.
        messageTable.getModel();
        messageTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        messageTable.getColumnModel().getColumn(0).setPreferredWidth(70);
        messageTable.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {   
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                setForeground(Color.BLUE);
                // Column 0 shows the view row number, zero-padded to 8 digits (row 42 shows
                // "00000042"), so it counts filtered rows and ignores the cell value.
                setText(String.format("%08d", row));                
                return this;                    
            }                
        });
        // A width of 10000 lets long messages extend to the right instead of being cut off at the
        // view edge.
        messageTable.getColumnModel().getColumn(1).setPreferredWidth(10000);
        messageTable.setIntercellSpacing(new Dimension(10,1));
        
        // Selects the remembered message again after the data changes, but only when the mapping
        // gives a non-negative row.
        int filteredIndex = ((TraceMessageTableModel) messageTable.getModel()).getFilteredMessageIndex(curSelectionOrigIndex);
        if (filteredIndex>=0)
            messageTable.getSelectionModel().setSelectionInterval(filteredIndex, filteredIndex);
    }

    /**
     * Replaces filterTreeMap with a fixed table of channel types and their filters. Each
     * ChannelFilter gets a zero-based id of the kind getChannelType parses, plus a second string
     * numbered from one. The "general" group takes its key from the resource bundle.
     */
    private HashMap<String, ArrayList<ChannelFilter>> getNewFilterMap() {
        
        filterTreeMap = new HashMap<String,ArrayList<ChannelFilter>>();
        
        ArrayList<ChannelFilter> subs = new ArrayList<ChannelFilter>();
        String general = ResourceBundle.getBundle("de/braveto/bpng/client/traceviewer/Bundle").getString("GENERAL");
        subs.add(new ChannelFilter("LOGGER INTERN", general));
        filterTreeMap.put(general, subs);
        
        subs = new ArrayList<ChannelFilter>();
        subs.add(new ChannelFilter("CAN #0", "CAN #1"));
        subs.add(new ChannelFilter("CAN #1", "CAN #2"));
        subs.add(new ChannelFilter("CAN #2", "CAN #3"));
        subs.add(new ChannelFilter("CAN #3", "CAN #4"));
        subs.add(new ChannelFilter("CAN #4", "CAN #5"));
        subs.add(new ChannelFilter("CAN #5", "CAN #6"));
        subs.add(new ChannelFilter("CAN #6", "CAN #7"));
        subs.add(new ChannelFilter("CAN #7", "CAN #8"));
        subs.add(new ChannelFilter("CAN #8", "CAN #9"));
        subs.add(new ChannelFilter("CAN #9", "CAN #10"));
        subs.add(new ChannelFilter("CAN #10", "CAN #11"));
        subs.add(new ChannelFilter("CAN #11", "CAN #12"));
        subs.add(new ChannelFilter("CAN #12", "CAN #13"));
        subs.add(new ChannelFilter("CAN #13", "CAN #14"));
        filterTreeMap.put("CAN", subs);

        subs = new ArrayList<ChannelFilter>();        
        subs.add(new ChannelFilter("MOST25 CTRL", "MOST 25 Ctrl"));
        subs.add(new ChannelFilter("MOST25 MDP", "MOST 25 MDP"));
        subs.add(new ChannelFilter("MOST25 SYNC", "MOST 25 Sync"));
        
        subs.add(new ChannelFilter("MOST150 CTRL", "MOST 150 Ctrl"));
        subs.add(new ChannelFilter("MOST150 MEP", "MOST 150 MEP"));
        subs.add(new ChannelFilter("MOST150 MDP", "MOST 150 MDP"));
        filterTreeMap.put("MOST", subs);
        
        subs = new ArrayList<ChannelFilter>();
        subs.add(new ChannelFilter("Serial #0", "Serial #1"));
        subs.add(new ChannelFilter("Serial #1", "Serial #2"));
        subs.add(new ChannelFilter("Serial #2", "Serial #3"));
        subs.add(new ChannelFilter("Serial #3", "Serial #4"));
        subs.add(new ChannelFilter("Serial #4", "Serial #5"));
        subs.add(new ChannelFilter("Serial #5", "Serial #6"));
        filterTreeMap.put("Seriell", subs);
        
        subs = new ArrayList<ChannelFilter>();
        subs.add(new ChannelFilter("Ethernet #0", "Ethernet #1"));
        subs.add(new ChannelFilter("Ethernet #1", "Ethernet #2"));
        subs.add(new ChannelFilter("Ethernet #2", "Ethernet #3"));
        subs.add(new ChannelFilter("Ethernet #3", "Ethernet #4"));
        filterTreeMap.put("Ethernet", subs);
                
        subs = new ArrayList<ChannelFilter>();
        subs.add(new ChannelFilter("LIN #0", "LIN #1"));
        subs.add(new ChannelFilter("LIN #1", "LIN #2"));
        subs.add(new ChannelFilter("LIN #2", "LIN #3"));
        subs.add(new ChannelFilter("LIN #3", "LIN #4"));
        subs.add(new ChannelFilter("LIN #4", "LIN #5"));
        subs.add(new ChannelFilter("LIN #5", "LIN #6"));
        subs.add(new ChannelFilter("LIN #6", "LIN #7"));
        subs.add(new ChannelFilter("LIN #7", "LIN #8"));
        filterTreeMap.put("LIN", subs);
        
        subs = new ArrayList<ChannelFilter>();
        subs.add(new ChannelFilter("FlexRay #0", "FlexRay #A"));
        subs.add(new ChannelFilter("FlexRay #1", "FlexRay #B"));
        filterTreeMap.put("FlexRay", subs);
        
        subs = new ArrayList<ChannelFilter>();
        subs.add(new ChannelFilter("AnalogMultiPorts", "Analog Data"));
        subs.add(new ChannelFilter("AnalogIn #0", "AnalogIn #1"));
        subs.add(new ChannelFilter("AnalogIn #1", "AnalogIn #2"));
        subs.add(new ChannelFilter("AnalogIn #2", "AnalogIn #3"));
        subs.add(new ChannelFilter("AnalogIn #3", "AnalogIn #4"));
        subs.add(new ChannelFilter("AnalogIn #4", "AnalogIn #5"));
        subs.add(new ChannelFilter("AnalogIn #5", "AnalogIn #6"));
        subs.add(new ChannelFilter("AnalogIn #6", "AnalogIn #7"));
        subs.add(new ChannelFilter("AnalogIn #7", "AnalogIn #8"));
        subs.add(new ChannelFilter("AnalogIn #8", "AnalogIn #9"));
        subs.add(new ChannelFilter("AnalogIn #9", "AnalogIn #10"));
        filterTreeMap.put("AnalogIn", subs);
        
        subs = new ArrayList<ChannelFilter>();
        subs.add(new ChannelFilter("GPIOMultiPorts", "Digital Data"));
        subs.add(new ChannelFilter("DigitalIn #0", "DigitalIn #1"));
        subs.add(new ChannelFilter("DigitalIn #1", "DigitalIn #2"));
        subs.add(new ChannelFilter("DigitalIn #2", "DigitalIn #3"));
        subs.add(new ChannelFilter("DigitalIn #3", "DigitalIn #4"));
        subs.add(new ChannelFilter("DigitalIn #4", "DigitalIn #5"));
        subs.add(new ChannelFilter("DigitalIn #5", "DigitalIn #6"));
        filterTreeMap.put("DigitalIn", subs);
        
        subs = new ArrayList<ChannelFilter>();
        subs.add(new ChannelFilter("GPS", "GPS"));
        filterTreeMap.put("GPS", subs);
        
        subs = new ArrayList<ChannelFilter>();
        subs.add(new ChannelFilter("ECL", "ECL"));
        filterTreeMap.put("ECL", subs);
        
        subs = new ArrayList<ChannelFilter>();
        subs.add(new ChannelFilter("CCP_XCP #0", "CCP/XCP #1"));
        subs.add(new ChannelFilter("CCP_XCP #1", "CCP/XCP #2"));
        subs.add(new ChannelFilter("CCP_XCP #2", "CCP/XCP #3"));
        subs.add(new ChannelFilter("CCP_XCP #3", "CCP/XCP #4"));
        filterTreeMap.put("CCP/XCP", subs);

        return filterTreeMap;
    }
    /**
     * Files the id under the type from getChannelType, creating the list on first use; it does not
     * check whether the id is already present.
     */
    private void putNewChannelFilter(String id) {
        String type = getChannelType(id);
        if (!filterTreeMap.containsKey(type))
            filterTreeMap.put(type, new ArrayList<ChannelFilter>());
        ChannelFilter filter = new ChannelFilter(id);        
        filterTreeMap.get(type).add(filter);
    }

    /**
     * Picks the type key from a channel id, and the order of the checks matters. Examples:
     * "CCP_XCP #2" gives "CCP/XCP", "CAN #3" gives "CAN", "MOST150 MEP" has no " #" and gives
     * "MOST", "LOGGER_INTERN" gives the bundle's GENERAL text.
     */
    private String getChannelType(String id) {
        if (id.startsWith("CCP_XCP"))
            return "CCP/XCP";
        else if (id.startsWith("DigitalIn"))
            return "DigitalIn";
        else if (id.indexOf(" #")!=-1)
            return id.substring(0, id.indexOf(" #"));
        else if (id.startsWith("MOST"))
            return "MOST";
        else if (id.equals("LOGGER_INTERN")||id.equals("LOGGER INTERN"))
            return ResourceBundle.getBundle("de/braveto/bpng/client/traceviewer/Bundle").getString("GENERAL");
        // Any other id, for example "GPS", is its own type.
        return id;        
    }

    /**
     * Builds the tree model from the channels collected so far, allows only single selection, and
     * sets the cell renderer again on the tree.
     */
    private void initTreeModel() {
        treeModel = new FilterTreeModel(filterTreeMap);
        filterTree.setModel(treeModel);
        DefaultTreeSelectionModel selectionModel = new DefaultTreeSelectionModel();
        selectionModel.setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
        filterTree.setSelectionModel(selectionModel);
        filterTree.setCellRenderer(new FilterTreeCellRenderer());                                
    }

}
