/*
 * Reader for a signal without a compu method: name and unit are never read from a tree and always
 * return the caller's default.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

public class NoCompuMethodReader extends AbstractCompuMethodReader {

    @Override
    public String importUnit(String defaultVal) {
        return defaultVal;
    }

    @Override
    public String importName(String defaultVal) {
        return defaultVal;
    }
}
