/*
 * Wires the general panel to the model: it binds the DBC panel's four controls to the
 * configuration's CanDBC, then registers a directory validator for the text field that is given
 * the generate box as well.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.general;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration;

import org.netbeans.validation.api.ui.ValidationGroup;

class GeneralPolicy {

    private final GeneralBindings bindings;
    private final GeneralValidation validator;

    GeneralPolicy(GeneralBindings bindings, GeneralValidation validator) {
        this.bindings = bindings;
        this.validator = validator;
    }

    /**
     * All four controls share the same CanDBC, taken once from the configuration.
     */
    void initBindings(CCPXCPModel model, GeneralPanel panel) {
        CCPXCPConfiguration config = model.getConfiguration();
        bindings.addDBCDirBinding(config.getCanDBC(), panel.getDbcPanel().getDirField());
        bindings.addGenerateDBCBinding(config.getCanDBC(), panel.getDbcPanel().getGenerateBox());
        bindings.addOverwriteDBCBinding(config.getCanDBC(), panel.getDbcPanel().getOverwriteBox());
        bindings.bindBrowseFileAction(config.getCanDBC(), panel.getDbcPanel().getBrowseDirButton());
        // Bound last, so all three DBC bindings already in the group start syncing together.
        bindings.bind();
    }

    /**
     * Passes the directory field, the generate box and the shared validation group to
     * GeneralValidation.
     */
    void initValidation(CCPXCPModel model, GeneralPanel panel, ValidationGroup valGroup) {
        validator.addDirectoryValidator(
                panel.getDbcPanel().getDirField(),
                panel.getDbcPanel().getGenerateBox(),
                valGroup);
    }
}
