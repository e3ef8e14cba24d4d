/*
 * Lists the .log files of a remembered directory, or takes a log path from a five-entry history,
 * and opens each chosen log as a new closable tab: a parsed stack analysis, a plain editor, or a
 * manual analysis panel. The constructor reads preferences, builds the row data with
 * generateLogFileTableData, creates the widgets in initComponents and then builds the real table
 * in setupTable; that order matters because setupTable reads the row data and the scroll pane. The
 * button handlers find a file either through assocTimeFile (table mode) or from the combo box text
 * (path mode), hand it to Core.parser, and keep the returned library map in dynLibs.
 */
package de.braveto.bpng.crash.analyser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays something.
 */
final public class CrashAnalyserTopComponent extends TopComponent {

    private ImageIcon closeXIcon = new ImageIcon("utilities-system-monitor");
    private Dimension closeButtonSize;
    private int tabCounter = 0;
    private File[] files;
    /**
     * Maps a last-modified time string to its File. generateLogFileTableData fills it, and the
     * open and analyse handlers look up the time shown in a selected row's first cell to get the
     * file back.
     */
    private Map<String, File> assocTimeFile = new HashMap<String, File>();
    /**
     * Library map from the latest successful Core.parser call, read back through getDllBase; it
     * stays null until a file has been analysed.
     */
    Map<String, String[]> dynLibs;
    /**
     * Model of the visible log table; setupTable replaces it on every rebuild.
     */
    private LogFileTableModel tableModel;
    /**
     * Rows of the log table, each a two-element array of last-modified millis as a string and the
     * file name; rebuilt by each generateLogFileTableData call.
     */
    private List<String[]> logFilesTabledata;
    /**
     * Preference node for this package, holding LastParentPath and the LastLogFilePath1 to
     * LastLogFilePath5 history that survive restarts.
     */
    private Preferences prefs = Preferences.userNodeForPackage(CrashAnalyserTopComponent.class);
    /**
     * Lazily created singleton returned by getDefault, and also set by readProperties if still
     * null.
     */
    private static CrashAnalyserTopComponent instance;
    /**
     * path to the icon used by the component
     */
    static final String ICON_PATH = "de/braveto/bpng/crash/analyser/utilities-system-monitor.png";
    /**
     * Window-system ID used by findInstance to look the component up and returned by preferredID.
     */
    private static final String PREFERRED_ID = "CrashAnalyserTopComponent";
    //////////////////////////////////////////////////////////////////////////////
    //    GRAPHIC USER INTERFACE Classes Variables Declaration                  //
    //////////////////////////////////////////////////////////////////////////////
    private JButton analyseButton;
    private JButton browseButton;
    private JButton browseParentDirectoryButton;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTabbedPane jTabbedContainer;
    private JScrollPane logFileTableScroll;
    private JTable logFilesTable;
    /**
     * Editable combo box whose items mirror the five LastLogFilePath preferences, newest first;
     * its selected item is the path used in path mode.
     */
    private JComboBox logfilePathField;
    private JPanel mainTabPanel;
    private JButton openLogFileButton;
    /**
     * The two radio buttons are not in a ButtonGroup; selectRadioItem keeps exactly one of them
     * selected by setting both explicitly.
     */
    private JRadioButton radioList;
    private JRadioButton radioPath;
    private JButton manualAnalyseButton;

    /**
     * Source choice passed to selectRadioItem: LIST means a row of the log table, PATH means the
     * combo box path.
     */
    public enum radioItems {

        LIST,
        PATH
    }

    /**
     * Falls back to the working directory when no parent directory has been saved. Row data must
     * exist before postInitComponents runs setupTable, and the widgets must exist before that,
     * hence generate, init, post-init in that order.
     */
    public CrashAnalyserTopComponent() {
        String preferedParentPath = prefs.get("LastParentPath", System.getProperty("user.dir"));
        generateLogFileTableData(preferedParentPath);
        initComponents();
        postInitComponents();
        // Replaces the localized radio label set in initComponents with the absolute path of the
        // listed directory.
        radioList.setText(new File(preferedParentPath).getAbsolutePath());
        selectRadioItem(radioItems.LIST);
        // Loads the five history slots in order, so the combo box always starts with exactly five
        // items; a slot never saved shows as an empty string. rotateLFPathFieldElements relies on
        // this fixed count.
        logfilePathField.addItem(prefs.get("LastLogFilePath1", ""));
        logfilePathField.addItem(prefs.get("LastLogFilePath2", ""));
        logfilePathField.addItem(prefs.get("LastLogFilePath3", ""));
        logfilePathField.addItem(prefs.get("LastLogFilePath4", ""));
        logfilePathField.addItem(prefs.get("LastLogFilePath5", ""));
        setName(NbBundle.getMessage(CrashAnalyserTopComponent.class, "CTL_CrashAnalyserTopComponent"));
        setToolTipText(NbBundle.getMessage(CrashAnalyserTopComponent.class, "HINT_CrashAnalyserTopComponent"));
        setIcon(ImageUtilities.loadImage(ICON_PATH, true));
    }

    /**
     * Does nothing beyond resetting the row list when the path is missing or is not a directory,
     * leaving an empty table. Entries already in assocTimeFile are kept, because the map is added
     * to and never cleared here.
     */
    private void generateLogFileTableData(String preferedParentPath) {
        File parentRep = new File(preferedParentPath);
        logFilesTabledata = new ArrayList<String[]>();
        if (parentRep.exists() && parentRep.isDirectory()) {
            // The filter lowercases the name first, so "server.LOG" and "a.log" are both accepted,
            // while "log.txt" is not.
            files = parentRep.listFiles(new FilenameFilter() {

                public boolean accept(File dir, String name) {
                    return name.toLowerCase().endsWith(".log");
                }
            });
            int i = 0;
            // listFiles returns null when the directory cannot be read; the empty array makes that
            // case produce no rows instead of a NullPointerException.
            for (File file : files != null ? files : new File[0]) {
                // The time is stored as a millisecond string: it is the table's first cell, the
                // key into assocTimeFile, and the value the time renderer parses back into a Date.
                String lastModifiedTime = Long.toString(file.lastModified());
                String[] str = new String[]{lastModifiedTime, file.getName()};
                assocTimeFile.put(lastModifiedTime, file);
                logFilesTabledata.add(str);
                i++;
            }
        }
    }

    /**
     * Comparator used by LogFileTableModel.sortColumn. Empty strings are treated as null, and
     * nulls sort after every non-null value whatever the direction.
     */
    public class ColumnSorter implements Comparator {

        boolean ascending;

        ColumnSorter(boolean ascending) {
            this.ascending = ascending;
        }

        /**
         * Example: compare("", "b") turns "" into null and returns 1 in both directions, so the
         * empty value goes last. compare("a", "b") with ascending false returns
         * "b".compareTo("a"), a positive value, so "b" sorts first.
         */
        public int compare(Object a, Object b) {
            if (a instanceof String && ((String) a).length() == 0) {
                a = null;
            }
            if (b instanceof String && ((String) b).length() == 0) {
                b = null;
            }
            if (a == null && b == null) {
                return 0;
            } else if (a == null) {
                return 1;
            } else if (b == null) {
                return -1;
            } else if (a instanceof Comparable) {
                if (ascending) {
                    return ((Comparable) a).compareTo(b);
                } else {
                    return ((Comparable) b).compareTo(a);
                }
            } else {
                if (ascending) {
                    return a.toString().compareTo(b.toString());
                } else {
                    return b.toString().compareTo(a.toString());
                }
            }
        }
    }

    /**
     * Table model for the log list; every cell is read-only so a double click never starts an edit
     * on a time or name.
     */
    private class LogFileTableModel extends DefaultTableModel {

        public LogFileTableModel(Object[][] data, Object[] columnNames) {
            super(data, columnNames);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        public void sortColumn(int colIndex, boolean ascending) {
            Vector data = getDataVector();
            Object[] colData = new Object[getRowCount()];
            for (int i = 0; i < colData.length; i++) {
                colData[i] = ((Vector) data.get(i)).get(colIndex);
            }
            Arrays.sort(colData, new ColumnSorter(ascending));
            for (int i = 0; i < colData.length; i++) {
                ((Vector) data.get(i)).set(colIndex, colData[i]);
            }
            fireTableStructureChanged();
        }
    }

    /**
     * Rebuilds the whole table from logFilesTabledata: a new model, a new JTable and a new sorter,
     * then places it in the scroll pane created by initComponents. Called at construction and
     * after a new directory is chosen, so that scroll pane must already exist.
     */
    private void setupTable() {
        String[] columnNames = {NbBundle.getMessage(CrashAnalyserTopComponent.class, "CrashAnalyserTopComponent.tableheader.field1"),
            NbBundle.getMessage(CrashAnalyserTopComponent.class, "CrashAnalyserTopComponent.tableheader.field2")};
        tableModel = new LogFileTableModel(logFilesTabledata.toArray(new String[0][0]), columnNames);

        logFilesTable = new JTable(tableModel);
        // The time column is held at 200 pixels at most, leaving the remaining width to the file
        // name.
        logFilesTable.getColumnModel().getColumn(0).setPreferredWidth(200);
        logFilesTable.getColumnModel().getColumn(0).setMaxWidth(200);

        logFilesTable.setAutoCreateRowSorter(true);
        // The explicit sorter replaces the one created automatically just above and sorts column 0
        // descending. Column 0 holds strings, so the order is by the text of the millisecond
        // timestamps.
        final TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(logFilesTable.getModel());
        logFilesTable.setRowSorter(sorter);
        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
        int columnIndexToSort = 0;
        sortKeys.add(new RowSorter.SortKey(columnIndexToSort, SortOrder.DESCENDING));
        sorter.setSortKeys(sortKeys);
        logFilesTable.setRowSelectionAllowed(true);
        logFilesTable.setColumnSelectionAllowed(false);
        // Pre-selects the first view row so Open and Analyse work without a click; skipped for an
        // empty directory, where the call would throw.
        if (logFilesTable.getRowCount() != 0) {
            logFilesTable.setRowSelectionInterval(0, 0);
        }

        // Renders the stored millisecond string as a date. Example: a cell value of "1000" is
        // parsed to 1000L and shown as a space followed by Date.toString() for one second after
        // the epoch in the local zone. A value that is not a whole number makes parseLong throw.
        TableCellRenderer timeCellRenderer = new TableCellRenderer() {

            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                    boolean hasFocus, int row,
                    int column) {

                // A new default renderer per call gives the usual selection and focus colours
                // before the text is replaced.
                DefaultTableCellRenderer DTCRenderer = new DefaultTableCellRenderer();
                DTCRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                Date date = new Date(Long.parseLong(value.toString()));
                DTCRenderer.setText(" " + date.toString());
                return DTCRenderer;
            }
        };

        logFilesTable.getColumnModel().getColumn(0).setCellRenderer(timeCellRenderer);
        logFileTableScroll.setViewportView(logFilesTable);
    }

    private void postInitComponents() {
        setupTable();
    }

    /**
     * Sets both buttons explicitly because they share no group; selecting LIST clears PATH and the
     * other way round.
     */
    private void selectRadioItem(radioItems itemRef) {
        if (itemRef == radioItems.LIST) {
            radioList.setSelected(true);
            radioPath.setSelected(false);
        } else {
            radioPath.setSelected(true);
            radioList.setSelected(false);
        }
    }

    /**
     * Keeps the history at five entries: with items [a, b, c, d, e] and a new path x, e is dropped
     * and the list becomes [x, a, b, c, d] with x selected. The preferences are then shifted the
     * same way so the next start shows the same order.
     */
    private void rotateLFPathFieldElements(String newElement) {
        logfilePathField.removeItemAt(logfilePathField.getItemCount() - 1);
        logfilePathField.insertItemAt(newElement, 0);
        logfilePathField.setSelectedIndex(0);
        // shift the history from the oldest entry down so no entry is overwritten before it is copied
        prefs.put("LastLogFilePath5", prefs.get("LastLogFilePath4", ""));
        prefs.put("LastLogFilePath4", prefs.get("LastLogFilePath3", ""));
        prefs.put("LastLogFilePath3", prefs.get("LastLogFilePath2", ""));
        prefs.put("LastLogFilePath2", prefs.get("LastLogFilePath1", ""));
        prefs.put("LastLogFilePath1", newElement);
    }

    /**
     * Appends the parse result as a StackAnalysis tab titled with the file name. add places the
     * tab last, so getTabCount() - 1 is the new tab, which receives the closable header and is
     * selected.
     */
    private void newTab4StackAnalysis(File file, JTree resultTree) {

        jTabbedContainer.add(file.getName(), new StackAnalysis(this, resultTree, file));
        ClosableTabPanel buttonTab = new ClosableTabPanel(file.getName(), jTabbedContainer);
        jTabbedContainer.setTabComponentAt(jTabbedContainer.getTabCount() - 1, buttonTab);
        jTabbedContainer.setSelectedIndex(jTabbedContainer.getTabCount() - 1);
    }

    /**
     * Same append, decorate and select steps as the stack analysis tab, for a SafeModeAnalysis
     * panel whose header text comes from the resource bundle.
     */
    private void newTab4SafeModeAnalysis() {

        jTabbedContainer.add("Manual analysis", new SafeModeAnalysis());
        ClosableTabPanel buttonTab = new ClosableTabPanel(NbBundle.getMessage(CrashAnalyserTopComponent.class, "CrashAnalyserTopComponent.tabtext.manualAnalysis"), jTabbedContainer);
        jTabbedContainer.setTabComponentAt(jTabbedContainer.getTabCount() - 1, buttonTab);
        jTabbedContainer.setSelectedIndex(jTabbedContainer.getTabCount() - 1);
    }

    /**
     * Opens the file in a LogEditor tab using the same append, decorate and select steps; public
     * so code holding this component can open editors.
     */
    public void newTab4Editor(File file) {
        jTabbedContainer.add(file.getName(), new LogEditor(this, file));
        ClosableTabPanel buttonTab = new ClosableTabPanel(file.getName(), jTabbedContainer);
        jTabbedContainer.setTabComponentAt(jTabbedContainer.getTabCount() - 1, buttonTab);
        jTabbedContainer.setSelectedIndex(jTabbedContainer.getTabCount() - 1);
    }

    /**
     * Returns whatever the latest successful analyse call stored, or null before any analysis.
     */
    public Map<String, String[]> getDllBase() {
        return dynLibs;
    }

    /**
     * Removes a tab's component only when it lies inside the tab pane; any other component is
     * ignored.
     */
    void closeMyself(Component c) {
        if (jTabbedContainer.isAncestorOf(c)) {
            jTabbedContainer.remove(c);
        }
    }

    /**
     * Builds the widgets and GroupLayouts: a left-side tabbed pane whose first tab holds the
     * directory table panel, the single-path panel and the three action buttons. The table made
     * here has an empty model and is replaced by setupTable.
     */
    private void initComponents() {

        jTabbedContainer = new JTabbedPane();
        mainTabPanel = new JPanel();
        jPanel1 = new JPanel();
        radioList = new JRadioButton();
        browseParentDirectoryButton = new JButton();
        logFileTableScroll = new JScrollPane();
        logFilesTable = new JTable();
        jPanel2 = new JPanel();
        radioPath = new JRadioButton();
        logfilePathField = new JComboBox<String>();
        browseButton = new JButton();
        analyseButton = new JButton();
        manualAnalyseButton = new JButton();
        openLogFileButton = new JButton();

        // Tabs sit on the left, so each opened log adds a row to the vertical tab list next to the
        // main panel.
        jTabbedContainer.setTabPlacement(JTabbedPane.LEFT);
        jTabbedContainer.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jTabbedContainer.setName("jTabbedContainer"); // NOI18N
        jTabbedContainer.addContainerListener(new java.awt.event.ContainerAdapter() {

            public void componentAdded(java.awt.event.ContainerEvent evt) {
                jTabbedContainerComponentAdded(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(CrashAnalyserTopComponent.class, "CrashAnalyserTopComponent.jPanel1.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(radioList, NbBundle.getMessage(CrashAnalyserTopComponent.class, "CrashAnalyserTopComponent.radioList.text")); // NOI18N
        radioList.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioListActionPerformed(evt);
            }
        });

        radioList.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                radioListFocusGained(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(browseParentDirectoryButton, NbBundle.getMessage(CrashAnalyserTopComponent.class, "CrashAnalyserTopComponent.browseParentDirectoryButton.text")); // NOI18N
        browseParentDirectoryButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseParentDirectoryButtonActionPerformed(evt);
            }
        });

        logFilesTable.setModel(new DefaultTableModel(
                new Object[][]{

                },
                new String[]{

                }));
        // These selection settings apply only to the placeholder table; setupTable creates a new
        // table with row selection and no column selection.
        logFilesTable.setColumnSelectionAllowed(true);
        logFileTableScroll.setViewportView(logFilesTable);

        logFilesTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(logFileTableScroll, GroupLayout.PREFERRED_SIZE, 743, Short.MAX_VALUE).addGroup(jPanel1Layout.createSequentialGroup().addComponent(radioList).addPreferredGap(ComponentPlacement.RELATED).addComponent(browseParentDirectoryButton))).addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE).addComponent(radioList).addComponent(browseParentDirectoryButton)).addPreferredGap(ComponentPlacement.RELATED).addComponent(logFileTableScroll, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE).addContainerGap()));

        jPanel2.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(CrashAnalyserTopComponent.class, "CrashAnalyserTopComponent.jPanel2.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(radioPath, NbBundle.getMessage(CrashAnalyserTopComponent.class, "CrashAnalyserTopComponent.radioPath.text")); // NOI18N
        radioPath.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioPathActionPerformed(evt);
            }
        });

        radioPath.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                radioPathFocusGained(evt);
            }
        });

        // Editable so a path can be typed directly as well as picked from the history or the file
        // chooser.
        logfilePathField.setEditable(true);

        org.openide.awt.Mnemonics.setLocalizedText(browseButton, NbBundle.getMessage(CrashAnalyserTopComponent.class, "CrashAnalyserTopComponent.browseButton.text")); // NOI18N
        browseButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(radioPath).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(logfilePathField, 0, 643, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(browseButton).addContainerGap()));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addComponent(radioPath).addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(logfilePathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(browseButton))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        analyseButton.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(analyseButton, NbBundle.getMessage(CrashAnalyserTopComponent.class, "CrashAnalyserTopComponent.analyseButton.text")); // NOI18N
        analyseButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                analyseButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(manualAnalyseButton, NbBundle.getMessage(CrashAnalyserTopComponent.class, "CrashAnalyserTopComponent.manualAnalyseButton.text")); // NOI18N
        manualAnalyseButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                manualAnalyseButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(openLogFileButton, NbBundle.getMessage(CrashAnalyserTopComponent.class, "CrashAnalyserTopComponent.openLogFileButton.text")); // NOI18N
        openLogFileButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openLogFileButtonActionPerformed(evt);
            }
        });

        GroupLayout mainTabPanelLayout = new GroupLayout(mainTabPanel);
        mainTabPanel.setLayout(mainTabPanelLayout);
        mainTabPanelLayout.setHorizontalGroup(
                mainTabPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(mainTabPanelLayout.createSequentialGroup().addContainerGap().addGroup(mainTabPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(Alignment.TRAILING, mainTabPanelLayout.createSequentialGroup().addGap(10, 422, Short.MAX_VALUE).addComponent(manualAnalyseButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(openLogFileButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(analyseButton))).addContainerGap()));
        mainTabPanelLayout.setVerticalGroup(
                mainTabPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(mainTabPanelLayout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addGroup(mainTabPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(analyseButton).addComponent(openLogFileButton).addComponent(manualAnalyseButton)).addContainerGap(79, Short.MAX_VALUE)));
        // The main panel is added as the first tab; tabs added later by the newTab4 methods go
        // after it.
        jTabbedContainer.addTab(NbBundle.getMessage(CrashAnalyserTopComponent.class, "CrashAnalyserTopComponent.mainTabPanel.TabConstraints.tabTitle"), mainTabPanel); // NOI18N
        jTabbedContainer.setSelectedComponent(mainTabPanel);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING).addComponent(jTabbedContainer));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING).addComponent(jTabbedContainer));
    }

    private void jTabbedContainerComponentAdded(java.awt.event.ContainerEvent evt) {
//////////////////////////////////////////////////////////////////////////////
//    GRAPHIC USER INTERFACE Classes Design Management - Methods            //
//////////////////////////////////////////////////////////////////////////////
    }

    /**
     * In list mode every selected row opens its own editor tab; in path mode the combo text opens
     * one. An empty selection or empty text shows the warning instead. Editors are opened through
     * findInstance, so they land on the component the window system has registered.
     */
    private void openLogFileButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (radioList.isSelected()) {
            int[] selectedRows = logFilesTable.getSelectedRows();
            if (selectedRows.length == 0) {
                Tools.warning_msg(NbBundle.getMessage(CrashAnalyserTopComponent.class, "Warning.nofileSelected.title"), NbBundle.getMessage(CrashAnalyserTopComponent.class, "Warning.nofileSelected.content"));
            } else {
                for (int i = 0; i < selectedRows.length; i++) {
                    // getSelectedRows and getValueAt both use view indices, so the sorted order
                    // does not change which file a row maps back to.
                    File selectedFile = assocTimeFile.get(logFilesTable.getValueAt(selectedRows[i], 0).toString());
                    findInstance().newTab4Editor(selectedFile);
                }
            }
        } else if (radioPath.isSelected()) {
            String filepath = ((String) logfilePathField.getSelectedItem());
            if (filepath.equals("")) {
                Tools.warning_msg(NbBundle.getMessage(CrashAnalyserTopComponent.class, "Warning.nofileSelected.title"), NbBundle.getMessage(CrashAnalyserTopComponent.class, "Warning.nofileSelected.content"));
            } else {
                findInstance().newTab4Editor(new File(filepath));
            }
        }
    }

    private void manualAnalyseButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Only reacts when the event comes from the manual analysis button itself.
        if (evt.getSource() == manualAnalyseButton) {
            newTab4SafeModeAnalysis();
        }
    }

    /**
     * Parses each chosen log with Core.parser, whose result holds the tree at index 0 and the
     * library map at index 1, and opens one stack analysis tab per file. In list mode each row has
     * its own try, so a failing file shows its error and the loop goes on with the next one.
     */
    private void analyseButtonActionPerformed(java.awt.event.ActionEvent evt) {
        File selectedFile;

        JTree resultTree = null;
        Collection list;
        if (radioList.isSelected()) {
            int[] selectedRows = logFilesTable.getSelectedRows();
            if (selectedRows.length == 0) {
                Tools.warning_msg(NbBundle.getMessage(CrashAnalyserTopComponent.class, "Warning.nofileSelected.title"), NbBundle.getMessage(CrashAnalyserTopComponent.class, "Warning.nofileSelected.content"));
            } else {
                for (int i = 0; i < selectedRows.length; i++) {
                    try {
                        selectedFile = assocTimeFile.get(logFilesTable.getValueAt(selectedRows[i], 0).toString());
                        list = Core.parser(selectedFile);
                        resultTree = (JTree) list.toArray()[0];
                        // Overwritten on every parse and before the tab is created, so dynLibs
                        // always belongs to the most recently parsed file.
                        dynLibs = (Map<String, String[]>) list.toArray()[1];
                        newTab4StackAnalysis(selectedFile, resultTree);
                    } catch (FileNotFoundException exc) {
                        Tools.error_msg("File not found", "File not found ! Please read the above returned message :\n" + exc.getMessage());
                    } catch (IOException exc) {
                        Tools.error_msg("Parser error", "An error attempted while logfile analysis, please check if it has been generated by Netbeans IDE 6.8 !\n SDK returned message :\n" + exc.getMessage());
                    } catch (Exception exc) {
                        Tools.error_msg("Unknown error returned", exc.getMessage());
                    }
                }
            }
        } else if (radioPath.isSelected()) {
            // getSelectedItem on the editable combo returns the typed or chosen text; an empty
            // string means no path was given.
            if (((String) logfilePathField.getSelectedItem()).equals("")) {
                Tools.warning_msg(NbBundle.getMessage(CrashAnalyserTopComponent.class, "Warning.nofileSelected.title"), NbBundle.getMessage(CrashAnalyserTopComponent.class, "Warning.nofileSelected.content"));
            } else {
                try {
                    list = Core.parser(new File(((String) logfilePathField.getSelectedItem())));
                    resultTree = (JTree) list.toArray()[0];
                    dynLibs = (Map<String, String[]>) list.toArray()[1];
                    // The same combo text is turned into a File only for the tab title and the
                    // StackAnalysis panel; parsing already used its own File of that text.
                    selectedFile = new File(((String) logfilePathField.getSelectedItem()));
                    newTab4StackAnalysis(selectedFile, resultTree);
                } catch (FileNotFoundException exc) {
                    Tools.error_msg("File not found", "File not found! Please read the above returned message:\n" + exc.getMessage());
                } catch (IOException exc) {
                    Tools.error_msg("Parser error", "An error attempted while logfile analysis, please check if it has been generated by Netbeans IDE 6.8 !\n SDK returned message :\n" + exc.getMessage());
                } catch (Exception exc) {
                    Tools.error_msg(NbBundle.getMessage(CrashAnalyserTopComponent.class, "Error.unknoyn.title"), exc.getMessage() + "\n" + exc.toString());
                }
            }
        } else {
            // Reached only when neither radio button is selected.
            Tools.warning_msg(NbBundle.getMessage(CrashAnalyserTopComponent.class, "Warning.noradioSelected.title"), NbBundle.getMessage(CrashAnalyserTopComponent.class, "Warning.noradioSelected.content"));
        }
    }

    /**
     * Switches to path mode first so the chosen file is the one used by Analyse and Open. With no
     * LastLogFilePath preference the chooser starts in the working directory, otherwise in that
     * path's parent.
     */
    private void browseButtonActionPerformed(java.awt.event.ActionEvent evt) {
        selectRadioItem(radioItems.PATH);
        JFileChooser chooser = new JFileChooser();
        String preferedPath = prefs.get("LastLogFilePath", "");
        if (preferedPath.equals("")) {
            chooser.setCurrentDirectory(new java.io.File(System.getProperty("user.dir")));
        } else {
            chooser.setCurrentDirectory(new File(preferedPath).getParentFile());
        }
        chooser.setDialogTitle("CrashAnalyserTopComponent.table.text");
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Only files ending in .log can be picked, since the all-files option is removed.
        chooser.setAcceptAllFileFilterUsed(false);
        FileNameExtensionFilter filter = new FileNameExtensionFilter("LogFile Type (.log)", "log");
        chooser.setFileFilter(filter);

        // Only an approved dialog changes anything; the absolute path then goes to the top of the
        // history.
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            rotateLFPathFieldElements(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Focusing or clicking a radio button selects it and clears the other one, so keyboard
     * navigation switches modes too.
     */
    private void radioPathFocusGained(java.awt.event.FocusEvent evt) {
        selectRadioItem(radioItems.PATH);
    }

    private void radioPathActionPerformed(java.awt.event.ActionEvent evt) {
        selectRadioItem(radioItems.PATH);
    }

    /**
     * Switches to list mode and lets the user pick the directory to list, starting from the saved
     * one. Files and directories are both selectable, so a picked file is rejected with an error;
     * a directory rebuilds the row data and the table, relabels the radio button and is saved as
     * LastParentPath.
     */
    private void browseParentDirectoryButtonActionPerformed(java.awt.event.ActionEvent evt) {
        selectRadioItem(radioItems.LIST);
        JFileChooser chooser = new JFileChooser();
        String preferedParentPath = prefs.get("LastParentPath", System.getProperty("user.dir"));
        chooser.setCurrentDirectory(new java.io.File(preferedParentPath));
        chooser.setDialogTitle(NbBundle.getMessage(CrashAnalyserTopComponent.class, "FolderSelectionTitle"));
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        chooser.setAcceptAllFileFilterUsed(false);

        FileNameExtensionFilter filter = new FileNameExtensionFilter("LogFile Type (.log)", "log");
        chooser.setFileFilter(filter);

        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            preferedParentPath = chooser.getSelectedFile().getAbsolutePath();
            if (new File(preferedParentPath).isFile()) {
                Tools.error_msg("Select a directory", "You have to select a directory in order to browse the logfiles in.");
            } else {
                // Row data must be regenerated before setupTable, which builds the new model from
                // logFilesTabledata.
                generateLogFileTableData(preferedParentPath);
                setupTable();

                radioList.setText("Select a log file in '" + new File(preferedParentPath).getName() + "'");
                prefs.put("LastParentPath", preferedParentPath);
            }
        }
    }

    /**
     * Same focus and click handling as the path radio button, for list mode.
     */
    private void radioListFocusGained(java.awt.event.FocusEvent evt) {
        selectRadioItem(radioItems.LIST);
    }

    private void radioListActionPerformed(java.awt.event.ActionEvent evt) {
        selectRadioItem(radioItems.LIST);
    }

//////////////////////////////////////////////////////////////////////////////
//    Windows Management - Methods                                          //
//////////////////////////////////////////////////////////////////////////////
    /**
     * Gets default instance. Do not use directly: reserved for *.settings files
     * only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance,
     * {@link #findInstance}.
     */
    public static synchronized CrashAnalyserTopComponent getDefault() {
        // Created on first call only; later calls return the same object.
        if (instance == null) {
            instance = new CrashAnalyserTopComponent();
        }
        return instance;
    }

    /**
     * Obtains the CrashAnalyserTopComponent instance. Never call {@link #getDefault}
     * directly!
     */
    public static synchronized CrashAnalyserTopComponent findInstance() {
        // Looks the component up by PREFERRED_ID. If it is missing, or the ID belongs to another
        // class, a warning is logged and the lazily created singleton is returned.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(CrashAnalyserTopComponent.class.getName()).warning(
                    "Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof CrashAnalyserTopComponent) {
            return (CrashAnalyserTopComponent) win;
        }
        Logger.getLogger(CrashAnalyserTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID
                + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    /**
     * PERSISTENCE_NEVER tells the NetBeans window system not to store this component between
     * sessions.
     */
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    public void componentOpened() {
    // TODO add custom code on component opening
    }

    public void componentClosed() {
    // TODO add custom code on component closing
    }

    /**
     * Writes only a version marker; no other settings are stored.
     */
    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    // TODO store your settings
    }

    /**
     * Keeps the first instance seen as the singleton and returns that one, even when called on a
     * different object.
     */
    Object readProperties(java.util.Properties p) {
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(java.util.Properties p) {
        String version = p.getProperty("version");
    // TODO read your settings according to their version
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }
}
