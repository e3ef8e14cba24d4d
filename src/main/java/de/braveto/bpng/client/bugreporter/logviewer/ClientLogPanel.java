/*
 * Shows a log file as a table in a Swing panel, with a combo of known log files, a button that
 * opens any file from disk, and a set of filter controls. The map given to the constructor links
 * each original log path to a local copy path. The combo model lists the map's keys by file name
 * and writes the copy path back once the controller has extracted a file, so a successfully
 * extracted log is not extracted again. Choosing a combo entry or a file puts a new ClientLogModel
 * on the table, and choosing a combo entry also unticks the filter checkboxes. Every filter
 * control ends in applyFilter, which builds a ClientLogFilter from the ticked, non-empty fields
 * and hands it to the current table model together with the find-or-regex choice.
 */
package de.braveto.bpng.client.bugreporter.logviewer;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.bugreporter.BugReporterController;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Panel that can be embedded or shown in its own frame through createAndShowGUI. applyFilter
 * always reads the model from the table, so filtering acts on whichever file was loaded last.
 */
public class ClientLogPanel extends JPanel {

    /**
     * Maps each original full path to its local copy path; an empty value makes the combo handler
     * ask the controller to extract the file. The combo model holds this same map object and
     * writes extracted paths into it, so the caller's map changes too.
     */
    private final Map<String, String> logFilePaths;

    /**
     * Used only to extract a log file from its original path when the selected combo entry has no
     * local copy yet.
     */
    private final BugReporterController controller;

    private JButton applyFilterButton;

    /**
     * Declared as JTable but created as ClientLogTable; applyFilter casts its model to
     * ClientLogModel, so every model set on it must be of that type.
     */
    private JTable clientLogTable;

    private JCheckBox componentCheckBox;

    private JTextField componentTextField;

    private JLabel currentFilePathLabel;

    /**
     * Makes the find and regex buttons mutually exclusive; applyFilter reads only
     * findRadioButton.isSelected() and passes it as the mode flag.
     */
    private ButtonGroup filterMethodButtonGroup;

    private JRadioButton findRadioButton;

    private JCheckBox functionCheckBox;

    private JTextField functionTextField;

    private JLabel jLabel1;

    private JPanel jPanel1;

    private JScrollPane jScrollPane1;

    private JCheckBox levelCheckBox;

    /**
     * Level choices; getFilter treats index 0 ("ALL") as no level restriction.
     */
    private JComboBox levelComboBox;

    /**
     * Lists log file names from ClientLogComboModel; its listener loads the selected file, and it
     * also fires when the selection is set or cleared in code.
     */
    private JComboBox logFileCombo;

    private JCheckBox msgCheckBox;

    private JTextField msgTextField;

    private JButton openLogFileButton;

    private JRadioButton regexRadioButton;

    private JCheckBox sourceCheckBox;

    private JTextField sourceTextField;

    private JCheckBox threadIDCheckBox;

    private JTextField threadIDTextField;

    /**
     * The fields are assigned before initComponents because the combo model is built from
     * logFilePaths there.
     */
    public ClientLogPanel(final Map<String, String> paths, final BugReporterController controller) {
        this.logFilePaths = paths;
        this.controller = controller;

        initComponents();

        // JComboBox compares this string with the names returned by getElementAt and, on a match,
        // fires the action listener, so that log is loaded, and extracted if needed, right away.
        // If no entry has this name, nothing is selected and the table keeps the empty model.
        logFileCombo.setSelectedItem("tsl_client.log");
    }

    /**
     * Creates the components, wires each listener to its handler method and builds two
     * GroupLayouts: the filter panel with three rows of controls, and the outer panel with the
     * file row on top, the filter panel below it and the table filling the rest.
     */
    private void initComponents() {

        filterMethodButtonGroup = new ButtonGroup();
        jLabel1 = new JLabel();
        logFileCombo = new JComboBox<>();
        jScrollPane1 = new JScrollPane();
        clientLogTable = new ClientLogTable();
        openLogFileButton = new JButton();
        currentFilePathLabel = new JLabel();
        jPanel1 = new JPanel();
        levelCheckBox = new JCheckBox();
        levelComboBox = new JComboBox<>();
        msgCheckBox = new JCheckBox();
        msgTextField = new JTextField();
        componentCheckBox = new JCheckBox();
        componentTextField = new JTextField();
        functionCheckBox = new JCheckBox();
        threadIDCheckBox = new JCheckBox();
        sourceCheckBox = new JCheckBox();
        sourceTextField = new JTextField();
        threadIDTextField = new JTextField();
        functionTextField = new JTextField();
        applyFilterButton = new JButton();
        findRadioButton = new JRadioButton();
        regexRadioButton = new JRadioButton();

        // Used by pack in createAndShowGUI to size the frame.
        setPreferredSize(new Dimension(950, 850));

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.jLabel1.text"));

        logFileCombo.setMaximumRowCount(15);
        // The model keeps the same map as logFilePaths, not a copy, so the extracted paths it
        // stores are visible through both.
        logFileCombo.setModel(new ClientLogComboModel(logFilePaths));
        logFileCombo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                logFileComboActionPerformed(evt);
            }
        });

        // With automatic column creation off, setModel keeps the table's existing columns, so
        // replacing the ClientLogModel on each file change does not rebuild them from the new
        // model.
        clientLogTable.setAutoCreateColumnsFromModel(false);
        // Empty-path model so that the cast in applyFilter succeeds before any file is loaded.
        clientLogTable.setModel(new ClientLogModel(""));
        // Columns keep their widths and the table scrolls sideways instead of squeezing the
        // columns into the viewport.
        clientLogTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        clientLogTable.setShowHorizontalLines(false);
        clientLogTable.setShowVerticalLines(false);

        jScrollPane1.setViewportView(clientLogTable);

        Mnemonics.setLocalizedText(openLogFileButton, NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.openLogFileButton.text"));
        openLogFileButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                openLogFileButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(currentFilePathLabel, NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.currentFilePathLabel.text"));

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.jPanel1.border.title")));

        Mnemonics.setLocalizedText(levelCheckBox, NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.levelCheckBox.text"));
        levelCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                levelCheckBoxActionPerformed(evt);
            }
        });

        // The order matters: getFilter treats index 0 as no restriction and passes the text of any
        // other entry as the level.
        levelComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"ALL", "INFO", "ERROR", "WARNING", "DEBUG"}));
        // The level combo and the text fields start disabled; each is enabled only while its
        // checkbox is ticked, as the checkbox handlers and resetFilter keep it.
        levelComboBox.setEnabled(false);
        levelComboBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                levelComboBoxActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(msgCheckBox, NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.msgCheckBox.text"));
        msgCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                msgCheckBoxActionPerformed(evt);
            }
        });

        msgTextField.setText(NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.msgTextField.text"));
        msgTextField.setEnabled(false);

        Mnemonics.setLocalizedText(componentCheckBox, NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.componentCheckBox.text"));
        componentCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                componentCheckBoxActionPerformed(evt);
            }
        });

        componentTextField.setText(NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.componentTextField.text"));
        componentTextField.setEnabled(false);

        Mnemonics.setLocalizedText(functionCheckBox, NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.functionCheckBox.text"));
        functionCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                functionCheckBoxActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(threadIDCheckBox, NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.threadIDCheckBox.text"));
        threadIDCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                threadIDCheckBoxActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(sourceCheckBox, NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.sourceCheckBox.text"));
        sourceCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                sourceCheckBoxActionPerformed(evt);
            }
        });

        sourceTextField.setText(NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.sourceTextField.text"));
        sourceTextField.setEnabled(false);

        threadIDTextField.setText(NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.threadIDTextField.text"));
        threadIDTextField.setEnabled(false);

        functionTextField.setText(NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.functionTextField.text"));
        functionTextField.setEnabled(false);

        Mnemonics.setLocalizedText(applyFilterButton, NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.applyFilterButton.text"));
        applyFilterButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                applyFilterButtonActionPerformed(evt);
            }
        });

        // Both buttons share one group and find starts selected, so applyFilter passes true until
        // regex is chosen.
        filterMethodButtonGroup.add(findRadioButton);
        findRadioButton.setSelected(true);
        Mnemonics.setLocalizedText(findRadioButton, NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.findRadioButton.text"));
        findRadioButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                findRadioButtonActionPerformed(evt);
            }
        });

        filterMethodButtonGroup.add(regexRadioButton);
        Mnemonics.setLocalizedText(regexRadioButton, NbBundle.getMessage(ClientLogPanel.class, "ClientLogPanel.regexRadioButton.text"));
        regexRadioButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                regexRadioButtonActionPerformed(evt);
            }
        });

        final GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(levelCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(levelComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(msgCheckBox, GroupLayout.Alignment.LEADING)
                            .addComponent(componentCheckBox, GroupLayout.Alignment.LEADING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(msgTextField, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)
                            .addComponent(componentTextField))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(sourceCheckBox)
                    .addComponent(threadIDCheckBox)
                    .addComponent(functionCheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(sourceTextField)
                    .addComponent(threadIDTextField)
                    .addComponent(functionTextField, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(applyFilterButton)
                    .addComponent(findRadioButton)
                    .addComponent(regexRadioButton))
            )
        );

        // All five text fields take the width of the widest preferred size among them.
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{componentTextField, functionTextField, msgTextField, sourceTextField, threadIDTextField});

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(levelCheckBox)
                    .addComponent(levelComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sourceCheckBox)
                    .addComponent(sourceTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(findRadioButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(msgCheckBox)
                        .addComponent(msgTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(threadIDCheckBox)
                        .addComponent(threadIDTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(regexRadioButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(componentCheckBox)
                    .addComponent(componentTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(functionCheckBox)
                    .addComponent(functionTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(applyFilterButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Outer layout: the filter panel is fixed at 106 pixels high and the table's scroll pane
        // takes the remaining height, starting from 543.
        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(logFileCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(currentFilePathLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(openLogFileButton))
                )
                .addContainerGap()
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(currentFilePathLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(logFileCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(openLogFileButton)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 543, Short.MAX_VALUE)
                .addContainerGap()
            )
        );
    }

    /**
     * Loads the log for the selected combo entry. The local path is looked up by index; when it is
     * empty, the controller extracts the original file and the result is written back into the
     * shared map, so the next selection of the same entry skips extraction. This handler also runs
     * with index -1 when the selection is cleared, and the model's range checks then return empty
     * strings.
     */
    private void logFileComboActionPerformed(final ActionEvent evt) {
        final int index = logFileCombo.getSelectedIndex();

        String extractedFilePath = ((ClientLogComboModel) logFileCombo.getModel()).getExtractedFilePath(index);
        // Empty means there is no local copy yet or an earlier extraction failed; on failure the
        // empty value is stored again, so a later selection retries the extraction.
        if (extractedFilePath.isEmpty()) {
            final String origPath = ((ClientLogComboModel) logFileCombo.getModel()).getOriginalFullPath(index);
            try {
                extractedFilePath = controller.extractLogFile(origPath);
            } catch (final IOException | URISyntaxException ex) {
                // extraction failed; the path stays empty
            }
            ((ClientLogComboModel) logFileCombo.getModel()).updateExtractedPath(origPath, extractedFilePath);
        }

        // A fresh model for each file; the previous model and its filter state are dropped.
        clientLogTable.setModel(new ClientLogModel(extractedFilePath));

        // The label shows the original full path, not the local copy that is actually read.
        currentFilePathLabel.setText(((ClientLogComboModel) logFileCombo.getModel()).getOriginalFullPath(index));

        // Unticks the filter checkboxes so the controls start unticked for the new model.
        resetFilter();
    }

    /**
     * Lets the user pick any file on disk and shows it directly, bypassing the controller and the
     * path map.
     */
    private void openLogFileButtonActionPerformed(final ActionEvent evt) {
        final JFileChooser chooser = new JFileChooser();
        final int ret = Dialoger.showFileChooserWithPrefStorage(chooser, "clientLogChooserDefaultLocation", "", JFileChooser.OPEN_DIALOG);

        // Cancelling or closing the chooser leaves the table and the label unchanged.
        if (ret != JFileChooser.APPROVE_OPTION) {
            return;
        }

        final File selected = chooser.getSelectedFile();
        if (selected == null) {
            return;
        }

        // Clearing the combo selection fires the combo listener, which runs with index -1 and
        // unticks the filters. The two steps below must come after this call, because they replace
        // the table model and the label text that the listener has just set.
        logFileCombo.setSelectedItem(null);
        final String path = selected.getAbsolutePath();

        // The file is read from its absolute path as it is; it is not added to the combo or to the
        // map.
        clientLogTable.setModel(new ClientLogModel(path));

        currentFilePathLabel.setText(path);
    }

    /**
     * Every checkbox handler follows this pattern: enable the field while the box is ticked, then
     * re-filter at once, so unticking drops that criterion immediately. Typing in a text field
     * alone does not re-filter; the text takes effect on the next applyFilter call.
     */
    private void levelCheckBoxActionPerformed(final ActionEvent evt) {
        levelComboBox.setEnabled(levelCheckBox.isSelected());
        this.applyFilter();
    }

    private void msgCheckBoxActionPerformed(final ActionEvent evt) {
        msgTextField.setEnabled(msgCheckBox.isSelected());
        this.applyFilter();
    }

    private void componentCheckBoxActionPerformed(final ActionEvent evt) {
        componentTextField.setEnabled(componentCheckBox.isSelected());
        this.applyFilter();
    }

    private void sourceCheckBoxActionPerformed(final ActionEvent evt) {
        sourceTextField.setEnabled(sourceCheckBox.isSelected());
        this.applyFilter();
    }

    private void threadIDCheckBoxActionPerformed(final ActionEvent evt) {
        threadIDTextField.setEnabled(threadIDCheckBox.isSelected());
        this.applyFilter();
    }

    private void functionCheckBoxActionPerformed(final ActionEvent evt) {
        functionTextField.setEnabled(functionCheckBox.isSelected());
        this.applyFilter();
    }

    /**
     * A new level choice takes effect at once, but only while the level box is ticked, since
     * getFilter ignores the combo otherwise.
     */
    private void levelComboBoxActionPerformed(final ActionEvent evt) {
        this.applyFilter();
    }

    /**
     * The text fields have no listeners, so typed text takes effect only through this button or
     * through another control that re-filters.
     */
    private void applyFilterButtonActionPerformed(final ActionEvent evt) {
        this.applyFilter();
    }

    /**
     * Switching between find and regex re-runs the same filter with the other mode flag.
     */
    private void findRadioButtonActionPerformed(final ActionEvent evt) {
        this.applyFilter();
    }

    private void regexRadioButtonActionPerformed(final ActionEvent evt) {
        this.applyFilter();
    }

    /**
     * Builds a new ClientLogFilter on each call from the ticked controls only. A criterion is left
     * unset when its box is unticked or its text is empty, so a ticked but empty field filters
     * nothing. For example, level ticked with ERROR and message ticked with an empty field leads
     * only to setLevel("ERROR").
     */
    public ClientLogFilter getFilter() {
        final ClientLogFilter filter = new ClientLogFilter();

        // With ALL at index 0 selected, a ticked level box adds no level criterion.
        if (levelCheckBox.isSelected() && levelComboBox.getSelectedIndex() != 0) {
            filter.setLevel((String) levelComboBox.getSelectedItem());
        }

        // Text is passed as typed, without trimming, so a field holding only spaces still sets a
        // criterion.
        if (msgCheckBox.isSelected() && !msgTextField.getText().isEmpty()) {
            filter.setMessage(msgTextField.getText());
        }

        if (componentCheckBox.isSelected() && !componentTextField.getText().isEmpty()) {
            filter.setComponent(componentTextField.getText());
        }

        if (sourceCheckBox.isSelected() && !sourceTextField.getText().isEmpty()) {
            filter.setSource(sourceTextField.getText());
        }

        if (threadIDCheckBox.isSelected() && !threadIDTextField.getText().isEmpty()) {
            filter.setThreadID(threadIDTextField.getText());
        }

        if (functionCheckBox.isSelected() && !functionTextField.getText().isEmpty()) {
            filter.setFunction(functionTextField.getText());
        }

        return filter;
    }

    /**
     * Shows this panel as the content pane of a new frame whose title ends with the given text.
     * The frame is sized by pack from the preferred sizes and centred on the screen.
     */
    public void createAndShowGUI(final String title) {
        // Create and set up the window.
        final JFrame frame = new JFrame("ClientLog Frame " + title);
        // Closing the window disposes only this frame; the rest of the application keeps running.
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Add content to the window.
        this.setOpaque(true); //content panes must be opaque
        frame.setContentPane(this);

        // Display the window.
        frame.pack();

        // Centring example: a 1920×1080 screen and a packed size of 950×850 give x = (1920 − 950)
        // / 2 = 485 and y = (1080 − 850) / 2 = 115. A frame larger than the screen gets negative
        // coordinates.
        final Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        final int w = frame.getSize().width;
        final int h = frame.getSize().height;
        final int x = (dim.width - w) / 2;
        final int y = (dim.height - h) / 2;
        frame.setLocation(x, y);

        frame.setVisible(true);
    }

    /**
     * Unticks all six filter checkboxes and disables their fields. setSelected does not fire
     * action events, so neither the checkbox handlers nor applyFilter run. The typed texts and the
     * level choice stay as they are and take effect again when their box is ticked.
     */
    private void resetFilter() {
        levelCheckBox.setSelected(false);
        levelComboBox.setEnabled(false);

        msgCheckBox.setSelected(false);
        msgTextField.setEnabled(false);

        componentCheckBox.setSelected(false);
        componentTextField.setEnabled(false);

        sourceCheckBox.setSelected(false);
        sourceTextField.setEnabled(false);

        threadIDCheckBox.setSelected(false);
        threadIDTextField.setEnabled(false);

        functionCheckBox.setSelected(false);
        functionTextField.setEnabled(false);
    }

    /**
     * Reads the model from the table each time, so it always filters the current file; the flag is
     * true in find mode and false in regex mode.
     */
    private void applyFilter() {
        final ClientLogModel model = (ClientLogModel) clientLogTable.getModel();
        model.filter(this.getFilter(), findRadioButton.isSelected());
    }

    /**
     * Combo model over the path map. Entries are indexed through a list of keys taken once at
     * construction, in the map's key iteration order, and shown by file name. Values are read from
     * the map on each call, and the selection itself is kept by DefaultComboBoxModel.
     */
    private static class ClientLogComboModel extends DefaultComboBoxModel {

        private final Map<String, String> files;

        /**
         * Fixed index order for the entries; updateExtractedPath never adds keys, so this list
         * stays as long as the map unless the map is changed elsewhere.
         */
        private final List<String> origPaths;

        public ClientLogComboModel(final Map<String, String> logPaths) {
            this.files = logPaths;
            origPaths = new ArrayList<>(Arrays.asList(files.keySet().toArray(new String[]{})));
        }

        /**
         * Displays only the file name, so "/logs/a/tsl_client.log" shows as "tsl_client.log".
         * Indices out of range, including -1, give "".
         */
        @Override
        public Object getElementAt(final int index) {
            if (index < 0 || index >= origPaths.size()) {
                return "";
            }

            return new File(origPaths.get(index)).getName();
        }

        /**
         * Local copy path of the entry, or "" when the index is out of range, which includes a
         * cleared selection.
         */
        public String getExtractedFilePath(final int index) {
            if (index < 0 || index >= origPaths.size()) {
                return "";
            }

            return files.get(origPaths.get(index));
        }

        /**
         * Full original path, the key into the map; "" for an index out of range.
         */
        private String getOriginalFullPath(final int index) {
            if (index < 0 || index >= origPaths.size()) {
                return "";
            }

            return origPaths.get(index);
        }

        /**
         * Taken from the map rather than the list; both have the same length while the map gains
         * no new keys.
         */
        @Override
        public int getSize() {
            return files.size();
        }

        /**
         * Replaces only values of keys already present, so a path outside the list, such as ""
         * from a cleared selection, is ignored and the index order stays valid.
         */
        private void updateExtractedPath(final String origPath, final String extractedFilePath) {
            if (files.containsKey(origPath)) {
                files.put(origPath, extractedFilePath);
            }
        }
    }
}
