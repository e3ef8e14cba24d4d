package de.braveto.bpng.client.app.ui;

import java.util.AbstractList;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

/**
 * JAXB root for a saved history; the list itself is written as repeated "entry" elements.
 * Changes made through this list are reported to the listeners of {@link #getHistory()}.
 */
@XmlRootElement
public class History extends AbstractList<String> {

    private final ObservableList<String> history = ObservableCollections.observableList(new ArrayList<String>());

    @XmlElement(name = "entry")
    public ObservableList<String> getHistory() {
        return history;
    }

    @Override
    public String get(int index) {
        return history.get(index);
    }

    @Override
    public int size() {
        return history.size();
    }

    @Override
    public String set(int index, String element) {
        return history.set(index, element);
    }

    @Override
    public void add(int index, String element) {
        history.add(index, element);
    }

    @Override
    public String remove(int index) {
        return history.remove(index);
    }
}
