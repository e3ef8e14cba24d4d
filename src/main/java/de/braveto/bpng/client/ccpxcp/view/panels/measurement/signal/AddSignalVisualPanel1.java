/*
 * First wizard panel for adding signals. The user picks an A2L file from an editable combo box
 * that doubles as a recent-file history, or browses for one. The panel can also show an
 * indeterminate progress bar while an import runs. The constructor loads up to seven stored paths
 * from the module preferences, then adds and selects the path from the given A2L info. Each chosen
 * path that names an existing file and is not yet listed goes to the top of the list, and the
 * first seven entries are then written back to the preferences.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.model.configuration.A2lInfoType;
import de.braveto.bpng.client.ccpxcp.view.imports.A2LImportDialogService;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;

@SuppressWarnings("serial")
final class AddSignalVisualPanel1 extends JPanel {

    /**
     * The bundle path is built from the package name with dots turned into slashes plus "/Bundle",
     * so the Bundle properties file must sit in this package.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(AddSignalVisualPanel1.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    /**
     * Only the first seven combo entries are read from or written to the preferences. Entries
     * beyond that stay in the list for the session but are not stored.
     */
    private static final int MAX_HISTORY_ENTRIES = 7;

    private JComboBox a2lFileComboBox;
    private JLabel a2lFileLabel;
    private JButton chooseFile;
    private JLabel loadLabel;
    private JProgressBar progressBar;

    public AddSignalVisualPanel1(A2lInfoType a2lInfo) {
        initComponents();
        // Read History
        readFileHistory();
        // Add default item
        addHistoryItem(new File(a2lInfo.getLocalPath()), (DefaultComboBoxModel) a2lFileComboBox.getModel());
        // The raw path is selected even if addHistoryItem skipped it, for instance because it
        // names no existing file. An editable combo box accepts a selection that is not in its
        // list.
        a2lFileComboBox.setSelectedItem(a2lInfo.getLocalPath());
        // The progress indicator stays hidden until showWaitForImport is called.
        progressBar.setVisible(false);
        loadLabel.setVisible(false);
    }

    @Override
    public String getName() {
        return BUNDLE.getString("AddSignalVisualPanel1.name");
    }

    public JComboBox getA2lFileComboBox() {
        return a2lFileComboBox;
    }

    protected void showWaitForImport() {
        // Precondition: the combo box has a selection, because toString is called on it. Only the
        // file's name is used, for the tooltip text.
        File file = new File(a2lFileComboBox.getSelectedItem().toString());
        progressBar.setVisible(true);
        progressBar.setIndeterminate(true);
        progressBar.setToolTipText(String.format(BUNDLE.getString("AddSignalVisualPanel1.waitForImport"), file.getName()));
        loadLabel.setVisible(true);
    }

    protected void hideWaitForImport() {
        // Returns the bar to a determinate zero state so the next showWaitForImport starts from a
        // clean bar.
        progressBar.setIndeterminate(false);
        progressBar.setValue(0);
        progressBar.setVisible(false);
        loadLabel.setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    private void initComponents() {

        a2lFileLabel = new JLabel();
        a2lFileComboBox = new JComboBox<>();
        chooseFile = new JButton();
        progressBar = new JProgressBar();
        loadLabel = new JLabel();

        Mnemonics.setLocalizedText(a2lFileLabel, BUNDLE.getString("AddSignalVisualPanel1.a2lFileLabel.text"));

        // Being editable lets the user type a path. Each typed or selected entry raises an action
        // event, which is passed on to addHistoryItem.
        a2lFileComboBox.setEditable(true);
        a2lFileComboBox.setModel(new DefaultComboBoxModel<String>());
        a2lFileComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                a2lFileComboBoxActionPerformed(evt);
            }
        });

        chooseFile.setIcon(ImageGetter.getIcon("folder.png"));
        Mnemonics.setLocalizedText(chooseFile, BUNDLE.getString("AddSignalVisualPanel1.chooseFile.text"));
        chooseFile.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chooseFileActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(loadLabel, BUNDLE.getString("AddSignalVisualPanel1.nonDeterministic"));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(a2lFileLabel)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(loadLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(a2lFileComboBox, 0, 375, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chooseFile)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(a2lFileComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(a2lFileLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(progressBar, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(loadLabel, GroupLayout.Alignment.TRAILING)))
            .addGroup(layout.createSequentialGroup()
                .addComponent(chooseFile, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    private void chooseFileActionPerformed(ActionEvent evt) {
        // The browse dialog comes from the service registered in the global lookup. A null result
        // adds nothing.
        File file = (Lookup.getDefault().lookup(A2LImportDialogService.class)).browseForA2LFile();
        if (file != null) {
            addHistoryItem(file, (DefaultComboBoxModel) a2lFileComboBox.getModel());
        }
    }

    private void a2lFileComboBoxActionPerformed(ActionEvent evt) {
        File file = new File(a2lFileComboBox.getSelectedItem().toString());
        addHistoryItem(file, (DefaultComboBoxModel) a2lFileComboBox.getModel());
    }

    private void addHistoryItem(File file, DefaultComboBoxModel boxModel) {
        assert file != null;
        assert boxModel != null;
        // The file must exist as a regular file, and duplicates are checked on the absolute path
        // string. E.g. picking a path that is already listed neither re-adds it nor moves it to
        // the top.
        if (file.isFile() && boxModel.getIndexOf(file.getAbsolutePath()) < 0) {
            boxModel.insertElementAt(file.getAbsolutePath(), 0);
            boxModel.setSelectedItem(file.getAbsolutePath());
            // Storing after every insertion keeps the preferences in step with the newest seven
            // entries.
            storeFileHistory();
        }
    }

    private void readFileHistory() {
        // The list is cleared first so it holds only the stored entries.
        a2lFileComboBox.removeAllItems();
        Preferences pref = NbPreferences.forModule(AddSignalVisualPanel1.class);
        for (int i = 0; i < MAX_HISTORY_ENTRIES; i++) {
            String value = pref.get(historyKey(i), "");
            // Keys that are not stored return the empty default and are skipped, so gaps in the
            // indices are closed up.
            if (!"".equals(value)) {
                a2lFileComboBox.addItem(value);
            }
        }
    }

    private void storeFileHistory() {
        Preferences pref = NbPreferences.forModule(AddSignalVisualPanel1.class);
        for (int i = 0; i < AddSignalVisualPanel1.MAX_HISTORY_ENTRIES; i++) {
            Object value = a2lFileComboBox.getItemAt(i);
            // With fewer than seven entries the higher keys are left untouched, so values stored
            // earlier at those indices remain.
            if (value != null) {
                pref.put(historyKey(i), value.toString());
            }
        }
    }

    private String historyKey(int index) {
        // Keys run from FileHistory_0 to FileHistory_6. Index 0 holds the newest entry, because
        // new items are inserted at position 0.
        return String.format("FileHistory_%d", index);
    }
}
