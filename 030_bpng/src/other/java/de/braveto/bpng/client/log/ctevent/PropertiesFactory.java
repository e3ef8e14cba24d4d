/*
 * Declares factory methods that create, import or duplicate trigger properties under a given
 * trigger index.
 */
package de.braveto.bpng.client.log.ctevent;

public interface PropertiesFactory<T extends CTProperties> {

    public T createNew(int defaultTriggerIndex);

    public T createImported(T importFrom, int newTriggerIndex);

    public T createDuplicated(T duplicateFrom, int newTriggerIndex);

}
