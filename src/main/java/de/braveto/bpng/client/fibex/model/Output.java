/*
 * Collects output ports added one at a time through the @ParserXmlAdd method. isValid returns true
 * only when at least one port is present.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Validateable;

import java.util.ArrayList;
import java.util.List;

public class Output implements Validateable {
    private final List<OutputPort> outputPorts = new ArrayList<>();

    @Override
    public boolean isValid() {
        return !outputPorts.isEmpty();
    }

    /**
     * Returns the backing list itself, in insertion order.
     */
    public List<OutputPort> getOutputPorts() {
        return this.outputPorts;
    }

    @ParserXmlAdd
    public void addOutputPort(OutputPort outputPort) {
        this.outputPorts.add(outputPort);
    }
}
