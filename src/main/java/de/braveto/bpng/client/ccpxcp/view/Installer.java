/*
 * Module lifecycle hooks: on start it registers the text editor for DataTypeT, and on shutdown it
 * writes every registered user setting through UserSettingsService.
 */
package de.braveto.bpng.client.ccpxcp.view;

import de.braveto.bpng.client.ccpxcp.model.measurement.DataTypeT;
import de.braveto.bpng.client.ccpxcp.view.common.UserSettingsService;

import java.beans.PropertyEditorManager;

import org.openide.modules.ModuleInstall;
import org.openide.util.Lookup;

public class Installer extends ModuleInstall {

    @Override
    public void restored() {
        // Register DataType property editor
        PropertyEditorManager.registerEditor(DataTypeT.class, DataTypeEditorSupport.class);
    }

    @Override
    public boolean closing() {
        // Write all registered user settings
        UserSettingsService userSettingsService = Lookup.getDefault().lookup(UserSettingsService.class);
        userSettingsService.writeAllSettings();
        // Returning true lets the shutdown go on after the settings are written.
        return true;
    }
}
