/*
 * Carries no settings of its own and only identifies a reset-trigger task through its task type.
 * clone defers to the superclass, because no fields are declared here.
 */
package de.braveto.bpng.client.terminal.tasks;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Save the information to reset the marker counter
 */
@XmlRootElement
public class ResetTriggerTaskProperties extends TerminalTaskProperties implements Cloneable {

    public ResetTriggerTaskProperties() {
    }

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_RESETTRIGGER;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
