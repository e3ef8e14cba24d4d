/*
 * Lists the three privilege categories. Each has an id, a 16x16 icon and a localized display name,
 * all created once when the enum is initialized.
 */
package de.braveto.bpng.client.log.password.model;

import de.braveto.bpng.client.images.ImageGetter;

import javax.swing.Icon;

import org.openide.util.NbBundle;

public enum UserPrivilegeCategory {

    /**
     * Display names are looked up through UserPrivilege.class, so these keys must be in that
     * class's package bundle, next to the privilege texts.
     */
    TRACE_DATA("traceData", ImageGetter.getIcon("download16x16.png"), NbBundle.getMessage(UserPrivilege.class, "UserPrivilegeCategory.enum.traceData.displayName.text")),
    CONFIG("config", ImageGetter.getIcon("konfiguration16x16.png"), NbBundle.getMessage(UserPrivilege.class, "UserPrivilegeCategory.enum.config.displayName.text")),
    FWUPDATE("fwUpdate", ImageGetter.getIcon("firmware16x16.png"), NbBundle.getMessage(UserPrivilege.class, "UserPrivilegeCategory.enum.fwUpdate.displayName.text"));
    private final String categoryId;
    private final String categoryDisplayName;
    private final Icon icon;

    private UserPrivilegeCategory(final String id, final Icon icon, final String displayName) {
        this.categoryId = id;
        this.icon = icon;
        this.categoryDisplayName = displayName;

    }

    public String getId() {
        return categoryId;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getDisplayName() {
        return categoryDisplayName;
    }
}
