/*
 * Swing panel that edits the serial-number entries of one terminal group, where an entry is a
 * single number or a comma-separated set of numbers shown as one multi-line row. Entries come from
 * the text field through the add button or from devices picked in a logger detector dialog, and
 * both paths go through addDeviceSN, which orders the numbers, skips duplicates and registers the
 * entry. Entries the user adds or removes are mirrored into the shared TerminalMemberList under
 * the group name field, so the duplicates validator attached to the list can compare across
 * groups. Any change to the list model reruns the validation group, and user edits also notify the
 * options panel controller's change handler. The owning code fills and reads the panel through
 * setMembers, getMembers and removeAllMembers.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.ui.tmsimplestyle.MouseEnteredTMSimpleStyleDialogContentAdapter;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialog;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialogContentPanel;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.config.gui.LoggerDetector;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.TerminalMemberList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.awt.Mnemonics;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class DeviceSNMembersPanel extends javax.swing.JPanel {

    /**
     * Backing model of membersList; each element is a string holding one serial number or a
     * comma-separated set. setMembers, getMembers and removeAllMembers use it directly, while the
     * event handlers reach it through membersList.getModel().
     */
    private final DefaultListModel membersListModel = new DefaultListModel();
    private final ValidationGroup validationGroup;
    /**
     * Shared registry of serial numbers across groups; entries are added and removed with
     * groupNameTextField as the owner key, and the duplicates validator is built on it.
     */
    private final TerminalMemberList allMembersBySN;
    /**
     * Supplies the owner key for allMembersBySN and, once at construction, the component name of
     * the list.
     */
    private final JTextField groupNameTextField;
    /**
     * Network scanning service fetched from the global Lookup when the panel is created; only the
     * choose flow uses it.
     */
    private final NetworkAdminAccessInterface networkAdmin = Lookup.getDefault().lookup(NetworkAdminAccessInterface.class);
    /**
     * Screen position of the logger detector dialog when it last closed, so the next opening
     * reuses it; null until the dialog has been shown once, and then the dialog is placed relative
     * to this panel.
     */
    private Point loggerDetectorDialogLocation = null;

    public DeviceSNMembersPanel(final JTextField groupName, ValidationGroup valGroup, TerminalMemberList allMembers) {

        // The listener reads validationGroup when an event arrives, so registering it before the
        // field is assigned works because the model receives no elements until setMembers or a
        // user action.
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

        validationGroup = valGroup;
        allMembersBySN = allMembers;
        groupNameTextField = groupName;
        initComponents();

        // The name is taken from the group name text at this moment only; later edits to that
        // field do not rename the list.
        this.membersList.setName(groupNameTextField.getText());     //set Name of Component to precise name
        // Attaches the duplicates check to the list, so each validation run triggered by the model
        // listener above checks the entries against allMembersBySN.
        validationGroup.add(membersList, new MemberDuplicatesValidator(allMembersBySN));

        // serial numbers may only consist of digits, several are separated by commas
        ArrayList<Character> includeList = new ArrayList<>();
        includeList.add(Character.valueOf('0'));
        includeList.add(Character.valueOf('1'));
        includeList.add(Character.valueOf('2'));
        includeList.add(Character.valueOf('3'));
        includeList.add(Character.valueOf('4'));
        includeList.add(Character.valueOf('5'));
        includeList.add(Character.valueOf('6'));
        includeList.add(Character.valueOf('7'));
        includeList.add(Character.valueOf('8'));
        includeList.add(Character.valueOf('9'));
        includeList.add(Character.valueOf(','));
        ((ValidatorTextField) newSNTextField).setIncludeCharacterList(includeList);

        // Shows a multi-number entry as an HTML block with one number per line, an icon and an
        // empty titled border, and a single number as plain text. For example "12,30,7," loses its
        // trailing comma and is rendered as "12<br>30<br>7<br>" inside html tags.
        membersList.setCellRenderer(new DefaultListCellRenderer() {

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // The superclass call resets text, colours, icon and border on every call, so the
                // icon and border of a multi-number row do not carry over to a single-number row
                // drawn by the same renderer.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                setHorizontalAlignment(SwingConstants.LEADING);
                if (value instanceof String) {
                    String numbers = (String) value;
                    // Trailing blanks and commas are stripped first so the split does not end in
                    // an empty line; a value made only of such characters ends up as an empty
                    // string shown as plain text.
                    while (numbers.endsWith(" ") || numbers.endsWith(",")) {
                        numbers = numbers.substring(0, numbers.length() - 1);
                    }
                    if (numbers.contains(",")) {
                        String[] tokens = numbers.split(",");
                        StringBuilder tsl = new StringBuilder();
                        tsl.append("<html>");
                        for (int i = 0; i < tokens.length; i++) {
                            tsl.append(tokens[i]).append("<br>");
                        }
                        tsl.append("</html>");
                        setText(tsl.toString());
                        setIcon(ImageGetter.getIcon("TSL_Icon_16x16.png"));
                        setBorder(BorderFactory.createTitledBorder(""));
                    } else {
                        setText(numbers);
                    }

                    return this;
                }
                return this;
            }
        });

        // The list is still empty here, so this disables the remove button;
        // membersListValueChanged keeps it in step afterwards.
        boolean selected = membersList.getSelectedIndex() != -1;
        removeButton.setEnabled(selected);

        // The choose button starts disabled and is switched by newSNTextFieldKeyReleased.
        chooseButton.setEnabled(false);

    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tslHintPanel = new TMSimpleStyleDialogContentPanel();
        jScrollPane1 = new JScrollPane();
        tslHintPanelTextArea = new JTextArea();
        serialNumbersLabel = new JLabel();
        removeButton = new JButton();
        chooseButton = new JButton();
        jScrollPane6 = new JScrollPane();
        membersList = new JList<>(membersListModel);
        infoLabel = new JLabel();
        // INCLUDE_LIST mode works with the setIncludeCharacterList call in the constructor, which
        // supplies the allowed characters.
        newSNTextField = new ValidatorTextField(-1, ValidatorTextField.ValidatorType.INCLUDE_LIST);
        addButton = new JButton();

        tslHintPanel.setBackground(new Color(255, 255, 255));

        tslHintPanelTextArea.setEditable(false);
        tslHintPanelTextArea.setColumns(10);
        tslHintPanelTextArea.setFont(new Font("Tahoma", 0, 11)); // NOI18N
        tslHintPanelTextArea.setLineWrap(true);
        tslHintPanelTextArea.setRows(5);
        tslHintPanelTextArea.setText(NbBundle.getMessage(DeviceSNMembersPanel.class, "DeviceSNMembersPanel.tslHintPanelTextArea.text")); // NOI18N
        tslHintPanelTextArea.setWrapStyleWord(true);
        jScrollPane1.setViewportView(tslHintPanelTextArea);

        GroupLayout tslHintPanelLayout = new GroupLayout(tslHintPanel);
        tslHintPanel.setLayout(tslHintPanelLayout);
        tslHintPanelLayout.setHorizontalGroup(
            tslHintPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
        );
        tslHintPanelLayout.setVerticalGroup(
            tslHintPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1)
        );

        setPreferredSize(new Dimension(155, 310));

        Mnemonics.setLocalizedText(serialNumbersLabel, NbBundle.getMessage(DeviceSNMembersPanel.class, "DeviceSNMembersPanel.serialNumbersLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(removeButton, NbBundle.getMessage(DeviceSNMembersPanel.class, "DeviceSNMembersPanel.removeButton.text")); // NOI18N
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(chooseButton, NbBundle.getMessage(DeviceSNMembersPanel.class, "DeviceSNMembersPanel.chooseButton.text")); // NOI18N
        chooseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chooseButtonActionPerformed(evt);
            }
        });

        jScrollPane6.setPreferredSize(new Dimension(127, 130));

        membersList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                membersListValueChanged(evt);
            }
        });
        jScrollPane6.setViewportView(membersList);

        infoLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/information.png"))); // NOI18N
        Mnemonics.setLocalizedText(infoLabel, NbBundle.getMessage(DeviceSNMembersPanel.class, "DeviceSNMembersPanel.infoLabel.text")); // NOI18N
        infoLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                infoLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                infoLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                infoLabelMouseExited(evt);
            }
        });

        newSNTextField.setText(NbBundle.getMessage(DeviceSNMembersPanel.class, "DeviceSNMembersPanel.newSNTextField.text")); // NOI18N
        newSNTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                newSNTextFieldKeyReleased(evt);
            }
        });

        Mnemonics.setLocalizedText(addButton, NbBundle.getMessage(DeviceSNMembersPanel.class, "DeviceSNMembersPanel.addButton.text")); // NOI18N
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(serialNumbersLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(infoLabel))
            .addComponent(removeButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jScrollPane6, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
            .addComponent(chooseButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(addButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(newSNTextField)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(serialNumbersLabel)
                    .addComponent(infoLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chooseButton)
                .addGap(18, 18, 18)
                .addComponent(newSNTextField, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(removeButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane6, GroupLayout.DEFAULT_SIZE, 225, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void chooseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chooseButtonActionPerformed
        // Records whether a scan was already running, so that only a scan started here is stopped
        // again afterwards.
        boolean isScanning = networkAdmin.isScanning();
        if (!isScanning) {
            networkAdmin.startScanning();
        }

        int retVal;
        LoggerDetector dlg = LoggerDetector.getForTerminal(JOptionPane.getFrameForComponent(this));
        if (loggerDetectorDialogLocation != null) {
            dlg.setLocation(loggerDetectorDialogLocation);
        } else {
            dlg.setLocationRelativeTo(this);
        }
        dlg.hiddenIPInfo();
        dlg.setVisible(true);
        // The return value and selection are read as soon as setVisible returns; unless the user
        // confirmed a logger selection, the list stays empty and nothing is added.
        retVal = dlg.getReturnValue();
        List<LoggerUnit> selectedLoggerUnits = new ArrayList<>();
        if (retVal == LoggerDetector.LOGGER_IP_SELECTED) {
            selectedLoggerUnits = dlg.getSelectedLoggerUnits();
        }
        // Stored whether or not anything was selected, so the dialog reopens where the user left
        // it.
        loggerDetectorDialogLocation = dlg.getLocation();

        if (!isScanning) {
            networkAdmin.stopScanning();
        }

        if (selectedLoggerUnits.isEmpty()) {
            return;
        }
        // Each selected unit contributes its serial-number string, which addDeviceSN orders,
        // checks against existing rows and registers exactly like typed input.
        for (LoggerUnit lu : selectedLoggerUnits) {
            addDeviceSN(lu.getAllDeviceSN());
        }
    }//GEN-LAST:event_chooseButtonActionPerformed

    private void removeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
        // The count is taken before the loop so the change handler fires only when something was
        // actually removed.
        int num = membersList.getSelectedIndices().length;
        // Removes the lowest selected row on each pass and re-reads the selection, because JList
        // shifts the remaining selected indices down after a removal; with rows 1 and 3 selected,
        // row 1 goes first and the former row 3 is then removed at index 2.
        while (membersList.getSelectedIndices().length != 0) {
            int[] indices = membersList.getSelectedIndices();
            DefaultListModel model = (DefaultListModel) membersList.getModel();
            String deviceName = (String) model.getElementAt(indices[0]);
            // The registry entry is dropped before the model row, so the validation run fired by
            // the removal already sees the updated registry.
            allMembersBySN.remove(deviceName, groupNameTextField);
            model.removeElementAt(indices[0]);
        }
        if (num != 0) {
            // Reports the edit through the options panel controller's shared change handler.
            TerminalOptionsPanelController.getChangeHandler().changed();
        }

    }//GEN-LAST:event_removeButtonActionPerformed

    private void membersListValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_membersListValueChanged
        // Ignores intermediate events while a selection is still being adjusted, for example
        // during a drag.
        if (evt.getValueIsAdjusting()) {
            return;
        }

        boolean selected = membersList.getSelectedIndex() != -1;
        removeButton.setEnabled(selected);
    }//GEN-LAST:event_membersListValueChanged

    private void infoLabelMouseEntered(MouseEvent evt) {//GEN-FIRST:event_infoLabelMouseEntered
        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }//GEN-LAST:event_infoLabelMouseEntered

    private void infoLabelMouseExited(MouseEvent evt) {//GEN-FIRST:event_infoLabelMouseExited
        setCursor(null);
    }//GEN-LAST:event_infoLabelMouseExited

    private void infoLabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_infoLabelMouseClicked
        // Shows the hint panel in a styled popup at the click's screen position;
        // setDisposeOnFocusLost makes it close once it loses focus.
        TMSimpleStyleDialog dialog = new TMSimpleStyleDialog(null, false,
                new Dimension(215, 135), (TMSimpleStyleDialogContentPanel) tslHintPanel, true);
        tslHintPanelTextArea.addMouseListener(new MouseEnteredTMSimpleStyleDialogContentAdapter(
                (TMSimpleStyleDialogContentPanel) tslHintPanel));
        dialog.setBackground(Color.WHITE);
        dialog.setLocation(evt.getLocationOnScreen());
        dialog.setDisposeOnFocusLost();
        dialog.setVisible(true);
        dialog.requestFocus();
    }//GEN-LAST:event_infoLabelMouseClicked

    private void newSNTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_newSNTextFieldKeyReleased
        boolean empty = newSNTextField.getText().isEmpty();
        chooseButton.setEnabled(!empty);
    }//GEN-LAST:event_newSNTextFieldKeyReleased

    private void addButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        // Raw field text is passed on unchanged; addDeviceSN ignores an empty string.
        String newSN = newSNTextField.getText();
        addDeviceSN(newSN);
    }//GEN-LAST:event_addButtonActionPerformed

    // <editor-fold defaultstate="collapsed" desc="Variables">//GEN-BEGIN:variables
    private JButton addButton;
    private JButton chooseButton;
    private JLabel infoLabel;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane6;
    private JList membersList;
    private JTextField newSNTextField;
    private JButton removeButton;
    private JLabel serialNumbersLabel;
    private JPanel tslHintPanel;
    private JTextArea tslHintPanelTextArea;
    // End of variables declaration//GEN-END:variables

    private void addDeviceSN(String newSN) {
        // Empty input leaves both the field and the list untouched.
        if (newSN.isEmpty()) {
            return;
        }
        // Multi-number input is put into a fixed order so the same set typed in another order
        // matches an existing row. The sort compares strings, so "30,12,7" becomes "12,30,7", and
        // "5,3," becomes "3,5" because split drops trailing empty strings.
        if (newSN.contains(",")) {
            String[] split = newSN.split(",");
            ArrayList<String> list = new ArrayList<>(Arrays.asList(split));
            Collections.sort(list);
            StringBuilder sb = new StringBuilder();
            for (String s : list) {
                sb.append(",");
                sb.append(s);
            }
            // Drops the leading comma that the loop writes before the first number.
            sb.deleteCharAt(0);
            newSN = sb.toString();
        }
        DefaultListModel model = (DefaultListModel) membersList.getModel();
        if (model != null) {
            // An exact match selects the existing row and clears the field instead of adding it
            // again; this is not reported as a change.
            for (int i = 0; i < model.getSize(); i++) {
                String text = (String) model.get(i);
                if (text.equals(newSN)) {
                    membersList.clearSelection();
                    membersList.setSelectedIndex(i);
                    newSNTextField.setText("");
                    return;
                }
            }

            // The registry is updated before the model, so the validation run fired by addElement
            // already sees the new entry.
            allMembersBySN.add(newSN, groupNameTextField);
            model.addElement(newSN);
            newSNTextField.setText("");
            // Focus returns to the field so the next number can be typed at once.
            newSNTextField.requestFocus();
            TerminalOptionsPanelController.getChangeHandler().changed();
        }
    }

    /**
     * Replaces the list contents with the given entries after unregistering the current ones. The
     * new entries are registered in allMembersBySN only when isActive is true; otherwise they are
     * only displayed. No change notification is sent, as this is used for loading rather than user
     * edits.
     */
    void setMembers(ArrayList<String> members, boolean isActive) {

        removeAllMembers();
        for (String member : members) {
            membersListModel.addElement(member);
            if (isActive) {
                allMembersBySN.add(member, groupNameTextField);
            }
        }

    }

    /**
     * Returns a new list holding the model's strings in display order; changing it does not affect
     * the panel.
     */
    ArrayList<String> getMembers() {
        ArrayList<String> members = new ArrayList<>();
        for (int i = 0; i < membersListModel.getSize(); i++) {
            String member = (String) membersListModel.getElementAt(i);
            members.add(member);
        }

        return members;
    }

    /**
     * Unregisters each current entry under this group's key, whether or not setMembers registered
     * it, then empties the model, which fires one validation run if the model held anything.
     */
    void removeAllMembers() {
        for (int i = 0; i < this.membersListModel.getSize(); i++) {
            allMembersBySN.remove((String) membersListModel.get(i), groupNameTextField);
        }
        this.membersListModel.clear();
    }

    /**
     * Switches the label, choose button and list together; the remove button also needs a selected
     * row, the same condition membersListValueChanged uses.
     */
    @Override
    public void setEnabled(boolean enabled) {
        serialNumbersLabel.setEnabled(enabled);
        chooseButton.setEnabled(enabled);
        removeButton.setEnabled(enabled && (membersList.getSelectedIndex() != -1));
        membersList.setEnabled(enabled);
    }
}
