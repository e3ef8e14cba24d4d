/*
 * A Swing panel for editing the member device names of one terminal group and the rule used to
 * match names against them. Names typed into a text field are added to a list model and registered
 * in a shared TerminalMemberList, paired with the group-name text field; removing names from the
 * list unregisters them. Every add, remove or change in the list model re-runs the shared
 * ValidationGroup, where a MemberDuplicatesValidator checks the list against the shared member
 * list. User edits also notify TerminalOptionsPanelController's change handler. The owning dialog
 * fills and reads the panel through the package-private accessors near the end.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.terminal.MemberGroupPair;
import de.braveto.bpng.client.terminal.TerminalGroupProperties;
import de.braveto.bpng.client.terminal.TerminalMemberList;

import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Holds only the list of names and the selected condition; storing them is left to whoever calls
 * getMembers and getSelectedCondition.
 */
public class DeviceNameMembersPanel extends JPanel {

    /**
     * The backing model of membersList; it must be created before initComponents runs, because the
     * JList is built directly on it.
     */
    private final DefaultListModel membersListModel;
    private final ValidationGroup validationGroup;
    /**
     * Shared with other group panels; every add and remove here passes groupNameTextField, so each
     * entry records which group owns the name.
     */
    private final TerminalMemberList allMembersByName;
    /**
     * The group's name field; the component object itself is passed as the group in the shared
     * member list, not its current text.
     */
    private final JTextField groupNameTextField;

    public DeviceNameMembersPanel(JTextField groupName, ValidationGroup valGroup, TerminalMemberList allMembers) {
        this.validationGroup = valGroup;
        this.allMembersByName = allMembers;
        this.groupNameTextField = groupName;
        // Assigned before the listener is attached and before initComponents, which builds
        // membersList on this model at construction.
        this.membersListModel = new DefaultListModel();
        
        // re-run validation whenever the content changes
        membersListModel.addListDataListener(new ListDataListener() {
            @Override
            public void intervalAdded(ListDataEvent e) {
                // Runs on every insertion, so a name just added is checked for duplicates at once.
                validationGroup.performValidation();
            }

            @Override
            public void intervalRemoved(ListDataEvent e) {
                // Runs on removals too, so a duplicate error clears as soon as the clashing name
                // is gone.
                validationGroup.performValidation();
            }

            @Override
            public void contentsChanged(ListDataEvent e) {
                validationGroup.performValidation();
            }
        });

        // Creates every Swing field; none of the component fields may be used before this call.
        initComponents();

        // do not allow commas
        ArrayList<Character> excludeList = new ArrayList<Character>();
        // The cast on the next line works only because initComponents creates newNameTextField as
        // a ValidatorTextField, even though the field's declared type is JTextField.
        excludeList.add(',');
        ((ValidatorTextField) newNameTextField).setExcludeCharacterList(excludeList);

        membersList.setName(groupNameTextField.toString());

        // set validators
        validationGroup.add(membersList, new MemberDuplicatesValidator(allMembersByName));

        // disable Remove button initially
        boolean selected = (membersList.getSelectedIndex() != -1);
        // The list is still empty here, so nothing is selected and Remove starts out disabled.
        removeButton.setEnabled(selected);
        // Add stays disabled until newNameTextFieldKeyReleased sees a non-empty text.
        addButton.setEnabled(false);
    }

    /**
     * Builds the components, wires each event to its handler method and lays out the panel.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        conditionRadioGroup = new javax.swing.ButtonGroup();
        newNameTextField = new ValidatorTextField(-1, ValidatorTextField.ValidatorType.NO_INPUT);
        removeButton = new javax.swing.JButton();
        addButton = new javax.swing.JButton();
        loggerNameLabel = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        // The list displays membersListModel directly, so the accessors below read and write the
        // same data the user sees.
        membersList = new javax.swing.JList(membersListModel);
        conditionPanel = new javax.swing.JPanel();
        nameStartsRadioButton = new javax.swing.JRadioButton();
        nameContainsRadioButton = new javax.swing.JRadioButton();
        nameIsRadioButton = new javax.swing.JRadioButton();

        setPreferredSize(new java.awt.Dimension(155, 363));

        newNameTextField.setText(org.openide.util.NbBundle.getMessage(DeviceNameMembersPanel.class, "DeviceNameMembersPanel.newNameTextField.text")); // NOI18N
        newNameTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                newNameTextFieldKeyReleased(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(removeButton, org.openide.util.NbBundle.getMessage(DeviceNameMembersPanel.class, "DeviceNameMembersPanel.removeButton.text")); // NOI18N
        removeButton.setPreferredSize(new java.awt.Dimension(87, 23));
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(addButton, org.openide.util.NbBundle.getMessage(DeviceNameMembersPanel.class, "DeviceNameMembersPanel.addButton.text")); // NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(loggerNameLabel, org.openide.util.NbBundle.getMessage(DeviceNameMembersPanel.class, "DeviceNameMembersPanel.loggerNameLabel.text")); // NOI18N

        jScrollPane2.setPreferredSize(new java.awt.Dimension(115, 130));

        membersList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                membersListValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(membersList);

        conditionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DeviceNameMembersPanel.class, "DeviceNameMembersPanel.conditionPanel.border.title"))); // NOI18N

        conditionRadioGroup.add(nameStartsRadioButton);
        org.openide.awt.Mnemonics.setLocalizedText(nameStartsRadioButton, org.openide.util.NbBundle.getMessage(DeviceNameMembersPanel.class, "DeviceNameMembersPanel.nameStartsRadioButton.text")); // NOI18N
        nameStartsRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nameStartsRadioButtonActionPerformed(evt);
            }
        });

        conditionRadioGroup.add(nameContainsRadioButton);
        org.openide.awt.Mnemonics.setLocalizedText(nameContainsRadioButton, org.openide.util.NbBundle.getMessage(DeviceNameMembersPanel.class, "DeviceNameMembersPanel.nameContainsRadioButton.text")); // NOI18N
        nameContainsRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nameContainsRadioButtonActionPerformed(evt);
            }
        });

        conditionRadioGroup.add(nameIsRadioButton);
        // NC_IS is the default, which matches the else branches in getSelectedCondition and
        // setSelectedCondition.
        nameIsRadioButton.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(nameIsRadioButton, org.openide.util.NbBundle.getMessage(DeviceNameMembersPanel.class, "DeviceNameMembersPanel.nameIsRadioButton.text")); // NOI18N
        nameIsRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nameIsRadioButtonActionPerformed(evt);
            }
        });

        // Stacks the three radio buttons in one column inside the titled border.
        javax.swing.GroupLayout conditionPanelLayout = new javax.swing.GroupLayout(conditionPanel);
        conditionPanel.setLayout(conditionPanelLayout);
        conditionPanelLayout.setHorizontalGroup(
            conditionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conditionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conditionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(nameStartsRadioButton)
                    .addComponent(nameContainsRadioButton)
                    .addComponent(nameIsRadioButton))
                .addContainerGap(28, Short.MAX_VALUE))
        );
        conditionPanelLayout.setVerticalGroup(
            conditionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conditionPanelLayout.createSequentialGroup()
                .addComponent(nameStartsRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameContainsRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameIsRadioButton))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Every row except the label stretches to the panel's full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(newNameTextField)
            .addGroup(layout.createSequentialGroup()
                .addComponent(loggerNameLabel)
                .addGap(0, 0, Short.MAX_VALUE))
            .addComponent(addButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(removeButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(conditionPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Top to bottom: conditions, label, name field, Add, Remove, then the member list, which
        // takes all leftover height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(conditionPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loggerNameLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(newNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(removeButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Removes every selected name from the list and from the shared member list, then sends one
     * change notification.
     */
    private void removeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
        // uncouple all selected devices from this logger
        int numSelected = membersList.getSelectedIndices().length;
        // The selection is read again on each pass, because removing an element shifts the
        // positions after it. For example, with indices 1 and 3 selected in a five-item list,
        // index 1 is removed, the selection becomes index 2, and that is removed next.
        while (membersList.getSelectedIndices().length != 0) {
            int[] indices = membersList.getSelectedIndices();
            DefaultListModel model = (DefaultListModel) membersList.getModel();
            String deviceName = (String) model.getElementAt(indices[0]);
            // The shared list is updated before the model. The model removal fires validation,
            // which then already sees the name gone.
            allMembersByName.remove(deviceName, groupNameTextField);
            model.removeElementAt(indices[0]);
        }
        // numSelected was captured before the loop, so a click with nothing selected sends no
        // change notification.
        if (numSelected != 0) {
            TerminalOptionsPanelController.getChangeHandler().changed();
        }
    }//GEN-LAST:event_removeButtonActionPerformed

    private void membersListValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_membersListValueChanged
        // Skips the intermediate events fired while a mouse drag is still changing the selection.
        if (evt.getValueIsAdjusting()) {
            return;
        }

        // Remove is usable only while at least one row is selected.
        boolean selected = (membersList.getSelectedIndex() != -1);
        removeButton.setEnabled(selected);
    }//GEN-LAST:event_membersListValueChanged

    private void newNameTextFieldKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_newNameTextFieldKeyReleased
        // This runs only on key release. The setText("") calls in the add handler fire no key
        // event, so Add can stay enabled over an empty field.
        boolean empty = newNameTextField.getText().isEmpty();
        addButton.setEnabled(!empty);
    }//GEN-LAST:event_newNameTextFieldKeyReleased

    // adds a new device from textfield to listbox and updates device-to-logger mapping in config panel
    private void addButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        // add the new device name
        final String newName = newNameTextField.getText();
        // Needed because Add can still be enabled while the field is empty; an empty name is
        // ignored without notification.
        if (newName.isEmpty()) {
            return;
        }
        DefaultListModel model = (DefaultListModel) membersList.getModel();
        // The list is always built on a DefaultListModel, so this branch is taken in every normal
        // case.
        if (model != null) {
            // check whether newName already exists
            for (int i = 0; i < model.getSize(); ++i) {
                // The comparison is exact and case-sensitive: "Dev1" and "dev1" count as different
                // names.
                String text = (String) model.get(i);
                if (text.equals(newName)) {
                    // A name already in this group is not added again. Instead the existing row is
                    // selected, the field is cleared, and the method returns without a change
                    // notification.
                    membersList.clearSelection();
                    membersList.setSelectedIndex(i);
                    newNameTextField.setText("");
                    return;
                }
            }
            // newName does not exist yet, so add it to model
            allMembersByName.add(newName, groupNameTextField);
            // The name is registered in the shared list first, so the validation fired by
            // addElement checks it against the other groups.
            model.addElement(newName);
            newNameTextField.setText("");
            // Focus goes back to the field so the next name can be typed at once.
            newNameTextField.requestFocus();
        }
        // Reached only after a new name was added, or in the unexpected case of a model that is
        // not a DefaultListModel.
        TerminalOptionsPanelController.getChangeHandler().changed();
    }//GEN-LAST:event_addButtonActionPerformed

    private void nameIsRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_nameIsRadioButtonActionPerformed
        // Only signals that something changed; the chosen condition is read later through
        // getSelectedCondition.
        TerminalOptionsPanelController.getChangeHandler().changed();
    }//GEN-LAST:event_nameIsRadioButtonActionPerformed

    private void nameContainsRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_nameContainsRadioButtonActionPerformed
        // Same signal as for the other two radio buttons.
        TerminalOptionsPanelController.getChangeHandler().changed();
    }//GEN-LAST:event_nameContainsRadioButtonActionPerformed

    private void nameStartsRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_nameStartsRadioButtonActionPerformed
        // Same signal as for the other two radio buttons.
        TerminalOptionsPanelController.getChangeHandler().changed();
    }//GEN-LAST:event_nameStartsRadioButtonActionPerformed

    /*
     * Package-private accessors for the group's members and name condition
     */
    
    // method to set all devices of a group
    void setMembers(ArrayList<String> members, boolean isActive) {
        // Clears only the visible list; it does not unregister the old names from the shared
        // member list.
        membersListModel.removeAllElements();
        
        for (String member : members) {
            // Only an active group claims its names in the shared member list. An inactive group's
            // names are shown but not registered, so they take no part in duplicate checks against
            // other groups.
            if (isActive) {
                allMembersByName.add(new MemberGroupPair(member, groupNameTextField));
            }
            // Each insertion fires intervalAdded, so validation runs once per member.
            membersListModel.addElement(member);
        }
    }
    
    /**
     * Returns a new list in display order, so changes the caller makes to it do not affect the
     * panel.
     */
    ArrayList<String> getMembers() {
        ArrayList<String> members = new ArrayList<String>();
        
        for (int i = 0; i < membersListModel.getSize(); ++i) {
            String member = (String) membersListModel.getElementAt(i);
            members.add(member);
        }
        
        return members;
    }
    
    TerminalGroupProperties.NameConditionType getSelectedCondition() {
        // The button group keeps exactly one button selected; if neither of the first two is
        // selected, the result is NC_IS.
        if (nameStartsRadioButton.isSelected()) {
            return TerminalGroupProperties.NameConditionType.NC_STARTS;
        } else if (nameContainsRadioButton.isSelected()) {
            return TerminalGroupProperties.NameConditionType.NC_CONTAINS;
        } else {
            return TerminalGroupProperties.NameConditionType.NC_IS;
        }
    }
    
    void setSelectedCondition(TerminalGroupProperties.NameConditionType nameCondition) {
        // A null argument throws NullPointerException here. Any value other than NC_STARTS or
        // NC_CONTAINS selects the "is" button.
        if (nameCondition.equals(TerminalGroupProperties.NameConditionType.NC_STARTS)) {
            nameStartsRadioButton.setSelected(true);
        } else if (nameCondition.equals(TerminalGroupProperties.NameConditionType.NC_CONTAINS)) {
            nameContainsRadioButton.setSelected(true);
        } else {
            nameIsRadioButton.setSelected(true);
        }
    }
    
    void removeAllMembers() {
        // Each name is unregistered from the shared list under this group before the model is
        // emptied.
        for (int i = 0; i < membersListModel.getSize(); ++i) {
            allMembersByName.remove((String) membersListModel.get(i), groupNameTextField);
        }
        // clear fires a single intervalRemoved for the whole range, so validation runs once rather
        // than once per member.
        membersListModel.clear();
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        // JPanel.setEnabled does not pass the state on to child components, so each child is set
        // explicitly below.
        super.setEnabled(enabled);
        conditionPanel.setEnabled(enabled);
        nameStartsRadioButton.setEnabled(enabled);
        nameContainsRadioButton.setEnabled(enabled);
        nameIsRadioButton.setEnabled(enabled);
        loggerNameLabel.setEnabled(enabled);
        newNameTextField.setEnabled(enabled);
        // Add may become enabled over an empty field here; the empty-name guard in the add handler
        // covers that case.
        addButton.setEnabled(enabled);
        // Even when the panel is enabled, Remove stays off unless a row is selected, which keeps
        // the same rule as membersListValueChanged.
        removeButton.setEnabled(enabled && (membersList.getSelectedIndex() != -1));
        membersList.setEnabled(enabled);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addButton;
    private javax.swing.JPanel conditionPanel;
    private javax.swing.ButtonGroup conditionRadioGroup;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel loggerNameLabel;
    /**
     * Built on membersListModel in initComponents; its selection drives the Remove button's
     * enabled state.
     */
    private javax.swing.JList membersList;
    private javax.swing.JRadioButton nameContainsRadioButton;
    private javax.swing.JRadioButton nameIsRadioButton;
    private javax.swing.JRadioButton nameStartsRadioButton;
    /**
     * Declared as JTextField but created as a ValidatorTextField; the constructor's cast depends
     * on that.
     */
    private javax.swing.JTextField newNameTextField;
    private javax.swing.JButton removeButton;
    // End of variables declaration//GEN-END:variables

}
