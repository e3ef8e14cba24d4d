package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.validation.ListValidationListener;
import de.braveto.bpng.client.terminal.TerminalMemberList;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Can be used to manage the device groups for BPNG terminals.
 */
public abstract class AbstractDeviceMemberPanel extends JPanel {

    /**
     * The list of members that belongs to a group.
     */
    private final DefaultListModel<GroupMember> groupMembersListModel = new DefaultListModel<>();
    /**
     * It contains the members of all groups.
     */
    private final TerminalMemberList allMembers;
    private final JTextField groupNameTextField;

    public AbstractDeviceMemberPanel(TerminalMemberList allMembers,
                                     ValidationGroup validationGroup, final JTextField groupNameTextField) {
        this.allMembers = allMembers;
        this.groupNameTextField = groupNameTextField;
        // Every change to the member list model, whether an add, a remove or a clear, goes through
        // this listener to the validation group, so validation reruns after each edit.
        groupMembersListModel.addListDataListener(new ListValidationListener(validationGroup));
        //the initUI must be called after initializing all fields that are required in the initUI.
        initUI();
        // initUI must have created the list already, because getMemberGroupList would return null
        // before that.
        getMemberGroupList().setCellRenderer(new MemberListCellRenderer());

        validationGroup.add(getMemberGroupList(), new MemberDuplicatesValidator(allMembers));
    }

    /**
     * @return the list of all members of all groups.
     */
    protected TerminalMemberList getAllMemberGroups() {
        return allMembers;
    }

    protected JTextField getGroupNameTextField() {
        return groupNameTextField;
    }

    protected DefaultListModel<GroupMember> getMemberGroupListModel() {
        return groupMembersListModel;
    }

    /**
     * Replaces all members of the list with the given ones; if active, they are
     * also registered in the list of all members.
     */
    void setGroupMembers(List<GroupMember> memberGroups, boolean isActive) {
        // Members currently in the list are first taken out of allMembers, so they are not left
        // registered under this group.
        removeAllGroupMembers();
        for (GroupMember mg : memberGroups) {
            if (isActive) {
                // Inactive members are shown in the list but not registered in allMembers, so they
                // take no part in the duplicate check across groups.
                allMembers.add(mg.getIdentifier(), groupNameTextField);
            }
            groupMembersListModel.addElement(mg);
        }
    }

    /**
     * Returns all members from the list.
     */
    final List<GroupMember> getGroupMembers() {
        List<GroupMember> members = new ArrayList<>();
        for (int i = 0; i < groupMembersListModel.getSize(); i++) {
            members.add(groupMembersListModel.getElementAt(i));
        }
        return members;
    }

    /**
     * Remove all group members and update list of all groups accordingly.
     */
    final void removeAllGroupMembers() {
        // Runs before clear() because it needs the current elements. Clearing first would leave
        // them registered in allMembers.
        for (int i = 0; i < groupMembersListModel.getSize(); i++) { // Clean up the devices
            allMembers.remove(groupMembersListModel.get(i).getIdentifier(), groupNameTextField);
        }
        groupMembersListModel.clear();
    }

    protected abstract void initUI();

    protected abstract JList<GroupMember> getMemberGroupList();

    protected void removeButtonActionPerformed() {
        // The selection count is taken once at the start. It decides whether a change is reported
        // after the loop.
        int num = getMemberGroupList().getSelectedIndices().length;
        // Each pass removes the first selected index and then reads the selection again, because
        // removing an element shifts the indices that follow it. With {1,3} selected, row 1 is
        // removed first and the remaining selected row moves to index 2.
        while (getMemberGroupList().getSelectedIndices().length != 0) {
            int[] indices = getMemberGroupList().getSelectedIndices();
            @SuppressWarnings("unchecked")
            DefaultListModel<GroupMember> model = (DefaultListModel) getMemberGroupList().getModel();
            allMembers.remove(model.getElementAt(indices[0]).getIdentifier(), groupNameTextField);
            model.removeElementAt(indices[0]);
        }
        // Nothing is reported when nothing was selected.
        if (num != 0) {
            TerminalOptionsPanelController.getChangeHandler().changed();
        }
    }
}
