/*
 * Builds one category's privilege panel for a user: a heading label with the category icon, then
 * one checkbox per privilege from the configuration. Each box is ticked if the user holds that
 * privilege when the panel is built. Ticking or unticking a box adds or removes the privilege on
 * the user. Nothing here updates the boxes when the user's privileges change elsewhere, and no box
 * is ever disabled.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;
import de.braveto.bpng.client.log.password.model.UserPrivilege;
import de.braveto.bpng.client.log.password.model.UserPrivilegeCategory;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * editor which contains all privileges to be set
 * 
 */
public class CostumEditorPanelForPrivilege extends JPanel {

    public CostumEditorPanelForPrivilege(final UserPrivilegeCategory category, final PasswordConfiguration pwConfig, final User user) {

        initEditor(category, pwConfig, user);

    }

    private void initEditor(final UserPrivilegeCategory category, final PasswordConfiguration pwConfig, final User user) {

        this.setLayout(new GridBagLayout());
        GridBagConstraints gbcTemp = new GridBagConstraints();
        gbcTemp.gridx = 0;
        gbcTemp.gridy = 0;
        gbcTemp.weightx = 1;
        gbcTemp.anchor = GridBagConstraints.NORTHWEST;
        gbcTemp.insets = new Insets(5, 8, 0, 0);
        JLabel iconLabel = null;

        // Picks the heading icon for each category by file name.
        switch (category) {
        case CONFIG:
            iconLabel = new JLabel(category.getDisplayName(), ImageGetter.getIcon("konfiguration16x16.png"), JLabel.CENTER);
            break;
        case FWUPDATE:
            iconLabel = new JLabel(category.getDisplayName(), ImageGetter.getIcon("firmware16x16.png"), JLabel.CENTER);
            break;
        case TRACE_DATA:
            iconLabel = new JLabel(category.getDisplayName(), ImageGetter.getIcon("download16x16.png"), JLabel.CENTER);
            break;
        default:
            break;
        }

        this.add(iconLabel, gbcTemp);

        gbcTemp.gridy++;
        // Checkboxes are indented 25 pixels under the heading, with 10 pixels of space above each
        // one.
        gbcTemp.insets = new Insets(10, 25, 0, 0);

        for (UserPrivilege privilege : pwConfig.getAllPrivilegesForCategory(category)) {
            JCheckBox privilegeBox = new JCheckBox(privilege.getDisplayName());
            privilegeBox.setSelected(user.hasPrivilege(privilege.getPrivilegeId()));
            privilegeBox.addItemListener(new PrivilegeItemListener(user, privilege));
            this.add(privilegeBox, gbcTemp);

            gbcTemp.gridy++;
        }

        gbcTemp.weighty = 1;
        this.add(new JPanel(), gbcTemp);

        // Preferred height grows by 28 pixels per component. Two privileges give a label, two
        // boxes and a filler, which is 4 components, so the size is 300 by 112.
        Dimension dim = new Dimension(300, this.getComponentCount() * 28);
        this.setPreferredSize(dim);

    }

    private class PrivilegeItemListener implements ItemListener {

        private final User user;
        private final UserPrivilege privilege;

        public PrivilegeItemListener(final User user, final UserPrivilege privilege) {
            this.user = user;
            this.privilege = privilege;

        }

        @Override
        public void itemStateChanged(final ItemEvent e) {
            // SELECTED grants the privilege and DESELECTED revokes it; both changes go straight to
            // the User.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                user.addPrivilege(privilege);
            } else {
                user.removePrivilege(privilege);
            }
        }

    }
}
