/*
 * First wizard page for importing triggers, where the user picks a configuration archive in a
 * history combo box or by browsing with a file chooser. Whenever the combo box selects an item,
 * the selected path is saved in module preferences. The constructor restores that path the next
 * time the page opens, if the file still exists. Callers read the choice through
 * getSelectedImportFile or reach the combo box through the package-private accessor.
 */
package de.braveto.bpng.client.log.trigger.imp;

import de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox2;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.trigger.ExportIndividualTriggerAction;
import de.braveto.bpng.client.log.trigger.ImportTriggerAction;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public final class Step1ChooseConfigPanel extends JPanel {

    /**
     * Preferences key under which the last selected archive path is stored and read back by the
     * constructor.
     */
    private static final String KEY_IMPORT_TRIGGER_LAST_FILE = "ImportTriggerLastConfigFile"; // NOI18N

    private JButton openFileButton;
    private AutoCompleteHistoryComboBox2 selectedFileComboBox;
    private JLabel selectedFileLabel;

    public Step1ChooseConfigPanel() {
        initComponents();

        File lastPath = new File(NbPreferences.forModule(Step1ChooseConfigPanel.class).get(KEY_IMPORT_TRIGGER_LAST_FILE, ""));
        // A stale path from an earlier session is skipped, so the combo box starts without a
        // preselected file when the archive was moved or deleted.
        if (lastPath.exists()) {
            selectedFileComboBox.addAndSelect(lastPath.getAbsolutePath());
        }
    }

    @Override
    public String getName() {
        // Returns a localized page title instead of a component name.
        return NbBundle.getMessage(Step1ChooseConfigPanel.class, "Step1ChooseConfigPanel.loadConfig");
    }

    JComboBox getFileComboBox() {
        return selectedFileComboBox;
    }

    File getSelectedImportFile() {
        String selectedItem = (String) selectedFileComboBox.getSelectedItem();
        // A missing selection yields a File built from an empty path instead of null, so this
        // method never returns null.
        if (selectedItem == null) {
            return new File("");
        }

        return new File(selectedItem);
    }

    private void initComponents() {

        selectedFileComboBox = new AutoCompleteHistoryComboBox2("ImportTriggerFiles");
        selectedFileLabel = new JLabel();
        openFileButton = new JButton();

        // Every selection change passes through this listener, which is how the chosen path gets
        // saved.
        selectedFileComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                selectedFileComboBoxItemStateChanged(evt);
            }
        });

        Mnemonics.setLocalizedText(selectedFileLabel, NbBundle.getMessage(Step1ChooseConfigPanel.class, "Step1ChooseConfigPanel.selectedFileLabel.text")); // NOI18N
        selectedFileLabel.setToolTipText(NbBundle.getMessage(Step1ChooseConfigPanel.class, "Step1ChooseConfigPanel.selectedFileLabel.toolTipText")); // NOI18N

        openFileButton.setIcon(ImageGetter.getIcon("folder.png")); // NOI18N
        openFileButton.setToolTipText(NbBundle.getMessage(Step1ChooseConfigPanel.class, "Step1ChooseConfigPanel.openFileButton.toolTipText")); // NOI18N
        // Minimum, preferred and maximum size are all fixed at 24 by 24, so the icon button stays
        // square.
        openFileButton.setMaximumSize(new Dimension(24, 24));
        openFileButton.setMinimumSize(new Dimension(24, 24));
        openFileButton.setPreferredSize(new Dimension(24, 24));
        openFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openFileButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the label and the button keep their natural widths and only the combo box
        // stretches, from a preferred 533 pixels up to any width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(selectedFileLabel)
                        .addGap(16, 16, 16)
                        .addComponent(selectedFileComboBox, GroupLayout.DEFAULT_SIZE, 533, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(openFileButton, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(selectedFileComboBox, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                                .addComponent(selectedFileLabel)
                                .addComponent(openFileButton, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(375, Short.MAX_VALUE))
                );

        // Linking the vertical sizes gives the label, the combo box and the button one common
        // height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {openFileButton, selectedFileComboBox, selectedFileLabel});

    }

    private void openFileButtonActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(NbBundle.getMessage(Step1ChooseConfigPanel.class, "Step1ChooseConfigPanel.jFileChooser.dialogTitle.text"));

        // The chooser opens in the directory stored under importDir, or in the user's home
        // directory when nothing has been stored yet.
        File currentDirectory = new File(NbPreferences.forModule(ExportIndividualTriggerAction.class).get("importDir", System.getProperty("user.home")/* NOI18N */));
        chooser.setCurrentDirectory(currentDirectory);

        // ZIP archive
        javax.swing.filechooser.FileNameExtensionFilter filterZipArchive = new javax.swing.filechooser.FileNameExtensionFilter("Logger configuration archive (*.zip)", "zip");
        chooser.setFileFilter(filterZipArchive);

        // let user choose the file
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == javax.swing.JFileChooser.APPROVE_OPTION) {
            // Only an approved dialog changes anything: the directory is remembered for the next
            // browse, and the absolute path is added to the history and selected. Cancelling
            // leaves both unchanged.
            NbPreferences.forModule(ImportTriggerAction.class).put("importDir", chooser.getCurrentDirectory().getAbsolutePath()/* NOI18N */);
            String path = chooser.getSelectedFile().getAbsolutePath();
            selectedFileComboBox.addAndSelect(path);
        }
    }

    private void selectedFileComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {
        // Deselect events are ignored, so only the newly selected item's text is written to the
        // preferences.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            NbPreferences.forModule(Step1ChooseConfigPanel.class).put(KEY_IMPORT_TRIGGER_LAST_FILE, evt.getItem().toString()/* NOI18N */);
        }
    }


}
