/*
 * Swing panel for editing a one-column list of filter values. A checkbox turns the controls on or
 * off, a text field with add and remove buttons edits the table, and two radio buttons choose
 * white-list or black-list mode, published as a property. Validators passed to initValidators are
 * applied in two places: switchably to the entry field, only while it holds text, and to every
 * table row, whose lead problem is published as a second property. The row count is capped by
 * maxTableEntries, which starts at zero. setHexActive rewrites the field and the table between
 * decimal and hexadecimal text in place.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.app.validation.ValidatingCellRenderer;
import de.braveto.bpng.client.log.ethernet.ports.model.FilterMode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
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
import javax.swing.table.TableModel;
import javax.swing.text.Document;

import org.netbeans.swing.etable.ETable;
import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;

public class FilterPanel extends javax.swing.JPanel {

    /**
     * Fired by setFilterMode with the old and new mode, including when the mode changes through a
     * radio button.
     */
    public static final String PROP_FILTER_MODE = "filterMode";
    /**
     * Fired by setValidationProblem after each table validation, with the previous and current
     * lead problem.
     */
    public static final String PROP_VALIDATION_PROBLEM = "validationProblem";
    private static final Logger log = Logger.getLogger("config.logethernet.FilterPanel");
    /**
     * The base name is built from the package, with dots turned into slashes and "/Bundle"
     * appended, so it names the Bundle resource in this class's own package directory.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(FilterPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    /**
     * Null until setFilterMode runs, either from a caller or from a radio button selection.
     */
    private FilterMode filterMode;
    /**
     * Defaults to 0, so every "rowCount < maxTableEntries" check fails, and the entry field and
     * add button stay disabled until a larger cap is set and a later event re-evaluates them.
     */
    private int maxTableEntries;
    /**
     * Holds the wrapped entry-field validators, so that all of them can be switched on or off
     * together depending on whether the field has text.
     */
    private final SwitchableValidatorGroup newFilterValidators = new SwitchableValidatorGroup();
    /**
     * Holds the unwrapped validators, which performTableValidation re-runs against each row's
     * text.
     */
    private final List<Validator> tableValidators = new ArrayList();
    /**
     * Null means the table currently has no reported problem.
     */
    private Problem validationProblem = null;

    /**
     * Creates new form FilterPanel
     */
    public FilterPanel() {
        // Must run first, because every later step reads components that this call creates.
        initComponents();
        initValidation();
        // Matches the remove button to the current selection, which is empty for a new table.
        removeButton.setEnabled(!filterTable.getSelectionModel().isSelectionEmpty());
        // Keeps the remove button usable only while at least one row is selected.
        filterTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent lse) {
                removeButton.setEnabled(!filterTable.getSelectionModel().isSelectionEmpty());
            }
        });
        // Any row being added, removed or edited re-checks the cap and revalidates the whole
        // table, so the validationProblem property follows the table content.
        filterTable.getModel().addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent tme) {
                // For example, with a cap of 8, the eighth row disables the entry field and
                // removing one row enables it again.
                newFilterField.setEnabled(filterTable.getModel().getRowCount() < maxTableEntries);
                performTableValidation();
            }
        });
        // The panel starts with its filter controls disabled until the active checkbox is ticked.
        setFilterEnabled(false);
    }

    /**
     * Only stores the cap: the controls are not refreshed until the next table change, text edit
     * or checkbox toggle.
     */
    void setMaxTableEntries(int maxTableEntries) {
        this.maxTableEntries = maxTableEntries;
    }

    JCheckBox getFilterActiveBox() {
        return filterActiveBox;
    }

    JTable getFilterTable() {
        return filterTable;
    }

    /**
     * Each control gets its own condition. The entry field also needs room below the cap, the add
     * button also needs text and room, and the remove button also needs a selection.
     */
    private void setFilterEnabled(boolean enabled) {
        newFilterLabel.setEnabled(enabled);
        newFilterField.setEnabled(enabled && filterTable.getModel().getRowCount() < maxTableEntries);
        filterTable.setEnabled(enabled);
        addButton.setEnabled(enabled && !newFilterField.getText().isEmpty() && filterTable.getModel().getRowCount() < maxTableEntries);
        removeButton.setEnabled(enabled && !filterTable.getSelectionModel().isSelectionEmpty());
        extensionPanel.setEnabled(enabled);
        filterModeLabel.setEnabled(enabled);
        whitelistRadio.setEnabled(enabled);
        blacklistRadio.setEnabled(enabled);
        // The extension panel's children are switched one by one, because disabling a Swing
        // container does not disable the components inside it.
        for (Component subComponents : extensionPanel.getComponents()) {
            subComponents.setEnabled(enabled);
        }
    }

    public FilterMode getFilterMode() {
        return filterMode;
    }

    /**
     * The radio buttons are touched only for a new non-null mode. Selecting a radio button calls
     * back into this method with the same mode, and because it now equals the stored value, the
     * nested call goes no further than firing.
     */
    public void setFilterMode(FilterMode filterMode) {
        FilterMode oldFilterMode = this.filterMode;
        this.filterMode = filterMode;
        if (filterMode != null && !filterMode.equals(oldFilterMode)) {
            if (FilterMode.WHITE_LIST.equals(filterMode)) {
                whitelistRadio.setSelected(true);
            } else if (FilterMode.BLACK_LIST.equals(filterMode)) {
                blacklistRadio.setSelected(true);
            } else {
                // Any other mode reaches this point after the field has already been assigned, so
                // the stored mode is the rejected one.
                throw new IllegalArgumentException("Unknown filter mode: " + filterMode);
            }
        }
        // PropertyChangeSupport drops the event when the old and new values are equal and
        // non-null, so a repeated mode notifies nobody.
        firePropertyChange(PROP_FILTER_MODE, oldFilterMode, filterMode);
    }

    /**
     * Only the mode row is hidden; the stored filter mode and the radio selection stay as they
     * are.
     */
    void setFilterModeVisible(boolean visible) {
        filterModeLabel.setVisible(visible);
        whitelistRadio.setVisible(visible);
        blacklistRadio.setVisible(visible);
    }

    /**
     * Runs every table validator over the column-0 text of every row, collecting all findings in
     * one Problems instance and publishing only its lead problem. Null cells are skipped. The
     * panel name serves as the component name in the messages.
     */
    private void performTableValidation() {
        Problems problems = new Problems();
        TableModel model = filterTable.getModel();
        for (int i = 0; i < model.getRowCount(); i++) {
            Object value = model.getValueAt(i, 0);
            if (value != null) {
                String ipAddress = value.toString();
                for (Validator<String> validator : tableValidators) {
                    validator.validate(problems, getName(), ipAddress);
                }
            }
        }
        setValidationProblem(problems.getLeadProblem());
    }

    /**
     * Always fires; listeners receive the event only when the problem actually changed.
     */
    private void setValidationProblem(Problem currentProblem) {
        Problem oldValue = validationProblem;
        validationProblem = currentProblem;
        firePropertyChange(PROP_VALIDATION_PROBLEM, oldValue, validationProblem);
    }

    public Problem getValidationProblem() {
        return validationProblem;
    }

    /**
     * Each validator is used twice: wrapped as a switchable validator for the entry field, enabled
     * at once only if the field already has text, and unwrapped for the table rows. The renderer
     * for column 0 receives the same list so it can mark cells. A second call appends to both
     * lists but replaces the renderer with one that knows only the new list.
     */
    public final void initValidators(Validator... validatorList) {
        for (Validator validator : validatorList) {
            SwitchableValidator<String> switchable = new SwitchableValidator(validator);
            switchable.setEnabled(!newFilterField.getText().isEmpty());
            newFilterValidators.addValidator(switchable);
            newFilterValidationPanel.getValidationGroup().add(newFilterField, switchable);
            tableValidators.add(validator);
        }
        filterTable.getColumnModel().getColumn(0).setCellRenderer(new ValidatingCellRenderer(validatorList));
    }

    /**
     * A null component leaves the panel unchanged. An added component is enabled and disabled with
     * the rest of the filter through setFilterEnabled.
     */
    public void setExtension(JComponent component) {
        if (component != null) {
            extensionPanel.add(component, BorderLayout.CENTER);
        }
    }

    /**
     * Rewrites each row's text through the converter, in place. Each setValueAt fires a table
     * change, so the cap check and table validation run once per converted row.
     */
    public void convertTableValues(TableConverter converter) {
        for (int i = 0; i < filterTable.getRowCount(); i++) {
            String sourceValue = filterTable.getModel().getValueAt(i, 0).toString();
            filterTable.getModel().setValueAt(converter.convertValue(sourceValue), i, 0);
        }
    }

    @Override
    public void setName(String name) {
        // The entry field carries the same name as the panel, matching the name that
        // performTableValidation passes to the validators for table rows.
        super.setName(name);
        newFilterField.setName(name);
    }

    public void setTableHeadName(String name) {
        // Sets only the header value of column 0; the model's own column name is unchanged.
        filterTable.getColumnModel().getColumn(0).setHeaderValue(name);
    }

    /**
     * The problem panel stays hidden until the validation group reports a problem. The document
     * listener below re-switches and re-validates on every edit of the entry field.
     */
    private void initValidation() {
        newFilterValidationPanel.setVisible(false);
        newFilterValidationPanel.getValidationGroup().addUI(new ValidationUI() {

            @Override
            public void clearProblem() {
                newFilterValidationPanel.setVisible(false);
                // With no problem, the add button still needs non-empty text and room below the
                // cap.
                addButton.setEnabled(!newFilterField.getText().isEmpty() && filterTable.getModel().getRowCount() < maxTableEntries);
            }

            @Override
            public void showProblem(Problem problem) {
                newFilterValidationPanel.setVisible(true);
                // While any problem is shown, the entry cannot be added, whether by the button or
                // by pressing Enter.
                addButton.setEnabled(false);
            }
        });
        newFilterField.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void changedUpdate(DocumentEvent event) {
                switchValidators(event.getDocument());
                newFilterValidationPanel.getValidationGroup().performValidation();
            }

            @Override
            public void insertUpdate(DocumentEvent event) {
                switchValidators(event.getDocument());
                newFilterValidationPanel.getValidationGroup().performValidation();
            }

            @Override
            public void removeUpdate(DocumentEvent event) {
                switchValidators(event.getDocument());
                newFilterValidationPanel.getValidationGroup().performValidation();
            }

            // Turns the wrapped validators on only for non-empty text, validates, and enables add
            // only for text with no problem and with room. For example, clearing the field
            // switches the validators off, so no problem is shown, and add stays disabled because
            // the length is 0.
            private void switchValidators(Document doc) {
                newFilterValidators.setEnabled(doc.getLength() > 0);
                Problem problem = newFilterValidationPanel.getValidationGroup().performValidation();
                addButton.setEnabled(doc.getLength() > 0 && problem == null && filterTable.getModel().getRowCount() < maxTableEntries);
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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

        org.openide.awt.Mnemonics.setLocalizedText(filterActiveBox, BUNDLE.getString("FilterPanel.filterActiveBox.text")); // NOI18N
        // Ticking or clearing the active checkbox drives setFilterEnabled through
        // filterActiveBoxItemStateChanged.
        filterActiveBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                filterActiveBoxItemStateChanged(evt);
            }
        });

        // A one-column model with no rows. Adding and removing rows relies on it being a
        // DefaultTableModel.
        filterTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Title 1"
            }
        ));
        filterScrollPanel.setViewportView(filterTable);

        org.openide.awt.Mnemonics.setLocalizedText(addButton, BUNDLE.getString("FilterPanel.addButton.text")); // NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(removeButton, BUNDLE.getString("FilterPanel.removeButton.text")); // NOI18N
        removeButton.setToolTipText(BUNDLE.getString("FilterPanel.removeButton.toolTipText")); // NOI18N
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        newFilterField.setText(BUNDLE.getString("FilterPanel.newFilterField.text")); // NOI18N
        newFilterField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newFilterFieldActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(newFilterLabel, BUNDLE.getString("FilterPanel.newFilterLabel.text")); // NOI18N

        extensionPanel.setLayout(new java.awt.BorderLayout());

        org.openide.awt.Mnemonics.setLocalizedText(filterModeLabel, BUNDLE.getString("FilterPanel.filterModeLabel.text")); // NOI18N

        // Both radio buttons share one group, so selecting one deselects the other. The DESELECTED
        // event that follows is ignored by the handlers.
        filterModeGroup.add(whitelistRadio);
        org.openide.awt.Mnemonics.setLocalizedText(whitelistRadio, BUNDLE.getString("FilterPanel.whitelistRadio.text")); // NOI18N
        whitelistRadio.setToolTipText(BUNDLE.getString("FilterPanel.whitelistRadio.toolTipText")); // NOI18N
        whitelistRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                whitelistRadioItemStateChanged(evt);
            }
        });

        filterModeGroup.add(blacklistRadio);
        org.openide.awt.Mnemonics.setLocalizedText(blacklistRadio, BUNDLE.getString("FilterPanel.blacklistRadio.text")); // NOI18N
        blacklistRadio.setToolTipText(BUNDLE.getString("FilterPanel.blacklistRadio.toolTipText")); // NOI18N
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
                        .addComponent(filterScrollPanel, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE)
                        .addGap(13, 13, 13)
                        .addComponent(extensionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(filterModeLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(blacklistRadio)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(whitelistRadio)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(filterScrollPanel, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .addComponent(extensionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void addButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        addFilter();
    }//GEN-LAST:event_addButtonActionPerformed

    /**
     * Duplicate text adds no row, but the field is still cleared, which through the document
     * listener disables the add button again. Focus returns to the field only while more rows fit.
     */
    private void addFilter() {
        String newVal = newFilterField.getText();
        DefaultTableModel model = (DefaultTableModel) filterTable.getModel();
        if (!existsInModel(model, newVal)) {
            model.addRow(new String[]{newFilterField.getText()});
        }
        newFilterField.setText("");
        if (filterTable.getModel().getRowCount() < maxTableEntries) {
            newFilterField.requestFocusInWindow();
        }
    }

    private void removeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
        ListSelectionModel selectionModel = filterTable.getSelectionModel();
        // Keeps removing the lowest selected row, converted from view to model index because the
        // two orders can differ. Each removal updates the selection, so the loop ends when the
        // minimum index becomes -1.
        while (selectionModel.getMinSelectionIndex() >= 0) {
            ((DefaultTableModel) filterTable.getModel()).removeRow(filterTable.convertRowIndexToModel(selectionModel.getMinSelectionIndex()));
        }
    }//GEN-LAST:event_removeButtonActionPerformed

    private void filterActiveBoxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_filterActiveBoxItemStateChanged
        // Focus moves to the entry field only when the filter is switched on.
        boolean selected = evt.getStateChange() == ItemEvent.SELECTED;
        setFilterEnabled(selected);
        if (selected) {
            newFilterField.requestFocusInWindow();
        }
    }//GEN-LAST:event_filterActiveBoxItemStateChanged

    private void newFilterFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_newFilterFieldActionPerformed
        // Pressing Enter follows the add button's state, so empty, invalid or over-cap entries
        // cannot be added from the keyboard.
        if (addButton.isEnabled()) {
            addButtonActionPerformed(evt);
        }
    }//GEN-LAST:event_newFilterFieldActionPerformed

    private void blacklistRadioItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_blacklistRadioItemStateChanged
        // Only selection counts; the deselect event fired for the other radio button is ignored.
        if (ItemEvent.SELECTED == evt.getStateChange()) {
            setFilterMode(FilterMode.BLACK_LIST);
        }
    }//GEN-LAST:event_blacklistRadioItemStateChanged

    private void whitelistRadioItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_whitelistRadioItemStateChanged
        if (ItemEvent.SELECTED == evt.getStateChange()) {
            // Only selection counts; the deselect event fired for the other radio button is
            // ignored.
            setFilterMode(FilterMode.WHITE_LIST);
        }
    }//GEN-LAST:event_whitelistRadioItemStateChanged

    private boolean existsInModel(DefaultTableModel model, String value) {
        for (int i = 0; i < model.getRowCount(); i++) {
            // Uses exact equality on column 0, so "10" and "010" count as different values.
            if (model.getValueAt(i, 0).equals(value)) {
                return true;
            }
        }
        return false;
    }
    // <editor-fold defaultstate="collapsed" desc="Java Dec to Hex Calc Methods">
    private void calcDecToHex() {
        // Each row is converted in place, then the entry field, so the pending entry keeps the
        // same base as the table.
        for (int i = 0; i < filterTable.getModel().getRowCount(); i++) {
            String dec = filterTable.getModel().getValueAt(i, 0).toString();
            filterTable.getModel().setValueAt(calcDecToHex(dec), i, 0);
        }
        newFilterField.setText(calcDecToHex(newFilterField.getText()));
    }

    private String calcDecToHex(String dec) {
        try {
            // For example, "255" becomes "FF" and "-1" becomes "FFFFFFFF", the two's-complement
            // form. Unparsable text, including an empty field, is returned unchanged.
            int decValue = Integer.parseInt(dec);
            return Integer.toHexString(decValue).toUpperCase();
        } catch (NumberFormatException ex) {
            log.log(Level.FINE, String.format("Cannot parse to decimal %s", dec), ex);
            return dec;
        }
    }

    // </editor-fold>
    void setHexActive(boolean isHexActive) {
        // True converts the values to hexadecimal text and false converts them back to decimal.
        if (isHexActive) {
            calcDecToHex();
        } else {
            calcHexToDec();
        }
        // Both the entry field and the table are revalidated, because the same text now carries a
        // different number.
        newFilterValidationPanel.getValidationGroup().performValidation();
        performTableValidation();
    }

    // <editor-fold defaultstate="collapsed" desc="Java Hex to Dec Calc Methods">
    private void calcHexToDec() {
        // The outer catch applies only to the entry field; failures in the table rows are caught
        // per row inside the loop.
        try {
            for (int i = 0; i < filterTable.getModel().getRowCount(); i++) {
                // An unparseable row keeps its text and the loop goes on; e.g. "FF" becomes "255".
                try {
                    String calcToInt = String.valueOf(Integer.parseInt((String) filterTable.getModel().getValueAt(i, 0), 16));
                    filterTable.getModel().setValueAt(calcToInt, i, 0);
                } catch (NumberFormatException ex) {
                    log.log(Level.FINE, String.format("Cannot parse to decimal %s", filterTable.getModel().getValueAt(i, 0)), ex);
                }
            }
            // An empty field throws here and stays unchanged.
            String calcHexForTextField = String.valueOf(Integer.parseInt(newFilterField.getText(), 16));
            newFilterField.setText(calcHexForTextField.toUpperCase());
        } catch (NumberFormatException ex) {
            log.log(Level.FINE, String.format("Cannot parse to decimal %s", newFilterField.getText()), ex);
        }
    }
    // </editor-fold>

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addButton;
    private JRadioButton blacklistRadio;
    private JPanel extensionPanel;
    private JCheckBox filterActiveBox;
    private ButtonGroup filterModeGroup;
    private JLabel filterModeLabel;
    private JScrollPane filterScrollPanel;
    /**
     * Because the view order can differ from the model order, row removal converts indexes to the
     * model first.
     */
    private ETable filterTable;
    private JTextField newFilterField;
    private JLabel newFilterLabel;
    private ValidationPanel newFilterValidationPanel;
    private JButton removeButton;
    private JRadioButton whitelistRadio;
    // End of variables declaration//GEN-END:variables

    /*
     * Converts a single value of the filter table.
     */
    public static interface TableConverter {

        /**
         * Called by convertTableValues once per row; the returned text replaces that row's cell.
         */
        String convertValue(String value);
    }
}
