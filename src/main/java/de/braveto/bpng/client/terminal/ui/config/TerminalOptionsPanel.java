/*
 * Builds a Swing options page in which each terminal group is edited in its own tab, followed by a
 * fixed last "+" tab whose header button and hint panel add new groups. load() copies the stored
 * TerminalProperties and rebuilds one TerminalGroupPanel tab per group. store() collects the
 * properties of every group tab in tab order, sets them on the default TerminalProperties and
 * writes them to XML. All group panels share one ValidationGroup, whose problems appear in the
 * error label and set the validity the controller reads through valid(). The panel is also the
 * master of the group panels: it hands them three member lists shared across all groups and
 * collects each group's selected member IDs.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.TerminalGroupProperties;
import de.braveto.bpng.client.terminal.TerminalMemberList;
import de.braveto.bpng.client.terminal.TerminalMembersMaster;
import de.braveto.bpng.client.terminal.TerminalProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.awt.Mnemonics;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * This class implements in multiple tabs the possibility to configure the
 * groups for the Loggerterminal. For additional information see class
 * TerminalGroupPanel.java. If the user removes or duplicates a group within a
 * TerminalGroupPanel, the TerminalGroupPanel notifies this panel with a
 * property change event and the tabs are updated. The controller calls
 * load() to read the current settings and store() to write the changed
 * settings.
 *
 * @see TerminalOptionsPanelController
 * 
 */
final class TerminalOptionsPanel extends JPanel implements PropertyChangeListener, TerminalMembersMaster {
    
    private final TerminalOptionsPanelController controller;  // if the current Settings are ok, should be activated the Apply Button
    
    private final JButton addGroupButton; // The Button as option, with + to add a new Group
    /**
     * Set only by showValidationError: false while the latest reported problem is fatal, true when
     * there is no problem or only a warning or info.
     */
    private boolean isValid = true;
    /**
     * Taken from a ValidationPanel that is never shown. It is handed to every TerminalGroupPanel,
     * so their checks all report through the one UI registered in the constructor.
     */
    private final ValidationGroup validationGroup;
    /**
     * A clone of the default properties made in load(), so edits in the tabs never touch the
     * stored settings before store().
     */
    private TerminalProperties terminalProperties; // the current properties of all Terminal configs
    
    // lists of all members of all groups, shared by all group tabs
    private final TerminalMemberList allLoggersInAllGroupsByName;
    private final TerminalMemberList allLoggersInAllGroupsBySN;
    private final TerminalMemberList allLoggersInAllGroupsByIP;
    
    /**
     * Creates new form TerminalOptionsPanel
     */
    TerminalOptionsPanel(TerminalOptionsPanelController controller) {
        this.controller = controller;
        this.validationGroup = new ValidationPanel().getValidationGroup();
        this.allLoggersInAllGroupsByName = new TerminalMemberList();
        this.allLoggersInAllGroupsBySN = new TerminalMemberList();
        this.allLoggersInAllGroupsByIP = new TerminalMemberList();
        
        // initComponents must run first, because the tabbed pane and error label it creates are
        // used below.
        initComponents();
        
        // Tab component of the "+" tab, drawn without border or fill so it looks like plain text
        // inside the tab header.
        addGroupButton = new JButton("+ ");
        addGroupButton.setContentAreaFilled(false);
        addGroupButton.setBorder(null);
        addGroupButton.setFocusPainted(false);
        addGroupButton.setMargin(new Insets(2, 2, 2, 2));
        addGroupButton.setToolTipText(NbBundle.getMessage(TerminalOptionsPanel.class, "TerminalOptionsPanel.addTab.tooltip"));
        addGroupButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addGroupButtonActionPerformed(evt);
            }
        });
        
        // Needs both the tabbed pane and addGroupButton, so it runs after both exist. It leaves
        // only the "+" tab until load() adds the groups.
        initGroupsTappedPane();
        
        errorMessageLabel.setVisible(false);
        // Problems from any group panel arrive here; clearProblem passes null, which hides the
        // label.
        validationGroup.addUI(new ValidationUI() {
            @Override
            public void showProblem(Problem prblm) {
                showValidationError(prblm);
            }
            
            @Override
            public void clearProblem() {
                showValidationError(null);
            }
        });
    }
    
    /**
     * Shows the problem's message in the error label, with a colour and icon chosen by severity,
     * or hides the label for null. It then recomputes isValid and calls controller.changed() so
     * the controller can query valid() again.
     */
    private void showValidationError(Problem problem) {
        
        if (problem == null) {
            errorMessageLabel.setText(""); //NOI18N
            errorMessageLabel.setVisible(false);
        } else {
            // A severity other than these three keeps the previous colour and icon.
            if (problem.severity().equals(Severity.FATAL)) {
                errorMessageLabel.setForeground(Color.red);
                errorMessageLabel.setIcon(ImageGetter.getIcon("error.png")); //NOI18N
            } else if (problem.severity().equals(Severity.WARNING)) {
                errorMessageLabel.setForeground(Color.BLACK);
                errorMessageLabel.setIcon(ImageGetter.getIcon("warning.png")); //NOI18N
            } else if (problem.severity().equals(Severity.INFO)) {
                errorMessageLabel.setForeground(Color.BLACK);
                errorMessageLabel.setIcon(ImageGetter.getIcon("information.png")); //NOI18N
            }
            
            errorMessageLabel.setText(problem.getMessage());
            errorMessageLabel.setVisible(true);
        }
        
        updateUI();
        
        // Only fatal problems mark the settings invalid; a warning or info is still shown but
        // leaves isValid true.
        isValid = problem == null || !problem.isFatal();
        controller.changed();
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // addGroupPanel is the content of the "+" tab. It is shown when that tab is selected, for
        // example while no group exists, and offers its own add button and a hint text.
        addGroupPanel = new JPanel();
        addGroupButton2 = new JButton();
        configHint = new JLabel();
        configHintHeadline = new JLabel();
        groupsTabbedPane = new JTabbedPane();
        errorMessageLabel = new JLabel();
        jLabel1 = new JLabel();

        Mnemonics.setLocalizedText(addGroupButton2, NbBundle.getMessage(TerminalOptionsPanel.class, "TerminalOptionsPanel.addGroupButton2.text")); // NOI18N
        addGroupButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addGroupButton2ActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(configHint, NbBundle.getMessage(TerminalOptionsPanel.class, "TerminalOptionsPanel.configHint.text")); // NOI18N

        configHintHeadline.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        Mnemonics.setLocalizedText(configHintHeadline, NbBundle.getMessage(TerminalOptionsPanel.class, "TerminalOptionsPanel.configHintHeadline.text")); // NOI18N

        GroupLayout addGroupPanelLayout = new GroupLayout(addGroupPanel);
        addGroupPanel.setLayout(addGroupPanelLayout);
        addGroupPanelLayout.setHorizontalGroup(
            addGroupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(addGroupPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(addGroupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(configHint, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(addGroupPanelLayout.createSequentialGroup()
                        .addGroup(addGroupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(addGroupButton2)
                            .addComponent(configHintHeadline))
                        .addGap(0, 255, Short.MAX_VALUE))
                    )
                .addContainerGap())
        );
        addGroupPanelLayout.setVerticalGroup(
            addGroupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(addGroupPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(addGroupButton2)
                .addGap(18, 18, 18)
                .addComponent(configHintHeadline)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(configHint, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(65, Short.MAX_VALUE))
        );

        groupsTabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                groupsTabbedPaneStateChanged(evt);
            }
        });

        // This is only the initial look; showValidationError sets the colour and icon again for
        // each problem.
        errorMessageLabel.setForeground(new Color(255, 0, 0));
        errorMessageLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/error.png"))); // NOI18N
        Mnemonics.setLocalizedText(errorMessageLabel, NbBundle.getMessage(TerminalOptionsPanel.class, "TerminalOptionsPanel.errorMessageLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TerminalOptionsPanel.jLabel1.text")); // NOI18N
        jLabel1.setMaximumSize(new Dimension(6, 16));
        jLabel1.setMinimumSize(new Dimension(6, 16));
        jLabel1.setPreferredSize(new Dimension(6, 16));

        // The tabbed pane fills the panel, and the error label and the fixed 6x16 jLabel1 sit in a
        // row below it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(groupsTabbedPane, GroupLayout.DEFAULT_SIZE, 384, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(errorMessageLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(groupsTabbedPane, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(errorMessageLabel)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents
    
    private void addGroupButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addGroupButton2ActionPerformed
        // Does the same as the button in the "+" tab header.
        addGroupTab();
    }//GEN-LAST:event_addGroupButton2ActionPerformed
    
    private void groupsTabbedPaneStateChanged(ChangeEvent evt) {//GEN-FIRST:event_groupsTabbedPaneStateChanged
    }//GEN-LAST:event_groupsTabbedPaneStateChanged
    
    /**
     * This Method read the current properties which are stored within class
     * TerminalProperties. With this configuration the tabs are initialized too.
     */
    void load() {
        try {
            
            // The shared member lists are emptied before the tabs are rebuilt, so the new group
            // panels start from empty lists.
            allLoggersInAllGroupsByName.clear();
            allLoggersInAllGroupsBySN.clear();
            allLoggersInAllGroupsByIP.clear();
            // Drops every old group tab and leaves only the "+" tab.
            initGroupsTappedPane();
            // Works on a clone of the default, so edits stay local until store().
            terminalProperties = (TerminalProperties) (TerminalProperties.getDefault().clone());
            
            for (TerminalGroupProperties p : terminalProperties.getGroupProperties()) {
                // Each group is copied again through the copy constructor. addGroupTab inserts it
                // before the "+" tab, which keeps the stored order.
                TerminalGroupProperties clone = new TerminalGroupProperties(p);
                addGroupTab(clone);
            }
            
        } catch (CloneNotSupportedException ex) {
            // If cloning fails, only the "+" tab remains and no group is shown.
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * This method is called when the user stores the Options Changes after
     * changing at least one setting.
     */
    void store() {
        // The "+" tab fails the instanceof check and is skipped. The list follows tab order, so
        // the groups are stored in the order of their tabs.
        ArrayList<TerminalGroupProperties> newProp = new ArrayList<>();
        for (int i = 0; i < groupsTabbedPane.getTabCount(); i++) {
            Component componentAt = groupsTabbedPane.getComponentAt(i);
            if (componentAt instanceof TerminalGroupPanel) {
                TerminalGroupPanel panel = (TerminalGroupPanel) componentAt;
                try {
                    // A clone is stored, so later edits in the still open panel do not change the
                    // saved properties. If cloning fails, only that group is left out.
                    TerminalGroupProperties prop = (TerminalGroupProperties) panel.getProperties().clone();
                    newProp.add(prop);
                    
                } catch (CloneNotSupportedException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        
        // Replaces all groups on the default properties and then persists them.
        TerminalProperties.getDefault().setGroupProperties(newProp);
        TerminalProperties.getDefault().writeToXml();
    }
    
    /**
     * Called when the user cancels the Options dialog: the edits are dropped and the panel shows
     * the stored settings again.
     */
    void onCancel() {
        // Reloading discards every tab with its unsaved edits and rebuilds the tabs from the
        // default properties.
        load();
    }

    /**
     * Returns if the current setting are valid or not.
     *
     * @return true if settings are valid
     */
    boolean valid() {
        return isValid;
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        // Event names are compared exactly. Both cases act on the selected tab, taken as the group
        // that sent the event.
        if (propName.equals("RemoveGroup")) {
            // After removal the previous tab is selected, or the first one if the first was
            // removed. For tabs A, B, C, + removing B at 1 selects A at 0, while removing A at 0
            // selects B, which is now at 0.
            int index = groupsTabbedPane.getSelectedIndex();
            groupsTabbedPane.remove(index);
            
            if (index != 0) {
                index = index - 1;
            }
            
            groupsTabbedPane.setSelectedIndex(index);
            // Validation runs again so problems are evaluated without the removed group.
            validationGroup.performValidation();
        } else if (propName.equals("DublicateGroup")) {
            if (groupsTabbedPane.getSelectedComponent() instanceof TerminalGroupPanel) {
                TerminalGroupPanel group = (TerminalGroupPanel) groupsTabbedPane.getSelectedComponent();
                try {
                    // The clone keeps the copy independent of the original group. The localized
                    // suffix is appended to its name, and the new tab is inserted before "+" and
                    // selected.
                    TerminalGroupProperties prop = (TerminalGroupProperties) group.getProperties().clone();
                    String gn = prop.getGroupName();
                    gn += NbBundle.getMessage(TerminalOptionsPanel.class, "TerminalOptionsPanel.copy");
                    prop.setGroupName(gn);
                    addGroupTab(prop);
                } catch (CloneNotSupportedException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
    }
    
    private void addGroupButtonActionPerformed(ActionEvent evt) {
        addGroupTab();
    }
    
    /**
     * Add a new Group to the tabbed pane. If within the groups is already a
     * group with the default name, a counter is appended to the name.
     */
    private void addGroupTab() {
        // find a default group name which is not used by another group yet
        String groupName = NbBundle.getMessage(TerminalOptionsPanel.class, "TerminalOptionsPanel.groupNameNew");
        int cnt = 2;
        // The last tab is the "+" tab and is not checked. When a name matches, the next counter
        // suffix is tried and i = -1 restarts the scan at tab 0, because the new name may clash
        // with a tab already passed. For base name B with groups B and B_2, the first scan yields
        // B_2, the second B_3, and the third finds no match.
        for (int i = 0; i < groupsTabbedPane.getTabCount() - 1; i++) {
            Component comp = groupsTabbedPane.getComponentAt(i);
            if (comp instanceof TerminalGroupPanel) {
                TerminalGroupPanel panel = (TerminalGroupPanel) comp;
                String name = panel.getGroupName();
                if (name.equals(groupName)) {
                    groupName = NbBundle.getMessage(TerminalOptionsPanel.class, "TerminalOptionsPanel.groupNameNew") + "_" + cnt++;
                    i = -1;
                }
            }
        }
        TerminalGroupProperties prop = new TerminalGroupProperties();
        prop.setGroupName(groupName);
        addGroupTab(prop);
    }
    
    /**
     * Add a new Tab to the Tabbed Pane, in front of the + Tab.
     *
     * @param prop the properties of the group shown in the new tab
     */
    private void addGroupTab(TerminalGroupProperties prop) {
        
        // The TerminalGroupPanel receives this header label, and this panel as both its property
        // change listener and its member master.
        JLabel tabTitle = new JLabel(NbBundle.getMessage(TerminalOptionsPanel.class, "TerminalOptionsPanel.groupTab.group") + prop.getGroupName());
        
        TerminalGroupPanel terminalGroupPanel = new TerminalGroupPanel(prop, validationGroup, tabTitle, this, this);
        // Inserting at tabCount - 1 puts the new tab just before "+", which stays last; with only
        // "+" present the index is 0.
        int insertIndex = groupsTabbedPane.getTabCount() - 1;
        groupsTabbedPane.insertTab(NbBundle.getMessage(TerminalOptionsPanel.class, "TerminalOptionsPanel.groupTab.group") + prop.getGroupName(), null, terminalGroupPanel, "", insertIndex);
        // The label replaces the title text as the visible tab header.
        groupsTabbedPane.setTabComponentAt(insertIndex, tabTitle);
        groupsTabbedPane.setSelectedIndex(insertIndex);
        
        // Validation runs again with the new panel included.
        validationGroup.performValidation();
    }
    
    private void initGroupsTappedPane() {
        // Each old group panel gets removeValidationStuff before removeAll drops it. The
        // validation group itself is kept and reused for the next panels.
        for (int i = 0; i < groupsTabbedPane.getTabCount(); i++) {
            Component p = groupsTabbedPane.getComponentAt(i);
            if (p instanceof TerminalGroupPanel) {
                TerminalGroupPanel g = (TerminalGroupPanel) p;
                g.removeValidationStuff();
            }
        }
        groupsTabbedPane.removeAll();
        // The "+" tab is added at index 0 of the empty pane. addGroupTab later inserts before it,
        // so it stays last. Its header is replaced by addGroupButton, and the tab itself is
        // disabled.
        groupsTabbedPane.add("+", addGroupPanel);
        groupsTabbedPane.setTabComponentAt(0, addGroupButton);
        groupsTabbedPane.setEnabledAt(0, false);
    }
    
    @Override
    public TerminalMemberList getMembersBySN() {
        return allLoggersInAllGroupsBySN;
    }
    
    @Override
    public TerminalMemberList getMembersByName() {
        return allLoggersInAllGroupsByName;
    }
    
    @Override
    public TerminalMemberList getMembersByIP() {
        return allLoggersInAllGroupsByIP;
    }
    
    @Override
    public ArrayList<String> getGroupMemberIDs() {
        ArrayList<String> ids = new ArrayList<>();
        // The loop stops before the last tab, the "+" tab, so the list has one entry per group
        // tab, in tab order.
        for (int i = 0; i < groupsTabbedPane.getTabCount() - 1; i++) {
            Component comp = groupsTabbedPane.getComponentAt(i);
            if (comp instanceof TerminalGroupPanel) {
                TerminalGroupPanel panel = (TerminalGroupPanel) comp;
                ids.add(panel.getSelectedMembersId());
            }
        }
        return ids;
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel addGroupPanel;
    private JButton addGroupButton2;
    private JLabel configHint;
    private JLabel configHintHeadline;
    private JLabel errorMessageLabel;
    private JTabbedPane groupsTabbedPane;
    private JLabel jLabel1;
    // End of variables declaration//GEN-END:variables
    
}
