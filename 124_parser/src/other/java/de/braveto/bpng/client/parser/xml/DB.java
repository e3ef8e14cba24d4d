/*
 * Holds the parsed model objects of one description file in a single ReferrableMap. Callers add
 * objects, look them up by short-name path or by type, and fetch every object of a type.
 * Subclasses turn the stored content into the CAN, FlexRay and LIN frame lists through the three
 * abstract create methods.
 */
package de.braveto.bpng.client.parser.xml;

import de.braveto.bpng.client.app.util.CanDBMessage;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.parser.common.lin.LinDBFrame;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;
import de.braveto.bpng.client.parser.xml.model.Referrable;
import de.braveto.bpng.client.parser.xml.model.ReferrableMap;

import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

public abstract class DB {

    private static final Logger LOG = Logger.getLogger(DB.class.getName());
    private final ReferrableMap referrableMap;

    public DB() {
        referrableMap = new ReferrableMap();
    }

    /**
     * Returns whatever the map reports for the insertion; the object is not checked here.
     */
    public boolean add(Referrable referrable) {
        return referrableMap.add(referrable);
    }

    public <T extends Referrable> T get(String shortNamePath, Class<T> clazz) {
        return referrableMap.get(shortNamePath, clazz);
    }

    /**
     * Does the same lookup as get, but a null result becomes a missing-reference exception naming
     * the path, so callers resolving a required reference need no null check.
     */
    public <T extends Referrable> T checkedGet(String shortNamePath, Class<T> clazz) throws ParserXMLRefResolveException {
        T result = referrableMap.get(shortNamePath, clazz);
        if (result == null) {
            throw ParserXMLRefResolveException.createMissingRefException(shortNamePath);
        }
        return result;
    }

    public <T extends Referrable> Collection<? extends T> getAll(Class<T> clazz) {
        return referrableMap.getAll(clazz);
    }

    public <T extends Referrable> T get(Class<T> clazz) {
        return referrableMap.get(clazz);
    }

    public abstract List<CanDBMessage> createCanDBMessages();

    public abstract List<FlexRayDBFrame> createFlexRayDBFrames();

    public abstract List<LinDBFrame> createLinDBFrames();

}
