/*
 * Swing options page for offline data with three settings: a radio pair for the timestamp format,
 * a radio pair for sorted or original raw data, and a combo box for the maximum output size in MB
 * of sorted downloads. The constructor builds the components before load() copies the stored
 * settings into them, so every widget exists before it is filled. load() reads
 * BPNGClientProperties2 and the sortedOfflineData flag of BPNGClientGUIProperties. store() writes
 * the widget state back to both and saves each to XML. Toggling the sorted button is reported to
 * the controller at once, before anything is stored.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.nativelib.BPNGClientProperties2;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Package-private; the controller creates it and passes itself, so that changes to the sorted
 * button can be reported back.
 */
final class OfflineDataOptionsPanel extends JPanel {

    private final OfflineDataOptionsPanelController controller;

    OfflineDataOptionsPanel(OfflineDataOptionsPanelController controller) {
        this.controller = controller;
        // This must come before load(), which sets the selection of the components created here;
        // without it those fields would still be null.
        initComponents();
        load();
    }

    private void initComponents() {

        // Each group makes its pair of radio buttons mutually exclusive, so selecting one clears
        // the other.
        timeFormatButtonGroup = new ButtonGroup();
        rawDataFormatButtonGroup = new ButtonGroup();
        jPanel1 = new JPanel();
        shortTimeStampRadioButton = new JRadioButton();
        longTimeStampRadioButton = new JRadioButton();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        downloadModeDesc = new JTextArea();
        originalRawDataButton = new JRadioButton();
        sortedRawDataButton = new JRadioButton();
        jLabel1 = new JLabel();
        maxOutputSizeSortedDownloadComboBox = new JComboBox<>();

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(OfflineDataOptionsPanel.class, "OfflineDataOptionsPanel.jPanel1.border.title"))); // NOI18N

        timeFormatButtonGroup.add(shortTimeStampRadioButton);
        // This is only the initial state; load() replaces it with the stored setting straight
        // after construction.
        shortTimeStampRadioButton.setSelected(true);
        Mnemonics.setLocalizedText(shortTimeStampRadioButton, NbBundle.getMessage(OfflineDataOptionsPanel.class, "OfflineDataOptionsPanel.shortTimeStampRadioButton.text")); // NOI18N
        shortTimeStampRadioButton.setFocusPainted(false);
        shortTimeStampRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                shortTimeStampRadioButtonActionPerformed(evt);
            }
        });

        timeFormatButtonGroup.add(longTimeStampRadioButton);
        Mnemonics.setLocalizedText(longTimeStampRadioButton, NbBundle.getMessage(OfflineDataOptionsPanel.class, "OfflineDataOptionsPanel.longTimeStampRadioButton.text")); // NOI18N
        longTimeStampRadioButton.setFocusPainted(false);
        longTimeStampRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                longTimeStampRadioButtonActionPerformed(evt);
            }
        });

        // The two timestamp buttons are stacked at the left edge, with a stretchable gap of at
        // least 239 pixels after them.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(shortTimeStampRadioButton)
                    .addComponent(longTimeStampRadioButton))
                .addContainerGap(239, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(shortTimeStampRadioButton)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(longTimeStampRadioButton))
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(OfflineDataOptionsPanel.class, "OfflineDataOptionsPanel.jPanel2.border.title"))); // NOI18N

        jScrollPane1.setBorder(null);

        // The description is drawn with the panel background, no border and no focus, so it reads
        // like a label, wrapped at word boundaries and 8 rows high.
        downloadModeDesc.setBackground(getBackground());
        downloadModeDesc.setColumns(20);
        downloadModeDesc.setFont(new Font("Tahoma", 0, 11)); // NOI18N
        downloadModeDesc.setLineWrap(true);
        downloadModeDesc.setRows(8);
        downloadModeDesc.setText(NbBundle.getMessage(OfflineDataOptionsPanel.class, "OfflineDataOptionsPanel.downloadModeDesc.text")); // NOI18N
        downloadModeDesc.setWrapStyleWord(true);
        downloadModeDesc.setBorder((null));
        downloadModeDesc.setFocusable(false);
        jScrollPane1.setViewportView(downloadModeDesc);

        rawDataFormatButtonGroup.add(originalRawDataButton);
        Mnemonics.setLocalizedText(originalRawDataButton, NbBundle.getMessage(OfflineDataOptionsPanel.class, "OfflineDataOptionsPanel.originalRawDataButton.text")); // NOI18N

        rawDataFormatButtonGroup.add(sortedRawDataButton);
        Mnemonics.setLocalizedText(sortedRawDataButton, NbBundle.getMessage(OfflineDataOptionsPanel.class, "OfflineDataOptionsPanel.sortedRawDataButton.text")); // NOI18N
        // A ChangeListener fires on every change to the button model, including rollover, arming
        // and pressing, so the controller can hear the same value several times; it also fires
        // when load() changes the selection in code.
        sortedRawDataButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                sortedRawDataButtonStateChanged(evt);
            }
        });

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getBundle(OfflineDataOptionsPanel.class).getString("OfflineDataOptionsPanel.jLabel1.text")); // NOI18N

        // These three sizes are the only choices. load() maps the stored value to an index, and
        // store() parses the selected text back to an int, which always succeeds because every
        // entry is numeric.
        maxOutputSizeSortedDownloadComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "10", "50", "100" }));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 416, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(sortedRawDataButton)
                            .addComponent(originalRawDataButton)
                            .addComponent(jLabel1)
                            .addComponent(maxOutputSizeSortedDownloadComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(sortedRawDataButton)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(originalRawDataButton)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(maxOutputSizeSortedDownloadComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // jPanel1 sits above jPanel2 and both share one width; only jPanel2 grows when extra
        // height is available.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    /**
     * Both timestamp handlers are empty, so the timestamp choice takes effect only when store()
     * reads the selection.
     */
    private void shortTimeStampRadioButtonActionPerformed(ActionEvent evt) {
    }

    private void longTimeStampRadioButtonActionPerformed(ActionEvent evt) {
    }

    private void sortedRawDataButtonStateChanged(ChangeEvent evt) {
        // This passes the button's current selected state on every change event, not just on real
        // toggles.
        controller.sortedDownloadChanged(sortedRawDataButton.isSelected());
    }

    /**
     * Called from the constructor, from the controller's update(), and from discard(), so any
     * unsaved edits on the page are overwritten.
     */
    void load() {  

        BPNGClientProperties2 cp2 = BPNGClientProperties2.getDefault();
        
        // A stored true selects the long timestamp; false selects the short one.
        if ( cp2.isSeparatedTimeFormatInOfflineSet() ) {
            longTimeStampRadioButton.setSelected(true);
            shortTimeStampRadioButton.setSelected(false);            
        }
        else {
            longTimeStampRadioButton.setSelected(false);
            shortTimeStampRadioButton.setSelected(true);
        }

        // Both buttons are set. A grouped button cannot be deselected directly, so selecting
        // originalRawDataButton is what clears the sorted button when the stored value is false.
        sortedRawDataButton.setSelected( BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData );
        originalRawDataButton.setSelected( !BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData );

        // Only 50 and 100 have their own cases. default shares the branch for 10, so any other
        // stored value, for example 25, shows "10", and a later store() saves 10.
        switch ( cp2.getMaxOutputSizeMBSortedDownload() ) {
            default:
            case 10:
                maxOutputSizeSortedDownloadComboBox.setSelectedIndex(0);
                break;
            case 50:
                maxOutputSizeSortedDownloadComboBox.setSelectedIndex(1);
                break;
            case 100:
                maxOutputSizeSortedDownloadComboBox.setSelectedIndex(2);
                break;    
        }
    }

    /**
     * All setters run first, then each properties object is written once; combo parsing can't fail
     * because the list holds only numeric strings.
     */
    void store() {

        BPNGClientProperties2.getDefault().setSeparatedTimeFormatInOfflineSet( longTimeStampRadioButton.isSelected() );
        
        BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData = sortedRawDataButton.isSelected();
        
        BPNGClientProperties2.getDefault().setMaxOutputSizeMBSortedDownload( 
                Integer.parseInt( maxOutputSizeSortedDownloadComboBox.getSelectedItem().toString() ) );

        BPNGClientProperties2.getDefault().writeToXml();
        BPNGClientGUIProperties.getDefault().writeToXmlFile();
    }

    /**
     * Cancelling reloads the stored values, which drops the changes made on the page.
     */
    void discard() {
        load();
    }

    boolean valid() {
        // Every input comes from fixed buttons or a fixed list, so no combination is rejected.
        return true;
    }

    private JTextArea downloadModeDesc;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JRadioButton longTimeStampRadioButton;
    private JComboBox maxOutputSizeSortedDownloadComboBox;
    private JRadioButton originalRawDataButton;
    private ButtonGroup rawDataFormatButtonGroup;
    private JRadioButton shortTimeStampRadioButton;
    private JRadioButton sortedRawDataButton;
    private ButtonGroup timeFormatButtonGroup;

}
