/*
 * Builds privilege checkboxes grouped by category for one user and keeps them in sync with that
 * user's privileges. The first constructor lays out every category from the configuration into a
 * given holder panel and records one checkbox per privilege. It also listens on the user's
 * observable privilege list to tick, untick and re-enable boxes. Clicking a box adds or removes
 * the privilege on the user through PrivilegeItemListener. A box is greyed out while the user
 * holds a privilege that directly includes it. The second constructor builds a single category
 * into this panel, without the enable logic or the list listener.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * panel for category tabs
 * 
 */
public class CategoryPanel extends JPanel {

    private final PasswordConfiguration pwConfig;
    private final User user;

    private final JPanel spaceHolderPanel;

    List<UserPrivilegeCategory> categoryList = new ArrayList<>();
    /**
     * Filled by initCategory and read by updateEnabledState and by the list listener. It is keyed
     * by privilege, so each privilege keeps its last built checkbox.
     */
    private final Map<UserPrivilege, JCheckBox> checkboxes = new HashMap<>();

    /**
     * builds the panels of all categories into the given space holder panel
     */
    CategoryPanel(final PasswordConfiguration pwConfig, final User user, final JPanel getSpacePanel) {
        this.pwConfig = pwConfig;
        this.user = user;
        spaceHolderPanel = getSpacePanel;
        // The checkboxes must exist before updateEnabledState reads the map, so this order is
        // required.
        initCategories();
        updateUI();
        updateEnabledState();

        // register listener on the observable user Privileges
        user.getOberservablePrivileges().addObservableListListener(new ObservableListAdapter<UserPrivilege>() {

            @Override
            protected void elementAdded(final UserPrivilege addedElement) {
                // When the change came from a click, the box is already selected. setSelected
                // fires no item event unless the state actually changes, so this does not loop
                // back into addPrivilege.
                CategoryPanel.this.checkboxes.get(addedElement).setSelected(true);
                updateEnabledState();
            }

            @Override
            protected void elementRemoved(final UserPrivilege removedElement) {
                CategoryPanel.this.checkboxes.get(removedElement).setSelected(false);
                updateEnabledState();
            }
        });
    }

    private void updateEnabledState() {
        // A privilege stays enabled unless the user holds a direct super privilege. Holding
        // RECONFIG disables RECONFIG_COMPLEX_FILTER; holding only RECONFIG_PW disables RECONFIG
        // but leaves RECONFIG_COMPLEX_FILTER enabled. This relies on each privilege from
        // getAllPrivileges having a checkbox in the map.
        for (UserPrivilege privilege : pwConfig.getAllPrivileges()) {
            boolean enabled = true;
            for (UserPrivilege superPriv : UserPrivilege.getSuperPrivileges(privilege)) {
                if (user.hasPrivilege(superPriv.getPrivilegeId())) {
                    enabled = false;
                }
            }
            checkboxes.get(privilege).setEnabled(enabled);
        }
    }

    /**
     * Builds just one category into this panel. spaceHolderPanel stays null and no privilege list
     * listener is registered, so the box states are read only once.
     */
    CategoryPanel(final PasswordConfiguration pwConfig, final User user, final UserPrivilegeCategory category) {

        this.pwConfig = pwConfig;
        this.user = user;
        this.spaceHolderPanel = null;
        initCategory(category, this);
    }

    private void initCategories() {
        categoryList.addAll(pwConfig.getPrivilegeCategories());

        // setting panel's layout

        spaceHolderPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;

        gbc.anchor = GridBagConstraints.NORTHWEST;

        for (UserPrivilegeCategory category : categoryList) {
            JPanel tempPanel = new JPanel();
            initCategory(category, tempPanel);
            spaceHolderPanel.add(tempPanel, gbc);
            gbc.gridy++;
        }

        // The trailing empty panel with weighty 1 takes the spare height, which keeps the category
        // panels packed at the top.
        gbc.weighty = 1;
        spaceHolderPanel.add(new JPanel(), gbc);
    }

    private void initCategory(final UserPrivilegeCategory category, final JPanel panel) {

        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbcTemp = new GridBagConstraints();
        gbcTemp.gridx = 0;
        gbcTemp.gridy = 0;
        gbcTemp.weightx = 1;
        gbcTemp.anchor = GridBagConstraints.NORTHWEST;
        gbcTemp.insets = new Insets(5, 8, 0, 0);

        JLabel iconLabel = new JLabel(category.getDisplayName(), category.getIcon(), JLabel.CENTER);

        panel.add(iconLabel, gbcTemp);

        gbcTemp.gridy++;
        gbcTemp.insets = new Insets(10, 25, 0, 0);

        for (UserPrivilege privilege : pwConfig.getAllPrivilegesForCategory(category)) {
            JCheckBox privilegeBox = new JCheckBox(privilege.getDisplayName());
            checkboxes.put(privilege, privilegeBox);
            privilegeBox.setSelected(user.hasPrivilege(privilege.getPrivilegeId()));
            privilegeBox.setToolTipText(privilege.getShortDesc());

            privilegeBox.addItemListener(new PrivilegeItemListener(user, privilege));
            panel.add(privilegeBox, gbcTemp);

            gbcTemp.gridy++;
        }

        gbcTemp.weighty = 1;
        panel.add(new JPanel(), gbcTemp);

        // Height is 28 pixels per component. A category with three privileges has a label, three
        // boxes and a filler, which is 5 components and gives 140.
        Dimension dim = new Dimension(322, panel.getComponentCount() * 28);
        panel.setPreferredSize(dim);

    }
    
    private class PrivilegeItemListener implements ItemListener {
        private final User user;
        private final UserPrivilege privilege;

        public PrivilegeItemListener(User user, UserPrivilege privilege) {
            this.user = user;
            this.privilege = privilege;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // Any state other than SELECTED, that is DESELECTED, removes the privilege.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                user.addPrivilege(privilege);
            } else {
                user.removePrivilege(privilege);
            }
        }
    }
}
