/*
 * Channel index and database path kept as a pair. Its annotated getters are the only values JAXB
 * writes.
 */
package de.braveto.bpng.client.app.util.pair;

import javax.xml.bind.annotation.XmlElement;

/**
 * A channel index with the path of the database assigned to it.
 */
public class DBAssignment extends IntegerIdToStringPair {

    private static final long serialVersionUID = 1L;

    /**
     * JAXB needs this no-argument constructor; it starts at index 0 and an empty path before the
     * setters run.
     */
    public DBAssignment() {
        this(0, "");
    }

    public DBAssignment(Integer index, String path) {
        super(index, path);
    }

    @XmlElement
    public Integer getIndex() {
        return getL();
    }

    @XmlElement
    public String getPath() {
        return getR();
    }

    public void setIndex(Integer index) {
        setL(index);
    }

    public void setPath(String path) {
        setR(path);
    }
}
