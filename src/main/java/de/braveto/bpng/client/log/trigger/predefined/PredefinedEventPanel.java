/*
 * Swing configuration panel for editing the predefined events held in a trigger configuration's
 * event container. A read-only table lists each event's name and expression text, and Beans
 * Binding ties the selected row to the name field (read-write) and to the expression panel
 * (read-only), so edits go straight into the selected event. The add and delete buttons change the
 * container, and the selection listener and the container's list listener keep the buttons and the
 * expression panel enabled to match. Validation runs in two layers: a per-field duplicate-name
 * validator, and a deferred full check for empty names, duplicate names and circular references.
 * The constructor must build the components first, then the bindings, then the validators.
 */
package de.braveto.bpng.client.log.trigger.predefined;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.ctevent.event.gui.ComplexTriggerExpressionPanel;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;
import de.braveto.bpng.client.log.ctevent.event.predefined.PredefinedEventContainer;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.trigger.TriggerConfig;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.MissingResourceException;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class PredefinedEventPanel extends ConfigPanelBase {
    private static final Logger log = Logger.getLogger("config.logtrigger.PredefinedEventPanel");
    /**
     * Supplies the event container that the table binding, the buttons, the list listener and both
     * validation paths all read from and change.
     */
    private final TriggerConfig triggerConfig;
    private final DBConfigFile dbConfigFile;
    private JButton addNewEvent;
    private ComplexTriggerExpressionPanel complexTriggerExpressionPanel1;
    private JButton deleteEventButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JTextField nameTextField;
    private JTable predefinedEventTable;

    /** Creates new form PredefinedEventPanel */
    public PredefinedEventPanel(TriggerConfig triggerConfig, DBConfigFile dbConfigFile,
            ConfigurationUIService uiService) {
        // The ComplexTriggerExpressionPanel built in initComponents receives uiService as an
        // inherited field rather than as the constructor argument, so the base constructor runs
        // first.
        super(uiService);
        this.triggerConfig = triggerConfig;
        this.dbConfigFile = dbConfigFile;
        initComponents();
        initBindings();
        // Column 0 exists only after initBindings has bound the table, because a fresh JTable has
        // no columns; moving this line above initBindings would fail on getColumn(0).
        predefinedEventTable.getColumnModel().getColumn(0).setPreferredWidth(80);
        initValidators();
    }

    /**
     * Builds a dotted EL path: for example ("selectedElement", "eventName") gives
     * "${selectedElement.eventName}".
     */
    private ELProperty createELProperty(String firstProp, String secondProp) {
        return ELProperty.create(String.format("${%s.%s}", firstProp, secondProp));
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        predefinedEventTable = new JTable();
        jLabel1 = new JLabel();
        nameTextField = new JTextField();
        complexTriggerExpressionPanel1 = new ComplexTriggerExpressionPanel(triggerConfig, dbConfigFile, uiService);
        jLabel2 = new JLabel();
        deleteEventButton = new JButton();
        addNewEvent = new JButton();

        predefinedEventTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // Single selection keeps getSelectedRow, the delete handler and the "selectedElement"
        // bindings working on exactly one event.
        predefinedEventTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(predefinedEventTable);

        jLabel1.setText(NbBundle.getMessage(PredefinedEventPanel.class, "PredefinedEventPanel.jLabel1.text")); // NOI18N

        nameTextField.setText(NbBundle.getMessage(PredefinedEventPanel.class, "PredefinedEventPanel.nameTextField.text")); // NOI18N
        // Filtering in keyTyped and consuming the event stops the character from reaching the
        // document; text that arrives by other means is not filtered here.
        nameTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                nameTextFieldKeyTyped(evt);
            }
        });

        jLabel2.setText(NbBundle.getMessage(PredefinedEventPanel.class, "PredefinedEventPanel.jLabel2.text")); // NOI18N

        deleteEventButton.setText(NbBundle.getMessage(PredefinedEventPanel.class, "PredefinedEventPanel.deleteEventButton.text")); // NOI18N
        deleteEventButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteEventButtonActionPerformed(evt);
            }
        });

        addNewEvent.setText(NbBundle.getMessage(PredefinedEventPanel.class, "PredefinedEventPanel.addNewEvent.text")); // NOI18N
        addNewEvent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addNewEventActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel2)
                        .addComponent(jLabel1))
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(complexTriggerExpressionPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(nameTextField)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 700, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(addNewEvent)
                            .addGap(18, 18, 18)
                            .addComponent(deleteEventButton)))
                    .addContainerGap())
        );

        // Gives the add and delete buttons the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {addNewEvent, deleteEventButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(deleteEventButton)
                        .addComponent(addNewEvent))
                    .addGap(15, 15, 15)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(29, 29, 29)
                            .addComponent(jLabel2))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(18, 18, 18)
                            .addComponent(complexTriggerExpressionPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    )
        );
    }


    /**
     * Removes the selected event and moves the selection so that the name field and expression
     * panel stay bound to a neighbouring event.
     */
    private void deleteEventButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteEventButtonActionPerformed
        int index = this.predefinedEventTable.getSelectedRow();
        // getSelectedRow returns -1 when no row is selected, and the removal is called before the
        // index check below.
        this.triggerConfig.getPredefinedEventContainer().remove(index);
        if (index >= 0) {
            // If a row still exists at the removed index, it is the former next row; otherwise the
            // last row was deleted and the selection moves to the new last row. For example, with
            // three events, deleting index 2 leaves size 2, so row 1 is selected.
            if (index < this.triggerConfig.getPredefinedEventContainer().size()) {
                selectRow(index);
            }else {
                selectRow(this.triggerConfig.getPredefinedEventContainer().size() - 1);
            }
        }
        // The list listener in initBindings sets the same state; setting it here also covers the
        // case where removal changes nothing.
        this.deleteEventButton.setEnabled(!this.triggerConfig.getPredefinedEventContainer().isEmpty());
    }//GEN-LAST:event_deleteEventButtonActionPerformed

    /**
     * Appends a blank event and selects it, so the name field and expression panel immediately
     * edit the new entry.
     */
    private void addNewEventActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addNewEventActionPerformed
        this.complexTriggerExpressionPanel1.setEnabled(true);
        this.triggerConfig.getPredefinedEventContainer().addNew();
        // The new event is the last element, at index size - 1.
        selectRow(this.triggerConfig.getPredefinedEventContainer().size() - 1);
        this.deleteEventButton.setEnabled(true);
    }//GEN-LAST:event_addNewEventActionPerformed

    private void nameTextFieldKeyTyped(KeyEvent evt) {//GEN-FIRST:event_nameTextFieldKeyTyped
        char keyChar = evt.getKeyChar();
        // Rejects '(', ')' and '"' as they are typed, so these characters cannot be keyed into an
        // event name.
        if (keyChar == '(' || keyChar == ')' || keyChar == '"') {
            evt.consume();
        }
    }//GEN-LAST:event_nameTextFieldKeyTyped

    /**
     * Left empty: the bindings in initBindings read from and write to the container's events
     * directly, so the panel has no separate copy step.
     */
    @Override
    protected void setDisplayedLabels() {
    }

    @Override
    public void updatePanelFromProp() {
    }

    @Override
    public void updatePropFromPanel() {
    }

    @Override
    public ConfigError validateConfigImpl() {
        for (EventPredefined event : this.triggerConfig.getPredefinedEventContainer().getPredefinedEvents()) {
            // A null name and "" are both reported as the empty-name error.
            if (event.getEventName() == null || event.getEventName().equals("")) {
                return ConfigError.create(NbBundle.getMessage(PredefinedEventPanel.class, "PredefinedEventPanel.emptyName"), Severity.FATAL);
            }else if (triggerConfig.getPredefinedEventContainer().isDuplicateName(event.getEventName())) {
                return ConfigError.create(NbBundle.getMessage(PredefinedEventPanel.class, "PredefinedEventPanel.duplicateName", event.getEventName()),
                        Severity.FATAL);
            }
        }
        // A null result means no event takes part in a reference cycle; otherwise the returned
        // event is named in the error.
        EventPredefined circularRef = this.triggerConfig.getPredefinedEventContainer().findCircularReference();
        if (circularRef != null) {
            return ConfigError.create(NbBundle.getMessage(PredefinedEventPanel.class, "PredefinedEventPanel.circularRef", circularRef.getEventName()),
                    Severity.FATAL);
        }
        return ConfigError.NO_ERROR;
    }

    private void selectRow(int rowIndex) {
        // With toggle and extend both false, any previous selection is replaced by this single
        // row, which also fires the selection listener that enables the expression panel.
        this.predefinedEventTable.changeSelection(rowIndex, rowIndex, false, false);
    }

    private void initBindings() throws MissingResourceException {
        // READ strategy: the table follows additions, removals and property changes in the
        // observable list but never writes back; both columns are also set non-editable.
        JTableBinding tableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ,
                this.triggerConfig.getPredefinedEventContainer().getPredefinedEvents(), this.predefinedEventTable);
        JTableBinding.ColumnBinding nameBinding = tableBinding.addColumnBinding(BeanProperty
                .create("eventName"));
        nameBinding.setColumnName("Name");
        nameBinding.setColumnClass(String.class);
        nameBinding.setEditable(false);
        // Shows the expression as text through the nested path eventComplex.viewTextString.
        JTableBinding.ColumnBinding expBinding = tableBinding.addColumnBinding(createELProperty("eventComplex",
                "viewTextString"));
        expBinding.setColumnName(NbBundle.getMessage(PredefinedEventPanel.class, "STR_EXPRESSION"));
        expBinding.setColumnClass(String.class);
        expBinding.setEditable(false);
        tableBinding.bind();
        BindingGroup group = new BindingGroup();
        // READ_WRITE makes typing in the name field rename the selected event in place, which the
        // READ table binding then shows in the Name column.
        AutoBinding expNameBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                predefinedEventTable, createELProperty("selectedElement", "eventName"),
                nameTextField, BeanProperty.create("text"));
        // When the source path cannot be read, for example when no row is selected, the name field
        // shows "" instead.
        expNameBinding.setSourceUnreadableValue("");
        group.addBinding(expNameBinding);
        Binding eventBinding = Bindings.createAutoBinding(UpdateStrategy.READ,
                predefinedEventTable, createELProperty("selectedElement", "eventComplex"),
                complexTriggerExpressionPanel1, BeanProperty.create("eventComplex"));
        // With no selected event, the expression panel is given a null eventComplex.
        eventBinding.setSourceUnreadableValue(null);
        group.addBinding(eventBinding);
        group.bind();
        // The expression panel is editable only while a row is selected; getSelectedRow is -1
        // otherwise.
        this.predefinedEventTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                PredefinedEventPanel.this.complexTriggerExpressionPanel1.setEnabled(PredefinedEventPanel.this.predefinedEventTable.getSelectedRow() != -1);
            }
        });
        // No row is selected right after binding, so the panel starts disabled to match the
        // selection listener.
        this.complexTriggerExpressionPanel1.setEnabled(false);
        // Fires for every change to the list, whichever code makes it, so the delete button and
        // the expression panel are enabled exactly when the container holds at least one event.
        this.triggerConfig.getPredefinedEventContainer().getPredefinedEvents().addObservableListListener(
                new ObservableListAdapter<EventPredefined>() {

                    @Override
                    protected void elementAdded(EventPredefined addedElement) {
                        PredefinedEventPanel.this.deleteEventButton.setEnabled(!PredefinedEventPanel.this.triggerConfig.getPredefinedEventContainer().isEmpty());
                        PredefinedEventPanel.this.complexTriggerExpressionPanel1.setEnabled(!PredefinedEventPanel.this.triggerConfig.getPredefinedEventContainer().isEmpty());
                    }

                    @Override
                    protected void elementRemoved(EventPredefined removedElement) {
                        PredefinedEventPanel.this.deleteEventButton.setEnabled(!PredefinedEventPanel.this.triggerConfig.getPredefinedEventContainer().isEmpty());
                        PredefinedEventPanel.this.complexTriggerExpressionPanel1.setEnabled(!PredefinedEventPanel.this.triggerConfig.getPredefinedEventContainer().isEmpty());
                    }
                });
    }

    private void initValidators() {
        // Checks the name field's text for duplicates through the validation group as the user
        // types.
        this.getValGroup().add(this.nameTextField, new NameValidator(this.triggerConfig.getPredefinedEventContainer()));
        // Every document change also schedules the full validateConfig run.
        this.nameTextField.getDocument().addDocumentListener(new ValidateLaterListener());
    }

    /**
     * Adds a fatal problem whenever the container reports the given text as a duplicate event
     * name; other text produces no problem.
     */
    private static class NameValidator implements Validator<String> {
        private final PredefinedEventContainer eventContainer;

        public NameValidator(PredefinedEventContainer eventContainer) {
            this.eventContainer = eventContainer;
        }

        public void validate(Problems problems, String componentName, String toValidate) {
            if (this.eventContainer.isDuplicateName(toValidate)) {
                problems.add(NbBundle.getMessage(PredefinedEventPanel.class, "PredefinedEventPanel.NameValidator.duplicateName", toValidate), Severity.FATAL);
            }
        }

        /**
         * Tells the validation framework that this validator works on the field's String value.
         */
        public Class<String> modelType() {
            return String.class;
        }

    }

    /**
     * Routes insert, remove and attribute changes in the name field's document to the same
     * deferred validation.
     */
    private class ValidateLaterListener implements DocumentListener {

        public void insertUpdate(DocumentEvent event) {
            validateLater();
        }

        public void removeUpdate(DocumentEvent event) {
            validateLater();
        }

        public void changedUpdate(DocumentEvent event) {
            validateLater();
        }

        private void validateLater() {
            // Deferring the call lets the current document change finish processing, including
            // other listeners such as the name binding, before validateConfig reads the
            // container's names.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    validateConfig();
                }
            });
        }
    }
}
