/*
 * Configures the system database panel by titling the top scroll pane and hiding the bottom one,
 * and it supplies the filter field's hint text from the resource bundle. It also swaps the top
 * table's model whenever the controller fires PROP_DIAG_TABLE_MODEL. Events with any other
 * property name are ignored.
 */
package de.braveto.bpng.client.bugreporter.gui;

import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.table.TableModel;

import org.openide.util.NbBundle;

public class SystemDatabasePanelBuilder extends AbstractDatabasePanelBuilder<SystemDatabaseController> {

    public SystemDatabasePanelBuilder(SystemDatabaseController databaseController) {
        super(databaseController);
    }

    @Override
    protected void initializeTableUIComponents() {
        initTables();
    }

    private void initTables() {
        initDiagEntriesTable();
        initBottomTable();
    }

    private void initDiagEntriesTable() {
        getPanel().getTopScrollPane().setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SystemDatabasePanelBuilder.class, "SystemDatabasePanelBuilder.diagEntryPane.border.title")));
    }

    private void initBottomTable() {
        // This database shows only one table, so the second pane is hidden.
        getPanel().getBottomScrollPane().setVisible(false);
    }

    @Override
    protected String getFilterTextFieldHintText() {
        return NbBundle.getMessage(SystemDatabasePanelBuilder.class, "SystemDatabasePanelBuilder.systemDatabaseFilterTextField.hint.text");
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        switch (evt.getPropertyName()) {
            case SystemDatabaseController.PROP_DIAG_TABLE_MODEL:
                // The cast relies on the controller always sending a DiagTableModel as the new
                // value.
                getPanel().getTopTable().setModel((TableModel) evt.getNewValue());
                break;
        }
    }

}
