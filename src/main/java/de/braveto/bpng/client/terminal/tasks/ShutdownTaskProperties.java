/*
 * Holds the shutdown task's settings in an XML-bindable form, and reports its task type as
 * shutdown. Cloning delegates to the superclass copy.
 */
package de.braveto.bpng.client.terminal.tasks;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ShutdownTaskProperties extends TerminalTaskProperties implements Cloneable {

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_SHUTDOWN;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
