/*
 * Properties for the set-time task, annotated as an XML root element. They always report
 * TTT_SETTIME as their type, and clone by calling the superclass clone and casting the result.
 */
package de.braveto.bpng.client.terminal.tasks;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SetTimeTaskProperties extends TerminalTaskProperties implements Cloneable
{
        @Override
        public TerminalTask.Type getTaskType()
        {
                return TerminalTask.Type.TTT_SETTIME;
        }
        
        @Override
        public Object clone() throws CloneNotSupportedException
        {
                final SetTimeTaskProperties clone = (SetTimeTaskProperties) super.clone();
                return clone;
        }
}
