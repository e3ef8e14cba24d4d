package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.terminal.TerminalMemberList;

import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JTextField;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Lists member IP addresses for one group and keeps the shared TerminalMemberList in step with
 * every add and remove, keyed by the group name field.
 */
public class DeviceIPMembersPanel extends javax.swing.JPanel {

    private final DefaultListModel membersListModel = new DefaultListModel();
    private final ValidationGroup validationGroup;
    private final TerminalMemberList allMembersByIP;
    private final JTextField groupNameTextField;

    public DeviceIPMembersPanel(JTextField groupName, ValidationGroup valGroup, TerminalMemberList allMembers) {

        // The listener reads the validationGroup field, which is assigned below; this only works
        // because no list event fires before that assignment.
        membersListModel.addListDataListener(new ListDataListener() {

            @Override
            public void intervalAdded(ListDataEvent e) {
                validationGroup.performValidation();
            }

            @Override
            public void intervalRemoved(ListDataEvent e) {
                validationGroup.performValidation();
            }

            @Override
            public void contentsChanged(ListDataEvent e) {
                validationGroup.performValidation();
            }
        });

        this.validationGroup = valGroup;
        this.allMembersByIP = allMembers;
        this.groupNameTextField = groupName;
        initComponents();

        // The list's name is the group name at construction time and is what the duplicate
        // validator reports; later renames do not update it.
        membersList.setName(groupNameTextField.getText());
        this.validationGroup.add(membersList, new MemberDuplicatesValidator(allMembersByIP));
    }

    /**
     * Initializes the components and the layout of the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        IPsLabel = new javax.swing.JLabel();
        removeButton = new javax.swing.JButton();
        addButton = new javax.swing.JButton();
        jScrollPane6 = new javax.swing.JScrollPane();
        membersList = new javax.swing.JList(membersListModel);
        ipAddressPanel = new IPAddressPanel();

        org.openide.awt.Mnemonics.setLocalizedText(IPsLabel, org.openide.util.NbBundle.getMessage(DeviceIPMembersPanel.class, "DeviceIPMembersPanel.IPsLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(removeButton, org.openide.util.NbBundle.getMessage(DeviceIPMembersPanel.class, "DeviceIPMembersPanel.removeButton.text")); // NOI18N
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(addButton, org.openide.util.NbBundle.getMessage(DeviceIPMembersPanel.class, "DeviceIPMembersPanel.addButton.text")); // NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        jScrollPane6.setPreferredSize(new java.awt.Dimension(127, 130));

        membersList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                membersListValueChanged(evt);
            }
        });
        jScrollPane6.setViewportView(membersList);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(IPsLabel)
            .addComponent(removeButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jScrollPane6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(addButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(ipAddressPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(IPsLabel)
                .addGap(8, 8, 8)
                .addComponent(ipAddressPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(removeButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane6, javax.swing.GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void removeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed

        // Counted before removal so the change handler fires once, and only if something was
        // selected.
        int num = membersList.getSelectedIndices().length;

        // Removes the first selected index each pass and then rereads the selection, since indices
        // shift after every removal.
        while (membersList.getSelectedIndices().length != 0) {
            int[] indices = membersList.getSelectedIndices();
            DefaultListModel model = (DefaultListModel) membersList.getModel();
            String deviceName = (String) model.getElementAt(indices[0]);
            // Unregistered from the shared list before leaving the model, so the model's
            // revalidation sees the updated shared list.
            allMembersByIP.remove(deviceName, groupNameTextField);
            model.removeElementAt(indices[0]);
        }
        if (num != 0) {
            TerminalOptionsPanelController.getChangeHandler().changed();
        }
    }//GEN-LAST:event_removeButtonActionPerformed

    private void addButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed

        String newIP = ipAddressPanel.getIpAddress();

        // No address or an empty one means the IP fields are incomplete; nothing is added.
        if (newIP == null || newIP.isEmpty()) {
            return;
        }

        DefaultListModel model = (DefaultListModel) membersList.getModel();

        if (model != null) {

            for (int i = 0; i < model.getSize(); i++) {
                Object elementAt = model.get(i);
                String text = (String) elementAt;
                // An IP already in this group is not added again; it is selected instead so the
                // user sees where it is.
                if (text.equals(newIP)) {
                    // jump to duplicate
                    membersList.clearSelection();
                    membersList.setSelectedIndex(i);
                    ipAddressPanel.getByte0().requestFocus();
                    return;
                }
            }

            // Registered in the shared list before it reaches the model, so the validation
            // triggered by the model sees it.
            allMembersByIP.add(newIP, groupNameTextField);
            model.addElement(newIP);
            ipAddressPanel.getByte0().requestFocus();
            TerminalOptionsPanelController.getChangeHandler().changed();
        }
    }//GEN-LAST:event_addButtonActionPerformed

    private void membersListValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_membersListValueChanged
        // Ignores intermediate events while the user is still dragging the selection.
        if (evt.getValueIsAdjusting()) {
            return;
        }
        boolean selected = (membersList.getSelectedIndex() != -1);
        removeButton.setEnabled(selected);
    }//GEN-LAST:event_membersListValueChanged

    /**
     * Replaces the whole list. Members are registered in the shared list only when isActive is
     * true, but removeAllMembers always unregisters them.
     */
    void setMembers(ArrayList<String> members, boolean isActive) {
        removeAllMembers();
        for (String member : members) {
            if (isActive) {
                allMembersByIP.add(member, groupNameTextField);
            }
            membersListModel.addElement(member);
        }
    }

    ArrayList<String> getMembers() {
        ArrayList<String> members = new ArrayList<>();
        for (int i = 0; i < membersListModel.getSize(); ++i) {
            String member = (String) membersListModel.getElementAt(i);
            members.add(member);
        }
        return members;
    }

    void removeAllMembers(){
        // Unregisters every member before the model is cleared, since afterwards their names are
        // gone.
        for (int i = 0; i < membersListModel.getSize(); ++i) {
            allMembersByIP.remove((String) membersListModel.get(i), groupNameTextField);
        }
        membersListModel.clear();
    }

    @Override
    public void setEnabled(boolean enabled) {
        IPsLabel.setEnabled(enabled);
        ipAddressPanel.setEnabled(enabled);
        addButton.setEnabled(enabled);
        // Remove stays disabled while nothing is selected, even when the panel is enabled.
        removeButton.setEnabled(enabled && membersList.getSelectedIndex() != -1);
        membersList.setEnabled(enabled);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addButton;
    private javax.swing.JLabel IPsLabel;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JList membersList;
    private IPAddressPanel ipAddressPanel;
    private javax.swing.JButton removeButton;
    // End of variables declaration//GEN-END:variables
}
