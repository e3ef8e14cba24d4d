/*
 * Lets the user map channels, each given by a channel type and an index, to database files inside
 * the conversion options, and keeps this working set of assignments apart from the stored
 * properties until store is called. load copies the assignments from BPNGClientProperties2, builds
 * one DatabaseChannelPanel per assignment and lays them out as grid rows sorted by channel index;
 * store clears the properties and writes the working set back. The add button turns the type
 * combo, index field and FlexRay A/B combo into a new assignment with an empty path. Each row's
 * remove and browse buttons edit the set and call controller.changed(). The property change
 * support is handed to every row panel built here.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.ChannelIdDocumentFilter;
import de.braveto.bpng.client.app.ui.tmsimplestyle.MouseEnteredTMSimpleStyleDialogContentAdapter;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialog;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialogContentPanel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.downloadconversion.ChannelFormatMaster;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.DatabaseAssignment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.text.PlainDocument;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

/**
 * Main panel for database assignment in conversion options
 */
public class DatabaseAssignmentPanel extends javax.swing.JPanel {

    /**
     * Empty label placed one row below the last assignment row with vertical weight, so the rows
     * stay packed at the top of the scroll area instead of being spread over its height.
     */
    private final javax.swing.JLabel gridBagFinalizer = new JLabel("");
    /**
     * Working copy of the assignments; load replaces it with a clone of the stored set, and store
     * writes it back, so edits here reach the properties only through store.
     */
    private HashSet<DatabaseAssignment> currentDatabaseAssignment = new HashSet<DatabaseAssignment>();
    /**
     * One row panel per assignment in the working set; it is re-sorted by channel index each time
     * the grid is rebuilt.
     */
    private final List<DatabaseChannelPanel> channels = new ArrayList<DatabaseChannelPanel>();
    /**
     * Told through changed() after every add, remove or browse action, so the options dialog can
     * see that there are unsaved edits.
     */
    private final ConversionOptionsPanelController controller;

    /**
     * Passed to every DatabaseChannelPanel built here, so listeners registered on this panel are
     * added to the same support object the rows receive.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * list of valid FlexRay channels
     */
    private final static String[] FLEXRAY_CHANNEL_TYPE = new String[]{"A", "B"};

    /**
     * Create a new DatabaseAssignmentPanel object
     *
     * @param contr controller from the conversion options; informed about changes
     */
    public DatabaseAssignmentPanel(ConversionOptionsPanelController contr) {
        // Order matters: initComponents must create the combos before they can be bound, and load
        // needs contentPanel to exist before it adds rows.
        controller = contr;
        initComponents();
        addChannelTypeComboBoxBinding();
        load();
    }

    /**
     * Fills the channel type combo from ChannelFormatMaster.DATABASE_ASSIGNMENT_CHANNELTYPES and
     * the FlexRay combo from FLEXRAY_CHANNEL_TYPE; with READ_ONCE the lists are read a single time
     * when bind() runs, so later changes to the arrays are not reflected.
     */
    private void addChannelTypeComboBoxBinding() {
        BindingGroup bindings = new BindingGroup();
        bindings.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE, Arrays.asList(ChannelFormatMaster.DATABASE_ASSIGNMENT_CHANNELTYPES), channelTypeComboBox));
        bindings.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE, Arrays.asList(FLEXRAY_CHANNEL_TYPE), flexRayABCombo));
        bindings.bind();
    }

    /**
     * Store current stuff
     */
    public final void store() {
        // Clears all stored assignments first, so an assignment removed in this panel does not
        // stay in the properties.
        BPNGClientProperties2 cp2 = BPNGClientProperties2.getDefault();
        cp2.clearDBCAssignment();
        // Writes one path per remaining assignment, keyed by its channel type and channel index.
        currentDatabaseAssignment.forEach(assignement -> cp2.setDatabasePath(assignement.getChannelType(), assignement.getChannelIndex(),
                assignement.getDatabasePath()));
    }

    /**
     * Load stuff
     */
    public final void load() {
        // HashSet.clone gives a shallow copy: adding or removing entries here leaves the stored
        // set untouched, while the DatabaseAssignment objects themselves are shared with it.
        this.currentDatabaseAssignment = (HashSet<DatabaseAssignment>)BPNGClientProperties2.getDefault().getDatabaseAssignments().clone();
        // Old row panels are dropped before new ones are built, because createStructForProp
        // appends to channels and would otherwise duplicate rows on a repeated load.
        channels.clear();

        // Each call builds a row panel with its remove and browse callbacks and appends it to
        // channels.
        currentDatabaseAssignment.forEach(assignement -> createStructForProp(assignement));
        // Rebuilds contentPanel from the freshly built rows; with an empty set the panel stays
        // empty and no finalizer row is added.
        addDBCsToGui();
    }

    /**
     * Get current database assignments
     *
     * @return set of current assignments
     */
    public Set<DatabaseAssignment> getCurrentDatabaseAssignment() {
        // Returns the live working set, not a copy, so a caller's changes alter what store will
        // later write.
        return currentDatabaseAssignment;
    }

    /**
     * pcs can still be null here if a superclass constructor calls this override before the field
     * initializers have run; the check prevents a NullPointerException in that case.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Add a new Entry with all its internal data structures
     *
     * @param assignment mapping to add
     * @return created panel for dbc assignment
     */
    private DatabaseChannelPanel addEntryAndCreateStructForProp(DatabaseAssignment assignment) {

        /**
         * Create internal data structures now
         */
        DatabaseChannelPanel panel = createStructForProp(assignment);

        // Returns the panel createStructForProp has already appended to channels; callers still
        // need addDBCsToGui to show it.
        return panel;
    }

    /**
     * Create all the data structures needed for a mapping (deleteButton etc.)
     *
     * @param assignment corresponding channel id to physical channel assignment
     * @return panel prepared for display
     */
    private DatabaseChannelPanel createStructForProp(DatabaseAssignment assignment) {
        // Builds the row from the assignment and the shared property change support.
        DatabaseChannelPanel panel = new DatabaseChannelPanel.DatabaseChannelPanelBuilder().setDatabaseAssignement(assignment)
                .setPropertyChangeSupport(pcs).build();
        // The remove callback only takes effect if the assignment was still in the working set;
        // then the panel is dropped from channels and the grid is rebuilt, so the remaining rows
        // close the gap and the finalizer row moves up.
        panel.createRemoveButtonForStruct(assignement -> {
            if (currentDatabaseAssignment.remove(assignement)) {
                channels.remove(panel);
                addDBCsToGui();
                validate();
                repaint();

                // Tell the controller that something has changed
                controller.changed();
            }
        });

        // set callback method for browseButton to inform the controller
        panel.createBrowseButtonForStruct((b) -> controller.changed());

        // The panel is appended unsorted; ordering by channel index happens only in addDBCsToGui.
        channels.add(panel);

        return panel;
    }

    /**
     * Adds all stored DBC assignments as gui elements to the layout
     */
    private void addDBCsToGui() {
        // Removes every row and the finalizer label, so the grid is rebuilt from scratch and no
        // stale row positions remain.
        contentPanel.removeAll();
        // Sorts rows by ascending channel index; for example, indices 4, 1, 2 become grid rows 0,
        // 1, 2 holding channels 1, 2, 4, and the finalizer then goes to row 3.
        Collections.sort(channels, (o1, o2) -> Integer.compare(o1.getDatabaseAssignement().getChannelIndex(), o2.getDatabaseAssignement().getChannelIndex()));
        int i = 0;
        for (DatabaseChannelPanel panel : channels) {
            addDBCAssigment(panel, i++);
        }

        // With no rows there is nothing to push upward, so the finalizer label is left out.
        if (!channels.isEmpty()) {
            finalizeGridBag();
        }
    }

    /**
     * Adds a new row with new fields for a selected DBC file and channel configuration
     *
     * @param channelPanel dbc assignment to insert into gui
     * @param index        row number
     */
    private void addDBCAssigment(DatabaseChannelPanel channelPanel, int index) {
        // Create new line in gui
        final int topSpace = index == 0 ? 10 : 5;
        // Each row has four cells: the channel label in column 0, the database combo in column 1,
        // the browse button in column 2 and the remove button in column 3. Only the first row gets
        // a top inset of 10 instead of 5.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(topSpace, 20, 0, 5);
        gbc.gridx = 0;
        gbc.gridy = index;
        gbc.anchor = GridBagConstraints.CENTER;
        contentPanel.add(channelPanel.getLabel(), gbc);

        gbc = new GridBagConstraints();
        gbc.insets = new Insets(topSpace, 5, 5, 5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.gridy = index;
        // Only the combo has horizontal weight and HORIZONTAL fill, so extra width goes to the
        // database path while the label and buttons keep their preferred sizes.
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.CENTER;
        contentPanel.add(channelPanel.getCombo(), gbc);

        gbc = new GridBagConstraints();
        gbc.insets = new Insets(topSpace, 5, 5, 20);
        gbc.gridx = 2;
        gbc.gridy = index;
        gbc.anchor = GridBagConstraints.CENTER;
        contentPanel.add(channelPanel.getBrowseButton(), gbc);

        gbc = new GridBagConstraints();
        gbc.insets = new Insets(topSpace, 5, 5, 20);
        gbc.gridx = 3;
        gbc.gridy = index;
        gbc.anchor = GridBagConstraints.CENTER;
        contentPanel.add(channelPanel.getRemoveButton(), gbc);
    }

    /**
     * Method to finalize the gridbag layout constraints for the content panel
     */
    private void finalizeGridBag() {
        // add some weighty to the bottom, so everything is shown "north" at the top
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 20, 0, 0);
        gbc.gridx = 0;
        // The row just below the last assignment row, since rows are numbered 0 to channels.size()
        // - 1.
        gbc.gridy = channels.size();
        gbc.anchor = GridBagConstraints.NORTH;
        // weighty 1 lets this empty row take all spare height, which keeps the assignment rows at
        // the top.
        gbc.weighty = 1;
        // Removing first and then adding again places the label with the new constraints, so its
        // row follows the current number of channels.
        contentPanel.remove(gridBagFinalizer);
        contentPanel.add(gridBagFinalizer, gbc);
    }

    /**
     * Get the selected channel type from the channel combo
     *
     * @return CH_UNDEFINED, if nothing is selected, otherwise the currently selected channel type
     */
    private ChannelType getChannelTypeFromChannelCombo() {
        // A selected index below zero means nothing is selected; CH_UNDEFINED lets callers reject
        // the input without a null check.
        if (channelTypeComboBox.getSelectedIndex() < 0) {
            return ChannelType.CH_UNDEFINED;
        }

        return channelTypeComboBox.getItemAt(channelTypeComboBox.getSelectedIndex());
    }

    /**
     * Read channel index from UI and calculate corresponding channel id
     *
     * @return channel index
     */
    private int getChannelIndexFromUI() {
        // The user types a one-based channel number; the value returned is zero-based and, for
        // FlexRay, also encodes the A/B choice.
        String text = indexTextField.getText();

        // check, if index is empty
        if (text.isEmpty()) {
            JOptionPane.showMessageDialog(this,
                    NbBundle.getMessage(DatabaseAssignmentPanel.class, "DatabaseAssignmentPanel.emptyIndexField.error"),
                    NbBundle.getMessage(DatabaseAssignmentPanel.class, "DatabaseAssignmentPanel.errorTitle"),
                    JOptionPane.ERROR_MESSAGE);
            // -1 tells newDBCAssigmentActionPerformed to abort after the error dialog has been
            // shown.
            return -1;
        }

        // get channel type
        ChannelType channelType = getChannelTypeFromChannelCombo();
        switch (channelType) {
            case CH_FLEXRAY:
                // FlexRay uses two ids per channel number, even for A and odd for B: for text "3"
                // with B selected the result is (3 - 1) * 2 + 1 = 5, and with A it is 4.
                return (Integer.valueOf(text) - 1) * 2 + (flexRayABCombo.getItemAt(flexRayABCombo.getSelectedIndex()).equals("B") ? 1 : 0);
            default:
                // Other channel types convert one-based to zero-based only: text "3" gives 2.
                return Integer.valueOf(text) - 1;
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */

    private void initComponents() { //GEN-BEGIN:initComponents
        // Builds the hint popup content, the scrollable grid for assignment rows, and the bottom
        // row of controls used to add a new assignment.
        hintPanel = new TMSimpleStyleDialogContentPanel();
        jScrollPane2 = new JScrollPane();
        hintPanelTextArea = new JTextArea();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        contentPanel = new JPanel();
        newDBCAssigment = new JButton();
        indexTextField = new JTextField();
        jLabel1 = new JLabel();
        channelRangeLabel = new JLabel();
        channelTypeComboBox = new JComboBox<>();
        flexRayABCombo = new JComboBox<>();
        infoLabel = new JLabel();

        // The hint panel is not shown inside this panel's layout; infoLabelMouseClicked shows it
        // in a separate dialog.
        hintPanel.setBackground(new java.awt.Color(255, 255, 255));

        hintPanelTextArea.setEditable(false);
        hintPanelTextArea.setColumns(10);
        hintPanelTextArea.setFont(new java.awt.Font("Tahoma", 0, 11));
        hintPanelTextArea.setLineWrap(true);
        hintPanelTextArea.setRows(5);
        hintPanelTextArea.setText(org.openide.util.NbBundle.getMessage(DatabaseAssignmentPanel.class,
                "DatabaseAssignmentPanel.hintpanel.text")); // NOI18N
        hintPanelTextArea.setWrapStyleWord(true);
        jScrollPane2.setViewportView(hintPanelTextArea);

        GroupLayout hintPanelLayout = new GroupLayout(hintPanel);
        hintPanel.setLayout(hintPanelLayout);
        hintPanelLayout.setHorizontalGroup(hintPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(hintPanelLayout.createSequentialGroup()
                        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 397, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
        );
        hintPanelLayout.setVerticalGroup(hintPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
        );

        // GridBagLayout is needed because addDBCAssigment and finalizeGridBag place rows by gridx
        // and gridy constraints.
        contentPanel.setLayout(new java.awt.GridBagLayout());
        jScrollPane1.setViewportView(contentPanel);

        newDBCAssigment.setText(org.openide.util.NbBundle.getMessage(DatabaseAssignmentPanel.class,
                "DatabaseAssignmentPanel.newDBCAssigment.text")); // NOI18N
        // The add button reads the type combo, the index field and the A/B combo at the moment it
        // is pressed.
        newDBCAssigment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newDBCAssigmentActionPerformed(evt);
            }
        });

        indexTextField.setText(org.openide.util.NbBundle.getMessage(DatabaseAssignmentPanel.class,
                "DatabaseAssignmentPanel.indexTextField.text")); // NOI18N
        // Selecting all text on focus lets a new channel number replace the old one by simply
        // typing.
        indexTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                indexTextFieldFocusGained(evt);
            }
        });

        jLabel1.setText(org.openide.util.NbBundle.getMessage(DatabaseAssignmentPanel.class,
                "DatabaseAssignmentPanel.jLabel1.text")); // NOI18N

        channelRangeLabel.setText(org.openide.util.NbBundle.getMessage(DatabaseAssignmentPanel.class,
                "DatabaseAssignmentPanel.channelRangeLabel.text")); // NOI18N

        // Changing the channel type swaps the index field's document filter and shows or hides the
        // A/B combo.
        channelTypeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                channelTypeComboBoxActionPerformed(evt);
            }
        });

        // The info label opens the hint dialog on click and switches the cursor to a hand while
        // the mouse is over it.
        infoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/de/braveto/bpng/client/images/help.png"))); // NOI18N
        infoLabel.setText(org.openide.util.NbBundle.getMessage(DatabaseAssignmentPanel.class,
                "DatabaseAssignmentPanel.infoLabel.text")); // NOI18N
        infoLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                infoLabelMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                infoLabelMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                infoLabelMouseExited(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally the scroll pane spans the full width, with the control row below it: add
        // button, type combo, label, index field, A/B combo and range label, left-aligned.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380,
                                Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(newDBCAssigment)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(channelTypeComboBox, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabel1)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(indexTextField, GroupLayout.PREFERRED_SIZE, 29,
                                                GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(flexRayABCombo, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(channelRangeLabel))
                        .addComponent(infoLabel))
                        .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())
        );
        // Vertically the info label sits on top, the scroll pane takes the remaining height, and
        // the controls share one baseline at the bottom.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(infoLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(newDBCAssigment)
                                .addComponent(indexTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel1)
                                .addComponent(channelRangeLabel)
                                .addComponent(channelTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                                .addComponent(flexRayABCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );

        // jPanel1 fills this whole panel in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents

    private void newDBCAssigmentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newDBCAssigmentActionPerformed

        // read channel index from UI
        int index = getChannelIndexFromUI();
        // Both checks run after getChannelIndexFromUI, so an empty index field shows its error
        // dialog even when no type is selected.
        ChannelType channelType = getChannelTypeFromChannelCombo();

        // check if index field is filled and channel type is selected
        if ((index == -1) || channelType.equals(ChannelType.CH_UNDEFINED)) {
            return;
        }

        // Create new assignment from gui parameters
        DatabaseAssignment newAssignement = new DatabaseAssignment(channelType, index, "");

        // add entry if not already in model
        if (!currentDatabaseAssignment.contains(newAssignement)) {
            // The set and the row list are updated together so the remove callback can find the
            // assignment in both.
            this.currentDatabaseAssignment.add(newAssignement);
            addEntryAndCreateStructForProp(newAssignement);
            addDBCsToGui();
            // Moves the finalizer to the row below the new last row.
            finalizeGridBag();
            validate();
            repaint();
        }

        // Tell the controller that something has changed
        SwingUtilities.invokeLater(() -> controller.changed());
}//GEN-LAST:event_newDBCAssigmentActionPerformed

    /**
     * Select text when focus is gained
     *
     * @param evt focus event
     */
    private void indexTextFieldFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_indexTextFieldFocusGained
        // Selection spans from 0 to the text length, i.e. the whole content.
        indexTextField.setSelectionStart(0);
        indexTextField.setSelectionEnd(indexTextField.getText().length());
    }//GEN-LAST:event_indexTextFieldFocusGained

    /**
     * Change channel index document filer, flexray A/B combobox and label as soon as channel type selection changes
     *
     * @param evt action event
     */
    private void channelTypeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_channelTypeComboBoxActionPerformed

        // get current channel type
        ChannelType channelType = getChannelTypeFromChannelCombo();

        // FlexRay allows a smaller index range than the other channel types
        int lowerBorderDeviceChannels = 1;

        switch (channelType) {
            case CH_FLEXRAY:
                flexRayABCombo.setVisible(true);
                channelRangeLabel
                        .setText(NbBundle.getMessage(DatabaseAssignmentPanel.class, "DatabaseAssignmentPanel.channelRangeLabelFlexRay.text"));
                // Upper bound passed to the filter for FlexRay; since getChannelIndexFromUI
                // doubles FlexRay numbers, the ids produced cover about twice this range.
                int numberFlexRayDeviceChannels = 62;
                ((PlainDocument) indexTextField.getDocument())
                        .setDocumentFilter(new ChannelIdDocumentFilter(lowerBorderDeviceChannels, numberFlexRayDeviceChannels));
                break;
            default:
                // Hidden for every non-FlexRay type because only the FlexRay branch of
                // getChannelIndexFromUI reads it.
                flexRayABCombo.setVisible(false);
                channelRangeLabel.setText(NbBundle.getMessage(DatabaseAssignmentPanel.class, "DatabaseAssignmentPanel.channelRangeLabel.text"));
                // Upper bound passed to the filter for all non-FlexRay types.
                int numberDeviceChannels = 125;
                ((PlainDocument) indexTextField.getDocument())
                        .setDocumentFilter(new ChannelIdDocumentFilter(lowerBorderDeviceChannels, numberDeviceChannels));
                break;
        }
    }//GEN-LAST:event_channelTypeComboBoxActionPerformed

    private void infoLabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_infoLabelMouseClicked
        // Opens the hint panel in a non-modal dialog of 400 by 135 pixels at the click position;
        // it is disposed as soon as it loses focus.
        TMSimpleStyleDialog dialog = new TMSimpleStyleDialog(null, false, new Dimension(400, 135),
                (TMSimpleStyleDialogContentPanel) hintPanel, true);
        // Lets the hint text area report mouse-entered events to the dialog content panel.
        hintPanelTextArea.addMouseListener(new MouseEnteredTMSimpleStyleDialogContentAdapter((TMSimpleStyleDialogContentPanel) hintPanel));
        dialog.setBackground(Color.WHITE);
        dialog.setLocation(evt.getLocationOnScreen());
        dialog.setDisposeOnFocusLost();
        dialog.setVisible(true);
        dialog.requestFocus();
    }//GEN-LAST:event_infoLabelMouseClicked

    private void infoLabelMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_infoLabelMouseEntered
        // The hand cursor signals that the info label can be clicked.
        setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
    }//GEN-LAST:event_infoLabelMouseEntered

    private void infoLabelMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_infoLabelMouseExited
        // A null cursor makes this panel inherit its parent's cursor again.
        setCursor(null);
    }//GEN-LAST:event_infoLabelMouseExited


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel channelRangeLabel;
    /**
     * Items are ChannelType values filled by the binding in addChannelTypeComboBoxBinding.
     */
    private JComboBox<ChannelType> channelTypeComboBox;
    /**
     * Holds the grid of assignment rows plus the finalizer label; it is rebuilt entirely on each
     * change.
     */
    private JPanel contentPanel;
    /**
     * Holds "A" and "B"; getChannelIndexFromUI compares the selection with "B" to choose the odd
     * id.
     */
    private JComboBox<String> flexRayABCombo;
    private JPanel hintPanel;
    private JTextArea hintPanelTextArea;
    /**
     * Its document filter is set per channel type in channelTypeComboBoxActionPerformed.
     */
    private JTextField indexTextField;
    private JLabel infoLabel;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JButton newDBCAssigment;
    // End of variables declaration//GEN-END:variables
}
