package de.braveto.bpng.client.onlinemonitor.gui;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.onlinemonitor.ColumnKey;
import de.braveto.bpng.client.onlinemonitor.ColumnizedMessageComparator;
import de.braveto.bpng.client.onlinemonitor.ContextMenuActionExecuter;
import de.braveto.bpng.client.onlinemonitor.ContextMenuActionListener;
import de.braveto.bpng.client.onlinemonitor.MessageOrder;
import de.braveto.bpng.client.onlinemonitor.MessageTableColumn;
import de.braveto.bpng.client.onlinemonitor.MessageTableKeyColumn;
import de.braveto.bpng.client.onlinemonitor.OMMessageConverter;
import de.braveto.bpng.client.onlinemonitor.OnlineSessionObserver;
import de.braveto.bpng.client.onlinemonitor.RunningStatus;
import de.braveto.bpng.client.onlinemonitor.TraceMessageTableModel;
import de.braveto.bpng.client.onlinemonitor.ViewModus;
import de.braveto.bpng.client.onlinemonitor.messages.ColumnizedMessage;
import de.braveto.bpng.client.onlinemonitor.messages.Message;
import de.braveto.bpng.client.onlinemonitor.renderer.AdditionalMessageCellRenderer;
import de.braveto.bpng.client.onlinemonitor.renderer.ColumnizedMessageCellRenderer;
import de.braveto.bpng.client.onlinemonitor.renderer.TmASCIICellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * This JTable implementation displays trace messages in a list or in a
 * tabular form, depending on the current view mode of its parent context.
 */
public final class TraceMessageTable extends JTable implements PropertyChangeListener {

    // The backing scroll pane
    private final JScrollPane parentScrollPane;

    // The backing parent executer of context menu requests
    private final ContextMenuActionExecuter actionExecuter;

    // The renderer for the (raw ASCII) rest columns
    private AdditionalMessageCellRenderer restAsciiRenderer;

    // Observer of the current online session
    private final OnlineSessionObserver sessionObserver;

    // The column model for the TM ASCII representation
    private TableColumnModel tmasciiColumnModel;

    // The column model for the tabular representation
    private TableColumnModel tabularColumnModel;

    // The column keys that should be displayed in the table.
    private List<ColumnKey> displayedColumns;

    // The row sorter for the fixed stopped mode
    private TableRowSorter fixedStoppedTableModeRowSorter;

    // The row sorter for the fixed running mode
    private TableRowSorter fixedRunningTableModeRowSorter;

    // The row of the currently highlighted cell
    private int highlightRow;

    // The column of the currently highlighted cell
    private int highlightCol;

    // An indicator for "auto-scrolling" - always show the table at the next
    // possible row / position
    private boolean autoscroll;

    // The backing model of this table
    private TraceMessageTableModel traceMessageModel;

    // The column configuration dialog
    private JDialog columnConfigDialog;

    // The content panel of the column configuration dialog
    private TraceColumnConfigurationPanel columnConfigPanel;

    // A set of methods for converting byte arrays to ColumnizedMessages etc.
    private final OMMessageConverter converter;

    // Table-specific state variables
    private ViewModus viewMode;
    private MessageOrder order = null;

    // Current state of this table
    private RunningStatus state;

    public TraceMessageTable(OnlineSessionObserver observer, JButton configureColumnsButton, JScrollPane parent,
                             ContextMenuActionExecuter executer, ViewModus vm, RunningStatus rs) {
        this(observer, parent, executer, vm, rs);
        configureColumnsButton.addActionListener((ActionEvent evt) -> configureColumns());
    }

    public TraceMessageTable(OnlineSessionObserver observer, JScrollPane parent, ContextMenuActionExecuter executer,
                             ViewModus vm, RunningStatus rs) {
        // Constructor order matters. displayedColumns and restAsciiRenderer have to exist before
        // initTabularColumnModel, which installs that renderer on the rest column. Both column
        // models have to exist before setViewMode selects one of them.
        super();

        this.sessionObserver = observer;
        // This table is registered as a listener before it is fully built, so a property event
        // fired from another thread could reach a partly constructed object.
        this.sessionObserver.addPropertyChangeListener(this);
        this.parentScrollPane = parent;
        this.actionExecuter = executer;
        this.traceMessageModel = null;
        this.columnConfigDialog = null;
        this.columnConfigPanel = null;
        this.converter = OMMessageConverter.createOMMessageConverter(sessionObserver);

        // Update "auto-scrolling" when the scroll bar is dragged
        JScrollBar bar = parentScrollPane.getVerticalScrollBar();
        bar.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                JScrollBar bar = (JScrollBar) evt.getSource();
                // Value plus extent equals the maximum only when the thumb sits at the very
                // bottom, so dragging it anywhere else turns auto-scrolling off until it is
                // dragged back down.
                int pos = bar.getValue() + bar.getModel().getExtent();
                autoscroll = (pos == bar.getMaximum());
            }
        });

        // If the parent component is resized, update the size of the rest
        // column
        parentScrollPane.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent evt) {
                recalcLastColumn();
            }
        });

        // Initialize the rest columns renderer
        displayedColumns = new ArrayList<>();
        displayedColumns.add(ColumnKey.COL_TIME_STAMP);
        displayedColumns.add(ColumnKey.COL_MSGTYPE);
        displayedColumns.add(ColumnKey.COL_CHANNEL_INDEX);

        restAsciiRenderer = new AdditionalMessageCellRenderer(displayedColumns, false, sessionObserver);

        // Initialize the two different column models
        initTmAsciiColumnModel();
        initTabularColumnModel();

        // Set table-specific state variables
        setRunningState(rs);
        setViewMode(vm);

        this.highlightRow = -1;
        this.highlightCol = -1;
        this.autoscroll = true;

        // Configure the table
        final boolean autoCreateColums = false;
        // Columns come only from the two hand-built column models. Creating them from the model
        // would replace the custom columns and renderers.
        setAutoCreateColumnsFromModel(autoCreateColums);
        setFillsViewportHeight(true);
        setShowHorizontalLines(false);
        setShowVerticalLines(false);
        addTableListeners();
        // With auto-resize off, recalcLastColumn controls the widths, and the table can grow wider
        // than the viewport, which brings in horizontal scrolling.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Set the font to use for rendering the table's cells
        java.awt.Font f = new java.awt.Font(java.awt.Font.MONOSPACED,
                java.awt.Font.PLAIN, 12);
        setFont(f);
    }

    /**
     * Returns a string representing the current presentation format setting.
     */
    public String getPresentationFormat() {
        return sessionObserver.getFormat();
    }

    /**
     * Returns a <code>String</code> value representing the current the column
     * key associated with the view-based column index <code>column</code>.
     *
     * @param column
     */
    public String getColumnKeyOf(int column) {
        // A negative column index is not filtered out and reaches getColumn. Only indexes past the
        // end return null.
        if (column < columnModel.getColumnCount()) {
            return (String) columnModel.getColumn(column).getHeaderValue();
        } else {
            return null;
        }
    }

    /**
     * This no-argument constructor leaves the observer, the scroll pane, the executer, the
     * converter, displayedColumns and both column models null. Methods that use them fail on such
     * an instance.
     */
    public TraceMessageTable() {
        this.sessionObserver = null;
        this.parentScrollPane = null;
        this.actionExecuter = null;
        this.converter = null;
    }

    @Override
    public String getColumnName(int column) {
        return columnModel.getColumn(column).getHeaderValue().toString();
    }

    // PropertyChangeListener:
    /**
     * Listen for changes in the current online session state.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        switch (propName) {
            case "OMTimeZoneSelectionChanged":
                // A time zone change makes cached rendered text out of date, so the renderer
                // caches are cleared and the text is built again.
                clearColumnRendererBuffers();
                break;
            case "OMViewModeChanged":
                setViewMode((ViewModus) evt.getNewValue());
                break;
            case "OMRunningStateChanged":
                setRunningState((RunningStatus) evt.getNewValue());
                break;
            case "OMMessageOrderChanged":
                setMessageOrder((MessageOrder) evt.getNewValue());
                break;
            default:

                break;
        }
    }

    // Initialization of ColumnModels:
    private void initTmAsciiColumnModel() {

        tmasciiColumnModel = new DefaultTableColumnModel();

        MessageTableColumn tableColumn0 = new MessageTableColumn(0, ColumnKey.COL_MSG_NBER);
        tableColumn0.setResizable(true);
        tableColumn0.setPreferredWidth(70);
        // The maximum of 70 keeps the number column from growing, which leaves all the extra width
        // to the message column.
        tableColumn0.setMaxWidth(70);
        tableColumn0.setCellRenderer(new DefaultTableCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // The message number is drawn in blue on every row. The value must not be null,
                // because toString is called on it directly.
                super.setForeground(Color.BLUE);
                setText(value.toString());
                return this;
            }
        });
        tmasciiColumnModel.addColumn(tableColumn0);

        MessageTableColumn tableColumn1 = new MessageTableColumn(1, ColumnKey.COL_TM_MSG);
        tableColumn1.setResizable(true);
        tableColumn1.setCellRenderer(new TmASCIICellRenderer(sessionObserver));
        tmasciiColumnModel.addColumn(tableColumn1);

    }

    private void initTabularColumnModel() {

        tabularColumnModel = new DefaultTableColumnModel();

        MessageTableKeyColumn tableColumn0 = new MessageTableKeyColumn(0, ColumnKey.COL_TIME_STAMP, sessionObserver);
        tableColumn0.setResizable(true);
        tableColumn0.setPreferredWidth(200);
        tableColumn0.setMinWidth(100);
        tabularColumnModel.addColumn(tableColumn0);

        MessageTableKeyColumn tableColumn1 = new MessageTableKeyColumn(1, ColumnKey.COL_MSGTYPE, sessionObserver);
        tableColumn1.setResizable(true);
        tableColumn1.setPreferredWidth(100);
        tableColumn1.setMinWidth(50);
        tabularColumnModel.addColumn(tableColumn1);

        MessageTableKeyColumn tableColumn2 = new MessageTableKeyColumn(2, ColumnKey.COL_CHANNEL_INDEX, sessionObserver);
        tableColumn2.setResizable(true);
        tableColumn2.setPreferredWidth(50);
        tableColumn2.setMinWidth(50);
        tabularColumnModel.addColumn(tableColumn2);

        MessageTableColumn tableColumn3 = new MessageTableColumn(3, ColumnKey.UNDEF);
        tableColumn3.setResizable(true);
        tableColumn3.setMinWidth(100);
        // The rest column shares the renderer whose column list is the same list object that
        // displayedColumns holds, so adding or removing keys changes what it renders.
        // updatedRestRenderer instead swaps in a new renderer built from a different list.
        tableColumn3.setCellRenderer(restAsciiRenderer);
        tabularColumnModel.addColumn(tableColumn3);

        // ensure, that we may determine the rest-area width
        WindowManager.getDefault().invokeWhenUIReady(() -> {
            recalcLastColumn();
        });
    }

    private void setTmAsciiColumnModel() {
        setColumnModel(tmasciiColumnModel);
        TableModel model = getModel();
        if (model instanceof TraceMessageTableModel) {
            ((TraceMessageTableModel) model).setColumnModel(tmasciiColumnModel);
        }
        recalcLastColumn();
    }

    private void setTabularColumnModel() {
        setColumnModel(tabularColumnModel);
        TableModel model = getModel();
        if (model instanceof TraceMessageTableModel) {
            ((TraceMessageTableModel) model).setColumnModel(tabularColumnModel);
            updateRowSorters();
        }
        recalcLastColumn();
    }

    /**
     * Returns the list of columns keys that will be displayed as
     * &quot;rest&quot; i.e. as rest of a Tabular ViewMode.
     *
     * @return the displayedColumns the list of column keys!
     */
    public List<ColumnKey> getDisplayedColumns() {
        return displayedColumns;
    }

    /**
     * Adds a column key to the list of column keys that will be displayed as
     * &quot;rest&quot; i.e. as rest of a Tabular ViewMode.
     *
     */
    public void addDisplayedColumnKey(final ColumnKey colKey) {
        // Keys that are already present are skipped, so the list never holds a key twice.
        if (!displayedColumns.contains(colKey)) {
            getDisplayedColumns().add(colKey);
        }
    }

    public void removeDisplayedColumnKey(final ColumnKey colKey) {
        displayedColumns.remove(colKey);
    }

    /**
     * Replaces the renderer of the rest column by one displaying the given
     * column keys.
     *
     * @param colKeyList
     */
    public void updatedRestRenderer(List<ColumnKey> colKeyList) {
        // Only the first column with an AdditionalMessageCellRenderer in the current column model
        // is replaced. restAsciiRenderer then points to the new renderer, which is the one
        // clearColumnRendererBuffers clears.
        for (int i = 0; i < getColumnCount(); i++) {
            if (getColumnModel().getColumn(i).getCellRenderer() instanceof AdditionalMessageCellRenderer) {
                restAsciiRenderer = new AdditionalMessageCellRenderer(colKeyList, false, sessionObserver);
                getColumnModel().getColumn(i).setCellRenderer(restAsciiRenderer);
                break;
            }
        }
    }

    @Override
    public void setModel(TableModel dataModel) {
        super.setModel(dataModel);
        if (dataModel instanceof TraceMessageTableModel) {
            traceMessageModel = (TraceMessageTableModel) dataModel;
            // The model gets the column model that is active right now, and the setViewMode
            // switches hand it the new one.
            traceMessageModel.setColumnModel(this.getColumnModel());

            ((TraceMessageTableModel) dataModel).addTableModelListener((TableModelEvent e) -> {
                Runnable runnable = (() -> {
                    if (autoscroll) {
                        // Column index 1 is used only to get the vertical position of the last
                        // row. When the table has no rows, the row index is -1, and the cell rect
                        // is then computed for an out-of-range row.
                        Rectangle rect = getCellRect(getRowCount() - 1, 1, true);
                        if (rect != null) {
                            scrollRectToVisible(rect);
                        }
                    }
                });

                // execute on the event dispatch thread
                SwingUtilities.invokeLater(runnable);
            });

            if (viewMode.equals(ViewModus.TAB_VIEW)) {
                // Sorters are built only the first time a model arrives in tabular view. Later
                // models reuse the existing sorters until updateRowSorters runs again.
                if (fixedStoppedTableModeRowSorter == null) {
                    updateRowSorters();
                    enableRowSorter();
                }
            }
        }
    }

    /**
     * Sets the order in which the messages will be arranged in the table.
     *
     * @param messageOrder The new message order.
     */
    private void setMessageOrder(MessageOrder messageOrder) {
        this.order = messageOrder;
        enableRowSorter();
    }

    /**
     * Sets the cell to be highlighted.
     *
     * @param row The row of the cell to highlight or -1 if no cell should be hightlighted.
     * @param col The column of the cell to highlight or -1 if no cell should be hightlighted.
     */
    public void setCellHighlightingCoordinates(int row, int col) {
        this.highlightRow = row;
        this.highlightCol = col;
    }

    /**
     * Returns the row of the cell to highlight or -1 if no cell should be hightlighted.
     */
    public int getHighlightRow() {
        return this.highlightRow;
    }

    /**
     * Returns the column of the cell to highlight or -1 if no cell should be hightlighted.
     */
    public int getHighlightCol() {
        return this.highlightCol;
    }

    // set the width of the rest column to the
    // maximum possible width
    void recalcLastColumn() {
        int used = 0;
        int i;

        for (i = 0; i < getColumnModel().getColumnCount() - 1; i++) {
            used += getColumnModel().getColumn(i).getPreferredWidth();
        }

        Container parent = getParent();

        // The guard runs after the summing loop. For an empty model that loop does nothing and i
        // stays 0, so returning here keeps getColumn(0) from being called on a model with no
        // columns.
        if (parent == null || getColumnModel().getColumnCount() == 0) {
            return;
        }

        int restWidth = parent.getWidth() - used;

        // The rest column is only ever widened here, never narrowed, so it keeps any width larger
        // than the space that is left.
        if (getColumnModel().getColumn(i).getWidth() < restWidth) {
            getColumnModel().getColumn(i).setPreferredWidth(restWidth);
        }
    }

    /**
     * The tmascii renderers are searched in their own column model whichever view is active, so
     * both views are cleared.
     */
    private void clearColumnRendererBuffers() {
        ColumnizedMessageCellRenderer.clearBuffer();
        restAsciiRenderer.clear();

        for (int i = 0; i < tmasciiColumnModel.getColumnCount(); i++) {
            TableCellRenderer renderer = tmasciiColumnModel.getColumn(i).getCellRenderer();
            if (renderer instanceof TmASCIICellRenderer) {
                ((TmASCIICellRenderer) renderer).clearBuffer();
            }
        }
    }

    /**
     * Delete all entries in this TraceMessageTable.
     */
    public void clearAll() {
        clearColumnRendererBuffers();
        if (traceMessageModel != null) {
            traceMessageModel.clear();
        }
    }

    private void enableRowSorter() {

        // Precedence: fixed order, stopped and tabular selects the stopped sorter. Fixed order and
        // tabular in any other running state selects the running sorter. Every other combination,
        // including a null field during construction, shows model order with no sorter.
        if (order != null && order.equals(MessageOrder.FIXED_POSITION) && state != null && state.equals(RunningStatus.STOPPED)
                && viewMode != null && viewMode.equals(ViewModus.TAB_VIEW)) {
            setRowSorter(fixedStoppedTableModeRowSorter);
        } else if (order != null && order.equals(MessageOrder.FIXED_POSITION)
                && viewMode != null && viewMode.equals(ViewModus.TAB_VIEW)) {
            setRowSorter(fixedRunningTableModeRowSorter);
        } else {
            // Online monitor order view mode
            setRowSorter(null);
        }
        // The sorters are rebuilt after setRowSorter runs, so the one just installed gets
        // comparators for the column model that is current now.
        updateRowSorters();
    }

    /**
     * Initializes all row sorters of that TraceMessageTable.
     */
    void updateRowSorters() {
        TableModel model = getModel();
        // Before a TraceMessageTableModel is set, nothing is built, and both sorter fields stay
        // null. In that case setRowSorter above receives null.
        if ((model == null) || (tabularColumnModel == null) || !(model instanceof TraceMessageTableModel)) {
            return;
        }

        updateFixedStoppedTableModeRowSorter((TraceMessageTableModel) model);
        updateFixedRunningTableModeRowSorter((TraceMessageTableModel) model);

    }

    // updates the fixedRunningTableModeRowSorter
    private void updateFixedRunningTableModeRowSorter(TraceMessageTableModel model) {
        if (fixedRunningTableModeRowSorter == null) {
            // use an initially empty row sorter
            fixedRunningTableModeRowSorter = new TableRowSorter<>(model);

        } else {
            fixedRunningTableModeRowSorter.setModel(model);
        }

        // setup row sorter behaviour
        for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
            TableColumn col = getColumnModel().getColumn(i);

            if (!(col instanceof MessageTableColumn)) {
                continue;
            }
            ColumnKey key = ((MessageTableColumn) col).getColumnKey();
            int colIndex = col.getModelIndex();
            if (null == key) {
                // In running mode only the channel column can be sorted. This keeps rows from
                // moving while messages keep arriving.
                fixedRunningTableModeRowSorter.setSortable(colIndex, false);
            } else {
                switch (key) {

                    case COL_CHANNEL_INDEX:
                        fixedRunningTableModeRowSorter.setComparator(colIndex, new Message.ChannelIndexMessageComparator());
                        break;
                    default:
                        fixedRunningTableModeRowSorter.setSortable(colIndex, false);
                        break;
                }
            }
        }
    }

    // updates the fixedStoppedTableModeRowSorter
    private void updateFixedStoppedTableModeRowSorter(TraceMessageTableModel model) {
        if (fixedStoppedTableModeRowSorter == null) {
            // use an initially empty row sorter
            fixedStoppedTableModeRowSorter = new TableRowSorter<>(model);

        } else {
            fixedStoppedTableModeRowSorter.setModel(model);
        }

        // setup row sorter behaviour
        for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
            TableColumn col = getColumnModel().getColumn(i);
            if (!(col instanceof MessageTableColumn)) {
                continue;
            }
            ColumnKey key = ((MessageTableColumn) col).getColumnKey();
            int colIndex = col.getModelIndex();

            // A MessageTableColumn with a null key still gets a columnized comparator in stopped
            // mode, while UNDEF marks the rest column, which is not sortable.
            if (null == key) {
                fixedStoppedTableModeRowSorter.setComparator(
                        colIndex, new ColumnizedMessageComparator(key, sessionObserver));
            } else {
                switch (key) {
                    case COL_CHANNEL_INDEX:
                        fixedStoppedTableModeRowSorter.setComparator(colIndex, new Message.ChannelIndexMessageComparator());
                        break;
                    case UNDEF:
                        fixedStoppedTableModeRowSorter.setSortable(colIndex, false);
                        break;
                    default:
                        fixedStoppedTableModeRowSorter.setComparator(
                                colIndex, new ColumnizedMessageComparator(key, sessionObserver));
                        break;
                }
            }
        }
    }

    // TableModelListener:
    @Override
    public void tableChanged(TableModelEvent e) {
        try {
            // The stopped-mode sorter is told that every row changed before the table handles the
            // event, so its view-to-model mapping matches the new row count. This happens even
            // while another sorter, or none, is installed.
            if (fixedStoppedTableModeRowSorter != null) {
                fixedStoppedTableModeRowSorter.allRowsChanged();
            }
            super.tableChanged(e);
        } catch (IndexOutOfBoundsException e1) {
            // If a row sorter is running, it may occur that we receive
            // update events for a model that does not yet contain that
            // row even though the JTable on its part already processed
            // the row. We may safely ignore these index out of bound
            // exceptions...
        }
    }

    private void addTableListeners() {
        // Add a selection listener - works for table mouse clicks as well as
        // arrow key movement inside the table
        ListSelectionModel listSelectionModel = getSelectionModel();
        listSelectionModel.addListSelectionListener((ListSelectionEvent e) -> {
            if (!e.getValueIsAdjusting()) {
                // Remove any previous highlighting
                setCellHighlightingCoordinates(-1, -1);
            }
        });

        // Set up the right-click context menu
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (SwingUtilities.isRightMouseButton(evt)) {
                    Point point = evt.getPoint();
                    int rowAtPoint = rowAtPoint(point);

                    int[] selection = getSelectedRows();
                    ArrayList<Integer> selectedRows = new ArrayList<>();
                    for (int i = 0; i < selection.length; i++) {
                        selectedRows.add(selection[i]);
                    }

                    // A right click outside the current selection replaces the selection with the
                    // clicked row. A right click on empty space below the rows (row -1) keeps the
                    // selection.
                    if (!selectedRows.contains(rowAtPoint) && rowAtPoint >= 0) {
                        // Clear the selection and add only 'rowAtPoint':
                        clearSelection();
                        addRowSelectionInterval(rowAtPoint, rowAtPoint);

                        selectedRows.clear();
                        selectedRows.add(rowAtPoint);
                    }

                    boolean msgsSelected = getSelectedRowCount() != 0;

                    JPopupMenu popupMenu = new JPopupMenu();

                    JMenuItem item = new JMenuItem(NbBundle.getMessage(TraceMessageTable.class, "TraceMessageTable.menu.exportAll.text"));
                    item.addActionListener(new ContextMenuActionListener(actionExecuter, "exportAllMessages"));
                    // Exports are available only while the session is not running, and export-all
                    // also needs at least one row.
                    item.setEnabled(!(traceMessageModel.getRunningStatus().equals(RunningStatus.RUNNING)) && traceMessageModel.getRowCount() != 0);
                    popupMenu.add(item);

                    item = new JMenuItem(NbBundle.getMessage(TraceMessageTable.class, "TraceMessageTable.menu.exportSelection.text"));
                    item.addActionListener(new ContextMenuActionListener(actionExecuter, "exportSelection"));
                    item.setEnabled(!(traceMessageModel.getRunningStatus().equals(RunningStatus.RUNNING)) && msgsSelected);
                    popupMenu.add(item);

                    popupMenu.addSeparator();

                    int selectedRow = getSelectedRow();
                    if (selectedRow >= 0) {
                        int convertedSelectedRow = convertRowIndexToModel(selectedRow);
                        // Model column 1 is taken to hold the Message, so the view row is
                        // converted to a model row first, because a sorter may have reordered the
                        // rows.
                        Message selectedMessage = (Message) traceMessageModel.getValueAt(convertedSelectedRow, 1);
                        item = new JMenuItem(NbBundle.getMessage(TraceMessageTable.class, "TraceMessageTable.menu.addWatch.text"));
                        item.addActionListener(new ContextMenuActionListener(actionExecuter, "viewMsgDetails", selectedMessage));
                        // The details item appears when a row is selected but is enabled only for
                        // exactly one selected row.
                        item.setEnabled(selectedRows.size() == 1);
                        popupMenu.add(item);

                        popupMenu.addSeparator();
                    }

                    // Column configuration is offered only in tabular view.
                    if (getColumnModel().equals(tabularColumnModel)) {
                        item = new JMenuItem(NbBundle.getMessage(TraceMessageTable.class, "TraceMessageTable.menu.configColumn.text"));
                        item.addActionListener((ActionEvent e) -> {
                            configureColumns();
                        });
                        popupMenu.add(item);

                        popupMenu.addSeparator();
                    }

                    item = new JMenuItem(NbBundle.getMessage(TraceMessageTable.class, "TraceMessageTable.menu.clearTable.text"));
                    item.addActionListener((ActionEvent e) -> {
                        traceMessageModel.clear();
                    });
                    item.setEnabled(traceMessageModel.getRowCount() != 0);
                    popupMenu.add(item);

                    popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());

                } else if (evt.getClickCount() == 2) {
                    // A double-click opens details only when the table is not running or the order
                    // is fixed. This assumes state is not null.
                    if (!state.equals(RunningStatus.RUNNING)
                            || MessageOrder.FIXED_POSITION.equals(order)) {
                        // Open the 'Details pane' for this message view...
                        int selectedRow = getSelectedRow();
                        if (selectedRow == -1) {
                            return;
                        }
                        int convertedSelectedRow = convertRowIndexToModel(selectedRow);
                        Message selectedMessage = (Message) traceMessageModel.getValueAt(convertedSelectedRow, 1);
                        actionExecuter.messageInNewDetailsPane(selectedMessage);
                    }
                }
            }
        });
    }

    private void configureColumns() {
        // The dialog and the panel are created once and reused. Because the dialog is disposed on
        // close, later calls show the same dialog again.
        if (columnConfigPanel == null) {
            columnConfigDialog = new JDialog(WindowManager.getDefault().getMainWindow(),
                    NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.frame.title"));
            columnConfigDialog.setIconImage(ImageGetter.getImage("message.png"));
            columnConfigPanel = new TraceColumnConfigurationPanel(columnConfigDialog, this, sessionObserver);

            columnConfigDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            columnConfigDialog.setModal(true);
            columnConfigDialog.setTitle(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.dialog.title"));
            columnConfigDialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    super.windowClosed(e);
                }
            });

            columnConfigDialog.setContentPane(columnConfigPanel);
            columnConfigDialog.pack();
            columnConfigDialog.setLocationRelativeTo(this);
        }

        int selectedViewRow = getSelectedRow();
        if (selectedViewRow != -1) {
            int selectedRow = convertRowIndexToModel(selectedViewRow);
            Message msg = (Message) traceMessageModel.getValueAt(selectedRow, 1);
            // When a row is selected, the configuration panel starts on that message's type. The
            // raw bytes are columnized first to get the message id.
            columnConfigPanel.setMsgTypeSelection(ColumnizedMessage.getForNormalMessage(msg, converter.columnize(msg.getByteArray())).getMsgId()); //Get Columnized message first
        }

        // The dialog is modal, so this call blocks until it is closed.
        columnConfigDialog.setVisible(true);
    }

    private void setViewMode(ViewModus mode) {
        this.viewMode = mode;
        // A view mode that is neither of these two leaves the column model unchanged. A null mode
        // throws here.
        if (viewMode.equals(ViewModus.TAB_VIEW)) {
            setTabularColumnModel();
        } else if (viewMode.equals(ViewModus.TMASC_VIEW)) {
            setTmAsciiColumnModel();
        }
        enableRowSorter();
    }

    private void setRunningState(RunningStatus state) {
        this.state = state;
        enableRowSorter();
    }

}
