package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Base for task configuration panels: owns the shared activation check box and reports its changes
 * to registered listeners as PROP_TASK_ACTIVATION.
 */
public abstract class TaskConfigPanelBase extends JPanel implements PropertyChangeListener
{
    public static final String PROP_TASK_ACTIVATION = "PropTerminalTaskActivation";
    public static final String PROP_PERFORM_VALIDATION = "PropPerformValidation";

    protected PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    // (possibly hidden) base class component.
    protected JCheckBox activeCheckBoxBase = new JCheckBox(NbBundle.getMessage(TaskConfigPanelBase.class, "TaskConfigPanelBase.activeCheckBox.text"));

    protected TaskConfigPanelBase()
    {
        // Registered before any subclass listener, so this handler runs ahead of the subclass's
        // own enable/disable handler on every click.
        this.activeCheckBoxBase.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                activeCheckBoxActionPerformed(evt);
            }
        });
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        if (pcs != null)
        {
            pcs.addPropertyChangeListener(listener);
        }
        // Each listener is kept in both supports, so removal has to go through both as well, which
        // the override below does.
        super.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        pcs.removePropertyChangeListener(listener);
        super.removePropertyChangeListener(listener);
    }

    private void activeCheckBoxActionPerformed(java.awt.event.ActionEvent evt)
    {
        TerminalTask.Type taskType = getTaskType();
        // The old-value slot carries the task type and the new value the check box state;
        // listeners read it that way, not as an old/new pair.
        pcs.firePropertyChange(PROP_TASK_ACTIVATION, taskType, this.activeCheckBoxBase.isSelected());
        TerminalOptionsPanelController.getChangeHandler().changed();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        String propName = evt.getPropertyName();
        // Toggles through doClick so the action listeners run and the change is fired and the
        // dialog marked changed, the same as a user click.
        if (propName.equals("PropertyActiveState"))
        {
            activeCheckBoxBase.doClick();
        }
    }

    abstract TerminalTask.Type getTaskType();

    public abstract void updatePanelFromProperties();

    public abstract void updatePropertiesFromPanel();

    public abstract TerminalTaskProperties getProperties();
}
