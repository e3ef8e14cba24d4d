package de.braveto.bpng.client.app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB root for a saved history; the list itself is written as repeated "entry" elements.
 */
@XmlRootElement
public class History extends ArrayList<String> {

    @XmlElement(name = "entry")
    public List<String> getHistory() {
        // Returns this same list, so JAXB reads and writes the entries directly.
        return this;
    }
}
