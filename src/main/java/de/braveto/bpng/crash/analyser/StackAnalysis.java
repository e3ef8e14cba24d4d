package de.braveto.bpng.crash.analyser;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * This class is in charge of debug with the Debug Helper Database (DBH).
 */
class StackAnalysis extends javax.swing.JPanel {

    /**
     * The parent of this object. 
     */
    private CrashAnalyserTopComponent parent;

    /**
     * The layout of this panel. 
     */
    private GroupLayout thisLayout;

    /**
     * The button to select the last call of the currently selected lib in the function list. 
     */
    private JButton selectLastCallBT;

    /**
     * The button to run the selected trace through DBH. 
     */
    private JButton validateBT;

    /**
     * The button to select all the calls to all the libs included in the current selection. 
     */
    private JButton selectAllCalls;

    /**
     * The button to open the log file. 
     */
    private JButton openLogFile;

    /**
     * The panel that will host the tree. 
     */
    private JPanel treePanel;

    /**
     * The current tree to display. 
     */
    private JTree stackTree;

    /**
     * The separator above the output area. 
     */
    private JSeparator dbgAreaSeparator;

    /**
     * The text area to display the output flow returned by DBH. 
     */
    private JTextArea outputTextArea;

    /**
     * The scroll pane for outputTextArea. 
     */
    private JScrollPane outputTextAreaScroll;

    /**
     * Not used. 
     */
    private JButton openFiles;

    /**
     * A file reference used to reopen the log file
     */
    File analysedFile;

    /**
     * Constructor of this panel.
     * @param parentInst the parent instance of this object to get the config.
     * @param resultTree the tree to display and select entries from
     * @param file the analysed log file
     */
    public StackAnalysis(CrashAnalyserTopComponent parentInst, JTree resultTree, File file) {
        parent = parentInst;

        stackTree = resultTree;
        analysedFile = file;

        // Init the containing layout
        thisLayout = new GroupLayout(this);
        thisLayout.setAutoCreateGaps(true);
        thisLayout.setAutoCreateContainerGaps(true);

        // The buttons
        selectLastCallBT = new JButton("Select last call");
        selectLastCallBT.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                selectLastCallBTPerformed(evt);
            }
        });

        selectAllCalls = new JButton("Select all calls of this");
        selectAllCalls.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                selectAllRelatedCalls(evt);
            }
        });

        openLogFile = new JButton("Open the logfile");
        openLogFile.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                openLogFile(evt);
            }
        });

        validateBT = new JButton("Debug entry(es)");
        validateBT.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                getSelectedTrace(evt);
            }
        });
        validateBT.setFont(validateBT.getFont().deriveFont(Font.BOLD));
        validateBT.setEnabled(false);

        stackTree.addTreeSelectionListener(new TreeSelectionListener() {

            @Override
            public void valueChanged(TreeSelectionEvent e) {
                // The last selected path component is null when the selection is cleared, so the
                // debug button stays enabled only while at least one node is selected.
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) stackTree.getLastSelectedPathComponent();
                if (node == null) {
                    validateBT.setEnabled(false);
                } else {
                    validateBT.setEnabled(true);
                }
            }
        });

        // The scrollable tree
        treePanel = new JPanel();
        // set the layout to grid layout
        GridLayout crashPanelResultLayout = new GridLayout(1, 1);
        crashPanelResultLayout.setHgap(10);
        crashPanelResultLayout.setVgap(10);
        treePanel.setLayout(crashPanelResultLayout);
        // add the result pan to the container
        JScrollPane scrollView = new JScrollPane(stackTree);


        treePanel.add(scrollView);

        // The separator
        dbgAreaSeparator = new JSeparator();

        // The output area componnent
        outputTextArea = new JTextArea(15, 60);
        outputTextArea.setFont(new java.awt.Font("Courier New", java.awt.Font.PLAIN, 11));
        outputTextAreaScroll = new JScrollPane(outputTextArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        outputTextArea.setEnabled(false);


        thisLayout.setHorizontalGroup(
                thisLayout.createSequentialGroup().addGap(10, 10, 10).addGroup(thisLayout.createParallelGroup().addComponent(treePanel).addGroup(GroupLayout.Alignment.LEADING, thisLayout.createSequentialGroup().addComponent(selectLastCallBT).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(selectAllCalls).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(openLogFile).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 200, Short.MAX_VALUE).addComponent(validateBT)).addComponent(dbgAreaSeparator, GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE).addComponent(outputTextAreaScroll)).addGap(10, 10, 10));


        thisLayout.setVerticalGroup(
                thisLayout.createSequentialGroup().addGap(10, 10, 10).addComponent(treePanel).addGroup(thisLayout.createParallelGroup().addComponent(selectLastCallBT).addComponent(selectAllCalls).addComponent(openLogFile).addComponent(validateBT)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(dbgAreaSeparator).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE).addComponent(outputTextAreaScroll).addGap(10, 10, 10));


        this.setLayout(thisLayout);
    }

    /**
     * Expands the second row and selects the last call below it
     * @param evt the actionEvent that triggered this 
     */
    private void selectLastCallBTPerformed(java.awt.event.ActionEvent evt) {
        // Row 0 is the tree root, so expanding row 1 and selecting row 2 picks the first child of
        // the first entry below the root, taken here as the last call.
        stackTree.expandRow(1);
        stackTree.setSelectionRow(2);
    }

    /**
     * Selects all calls of the libraries included in the current selection
     * @param evt the actionEvent that triggered this 
     */
    private void selectAllRelatedCalls(java.awt.event.ActionEvent evt) {
        TreePath[] selection = stackTree.getSelectionPaths();
        if (selection == null) {
            return;
        }

        // get the library for each selected entry
        for (TreePath path : selection) {
            // The library name is the text before the first '+', so an entry such as "a.dll+0x10"
            // groups under "a.dll"; an entry without '+' keeps its whole text as the key.
            String libName = path.getLastPathComponent().toString().split("[+]")[0];
            // find and select all entries from this lib
            for (int i = 0; i < stackTree.getRowCount(); i++) {
                stackTree.expandRow(i);
                if (stackTree.getPathForRow(i).getLastPathComponent().toString().split("[+]")[0].equals(libName)) {
                    // Selection is added, never replaced, so rows already selected stay selected
                    // and one row matched twice is selected once.
                    stackTree.addSelectionRow(i);
                    stackTree.scrollRowToVisible(i);
                }
            }
        }
    }

    /**
     * Used to open the log file if it has been loaded
     * @param evt the actionEvent that triggered this 
     */
    private void openLogFile(java.awt.event.ActionEvent evt) {
        parent.newTab4Editor(analysedFile);
    }

    /**
     * This function sends a call request to run the selected trace through DBH. It builds a string of the debug flow using the data returned by DBH
     * 
     * @param evt the event that called this function (the clicking of the debug button)
     */
    public void getSelectedTrace(java.awt.event.ActionEvent evt) {
        String debugFlow = "";
        Collection result = new ArrayList();

        Boolean errorState = false;
        String resultFlow = "";
        String flowSeparator = "";

        // Maps a library name to at least two values, handed to the debug call with the offset
        // taken from the node text.
        Map<String, String[]> dynLibs = parent.getDllBase();

        // Check node selection
        int numberOfSelectedElmnt = stackTree.getSelectionRows().length;
        if (numberOfSelectedElmnt >= 1) {
            // Debug each selected entry
            for (TreePath treePath : stackTree.getSelectionPaths()) {
                // The text is split on '+' and on spaces, so the first part is the binary name and
                // the second part is the offset; a node without either separator has no second
                // part and is skipped.
                String[] libParts = treePath.getLastPathComponent().toString().split("[+ ]");
                if (libParts.length < 2) {
                    debugFlow += "\nError : no offset found in " + libParts[0] + "\n";
                    continue;
                }
               // A name missing from the map gives null here, and the entry is skipped.
               String[] libData = dynLibs.get(libParts[0]);
                if (libData == null) {
                    debugFlow += "\nError : no base address known for " + libParts[0] + "\n";
                    continue;
                }

                // Check the binary passed is a .dll or a .exe file
                if (!libParts[0].endsWith(".dll") && !libParts[0].endsWith(".exe")) {
                    if (!Tools.ask_msg("Unrecognized dynamic library file", libParts[0] + "\n"
                            + "appear not to be a recognised dynamic library or executable file. Are you sure you want to check DBH with ?\n"
                            + "(CrashAnalyser may crash itself)")) {
                        break;
                    }
                    // This note goes into the output before the result of this entry, which is
                    // still debugged after the user says Yes.
                    debugFlow += "Error : you selected a file with a too exotic format";
                }
                // The returned collection is read by position: element 0 is the error flag and
                // element 1 is the output text.
                result = Core.debug2(libParts[0], libData[0], libData[1], libParts[1]);
                errorState = (Boolean) result.toArray()[0];
                resultFlow = (String) result.toArray()[1];

                // Build a separator line as wide as the library name
                flowSeparator = "";
                // The separator is two characters longer than the name, matching the name line
                // that starts with one leading space; "a.dll" gives seven '#'.
                for (int i = 0; i < libParts[0].length() + 2; i++) {
                    flowSeparator += "#";
                }
                debugFlow += "\n" + flowSeparator;
                debugFlow += "\n " + libParts[0] + "\n" + flowSeparator;
                debugFlow += resultFlow + "\n";
                if (errorState) {
                    debugFlow += flowSeparator;
                    debugFlow += "\n/!\\Error encountered !\n";
                    debugFlow += flowSeparator;
                }
            }
            //Print output flow into output text area
            outputTextArea.setEnabled(true);
            outputTextArea.setText(debugFlow);
        } else {
            // Reached when getSelectionRows() gives an empty array; when nothing is selected it
            // may instead give null, which would fail on the length read above.
            Tools.info_msg("No node selected", "Please select a node in the tree to make this operation.");
        }
    }
}
