/*
 * Turns a crash log into a browsable tree and resolves single call addresses with the external dbh
 * tool. parser reads the log once, collecting frame stacks and a library map, then builds a JTree
 * that groups consecutive frames by type; it returns the tree and the map in that order. debug and
 * debug2 add a hex offset to a library base, send base, laddr and q commands to a dbh process, and
 * fold its output into a text flow. Both return a list holding the error flag first and the flow
 * text second, so callers read results by position.
 */
package de.braveto.bpng.crash.analyser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Core class for crash_analyser. This class implements TreeViewBuilder and
 * CallStackAnalyser. At these ends :
 * <li>
 * <ul> TreeViewBuilder builds a tree view from the log file given in the UI.
 * <ul> CallStackAnalyser analyse a callstack using dbh and sets a debug flow
 * in the UI.
 * </li>
 *
 *
 */
public class Core {

    /**
     * Parser method.
     *
     * @param log_file File.class argument
     * @return A JTree (implemented in ArrayList) containing the native stack
     * elements and the dynamic libraries arguments extracted from the file
     * given as an argument
     */
    public static Collection parser(File log_file) throws FileNotFoundException, IOException, Exception {
        // Declared outside the try so the finally block can close it however parsing ends; read
        // errors and malformed lines throw out to the caller.
        BufferedReader lof_file = null;
        try {
            lof_file = new BufferedReader(new FileReader(log_file));
            String line = null;
            boolean stackFlag = false;
            boolean dllFlag = false;
            // One list per frame section: each Native frames or Java frames header opens a new
            // inner list, and frame lines go into the newest one.
            List<List<String>> Stacks = new ArrayList<List<String>>();
            // Maps a one-letter frame code to its description for the current section only; it is
            // emptied at the blank line ending the section, and an empty map is what stops later
            // lines from being taken as frames.
            Map<String, String> frameTypes = new HashMap<String, String>();
            // Library file name to {full path, start address}; a later line with the same file
            // name replaces the earlier entry.
            Map<String, String[]> dynLibs = new HashMap<String, String[]>();


            // Start all checking loop
            while ((line = lof_file.readLine()) != null) {

                // Either header switches collection on in the same iteration, so the header line
                // itself is handled by the branches below.
                if (line.startsWith("Native frames:")) {
                    stackFlag = true;                
                }
                if (line.startsWith("Java frames:")) {
                    stackFlag = true;                
                }

                if (stackFlag) {

                    // Clearing the map before the branches makes the non-empty check below fail,
                    // so the blank line is never parsed as a frame.
                    if (line.isEmpty()) {
                        stackFlag = false;
                        frameTypes.clear();
                    }
                    
                    if (line.startsWith("Native frames:")) {
                        // Drops the 16-char prefix 'Native frames: (' and the closing parenthesis,
                        // then splits the legend; '(C=native code, Vv=VM code)' gives the entries
                        // C and Vv.
                        String[] types = line.substring(16, line.length() - 1).split(", ");
                        for (String type : types) {
                            String[] tmp = type.split("=");
                            // A multi-letter code maps each letter to the same description, so
                            // 'Vv=VM code' stores both V and v.
                            if (tmp[0].length() > 1) {
                                for (int i = 0; i < tmp[0].length(); i++) {
                                    frameTypes.put(tmp[0].substring(i, i + 1), tmp[1]);
                                }
                            } else {
                                frameTypes.put(tmp[0], tmp[1]);
                            }
                        }
                        Stacks.add(new ArrayList<String>());
                    } else if (line.startsWith("Java frames:")) {
                        // Same legend parsing, with the 14-char prefix 'Java frames: ('.
                        String[] types = line.substring(14, line.length() - 1).split(", ");
                        for (String type : types) {
                            String[] tmp = type.split("=");
                            if (tmp[0].length() > 1) {
                                for (int i = 0; i < tmp[0].length(); i++) {
                                    frameTypes.put(tmp[0].substring(i, i + 1), tmp[1]);
                                }
                            } else {
                                frameTypes.put(tmp[0], tmp[1]);
                            }
                        }
                        Stacks.add(new ArrayList<String>());
                    } else if (!frameTypes.isEmpty()) {
                        // Brackets are removed, the first char is the frame code and the text from
                        // index 3 is the frame; with C meaning native code, 'C  [lib.dll+0x1a]'
                        // becomes '[native code]§lib.dll+0x1a'. A code missing from the legend
                        // gives '[null]'. The tree builder splits on §.
                        line = line.replace("[", "").replace("]", "");
                        Stacks.get(Stacks.size() - 1).add("[" + frameTypes.get(line.substring(0, 1)) + "]\u00a7" + line.substring(3));
                    }
                }
                // Library lines have the form 'start - end \tpath': the text before ' - ' is the
                // start address, the text after ' \t' is the path, whose file name becomes the
                // key.
                if (dllFlag) {
                    if (line.equals("")) {
                        dllFlag = false;
                    } else {
                        String dllAddrStart = line.split(" - ")[0];
                        String dllPath = line.split(" \t")[1];
                        String name = new File(dllPath).getName();
                        String[] contents = {dllPath, dllAddrStart};
                        dynLibs.put(name, contents);
                    }
                }
                // Checked after the dllFlag block so the header itself is not read as a library;
                // collection runs from the next line to the first empty one.
                if (line.equals("Dynamic libraries:")) {
                    dllFlag = true;
                }
            }
            lof_file.close();
            //termination of all checking loop
            //start treeview controller

            DefaultMutableTreeNode mainTree = new DefaultMutableTreeNode("Stack Trace Tree");
            // stackTree is the same node as mainTree, so every type group hangs directly under the
            // root.
            DefaultMutableTreeNode stackTree = mainTree;
            DefaultMutableTreeNode tree = new DefaultMutableTreeNode("Default");
            DefaultMutableTreeNode parentTree = tree;
            String[] items = new String[0];
            String[] previousItems = new String[0];

            for (List<String> currentStack : Stacks) {
                for (int j = 0; j < currentStack.size(); j++) {
                    // The first frame of each stack opens a type group, which is attached to the
                    // root.
                    if (j == 0) {
                        items = currentStack.get(j).split("\u00a7");
                        parentTree = new DefaultMutableTreeNode(items[0]);
                        tree = new DefaultMutableTreeNode(items[1]);
                        parentTree.add(tree);
                        previousItems = items;

                        mainTree.add(parentTree);
                    } else {
                        items = currentStack.get(j).split("\u00a7");
                        // A frame whose type differs from the previous one opens a new group under
                        // the root; a matching type adds a leaf to the last leaf's group. Types C,
                        // C, V, C give groups [C] with two leaves, [V] with one, and a second [C]
                        // with one.
                        if (!items[0].equals(previousItems[0])) {
                            parentTree = new DefaultMutableTreeNode(items[0]);
                            tree = new DefaultMutableTreeNode(items[1]);
                            stackTree.add(parentTree);
                        } else {
                            parentTree = (DefaultMutableTreeNode) tree.getParent();
                            tree = new DefaultMutableTreeNode(items[1]);
                        }
                        parentTree.add(tree);
                        previousItems = items;
                    }
                }
            }
            //termination of treeview controller

            //Put tree in JTree object
            JTree jTree = new JTree(mainTree);

            //Build return objects
            Collection list = new ArrayList();
            // Fixed order: index 0 the JTree, index 1 the library map.
            list.add(jTree);
            list.add(dynLibs);
            return list;

        } finally {
            // Reached on every exit, including exceptions; after the normal close above, closing
            // again has no effect.
            if (lof_file != null) {
                lof_file.close();
            }
        }
    }

    /**
     * Debug method.
     *
     * @param dlName library name
     * @param dlPath library path
     * @param dlBaseAddr library base address
     * @param callOffsetAddr relative call address
     * @return A collection holding the error state and the debug string
     */
    public static Collection debug(String dlName, String dlPath, String dlBaseAddr, String callOffsetAddr) {
        String debugFlow = "";
        boolean errorState = false;
        // The prefixed original is kept because callOffsetAddr is cut below, and the retry with a
        // user-chosen library must pass the offset in its '0x' form.
        String callOffsetInput = callOffsetAddr;
        // Both inputs must start with a two-char prefix such as '0x' followed by hex; otherwise
        // substring or parseLong throws before the try block and the exception reaches the caller.
        callOffsetAddr = callOffsetAddr.substring(2);
        String base = dlBaseAddr.substring(2);
        String dllAddrCall = "";

        // Adds the offset to the base in long arithmetic, e.g. 0x10000000 + 0x1234 gives
        // "10001234"; values above 0x7FFFFFFF do not overflow.
        dllAddrCall = Long.toHexString(Long.parseLong(base, 16) + Long.parseLong(callOffsetAddr, 16));
        String[] command = new String[]{"dbh", dlPath};

        StringBuffer out = new StringBuffer();
        try {
            Process p = Runtime.getRuntime().exec(command);
            // The reader thread fills out from dbh's standard output while commands are written
            // below.
            StreamReaderThread tr1 = new StreamReaderThread(p.getInputStream(), out);
            OutputStream for_write = p.getOutputStream();
            tr1.start(); // start to read the stream.

            // Sets the module base, looks up the absolute address, then quits; closing the stream
            // ends dbh's input.
            String outputStr[] = new String[]{"base 0x" + base, "laddr 0x" + dllAddrCall, "q"};
            for (String outCmd : outputStr) {
                for_write.write((outCmd + "\n").getBytes());
            }
            for_write.close();
            // Waiting for the exit and then joining the reader makes out complete before parsing.
            int exitVal = p.waitFor();
            tr1.join();

            if (exitVal != 0) {
                Tools.warning_msg("Unexpected DBH exit", "DBH progam has returned an error code before closing. Next results may not be right.");
            }
            boolean justBaseFlag = false;

            // An error case sets errorState but the loop goes on, so later lines still join the
            // flow.
            for (String line : out.toString().split("\n")) {
                if (line.startsWith("error 0x6")) {
                    // The path is cut from the whole output, not this line: the text after its
                    // first 17 characters up to the first '-', trimmed.
                    String failedPath = out.toString().substring(17).split("-")[0].trim();
                    boolean chooseToFindManually = Tools.ask_msg("Dynamic library not found", "The dynamic library debugging procedure you requested has failed : the program can't find \n '" + dlName + "' library in the following path : \n" + failedPath + "\n\nWould you like to specify the regular place where this library is placed on your local system ?");

                    if (chooseToFindManually) {
                        final JFileChooser chooser = new JFileChooser();
                        chooser.setCurrentDirectory(new java.io.File("."));
                        chooser.setDialogTitle("Please select the LogFile to analyse");
                        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                        chooser.setAcceptAllFileFilterUsed(false);

                        FileNameExtensionFilter filter = new FileNameExtensionFilter("LogFile Type (.dll)", "dll");
                        chooser.setFileFilter(filter);
                        int returnVal = chooser.showOpenDialog(CrashAnalyserTopComponent.findInstance().getParent());
                        if (returnVal == JFileChooser.APPROVE_OPTION) {
                            // The retry's result is returned as is; nothing gathered in this run
                            // is kept.
                            dlPath = chooser.getSelectedFile().getAbsolutePath();
                            return debug(dlName, dlPath, dlBaseAddr, callOffsetInput);

                        } else {
                            errorState = true;
                        }
                    } else {
                        errorState = true;
                    }
                } else if (line.startsWith("error 0x7")) {
                    Tools.error_msg("Incorrect call address", "It seems to be that the call address you wanted to analyse (" + dllAddrCall + ") wasn't correct, you may regenerate a logfile.");
                    errorState = true;
                } else if (line.contains("looking for source")) {
                    Tools.error_msg("Pdb file not found", "Pdb file not found near '" + dlName + "' library.");
                    errorState = true;
                } else if (line.contains("[1000000]:")) {
                    debugFlow = line + outputStr[0];
                    justBaseFlag = true;
                } else if (justBaseFlag && line.contains(base.substring(2) + "]:")) {
                    debugFlow += "\n" + line + outputStr[1];
                    justBaseFlag = false;
                } else if (!line.trim().equals("")) {
                    debugFlow += "\n" + line;
                }
            }
        } catch (Exception e) {
            // exec reports a missing executable with an IOException whose text contains 'Cannot
            // run program'.
            if (e.toString().contains("Cannot run program")) {
                Tools.error_msg("DBH not found", "The debugging tools for Windows (version 6.8.04) has not been found on\n your computer. To get this program work you have to specify the path to\n dbh via the system global variable 'PATH '.");

            } else {
                Tools.error_msg("Unknown exception", "The following unknown error has been encountered :" + e.toString());
            }
            errorState = true;
        }
        // Index 0 is the Boolean flag, index 1 the flow, even when dbh could not run.
        Collection list = new ArrayList();
        list.add(errorState);
        list.add(debugFlow);
        return list;
    }

    /**
     * Debug method (call address is relative to the base address). This method
     * calculates the real call address and runs dbh in verbose mode on it.
     *
     * @param dllName library name
     * @param dllPath library path
     * @param dllBaseAddr library base address
     * @param callOffset relative call address
     * @return A collection holding the error state and the debug string
     */
    public static Collection debug2(String dllName, String dllPath, String dllBaseAddr, String callOffset) {
        String debugFlow = "";
        boolean errorState = false;
        // No prefixed copy is kept since there is no retry; the prefix and hex rules of debug
        // apply, and failures here also reach the caller.
        callOffset = callOffset.substring(2);
        String base = dllBaseAddr.substring(2);
        String dllAddrCall = "";

        dllAddrCall = Long.toHexString(Long.parseLong(base, 16) + Long.parseLong(callOffset, 16));
        // Runs dbh with -v; unlike debug, dbh errors bring no dialogs and no retry.
        String[] command = new String[]{"dbh", "-v", dllPath};

        StringBuffer out = new StringBuffer();
        try {
            Process p = Runtime.getRuntime().exec(command);
            StreamReaderThread tr1 = new StreamReaderThread(p.getInputStream(), out);
            OutputStream for_write = p.getOutputStream();
            tr1.start(); // start to read the stream.

            String outputStr[] = new String[]{"base 0x" + base, "laddr 0x" + dllAddrCall, "q"};
            for (String outCmd : outputStr) {
                for_write.write((outCmd + "\n").getBytes());
            }
            for_write.close();
            int exitVal = p.waitFor();
            tr1.join();

            if (exitVal != 0) {
                Tools.warning_msg("Unexpected DBH exit", "DBH progam has returned an error code before closing. Next results may not be right.");
            }
            boolean justBaseFlag = false;

            for (String line : out.toString().split("\n")) {
                // Any line starting with 'error' only sets the flag and is kept out of the flow.
                if (line.startsWith("error")) {
                    errorState = true;
                } else if (line.contains("[1000000]:")) {
                    // Flow assembly as in debug: the base line restarts the flow, the lookup line
                    // gets the laddr command appended.
                    debugFlow = line + outputStr[0];
                    justBaseFlag = true;
                } else if (justBaseFlag && line.contains(base.substring(2) + "]:")) {
                    debugFlow += "\n" + line + outputStr[1];
                    justBaseFlag = false;
                } else if (!line.trim().equals("")) {
                    debugFlow += "\n" + line;
                }
            }
        } catch (Exception e) {
            if (e.toString().contains("Cannot run program")) {
                Tools.error_msg("DBH not found", "The debugging tools for Windows (version 6.8.04) has not been found on\n your computer. To get this program work you have to specify the path to\n dbh via the system global variable 'PATH '.");

            } else {
                Tools.error_msg("Unknown exception", "The following unknown error has been encountered :" + e.toString());
            }
            errorState = true;
        }
        Collection list = new ArrayList();
        list.add(errorState);
        list.add(debugFlow);
        return list;
    }
}
