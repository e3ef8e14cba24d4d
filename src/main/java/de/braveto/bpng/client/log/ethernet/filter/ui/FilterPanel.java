/*
 * Edits a one-column list of filter values in Swing: an active check box switches the editor on or
 * off, a validated entry field feeds an add button that appends values not yet in the table, a
 * remove button deletes selected rows, and two radio buttons choose white-list or black-list mode.
 * The chosen mode and the table's validation result are published as bound properties. Listeners
 * keep the field and add button in step with the active state, the field's text and validation,
 * and whether the row count is below maxTableEntries. setHexActive rewrites every value between
 * decimal and hexadecimal.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.app.validation.TableValidator;
import de.braveto.bpng.client.app.validation.TableValidatorCellRenderer;
import de.braveto.bpng.client.app.validation.TableValidatorGroup;
import de.braveto.bpng.client.log.global.filter.FilterMode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import org.netbeans.swing.etable.ETable;
import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;

public class FilterPanel extends JPanel {

    /**
     * Property name fired by setFilterMode with the old and new FilterMode, also when the change
     * comes from a radio button.
     */
    public static final String PROP_FILTER_MODE = "filterMode";
    /**
     * Property name fired on each table model change, carrying the Problem returned by the table
     * validators, or null when none was reported.
     */
    public static final String PROP_VALIDATION_PROBLEM = "validationProblem";
    
    /**
     * Used only at FINE level, for values that cannot be converted between decimal and
     * hexadecimal.
     */
    private static final Logger LOG = Logger.getLogger("config.logethernet.FilterPanel");

    /**
     * Null until setFilterMode is called or a radio button is selected; both radio buttons start
     * unselected.
     */
    private FilterMode filterMode;
    /**
     * Stays 0 until setMaxTableEntries is called, and with 0 every "row count below limit" check
     * fails, so the entry field and add button stay disabled even while the filter is active.
     */
    private int maxTableEntries;

    /**
     * Holds the switchable wrappers made in initTextFieldValidators, so the document listener can
     * turn them all on or off together depending on whether the field has text.
     */
    private final SwitchableValidatorGroup newFilterValidators = new SwitchableValidatorGroup();
    /**
     * Built over filterTable in the constructor and filled by initTableValidators; it is run again
     * on every table model change and its result lands in validationProblem.
     */
    private final TableValidatorGroup tableValidators;
    /**
     * Latest result of the table validators; null means no problem was reported.
     */
    private Problem validationProblem = null;

    // Beginn: Variablendeklaration - nicht bearbeiten
    private JButton addButton;
    private JRadioButton blacklistRadio;
    private JPanel extensionPanel;
    private JCheckBox filterActiveBox;
    private ButtonGroup filterModeGroup;
    private JLabel filterModeLabel;
    private JScrollPane filterScrollPanel;
    private ETable filterTable;
    private JTextField newFilterField;
    private JLabel newFilterLabel;
    private ValidationPanel newFilterValidationPanel;
    private JButton removeButton;
    private JRadioButton whitelistRadio;
    // Ende: Variablendeklaration

    public FilterPanel() {
        // Each field gets its own fresh document, so the entry field and the cell editor never
        // share text.
        this(new PlainDocument(), new PlainDocument());
    }

    public FilterPanel(Document newFilterDocument, Document cellEditorDocument) {

        // initialisiert die Komponentendeklaration - nicht bearbeiten!
        initComponents();
        
        // Must run before initValidation, because that method attaches its listener to whatever
        // document the field holds at that moment. It also replaces the document that held the
        // localized initial text set in initComponents.
        this.newFilterField.setDocument(newFilterDocument);
        // Edits in column 0 are typed into a text field backed by cellEditorDocument, the second
        // constructor argument, in the same way the entry field uses newFilterDocument.
        this.filterTable.getColumnModel().getColumn(0).setCellEditor(new CustomTableCellEditor(new JTextField(cellEditorDocument, "", 0)));
        // Rows are made as tall as the entry field so the editor's text field fits inside a cell.
        this.filterTable.setRowHeight(this.newFilterField.getPreferredSize().height);

        // Registers the validation UI and the document listener; it depends on initComponents and
        // the setDocument call above having run.
        initValidation();
        
        // Initialize table validators
        this.tableValidators = new TableValidatorGroup(this.filterTable);

        // Initialize buttons
        this.removeButton.setEnabled(!filterTable.getSelectionModel().isSelectionEmpty());

        // Listeners
        filterTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            // Remove is possible only while at least one row is selected.
            public void valueChanged(ListSelectionEvent lse) {
                removeButton.setEnabled(!filterTable.getSelectionModel().isSelectionEmpty());
            }
        });

        // Fires for every add, remove and cell change, including the rewrites done by
        // convertTableValues and setHexActive.
        filterTable.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent tme) {
                // Once the row count reaches maxTableEntries the field is disabled; for example
                // with a limit of 3, adding the third row disables it and removing one row enables
                // it again.
                newFilterField.setEnabled(filterTable.getModel().getRowCount() < maxTableEntries);

                // Re-validates the whole table and publishes the result, so
                // PROP_VALIDATION_PROBLEM listeners see the outcome of each change.
                setValidationProblem(tableValidators.performValidation());
            }
        });

        // Starts with the editing controls disabled, matching the active box, which is created
        // unselected.
        setFilterEnabled(false);
    }

    /**
     * Does not recompute any enabled state; the new limit takes effect at the next table change,
     * active-box toggle, text edit or validation run.
     */
    public void setMaxTableEntries(int maxTableEntries) {
        this.maxTableEntries = maxTableEntries;
    }

    /**
     * Calling setSelected on this box fires its item listener, which enables or disables the
     * editing controls just like a user click.
     */
    public JCheckBox getFilterActiveBox() {
        return filterActiveBox;
    }

    /**
     * The add and remove code casts the model to DefaultTableModel, so a replacement model set
     * through this table must be one too.
     */
    public JTable getFilterTable() {
        return filterTable;
    }

    /**
     * The field needs room for another row, and the add button also needs non-empty text; for
     * example with limit 5, two rows and text "10" both are on, while five rows turn both off.
     * Validation results reach the add button through the validation UI and the document listener,
     * not through this method.
     */
    private void setFilterEnabled(boolean enabled) {
        newFilterLabel.setEnabled(enabled);
        this.newFilterField.setEnabled(enabled && (filterTable.getModel().getRowCount() < this.maxTableEntries));
        filterTable.setEnabled(enabled);
        addButton.setEnabled(enabled && !newFilterField.getText().isEmpty() && (filterTable.getModel().getRowCount() < this.maxTableEntries));

        removeButton.setEnabled(enabled && !filterTable.getSelectionModel().isSelectionEmpty());

        // Disabling a JPanel does not disable its children, hence the loop below over the
        // extension's components.
        extensionPanel.setEnabled(enabled);

        filterModeLabel.setEnabled(enabled);
        this.whitelistRadio.setEnabled(enabled);
        this.blacklistRadio.setEnabled(enabled);

        // Only direct children are switched; components nested deeper inside the extension keep
        // their own state.
        for (Component subComponents : extensionPanel.getComponents()) {
            subComponents.setEnabled(enabled);
        }
    }

    public FilterMode getFilterMode() {
        return this.filterMode;
    }

    /**
     * The field is set before the radio buttons are touched, so selecting a radio re-enters this
     * method through its item listener with equal old and new values; that inner call leaves the
     * buttons alone and its event is dropped, because equal non-null values are not fired. Null
     * clears the field but keeps the current radio selection.
     */
    public void setFilterMode(FilterMode filterMode) {
        FilterMode oldFilterMode = this.filterMode;
        this.filterMode = filterMode;
        // A FilterMode other than the two cases below throws, after the field was already changed
        // and before any event is fired.
        if ((filterMode != null) && (!filterMode.equals(oldFilterMode))) {
            switch (filterMode) {
                case WHITE_LIST:
                    this.whitelistRadio.setSelected(true);
                    break;
                case BLACK_LIST:
                    this.blacklistRadio.setSelected(true);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown filter mode: " + filterMode);
            }
        }
        // Radio clicks end up here too, since their item listeners call this method.
        firePropertyChange(FilterPanel.PROP_FILTER_MODE, oldFilterMode, filterMode);
    }

    /**
     * Only hides the mode controls; the stored filterMode and the radio selection stay as they
     * are.
     */
    public void setFilterModeVisible(boolean visible) {
        this.filterModeLabel.setVisible(visible);
        this.whitelistRadio.setVisible(visible);
        this.blacklistRadio.setVisible(visible);
    }

    /**
     * Component.firePropertyChange skips the event when both values are equal and non-null.
     */
    private void setValidationProblem(Problem currentProblem) {
        Problem oldValue = this.validationProblem;
        this.validationProblem = currentProblem;
        firePropertyChange(FilterPanel.PROP_VALIDATION_PROBLEM, oldValue, validationProblem);
    }

    public Problem getValidationProblem() {
        return this.validationProblem;
    }

    /**
     * Each validator is wrapped so it can be switched off while the field is empty, which keeps an
     * empty field from being judged. The wrappers start enabled only if the field already has
     * text; afterwards the document listener keeps them in step. Results are shown through the
     * validation UI registered in initValidation.
     */
    public final void initTextFieldValidators(Validator... validatorList) {
        for (Validator validator : validatorList) {
            final SwitchableValidator<String> switchable = new SwitchableValidator<>(validator);
            switchable.setEnabled(!this.newFilterField.getText().isEmpty());
            this.newFilterValidators.addValidator(switchable);
            this.newFilterValidationPanel.getValidationGroup().add(newFilterField, switchable);
        }
    }

    /**
     * Validators join the group that the table model listener runs on each change. Every call
     * replaces the renderer of column 0 with a new one over the same group.
     */
    public final void initTableValidators(TableValidator... validatorList) {
        for (TableValidator validator : validatorList) {
            this.tableValidators.addTableValidator(validator);
        }
        this.filterTable.getColumnModel().getColumn(0).setCellRenderer(new TableValidatorCellRenderer(tableValidators));
    }

    /**
     * Null is ignored. The component goes in the centre of the extension area; its enabled state
     * is only set by setFilterEnabled, so a component added after the constructor stays enabled
     * until the active box is next toggled.
     */
    public void setExtension(JComponent component) {
        if (component != null) {
            this.extensionPanel.add(component, BorderLayout.CENTER);
        }
    }

    /**
     * Maps one cell value to its replacement, for use by convertTableValues.
     */
    public interface TableConverter {

        String convertValue(String value);
    }

    /**
     * Reads and writes column 0 through the model, one row at a time; each write fires the table
     * model listener, so table validation runs once per row.
     */
    public void convertTableValues(TableConverter converter) {
        for (int i = 0; i < filterTable.getRowCount(); i++) {
            String sourceValue = filterTable.getModel().getValueAt(i, 0).toString();
            filterTable.getModel().setValueAt(converter.convertValue(sourceValue), i, 0);
        }
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        this.newFilterField.setName(name);
        this.filterTable.setName(name);
    }

    /**
     * Column 0 is the table's only column, so this names the whole list.
     */
    public void setTableHeadName(String name) {
        this.filterTable.getColumnModel().getColumn(0).setHeaderValue(name);
    }

    /**
     * The validation panel stays hidden until a problem is shown. The UI callbacks drive the add
     * button: a problem disables it, and a cleared problem enables it again only when the field
     * has text and the table has room.
     */
    private void initValidation() {
        this.newFilterValidationPanel.setVisible(false);
        this.newFilterValidationPanel.getValidationGroup().addUI(new ValidationUI() {
            public void clearProblem() {
                newFilterValidationPanel.setVisible(false);
                addButton.setEnabled(!newFilterField.getText().isEmpty() && filterTable.getModel().getRowCount() < maxTableEntries);
            }

            public void showProblem(Problem problem) {
                newFilterValidationPanel.setVisible(true);
                addButton.setEnabled(false);
            }
        });

        // All three document events do the same: switch the validators on or off by text length,
        // then validate. The listener sits on the document present at this moment, so a later
        // document swap on the field leaves it on the old one.
        newFilterField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                switchValidators(documentEvent.getDocument());
                newFilterValidationPanel.getValidationGroup().performValidation();
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                switchValidators(documentEvent.getDocument());

                newFilterValidationPanel.getValidationGroup().performValidation();
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                switchValidators(documentEvent.getDocument());
                newFilterValidationPanel.getValidationGroup().performValidation();
            }

            private void switchValidators(Document doc) {
                // Text length decides whether the wrapped validators take part: an empty document
                // switches them all off.
                newFilterValidators.setEnabled(doc.getLength() > 0);
                Problem problem = newFilterValidationPanel.getValidationGroup().performValidation();
                // Adding needs text, no validation problem and room for a row; for example with
                // limit 4, four rows and valid text the button stays off.
                addButton.setEnabled((doc.getLength() > 0) && (problem == null) && (filterTable.getModel().getRowCount() < maxTableEntries));
            }
        });
    }

    // BEGINN: Methode von NetBeans generiert - nicht bearbeiten!
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void initComponents() {

        filterModeGroup = new javax.swing.ButtonGroup();
        filterActiveBox = new javax.swing.JCheckBox();
        filterScrollPanel = new javax.swing.JScrollPane();
        filterTable = new org.netbeans.swing.etable.ETable();
        addButton = new javax.swing.JButton();
        removeButton = new javax.swing.JButton();
        newFilterField = new javax.swing.JTextField();
        newFilterValidationPanel = new org.netbeans.validation.api.ui.swing.ValidationPanel();
        newFilterLabel = new javax.swing.JLabel();
        extensionPanel = new javax.swing.JPanel();
        filterModeLabel = new javax.swing.JLabel();
        whitelistRadio = new javax.swing.JRadioButton();
        blacklistRadio = new javax.swing.JRadioButton();

        org.openide.awt.Mnemonics.setLocalizedText(filterActiveBox, org.openide.util.NbBundle.getMessage(FilterPanel.class, "FilterPanel.filterActiveBox.text")); //NOI18N
        filterActiveBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                filterActiveBoxItemStateChanged(evt);
            }
        });

        // The table starts empty with a single column; its header text can be replaced through
        // setTableHeadName.
        filterTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Title 1"
            }
        ));
        filterScrollPanel.setViewportView(filterTable);

        org.openide.awt.Mnemonics.setLocalizedText(addButton, org.openide.util.NbBundle.getMessage(FilterPanel.class, "FilterPanel.addButton.text")); //NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(removeButton, org.openide.util.NbBundle.getMessage(FilterPanel.class, "FilterPanel.removeButton.text")); //NOI18N
        removeButton.setToolTipText(org.openide.util.NbBundle.getMessage(FilterPanel.class, "FilterPanel.removeButton.toolTipText")); // NOI18N
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        newFilterField.setText(org.openide.util.NbBundle.getMessage(FilterPanel.class, "FilterPanel.newFilterField.text")); // NOI18N
        newFilterField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newFilterFieldActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(newFilterLabel, org.openide.util.NbBundle.getMessage(FilterPanel.class, "FilterPanel.newFilterLabel.text")); // NOI18N

        extensionPanel.setLayout(new java.awt.BorderLayout());

        org.openide.awt.Mnemonics.setLocalizedText(filterModeLabel, org.openide.util.NbBundle.getMessage(FilterPanel.class, "FilterPanel.filterModeLabel.text")); // NOI18N

        // Both radios share one ButtonGroup, so selecting one deselects the other and fires a
        // DESELECTED item event that the other radio's handler ignores.
        filterModeGroup.add(whitelistRadio);
        org.openide.awt.Mnemonics.setLocalizedText(whitelistRadio, org.openide.util.NbBundle.getMessage(FilterPanel.class, "FilterPanel.whitelistRadio.text")); // NOI18N
        whitelistRadio.setToolTipText(org.openide.util.NbBundle.getMessage(FilterPanel.class, "FilterPanel.whitelistRadio.toolTipText")); // NOI18N
        whitelistRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                whitelistRadioItemStateChanged(evt);
            }
        });

        filterModeGroup.add(blacklistRadio);
        org.openide.awt.Mnemonics.setLocalizedText(blacklistRadio, org.openide.util.NbBundle.getMessage(FilterPanel.class, "FilterPanel.blacklistRadio.text")); // NOI18N
        blacklistRadio.setToolTipText(org.openide.util.NbBundle.getMessage(FilterPanel.class, "FilterPanel.blacklistRadio.toolTipText")); // NOI18N
        blacklistRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                blacklistRadioItemStateChanged(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(newFilterValidationPanel, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(newFilterLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(newFilterField, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(addButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(removeButton))
                            .addComponent(filterActiveBox)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(filterModeLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(blacklistRadio)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(whitelistRadio)))
                        .addContainerGap(20, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(filterScrollPanel, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(extensionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(7, 7, 7))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(filterActiveBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(filterModeLabel)
                    .addComponent(blacklistRadio)
                    .addComponent(whitelistRadio))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(removeButton)
                    .addComponent(newFilterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(newFilterLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(newFilterValidationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(extensionPanel, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
                    .addComponent(filterScrollPanel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    private void addButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_addButtonActionPerformed
    {//GEN-HEADEREND:event_addButtonActionPerformed
        // A click and Enter in the entry field both end in addFilter.
        addFilter();
    }

    /**
     * Example: with rows "10" and "20", entering "20" adds nothing but still clears the field.
     * Clearing fires the document listener, which turns the add button off; an added row fires the
     * table model listener, which disables the field once the limit is reached.
     */
    private void addFilter() {
        final String newVal = this.newFilterField.getText();
        DefaultTableModel model = (DefaultTableModel) filterTable.getModel();

        // The check is exact, case-sensitive string equality, so "ff" and "FF" are kept as two
        // rows.
        if (!existsInModel(model, newVal)) {
             model.addRow(new String[]{newFilterField.getText()});
        }
        // Cleared even when the value was a duplicate and nothing was added.
        newFilterField.setText("");

        // Set focus again if possible
        if (filterTable.getModel().getRowCount() < this.maxTableEntries) {
            newFilterField.requestFocusInWindow();
        }
    }

    private void removeButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_removeButtonActionPerformed
    {//GEN-HEADEREND:event_removeButtonActionPerformed
        ListSelectionModel selectionModel = filterTable.getSelectionModel();

        // Removes rows one by one, starting at the lowest selected view index; JTable drops each
        // removed row from its selection, so the loop ends once the selection is empty. The view
        // index is converted because ETable rows can be sorted, making view and model order
        // differ.
        while (selectionModel.getMinSelectionIndex() >= 0) {
            ((DefaultTableModel) filterTable.getModel()).removeRow(filterTable.convertRowIndexToModel(selectionModel.getMinSelectionIndex()));
        }
    }

    private void filterActiveBoxItemStateChanged(ItemEvent evt)//GEN-FIRST:event_filterActiveBoxItemStateChanged
    {//GEN-HEADEREND:event_filterActiveBoxItemStateChanged
        // DESELECTED disables and SELECTED enables the editor; focus moves to the entry field only
        // when switching on.
        final boolean selected = (evt.getStateChange() == ItemEvent.SELECTED);

        this.setFilterEnabled(selected);

        if (selected) {
            newFilterField.requestFocusInWindow();
        }
    }//GEN-LAST:event_filterActiveBoxItemStateChanged

    private void newFilterFieldActionPerformed(ActionEvent evt)//GEN-FIRST:event_newFilterFieldActionPerformed
    {//GEN-HEADEREND:event_newFilterFieldActionPerformed
        // String Validation via newfieldActionPerformed
        if (addButton.isEnabled()) {
            addButtonActionPerformed(evt);
        }
    }//GEN-LAST:event_newFilterFieldActionPerformed

    /**
     * Reacts only to SELECTED; the DESELECTED event fired when the other radio is chosen is
     * ignored.
     */
    private void blacklistRadioItemStateChanged(final ItemEvent evt) {
        if (ItemEvent.SELECTED == evt.getStateChange()) {
            setFilterMode(FilterMode.BLACK_LIST);
        }
    }

    /**
     * Reacts only to SELECTED, as the black-list handler does.
     */
    private void whitelistRadioItemStateChanged(final ItemEvent evt) {
        if (ItemEvent.SELECTED == evt.getStateChange()) {
            setFilterMode(FilterMode.WHITE_LIST);
        }
    }

    /**
     * Compares in model order, independent of any sorting in the view, and returns false for an
     * empty table.
     */
    private boolean existsInModel(DefaultTableModel model, String value) {
        for (int i = 0; i < model.getRowCount(); i++) {
            if (model.getValueAt(i, 0).equals(value)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Converts all rows and the entry field in one direction, then re-runs both validations so any
     * problems reflect the new format. Each row write also fires the table model listener.
     */
    void setHexActive(boolean isHexActive) {
        if (isHexActive) {
            calcDecToHex();
        } else {
            calcHexToDec();
        }
        // reset FilterValidation
        newFilterValidationPanel.getValidationGroup().performValidation();
        tableValidators.performValidation();
    }
    
    /**
     * Example: rows "255" and "16" become "FF" and "10"; rows that are not decimal integers stay
     * unchanged.
     */
    private void calcDecToHex(){
        for (int i = 0; i < filterTable.getModel().getRowCount(); i++) {
            String dec = filterTable.getModel().getValueAt(i, 0).toString();
            filterTable.getModel().setValueAt(calcDecToHex(dec), i, 0);
        }
        newFilterField.setText(calcDecToHex(newFilterField.getText()));
    }

    /**
     * Parses a signed int and formats it with Integer.toHexString in upper case, e.g. "4096"
     * becomes "1000". Text that is not a decimal int, including values above 2147483647, is logged
     * and returned as given.
     */
    static String calcDecToHex(String dec) {
        try {
            int decValue = Integer.parseInt(dec);
            return Integer.toHexString(decValue).toUpperCase();
        } catch (NumberFormatException ex) {
            LOG.log(Level.FINE, String.format("Cannot parse to decimal %s", dec), ex);
            return dec;
        }
    }

    /**
     * A value that cannot be parsed keeps its text and the loop goes on with the next row. An
     * empty entry field throws here, after all rows are done, and is left as it is.
     */
    private void calcHexToDec() {
        try {
            for (int i = 0; i < filterTable.getModel().getRowCount(); i++) {
                String hex = (String) filterTable.getModel().getValueAt(i, 0);
                try {
                    // Example: "1F" becomes "31" and "ff" becomes "255"; hex text above 7FFFFFFF
                    // does not fit an int, so it throws and that row keeps its text.
                    String calcToInt = String.valueOf(Integer.parseInt(hex, 16));
                    filterTable.getModel().setValueAt(calcToInt, i, 0);
                } catch (NumberFormatException ex) {
                    LOG.log(Level.FINE, String.format("Cannot parse to decimal %s", hex), ex);
                }
            }
            // Runs only after the loop; when the field's text is not hexadecimal, the exception
            // lands in the outer catch and the field keeps its text.
            String calcHexForTextField = String.valueOf(Integer.parseInt(newFilterField.getText(), 16));
            newFilterField.setText(calcHexForTextField.toUpperCase());
        } catch (NumberFormatException ex) {
            LOG.log(Level.FINE, String.format("Cannot parse to decimal %s", newFilterField.getText()), ex);
        }
    }
}
