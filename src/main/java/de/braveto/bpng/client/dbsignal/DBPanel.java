/*
 * Builds an abstract Swing panel for picking signals from a bus database: a channel combo box, a
 * read-only database field, a search field with an options button, a two-tab view, a format and
 * precision box, a progress row and Cancel/OK buttons. The constructor runs initComponents first
 * and only then creates the search popup menu and its three check box items. The panel wires up no
 * behaviour itself: it hands out each component through getters, and subclasses supply the
 * preference key strings and the approve property name. Property change listeners are kept in the
 * panel's own PropertyChangeSupport, which callers fire through getPropertyChangeSupport().
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.BeanTreeView;
import org.openide.util.NbBundle;

/**
 * Implementing ExplorerManager.Provider lets the NetBeans explorer views inside this panel, such
 * as the BeanTreeView in the first tab, find explorerManager by searching their ancestors for a
 * provider.
 */
public abstract class DBPanel extends javax.swing.JPanel implements ExplorerManager.Provider {

    /**
     * Created empty in the constructor; the three check box items below are built next to it but
     * are not added to it here, so the caller decides how to populate and show it.
     */
    private final JPopupMenu searchMenu;
    private final JCheckBoxMenuItem nodeCheckBoxItem;
    private final JCheckBoxMenuItem frameCheckBoxItem;
    private final JCheckBoxMenuItem signalCheckBoxItem;
    /**
     * The one manager returned by getExplorerManager for the panel's whole lifetime; the frame
     * tree view reads its nodes and selection from it.
     */
    private final ExplorerManager explorerManager = new ExplorerManager();
    /**
     * Transient, so it is not serialized with the panel, and its event source is this panel.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * initComponents must run first because it assigns every GUI field that the getters return;
     * the final menu fields can only be assigned after it, and their labels come from NbBundle
     * keys on this class.
     */
    public DBPanel() {
        initComponents();
        searchMenu = new JPopupMenu();
        signalCheckBoxItem = new JCheckBoxMenuItem(NbBundle.getMessage(DBPanel.class, "DBPanel.searchOption.signal"));
        frameCheckBoxItem = new JCheckBoxMenuItem(NbBundle.getMessage(DBPanel.class, "DBPanel.searchOption.frame"));
        nodeCheckBoxItem = new JCheckBoxMenuItem(NbBundle.getMessage(DBPanel.class, "DBPanel.searchOption.node"));

    }

    /**
     * @return the cancelButton
     */
    public JButton getCancelButton() {
        return cancelButton;
    }

    public JComboBox getChooseChannelComboBox() {
        return chooseChannelComboBox;
    }

    public JTextField getDatabaseTextField() {
        return databaseTextField;
    }

    public JTable getSignalTable() {
        return signalTable;
    }

    /**
     * @return the okButton
     */
    public JButton getOkButton() {
        return okButton;
    }

    public JProgressBar getProgressBar() {
        return progressBar;
    }

    public JLabel getProgressLabel() {
        return progressLabel;
    }

    public JButton getSearchOptionsButton() {
        return searchOptionsButton;
    }

    public JTextField getSearchTextField() {
        return searchTextField;
    }

    public JTabbedPane getTabbedPane() {
        return tabbedPane;
    }

    /**
     * The field is declared as a JScrollPane, but initComponents stores a BeanTreeView in it, so
     * this cast holds once construction is done.
     */
    public BeanTreeView getFrameTreeScrollPane() {
        return ((BeanTreeView) frameTreeScrollPane);
    }

    public ExplorerManager getExplorerManager() {
        return this.explorerManager;
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return pcs;
    }

    /**
     * A listener is registered only with pcs and not with the inherited component support. It
     * therefore hears events fired through getPropertyChangeSupport(), not the component's own
     * property changes, and any calls made during the super constructor are dropped.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // pcs is still null while the JPanel super constructor runs
        if (null != pcs) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // Removes the listener from both pcs and the inherited support, so it is detached
        // whichever one it was added to.
        if (null != pcs) {
            pcs.removePropertyChangeListener(listener);
        }
        super.removePropertyChangeListener(listener);
    }

    /**
     * Index 0 is the frame tree tab because initComponents adds it before the list tab (index 1);
     * reordering those addTab calls changes what this method reports.
     */
    public boolean isTreeViewSelected() {
        return tabbedPane.getSelectedIndex() == 0;
    }

    public JPopupMenu getSearchMenu() {
        return searchMenu;
    }

    public JCheckBoxMenuItem getNodeCheckBoxItem() {
        return nodeCheckBoxItem;
    }

    public JCheckBoxMenuItem getFrameCheckBoxItem() {
        return frameCheckBoxItem;
    }

    public JCheckBoxMenuItem getSignalCheckBoxItem() {
        return signalCheckBoxItem;
    }

    public JLabel getChannelLabel() {
        return channelLabel;
    }

    public JComboBox getFormatComboBox() {
        return formatComboBox;
    }

    public JComboBox getNumPrecisionComboBox() {
        return numPrecisionComboBox;
    }

    /**
     * @return the signalFormatConfigPanel
     */
    public JPanel getSignalFormatConfigPanel() {
        return signalFormatConfigPanel;
    }

    /**
     * This and the other abstract getters below only return key strings that subclasses supply;
     * nothing in this class calls them.
     */
    public abstract String getApproveButtonPressedProperty();

    public abstract String getSearchNodePref();

    public abstract String getSearchFramePref();

    public abstract String getSearchSignalPref();

    public abstract String getTabNumberPref();

    public abstract String getSearchStringPref();
    
    public abstract String getChannelSelectionPref();

    /**
     * Creates every component, sets its localized text, and nests three GroupLayouts: the list
     * tab, the format box, and the inner panel jPanel1, which then fills this panel.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        channelLabel = new javax.swing.JLabel();
        databaseLabel = new javax.swing.JLabel();
        searchLabel = new javax.swing.JLabel();
        tabbedPane = new javax.swing.JTabbedPane();
        frameTreeScrollPane = new BeanTreeView();
        listPanel = new javax.swing.JPanel();
        listScrollPane = new javax.swing.JScrollPane();
        signalTable = new javax.swing.JTable();
        databaseTextField = new javax.swing.JTextField();
        chooseChannelComboBox = new javax.swing.JComboBox<>();
        searchTextField = new javax.swing.JTextField();
        searchOptionsButton = new javax.swing.JButton();
        progressLabel = new javax.swing.JLabel();
        progressBar = new javax.swing.JProgressBar();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        signalFormatConfigPanel = new javax.swing.JPanel();
        formatLabel = new javax.swing.JLabel();
        formatComboBox = new javax.swing.JComboBox<>();
        numPrecisionLabel = new javax.swing.JLabel();
        numPrecisionComboBox = new javax.swing.JComboBox<>();

        // The minimum size goes on the inner panel rather than on this one, so the outer layout
        // cannot shrink jPanel1 below 550 by 686.
        jPanel1.setMinimumSize(new java.awt.Dimension(550, 686));

        org.openide.awt.Mnemonics.setLocalizedText(channelLabel, org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.channelLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(databaseLabel, org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.databaseLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(searchLabel, org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.searchLabel.text")); // NOI18N

        // The tree tab is added first, which makes it index 0, the index isTreeViewSelected relies
        // on.
        tabbedPane.addTab(org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.frameTreeScrollPane.TabConstraints.tabTitle"), frameTreeScrollPane); // NOI18N

        // With the auto row sorter, clicking a header re-sorts the view, so row indices read from
        // the table's selection are view indices and must be converted to model indices before
        // indexing the model.
        signalTable.setAutoCreateRowSorter(true);
        signalTable.setShowHorizontalLines(false);
        signalTable.setShowVerticalLines(false);
        listScrollPane.setViewportView(signalTable);

        // The scroll pane fills the list tab in both directions, with a preferred width of 525 and
        // no upper limit.
        javax.swing.GroupLayout listPanelLayout = new javax.swing.GroupLayout(listPanel);
        listPanel.setLayout(listPanelLayout);
        listPanelLayout.setHorizontalGroup(
            listPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(listScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 525, Short.MAX_VALUE)
        );
        listPanelLayout.setVerticalGroup(
            listPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(listScrollPane, javax.swing.GroupLayout.Alignment.TRAILING)
        );

        tabbedPane.addTab(org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.listPanel.TabConstraints.tabTitle"), listPanel); // NOI18N

        // Not editable and disabled, so the field only displays the database name; only code can
        // change its text.
        databaseTextField.setEditable(false);
        databaseTextField.setText(org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.databaseTextField.text")); // NOI18N
        databaseTextField.setEnabled(false);

        searchTextField.setText(org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.searchTextField.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(searchOptionsButton, org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.searchOptionsButton.text")); // NOI18N
        searchOptionsButton.setToolTipText(org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.searchMenu.toolTip")); // NOI18N
        // The border is removed, and in the horizontal layout the button is pinned to a width of
        // 25, so its width does not follow these size hints.
        searchOptionsButton.setBorder(null);
        searchOptionsButton.setMaximumSize(new Dimension(2, 2));
        searchOptionsButton.setPreferredSize(new java.awt.Dimension(25, 20));
        searchOptionsButton.setIcon(ImageGetter.getIcon("findMenu.png"));

        // Looks up the same kind of bundle key as the other labels, but through
        // getBundle().getString, which throws MissingResourceException if the key is absent.
        org.openide.awt.Mnemonics.setLocalizedText(progressLabel, org.openide.util.NbBundle.getBundle(DBPanel.class).getString("DBPanel.progressLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.cancelButton.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(okButton, org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.okButton.text")); // NOI18N
        okButton.setFocusPainted(false);

        signalFormatConfigPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.signalFormatConfigPanel.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(formatLabel, org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.formatLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(numPrecisionLabel, org.openide.util.NbBundle.getMessage(DBPanel.class, "DBPanel.numPrecisionLabel.text")); // NOI18N

        // The eight choices 0 to 7 match the fractional digit range that DBSignal.setNumPrecision
        // documents; the items are Strings, so a caller must parse the selection into a number.
        numPrecisionComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "0", "1", "2", "3", "4", "5", "6", "7" }));

        javax.swing.GroupLayout signalFormatConfigPanelLayout = new javax.swing.GroupLayout(signalFormatConfigPanel);
        signalFormatConfigPanel.setLayout(signalFormatConfigPanelLayout);
        // Both combo boxes have fixed widths of 101 and 75 with a 32-pixel gap between them, and
        // the stretchable trailing container gap takes up any spare width, so the row stays
        // left-aligned.
        signalFormatConfigPanelLayout.setHorizontalGroup(
            signalFormatConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(signalFormatConfigPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formatLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formatComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(32, 32, 32)
                .addComponent(numPrecisionLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(numPrecisionComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The top gap can stretch, so extra height in the box goes above the row, and the labels
        // and combo boxes share a baseline.
        signalFormatConfigPanelLayout.setVerticalGroup(
            signalFormatConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(signalFormatConfigPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(signalFormatConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(formatLabel)
                    .addComponent(formatComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(numPrecisionLabel)
                    .addComponent(numPrecisionComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Labels form one column and their fields a second column that stretches. The tabbed pane,
        // the progress bar and the format box span the full width, and the zero-minimum
        // stretchable gap pushes Cancel and OK to the right edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tabbedPane)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(databaseLabel)
                            .addComponent(channelLabel)
                            .addComponent(searchLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(searchTextField)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(searchOptionsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(databaseTextField)
                            .addComponent(chooseChannelComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(cancelButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(okButton))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(progressLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(progressBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(signalFormatConfigPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Rows run top to bottom as channel, database, search, tabs, format box, progress and
        // buttons. The fields and the format box are pinned to their preferred heights, so the
        // tabbed pane, added with default sizing, takes most of any extra height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(channelLabel)
                    .addComponent(chooseChannelComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(databaseLabel)
                    .addComponent(databaseTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(searchLabel)
                    .addComponent(searchTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchOptionsButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabbedPane)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(signalFormatConfigPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(progressLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap())
        );

        // The outer layout stretches jPanel1 over the whole panel in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelButton;
    private javax.swing.JLabel channelLabel;
    /**
     * A raw JComboBox, so item types are not checked and callers cast the selected item
     * themselves.
     */
    private javax.swing.JComboBox chooseChannelComboBox;
    private javax.swing.JLabel databaseLabel;
    private javax.swing.JTextField databaseTextField;
    private javax.swing.JComboBox formatComboBox;
    private javax.swing.JLabel formatLabel;
    /**
     * Holds the BeanTreeView (a JScrollPane subclass) that initComponents creates, which is why
     * getFrameTreeScrollPane can cast it.
     */
    private javax.swing.JScrollPane frameTreeScrollPane;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel listPanel;
    private javax.swing.JScrollPane listScrollPane;
    private javax.swing.JComboBox numPrecisionComboBox;
    private javax.swing.JLabel numPrecisionLabel;
    private javax.swing.JButton okButton;
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JLabel progressLabel;
    private javax.swing.JLabel searchLabel;
    private javax.swing.JButton searchOptionsButton;
    private javax.swing.JTextField searchTextField;
    private javax.swing.JPanel signalFormatConfigPanel;
    private javax.swing.JTable signalTable;
    private javax.swing.JTabbedPane tabbedPane;
    // End of variables declaration//GEN-END:variables
}
