/*
 * Abstract Swing form, built by initComponents, for browsing a signal database. It holds a channel
 * chooser, a read-only database field, a search field with an options button, a tabbed pane with a
 * frame tree and a sortable signal table, a format and precision panel, a progress bar, and Cancel
 * and OK buttons. No listeners are attached here: subclasses reach most widgets through getters
 * and supply key strings through the abstract methods. The panel is an ExplorerManager.Provider
 * for the tree view, and it routes property change listeners into its own PropertyChangeSupport,
 * which subclasses fire through getPropertyChangeSupport.
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Dimension;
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

/**
 * Implementing ExplorerManager.Provider lets the BeanTreeView inside this panel find
 * explorerManager by searching its ancestor components, so the frame tree shows and selects
 * through that manager.
 */
public abstract class DBPanel extends JPanel implements ExplorerManager.Provider {

	private final JPopupMenu searchMenu;

	/**
	 * Labels come from bundle keys for the node, frame and signal search options; this class never
	 * reads or sets their selected state.
	 */
	private final JCheckBoxMenuItem nodeCheckBoxItem;
	private final JCheckBoxMenuItem frameCheckBoxItem;
	private final JCheckBoxMenuItem signalCheckBoxItem;

	/**
	 * One manager per panel, and getExplorerManager hands out this same instance, so the tree and
	 * every caller share one root and selection.
	 */
	private final ExplorerManager explorerManager = new ExplorerManager();
	/**
	 * Transient, so it is skipped if the component is serialized; it is created only after
	 * JPanel's constructor has finished, which is why the listener overrides below check for null.
	 */
	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	/**
	 * initComponents must run first because it creates every widget the getters return; the final
	 * menu fields are assigned only afterwards, so initComponents must not touch them.
	 */
	public DBPanel() {
		this.initComponents();
		this.searchMenu = new JPopupMenu();
		this.signalCheckBoxItem = new JCheckBoxMenuItem(NbBundle.getMessage(DBPanel.class, "DBPanel.searchOption.signal"));
		this.frameCheckBoxItem = new JCheckBoxMenuItem(NbBundle.getMessage(DBPanel.class, "DBPanel.searchOption.frame"));
		this.nodeCheckBoxItem = new JCheckBoxMenuItem(NbBundle.getMessage(DBPanel.class, "DBPanel.searchOption.node"));
	}

	public JButton getCancelButton() {
		return cancelButton;
	}

	public JComboBox getChooseChannelComboBox() {
		return chooseChannelComboBox;
	}

	public JTextField getDatabaseTextField() {
		return databaseTextField;
	}

	/**
	 * The table has an auto-created row sorter, so once the user sorts, view row numbers differ
	 * from model rows; convert them with convertRowIndexToModel before asking the model for a
	 * signal.
	 */
	public JTable getSignalTable() {
		return signalTable;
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
	 * The field is typed JScrollPane, but initComponents stores a BeanTreeView in it, so this cast
	 * succeeds; building any other scroll pane there would make it throw ClassCastException.
	 */
	public BeanTreeView getFrameTreeScrollPane() {
		return (BeanTreeView) frameTreeScrollPane;
	}

	public ExplorerManager getExplorerManager() {
		return explorerManager;
	}

	/**
	 * Subclasses fire their events through this object; listeners passed to
	 * addPropertyChangeListener after construction are registered here.
	 */
	public PropertyChangeSupport getPropertyChangeSupport() {
		return pcs;
	}

	/**
	 * Listeners added once pcs exists go only to pcs, not to the JPanel's own support, so events
	 * fired through getPropertyChangeSupport reach them while Swing's built-in property events
	 * from this component do not.
	 */
	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		// pcs is null only while JPanel's own constructor runs, because this class's field
		// initializers run after it; listeners added during that phase go to the superclass
		// support.
		if (this.pcs == null) {
			super.addPropertyChangeListener(listener);
			return;
		}
		this.pcs.addPropertyChangeListener(listener);
	}

	/**
	 * Removes from both supports because a listener may have been added before or after pcs
	 * existed; removing from a support that never held the listener has no effect.
	 */
	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		if (this.pcs != null) {
			this.pcs.removePropertyChangeListener(listener);
		}
		super.removePropertyChangeListener(listener);
	}

	/**
	 * Index 0 is the frame tree tab because initComponents adds it before the list tab; reordering
	 * those addTab calls changes what this reports.
	 */
	public boolean isTreeViewSelected() {
		return this.tabbedPane.getSelectedIndex() == 0;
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

	public JPanel getSignalFormatConfigPanel() {
		return signalFormatConfigPanel;
	}

	/**
	 * Each subclass supplies these key strings; this class only declares them and never calls
	 * them.
	 */
	public abstract String getApproveButtonPressedProperty();

	public abstract String getSearchNodePref();

	public abstract String getSearchFramePref();

	public abstract String getSearchSignalPref();

	public abstract String getTabNumberPref();

	public abstract String getSearchStringPref();

	public abstract String getChannelSelectionPref();

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created before any is configured or placed, because the layout groups
        // below refer to all of them.
        jPanel1 = new JPanel();
        channelLabel = new JLabel();
        databaseLabel = new JLabel();
        searchLabel = new JLabel();
        tabbedPane = new JTabbedPane();
        frameTreeScrollPane = new BeanTreeView();
        listPanel = new JPanel();
        listScrollPane = new JScrollPane();
        signalTable = new JTable();
        databaseTextField = new JTextField();
        chooseChannelComboBox = new JComboBox<>();
        searchTextField = new JTextField();
        searchOptionsButton = new JButton();
        progressLabel = new JLabel();
        progressBar = new JProgressBar();
        cancelButton = new JButton();
        okButton = new JButton();
        signalFormatConfigPanel = new JPanel();
        formatLabel = new JLabel();
        formatComboBox = new JComboBox<>();
        numPrecisionLabel = new JLabel();
        numPrecisionComboBox = new JComboBox<>();

        // The minimum size of 550 by 686 pixels is set on the inner panel, which the outer layout
        // stretches to fill this component.
        jPanel1.setMinimumSize(new Dimension(550, 686));

        // Mnemonics.setLocalizedText treats an ampersand in the text as the mnemonic marker: it
        // removes it from the shown label and sets the mnemonic key.
        org.openide.awt.Mnemonics.setLocalizedText(channelLabel, NbBundle.getMessage(DBPanel.class, "DBPanel.channelLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(databaseLabel, NbBundle.getMessage(DBPanel.class, "DBPanel.databaseLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(searchLabel, NbBundle.getMessage(DBPanel.class, "DBPanel.searchLabel.text")); // NOI18N

        // The frame tree tab is added first and so gets index 0, which isTreeViewSelected relies
        // on.
        tabbedPane.addTab(NbBundle.getMessage(DBPanel.class, "DBPanel.frameTreeScrollPane.TabConstraints.tabTitle"), frameTreeScrollPane); // NOI18N

        // Clicking a column header sorts by that column; sorting changes only the view order, and
        // the model list keeps its order.
        signalTable.setAutoCreateRowSorter(true);
        signalTable.setShowHorizontalLines(false);
        signalTable.setShowVerticalLines(false);
        listScrollPane.setViewportView(signalTable);

        // The scroll pane fills the list tab in both directions, with 525 pixels as its preferred
        // width and no upper bound.
        GroupLayout listPanelLayout = new GroupLayout(listPanel);
        listPanel.setLayout(listPanelLayout);
        listPanelLayout.setHorizontalGroup(listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(listScrollPane, GroupLayout.DEFAULT_SIZE, 525, Short.MAX_VALUE)
        );
        listPanelLayout.setVerticalGroup(listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(listScrollPane, GroupLayout.Alignment.TRAILING)
        );

        tabbedPane.addTab(NbBundle.getMessage(DBPanel.class, "DBPanel.listPanel.TabConstraints.tabTitle"), listPanel); // NOI18N

        // The field is read-only and disabled, so it only shows text and accepts no typing.
        databaseTextField.setEditable(false);
        databaseTextField.setText(NbBundle.getMessage(DBPanel.class, "DBPanel.databaseTextField.text")); // NOI18N
        databaseTextField.setEnabled(false);

        searchTextField.setText(NbBundle.getMessage(DBPanel.class, "DBPanel.searchTextField.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(searchOptionsButton, NbBundle.getMessage(DBPanel.class, "DBPanel.searchOptionsButton.text")); // NOI18N
        searchOptionsButton.setToolTipText(NbBundle.getMessage(DBPanel.class, "DBPanel.searchMenu.toolTip")); // NOI18N
        // With no border and a preferred size of 25 by 20 pixels, the button shows only its icon
        // next to the search field; the horizontal layout below also fixes its width at 25.
        searchOptionsButton.setBorder(null);
        searchOptionsButton.setMaximumSize(new Dimension(2, 2));
        searchOptionsButton.setPreferredSize(new Dimension(25, 20));
        searchOptionsButton.setIcon(ImageGetter.getIcon("findMenu.png"));

        Mnemonics.setLocalizedText(progressLabel, NbBundle.getBundle(DBPanel.class).getString("DBPanel.progressLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(DBPanel.class, "DBPanel.cancelButton.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(okButton, NbBundle.getMessage(DBPanel.class, "DBPanel.okButton.text")); // NOI18N
        okButton.setFocusPainted(false);

        signalFormatConfigPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(DBPanel.class, "DBPanel.signalFormatConfigPanel.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(formatLabel, NbBundle.getMessage(DBPanel.class, "DBPanel.formatLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(numPrecisionLabel, NbBundle.getMessage(DBPanel.class, "DBPanel.numPrecisionLabel.text")); // NOI18N

        // The precision choices are the strings 0 to 7, so code that needs a number must parse the
        // selected item.
        numPrecisionComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "0", "1", "2", "3", "4", "5", "6", "7" }));

        // The format label and combo box, then a fixed 32 pixel gap, then the precision label and
        // combo box sit in one row. The combo boxes keep fixed widths of 101 and 75 pixels, and
        // spare width goes to the trailing gap.
        GroupLayout signalFormatConfigPanelLayout = new GroupLayout(signalFormatConfigPanel);
        signalFormatConfigPanel.setLayout(signalFormatConfigPanelLayout);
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
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );
        // The row aligns on text baselines; the flexible top gap pushes it to the bottom of the
        // titled border when the panel grows taller.
        signalFormatConfigPanelLayout.setVerticalGroup(
            signalFormatConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(signalFormatConfigPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(signalFormatConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(formatLabel)
                    .addComponent(formatComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(numPrecisionLabel)
                    .addComponent(numPrecisionComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()
            )
        );

        // The inner panel has one content column between container gaps, shared by the tabbed
        // pane, the label and field rows, the button row, the progress row and the format panel.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The labels form their own column, so the channel, database and search fields start at
        // one shared left edge. The zero-minimum gap before Cancel takes all spare width and
        // pushes both buttons to the right.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tabbedPane)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(databaseLabel)
                            .addComponent(channelLabel)
                            .addComponent(searchLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(searchTextField)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(searchOptionsButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                            .addComponent(databaseTextField)
                            .addComponent(chooseChannelComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(cancelButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(okButton))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(progressLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(signalFormatConfigPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()
            )
        );
        // Rows run top to bottom as channel, database, search, tabs, format panel, progress and
        // buttons. The search row lines up bottom edges rather than baselines. Text fields, combo
        // boxes and the format panel are pinned to their preferred heights, while the tabbed pane
        // is not.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(channelLabel)
                    .addComponent(chooseChannelComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(databaseLabel)
                    .addComponent(databaseTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(searchLabel)
                    .addComponent(searchTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchOptionsButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabbedPane)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(signalFormatConfigPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(progressLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap()
            )
        );

        // The outer layout makes jPanel1 fill this component in both directions, so the visible
        // size follows whatever container holds this panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cancelButton;
    private JLabel channelLabel;
    private JComboBox chooseChannelComboBox;
    private JLabel databaseLabel;
    private JTextField databaseTextField;
    private JComboBox formatComboBox;
    private JLabel formatLabel;
    private JScrollPane frameTreeScrollPane;
    private JPanel jPanel1;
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
    private JTable signalTable;
    private JTabbedPane tabbedPane;
    // End of variables declaration//GEN-END:variables
}
