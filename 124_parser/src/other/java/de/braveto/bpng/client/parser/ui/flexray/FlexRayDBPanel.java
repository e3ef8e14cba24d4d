/*
 * Builds the Swing form of a FlexRay database browser: a channel combo box, a read-only database
 * field, a search field with an options button, two tabs (a BeanTreeView tree and a sortable
 * signal table), a format box with format and precision choices, a progress row and Cancel/OK
 * buttons. The panel adds almost no behaviour of its own. It exposes each component through
 * getters so that other code can fill models and attach listeners. It serves as
 * ExplorerManager.Provider for the tree tab and keeps a second PropertyChangeSupport that gets
 * every listener registered through addPropertyChangeListener.
 */
package de.braveto.bpng.client.parser.ui.flexray;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.BeanTreeView;
import org.openide.util.NbBundle;

public class FlexRayDBPanel extends javax.swing.JPanel
        implements ExplorerManager.Provider {

    /**
     * Public string constants: one event name and six preference keys. Nothing in this class fires
     * the event or reads the keys, so their meaning is fixed by the code that uses them.
     */
    public final static String APPROVE_BUTTON_PRESSED = "FlexRayDBPanelApproveButtonPressed";
    public final static String PREF_SEARCH_NODE = "FBC.SearchOption.Node";
    public final static String PREF_SEARCH_FRAME = "FBC.SearchOption.Message";
    public final static String PREF_SEARCH_SIGNAL = "FBC.SearchOption.Signal";
    public final static String PREF_TAB_NUMBER = "FBC.View.TabNumber";
    public final static String PREF_SEARCH_STRING = "FBC.Search.searchString";
    public final static String PREF_CHANNEL_SELECTION = "FBC.ChannelSelection.displayString";
    /**
     * The popup and the three check box items are final and assigned once, in the constructor
     * after initComponents. The constructor neither adds the items to the popup nor attaches the
     * popup to any component.
     */
    private final JPopupMenu searchMenu;
    private final JCheckBoxMenuItem nodeCheckBoxItem;
    private final JCheckBoxMenuItem frameCheckBoxItem;
    private final JCheckBoxMenuItem signalCheckBoxItem;
    /**
     * The BeanTreeView in the first tab finds its ExplorerManager by walking up to the nearest
     * ExplorerManager.Provider ancestor. Because this panel is that provider, this manager
     * controls the tree's root context and selection.
     */
    private final ExplorerManager explorerManager = new ExplorerManager();
    /**
     * This field can be null in two cases: while the JPanel superclass constructor runs, because
     * field initializers run after it, and after deserialization, because the field is transient.
     * addPropertyChangeListener checks for null for this reason.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Creates a new FlexRayDBPanel
     */
    public FlexRayDBPanel() {
        initComponents();
        searchMenu = new JPopupMenu();
        // The texts are looked up through FlexRayDBPanelController, which is in the same package,
        // so NbBundle reads the same package bundle that supplies the panel's other texts.
        signalCheckBoxItem = new JCheckBoxMenuItem(org.openide.util.NbBundle.getMessage(FlexRayDBPanelController.class,
                "FlexRayDBPanel.searchOption.signal"));
        frameCheckBoxItem = new JCheckBoxMenuItem(org.openide.util.NbBundle.getMessage(FlexRayDBPanelController.class,
                "FlexRayDBPanel.searchOption.frame"));
        nodeCheckBoxItem = new JCheckBoxMenuItem(org.openide.util.NbBundle.getMessage(FlexRayDBPanelController.class,
                "FlexRayDBPanel.searchOption.node"));
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

    private void initComponents() {

        //<editor-fold defaultstate="collapsed" desc="Generated Code">
        channelLabel = new JLabel();
        databaseLabel = new JLabel();
        searchLabel = new JLabel();
        tabbedPane = new JTabbedPane();
        frameTreeScrollPane = new BeanTreeView();
        listPanel = new JPanel();
        listScrollPane = new JScrollPane();
        flexRaySignalTable = new JTable();
        databaseTextField = new JTextField();
        chooseChannelComboBox = new JComboBox<String>();
        searchTextField = new JTextField();
        searchOptionsButton = new JButton();
        progressLabel = new JLabel();
        progressBar = new JProgressBar();
        cancelButton = new JButton();
        okButton = new JButton();
        signalFormatConfigPanel = new JPanel();
        formatLabel = new JLabel();
        formatComboBox = new JComboBox<String>();
        numPrecisionLabel = new JLabel();
        numPrecisionComboBox = new JComboBox<String>();

        // Minimum and preferred size are both 550 by 686, so a layout that honours minimum size
        // cannot shrink the form below its designed size.
        setMinimumSize(new Dimension(550, 686));
        setPreferredSize(new Dimension(550, 686));

        Mnemonics.setLocalizedText(channelLabel, NbBundle.getMessage(FlexRayDBPanel.class, "FlexRayDBPanel.channelLabel.text")); // NOI18N
        Mnemonics.setLocalizedText(databaseLabel, NbBundle.getMessage(FlexRayDBPanel.class, "FlexRayDBPanel.databaseLabel.text")); // NOI18N
        Mnemonics.setLocalizedText(searchLabel, NbBundle.getMessage(FlexRayDBPanel.class, "FlexRayDBPanel.searchLabel.text")); // NOI18N

        // Tab order matters. The tree is added first (index 0) and the list panel second (index
        // 1), and isTreeViewSelected depends on the tree being at index 0.
        tabbedPane.addTab(NbBundle.getMessage(FlexRayDBPanel.class, "FlexRayDBPanel.frameTreeScrollPane.TabConstraints.tabTitle"), frameTreeScrollPane); // NOI18N

        // With the automatic row sorter, clicking a header reorders rows only in the view. Code
        // that reads the model must convert view rows with convertRowIndexToModel, otherwise it
        // gets the wrong row after sorting.
        flexRaySignalTable.setAutoCreateRowSorter(true);
        flexRaySignalTable.setShowHorizontalLines(false);
        flexRaySignalTable.setShowVerticalLines(false);
        listScrollPane.setViewportView(flexRaySignalTable);

        GroupLayout listPanelLayout = new GroupLayout(listPanel);
        listPanel.setLayout(listPanelLayout);
        // The scroll pane prefers 525 pixels of width and may stretch up to Short.MAX_VALUE, so
        // the table fills the tab's width.
        listPanelLayout.setHorizontalGroup(
                listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(listScrollPane, GroupLayout.DEFAULT_SIZE, 525, Short.MAX_VALUE)
        );
        listPanelLayout.setVerticalGroup(
                listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(listScrollPane, GroupLayout.Alignment.TRAILING)
        );

        tabbedPane.addTab(NbBundle.getMessage(FlexRayDBPanel.class, "FlexRayDBPanel.listPanel.TabConstraints.tabTitle"), listPanel); // NOI18N

        // The field is both non-editable and disabled, so it only shows text that code sets,
        // starting with the bundle's default value.
        databaseTextField.setEditable(false);
        databaseTextField.setText(NbBundle.getMessage(FlexRayDBPanel.class, "FlexRayDBPanel.databaseTextField.text")); // NOI18N
        databaseTextField.setEnabled(false);

        searchTextField.setText(NbBundle.getMessage(FlexRayDBPanel.class, "FlexRayDBPanel.searchTextField.text")); // NOI18N

        Mnemonics.setLocalizedText(searchOptionsButton, NbBundle.getMessage(FlexRayDBPanel.class, "FlexRayDBPanel.searchOptionsButton.text")); // NOI18N
        // The main layout adds this button with PREFERRED_SIZE bounds in both directions, so it is
        // pinned to its 25 by 20 preferred size. Its 2 by 2 maximum does not limit it there,
        // because GroupLayout uses the sizes passed to addComponent.
        searchOptionsButton.setBorder(null);
        searchOptionsButton.setMaximumSize(new Dimension(2, 2));
        searchOptionsButton.setPreferredSize(new Dimension(25, 20));
        searchOptionsButton.setIcon(ImageGetter.getIcon("findMenu.png"));

        Mnemonics.setLocalizedText(progressLabel, NbBundle.getBundle(FlexRayDBPanel.class).getString("FlexRayDBPanel.progressLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(FlexRayDBPanel.class, "FlexRayDBPanel.cancelButton.text")); // NOI18N

        Mnemonics.setLocalizedText(okButton, NbBundle.getMessage(FlexRayDBPanel.class, "FlexRayDBPanel.okButton.text")); // NOI18N
        okButton.setFocusPainted(false);
        // The listener only forwards to okButtonActionPerformed, whose body is empty, so pressing
        // OK does something only through listeners that other code adds via getOkButton. The
        // cancel button gets no listener here at all.
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        signalFormatConfigPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(FlexRayDBPanel.class, "FlexRayDBPanel.signalFormatConfigPanel.border.title"))); // NOI18N

        Mnemonics.setLocalizedText(formatLabel, NbBundle.getMessage(FlexRayDBPanel.class, "FlexRayDBPanel.formatLabel.text")); // NOI18N
        Mnemonics.setLocalizedText(numPrecisionLabel, NbBundle.getMessage(FlexRayDBPanel.class, "FlexRayDBPanel.numPrecisionLabel.text")); // NOI18N

        // Precision choices are the eight strings "0" to "7", so a caller reading the selection
        // gets a String and must parse it to use it as a number. formatComboBox gets no model here
        // and starts empty.
        numPrecisionComboBox.setModel(new DefaultComboBoxModel<String>(
                new String[]{"0", "1", "2", "3", "4", "5", "6", "7"}));

        GroupLayout signalFormatConfigPanelLayout = new GroupLayout(signalFormatConfigPanel);
        signalFormatConfigPanel.setLayout(signalFormatConfigPanelLayout);
        // The row holds the label, a fixed 101-pixel format box, a 32-pixel gap, the label and a
        // fixed 75-pixel precision box. The trailing container gap stretches to Short.MAX_VALUE,
        // so extra width collects on the right and the controls stay packed to the left.
        signalFormatConfigPanelLayout.setHorizontalGroup(
                signalFormatConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(signalFormatConfigPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(formatLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(formatComboBox, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                                .addGap(32, 32, 32)
                                .addComponent(numPrecisionLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(numPrecisionComboBox, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The stretching gap above the baseline-aligned row takes any extra height, which pushes
        // the controls to the bottom of the titled border.
        signalFormatConfigPanelLayout.setVerticalGroup(
                signalFormatConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(signalFormatConfigPanelLayout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(signalFormatConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(formatLabel)
                                        .addComponent(formatComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(numPrecisionLabel)
                                        .addComponent(numPrecisionComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the tabs span the full width. A label column (database, channel, search)
        // sits beside a column holding the search field with its button, the database field and
        // the stretching channel box. A zero-minimum stretching gap pushes Cancel and OK to the
        // right, the progress bar stretches after its label, and the format panel is stretched to
        // full width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(tabbedPane)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(databaseLabel)
                                                        .addComponent(channelLabel)
                                                        .addComponent(searchLabel))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(searchTextField)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(searchOptionsButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(databaseTextField)
                                                        .addComponent(chooseChannelComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                )
                                        )
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(0, 0, Short.MAX_VALUE)
                                                .addComponent(cancelButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(okButton))
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addComponent(progressLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addComponent(signalFormatConfigPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // Rows stack as channel, database, search, tabs, format panel, progress and buttons. The
        // fields and the format panel are pinned to their preferred heights, while the tabbed pane
        // is added with its component sizes. The search row aligns on its bottom edges rather than
        // on the baseline.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(channelLabel)
                                        .addComponent(chooseChannelComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(databaseLabel)
                                        .addComponent(databaseTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(searchLabel)
                                        .addComponent(searchTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(searchOptionsButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tabbedPane)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(signalFormatConfigPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(progressLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(cancelButton)
                                        .addComponent(okButton))
                                .addContainerGap())
        );
        //</editor-fold>
    }// </editor-fold>//GEN-END:initComponents
    /**
     * This handler is called by the listener attached in initComponents. Removing it means
     * removing that listener as well.
     */
    private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
    }//GEN-LAST:event_okButtonActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cancelButton;
    private JLabel channelLabel;
    /**
     * The combo box fields are declared with the raw JComboBox type although initComponents
     * creates JComboBox<String>. The getters pass the raw type on, so callers get no compile-time
     * element type.
     */
    private JComboBox chooseChannelComboBox;
    private JLabel databaseLabel;
    private JTextField databaseTextField;
    private JTable flexRaySignalTable;
    private JComboBox formatComboBox;
    private JLabel formatLabel;
    /**
     * This field is declared as JScrollPane but holds the BeanTreeView created in initComponents,
     * and getFrameTreeScrollPane depends on that.
     */
    private JScrollPane frameTreeScrollPane;
    private JPanel listPanel;
    private JScrollPane listScrollPane;
    private JComboBox numPrecisionComboBox;
    private JLabel numPrecisionLabel;
    private JButton okButton;
    private JProgressBar progressBar;
    private JLabel progressLabel;
    private JLabel searchLabel;
    private JButton searchOptionsButton;
    private JTextField searchTextField;
    private JPanel signalFormatConfigPanel;
    private JTabbedPane tabbedPane;
    // End of variables declaration//GEN-END:variables

    //<editor-fold defaultstate="collapsed" desc="Getter and Setter">
    public JButton getCancelButton() {
        return cancelButton;
    }

    public JComboBox getChooseChannelComboBox() {
        return chooseChannelComboBox;
    }

    public JTextField getDatabaseTextField() {
        return databaseTextField;
    }

    public JTable getFlexRaySignalTable() {
        return flexRaySignalTable;
    }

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
     * The cast succeeds only because initComponents assigns a BeanTreeView here. If that
     * assignment became a plain JScrollPane, this call would throw ClassCastException.
     */
    public BeanTreeView getFrameTreeScrollPane() {
        return (BeanTreeView) frameTreeScrollPane;
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /**
     * Events fired through this support reach every listener added through the overridden
     * addPropertyChangeListener. Listeners added only to the Swing support, for example through
     * the overload that takes a property name, do not hear them.
     */
    public PropertyChangeSupport getPropertyChangeSupport() {
        return pcs;
    }

    /**
     * This overrides the JComponent method and adds the listener to pcs as well. Listeners
     * registered here hear events fired through getPropertyChangeSupport and Swing's own
     * bound property changes.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        super.addPropertyChangeListener(listener);
        // This check skips pcs while it is still null, during the superclass constructor or after
        // deserialization. Such early listeners are still registered with the Swing support above.
        if(pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public boolean isTreeViewSelected() {
        // Returns true only for the tree tab at index 0. It returns false for the list tab at
        // index 1, and also when no tab is selected, since getSelectedIndex then returns -1.
        return tabbedPane.getSelectedIndex() == 0;
    }

    /**
     * These getters return the instances built in the constructor, the same objects on every call.
     */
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

    public JPanel getSignalFormatConfigPanel(){
        return this.signalFormatConfigPanel;
    }
    //</editor-fold>
}
