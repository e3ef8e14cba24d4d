/*
 * Builds one row of the database settings: a label with the channel number, an editable combo box
 * with a path history, and a browse button. Browse opens a file chooser at the directory stored in
 * module preferences, saves the chosen file's absolute path back there and adds the file's path to
 * the combo box. DBCConfigPanel reaches the combo box through getDbcPathComboBox to fill it and
 * attach its listener and validator, and calls updateLabel when the channel offset changes.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class DBCChannelPanel extends JPanel {
    private static final String KEY_CAN_DB_FILE_PATH = "canDBFilePath";
    /**
     * This key is the same one DBCANConfigFile reads, and NbBundle finds both in the same package
     * bundle.
     */
    private static final String NO_DATABASE_SELECTED = NbBundle.getMessage(DBCChannelPanel.class, "STR_NO_DATABASE");

    /**
     * The zero-based index keys the combo-box history, while the label shows the offset channel
     * number instead.
     */
    private final int logicalChannelIndex;

    private JLabel canLabel;
    private JButton dbBrowseButton;
    private JComboBox dbcPathComboBox;

    public DBCChannelPanel(int logicalChannelIndex, int channelNumber) {
        this.logicalChannelIndex = logicalChannelIndex;
        initComponents();
        // Replaces the label text set in initComponents with the bundle text plus the number, for
        // example the text followed by 1 for channel index 0 at offset 1.
        canLabel.setText(NbBundle.getMessage(DBCChannelPanel.class,"DBCChannelPanel.canLabel.text") + channelNumber);
    }

    private void initComponents() {

        canLabel = new JLabel();
        // The history key includes the index, for example "CanDBHistory0", so each channel keeps
        // its own history.
        dbcPathComboBox = new AutoCompleteHistoryComboBox("CanDBHistory" + logicalChannelIndex, logicalChannelIndex, NO_DATABASE_SELECTED);
        dbBrowseButton = new JButton();

        // Mnemonics.setLocalizedText strips any mnemonic marker from the bundle text; the
        // constructor later overwrites this with plain setText.
        Mnemonics.setLocalizedText(canLabel, NbBundle.getMessage(DBCChannelPanel.class,"DBCChannelPanel.canLabel.text")); // NOI18N

        dbBrowseButton.setIcon(ImageGetter.getIcon("folder.png"));
        Mnemonics.setLocalizedText(dbBrowseButton, NbBundle.getMessage(DBCChannelPanel.class,"DBCChannelPanel.dbBrowseButton.text")); // NOI18N
        dbBrowseButton.setToolTipText(NbBundle.getMessage(DBCChannelPanel.class,"DBCChannelPanel.dbBrowseButton.toolTipText")); // NOI18N
        // Max, min and preferred sizes pin the button to a 24 by 24 square.
        dbBrowseButton.setMaximumSize(new Dimension(24, 24));
        dbBrowseButton.setMinimumSize(new Dimension(24, 24));
        dbBrowseButton.setPreferredSize(new Dimension(24, 24));
        dbBrowseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dbBrowseButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The label is fixed at 58 pixels, the combo box starts at 514 and absorbs any extra
        // width, and a 24-pixel gap follows the button.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(canLabel, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(dbcPathComboBox, 0, 514, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(dbBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(24, 24, 24))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(dbBrowseButton, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(canLabel)
                                                .addComponent(dbcPathComboBox, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private void dbBrowseButtonActionPerformed(ActionEvent evt) {
        // The last-used path is stored under DBCConfigPanel's module preferences.
        String defaultPath = NbPreferences.forModule(DBCConfigPanel.class).get(KEY_CAN_DB_FILE_PATH, "");

        String path = (String) this.dbcPathComboBox.getSelectedItem();

        // The path chosen here is overridden by the setCurrentDirectory call that follows, so the
        // stored preference sets where the dialog opens.
        JFileChooser chooser = new JFileChooser(path);


        // The stored value is a file's absolute path, and JFileChooser opens at the parent
        // directory when it is given a file that is not a directory.
        chooser.setCurrentDirectory(new File(defaultPath));
        chooser.setDialogTitle(NbBundle.getMessage(DBCConfigPanel.class, "STR_CHOOSE_DATABASE"));
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        int ret = chooser.showDialog(this,NbBundle.getMessage(DBCConfigPanel.class, "STR_APPLY"));
        // Any result other than cancel or error counts as approval.
        if (ret != JFileChooser.CANCEL_OPTION && ret != JFileChooser.ERROR_OPTION) {
            // save last entered file path
            NbPreferences.forModule(DBCConfigPanel.class).put(KEY_CAN_DB_FILE_PATH, chooser.getSelectedFile().getAbsolutePath());

            // add the selected file to the combo box
            final String newPath = chooser.getSelectedFile().getPath();
            this.dbcPathComboBox.addItem(newPath);
        }
    }
    public AutoCompleteHistoryComboBox getDbcPathComboBox() {
        // The cast holds because initComponents always creates an AutoCompleteHistoryComboBox.
        return (AutoCompleteHistoryComboBox) dbcPathComboBox;
    }

    public void updateLabel(int newChannelNumber) {
        // Called with index plus the new offset when the offset changes.
        canLabel.setText(NbBundle.getMessage(DBCChannelPanel.class,"DBCChannelPanel.canLabel.text") + newChannelNumber);
    }
}
