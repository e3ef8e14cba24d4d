/*
 * Contract for creating CTProperties objects: fresh, duplicated, or from imported ones.
 */
package de.braveto.bpng.client.log.ctevent;

public interface PropertiesFactory<T extends CTProperties> {
    T createNew();
    T createDuplicated(T original);
    T createImported(T imported);
}
