/*
 * Builds the access database panel, titling the upper table for user accesses and the lower one
 * for temporary requests. It wires row selection in the upper table to the controller. It also
 * swaps each table's model when the controller fires the matching property change.
 */
package de.braveto.bpng.client.bugreporter.gui;

import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import org.openide.util.NbBundle;

public class AccessDatabasePanelBuilder extends AbstractDatabasePanelBuilder<AccessDatabaseController> {

    public AccessDatabasePanelBuilder(final AccessDatabaseController controller) {
        super(controller);
    }

    @Override
    protected void initializeTableUIComponents() {
        initTables();
    }

    private void initTables() {
        initUserAccessTable();
        initTmpRequestTable();
    }

    private void initUserAccessTable() {
        getPanel().getTopScrollPane().setBorder(BorderFactory.createTitledBorder(
                NbBundle.getMessage(AccessDatabasePanelBuilder.class,
                        "AccessDatabasePanelBuilder.userAccessPane.border.title")));

        // With single selection, the minimum selected index is the one selected row. The listener
        // ignores adjusting events, so the request table is rebuilt once per finished selection.
        getPanel().getTopTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getPanel().getTopTable().getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                getDatabaseController()
                        .switchTmpRequestModelToSelection(((ListSelectionModel) e.getSource())
                                .getMinSelectionIndex());
            }
        });
    }

    private void initTmpRequestTable() {
        getPanel().getBottomScrollPane().setBorder(BorderFactory.createTitledBorder(
                NbBundle.getMessage(AccessDatabasePanelBuilder.class,
                        "AccessDatabasePanelBuilder.tmpRequestPane.border.title")));
    }

    @Override
    protected String getFilterTextFieldHintText() {
        return NbBundle.getMessage(AccessDatabasePanelBuilder.class,
                "AccessDatabasePanelBuilder.accessDatabaseFilterTextField.hint.text");
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // The property names are the controller's constants, and the new value is the table model
        // to show. Any other property is ignored.
        switch (evt.getPropertyName()) {
            case AccessDatabaseController.PROP_USER_ACCESS_MODEL:
                getPanel().getTopTable().setModel((TableModel) evt.getNewValue());
                break;
            case AccessDatabaseController.PROP_TMP_REQUEST_MODEL:
                getPanel().getBottomTable().setModel((TableModel) evt.getNewValue());
                break;
            default:
                break;
        }
    }
}
