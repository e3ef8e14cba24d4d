/*
 * Swing panel that edits the shutdown task's one setting, its active flag, by binding the check
 * box inherited from the base panel to a ShutdownTaskProperties object. The constructor registers
 * the panel for property changes, builds the layout, then copies the properties into the check
 * box. updatePropertiesFromPanel writes the box's state back, and getProperties hands out the same
 * object.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.terminal.tasks.ShutdownTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Panel for configuration of the shutdown task.
 * 
 */
public class TaskConfigPanelShutdown extends TaskConfigPanelBase {

    private ShutdownTaskProperties properties;
    private JCheckBox jCheckBox1;

    public TaskConfigPanelShutdown(ShutdownTaskProperties prop) {
        properties = prop;
        // The panel receives the properties' change events through the listener it inherits, since
        // no handler is declared here.
        properties.addPropertyChangeListener(this);

        initComponents();
        // Must follow initComponents so the check box already has its text and layout when it is
        // set from properties.isActive().
        updatePanelFromProperties();
    }

    private void initComponents() {
        // Aliases the inherited box rather than creating one, so the layout and both update
        // methods act on the same widget.
        jCheckBox1 = activeCheckBoxBase;

        setBorder(BorderFactory.createTitledBorder(NbBundle.getBundle("de/braveto/bpng/client/terminal/tasks/Bundle")
                .getString("TerminalTask.Type.TTT_SHUTDOWN")));

        Mnemonics.setLocalizedText(jCheckBox1,
                NbBundle.getMessage(TaskConfigPanelSetTime.class, "TaskConfigPanelBase.activeCheckBox.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The trailing gaps of 291 and 247 can grow to Short.MAX_VALUE, which keeps the check box
        // in the top-left corner.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jCheckBox1)
                                .addContainerGap(291, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jCheckBox1)
                                .addContainerGap(247, Short.MAX_VALUE))
        );
    }

    @Override
    TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_SHUTDOWN;
    }

    @Override
    public void updatePanelFromProperties() {
        activeCheckBoxBase.setSelected(properties.isActive());
    }

    @Override
    public void updatePropertiesFromPanel() {
        properties.setActive(activeCheckBoxBase.isSelected());
    }

    @Override
    public TerminalTaskProperties getProperties() {
        return properties;
    }
}
