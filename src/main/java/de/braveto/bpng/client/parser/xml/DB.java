package de.braveto.bpng.client.parser.xml;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBFrame;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;
import de.braveto.bpng.client.parser.xml.model.Referrable;
import de.braveto.bpng.client.parser.xml.model.ReferrableMap;

import java.util.Collection;
import java.util.List;

/**
 * Abstract base class providing the access to stored {@link Referrable} within
 * a {@link ReferrableMap}.
 * <p>
 * {@link Referrable} structures can be added and grouped to the associated {@link ReferrableMap},
 * see {@link #add(de.braveto.bpng.client.parser.xml.model.Referrable)
 * }. With {@link #get(java.lang.String, java.lang.Class) } and
 * {@link #getAll(java.lang.Class) }, structures can be retrieved and transform
 * to a DB Signal classes.
 *
 */
public abstract class DB {
    /**
     * Final and created per instance, so every DB starts empty and its referrables are only
     * reachable through the accessors below.
     */
    private final ReferrableMap referrableMap;

    /**
     * Create a new empty DB.
     */
    public DB() {
        this.referrableMap = new ReferrableMap();
    }

    /**
     * Add new Referrable to this model.
     *
     * @param referrable to add.
     * @return result of adding the object to the underlying {@link ReferrableMap}.
     */
    public boolean add(Referrable referrable) {
        return referrableMap.add(referrable);
    }

    /**
     * Get {@link Referrable} by its identifier from this model.
     *
     * @param identifier of searched {@link Referrable}.
     * @param clazz class of searched {@link Referrable}.
     * @param <T> type of searched {@link Referrable}.
     * @return {@link Referrable} found in the underlying {@link ReferrableMap}.
     */
    public <T extends Referrable> T get(String identifier, Class<T> clazz) {
        return referrableMap.get(identifier, clazz);
    }

    /**
     * Same behavior as {@link #get(java.lang.String, java.lang.Class) }.
     *
     * @throws ParserXMLRefResolveException if null value would be returned.
     * @see #get(java.lang.String, java.lang.Class)
     */
    public <T extends Referrable> T checkedGet(String identifier, Class<T> clazz) throws ParserXMLRefResolveException {
        T result = referrableMap.get(identifier, clazz);
        if (result == null) {
            throw ParserXMLRefResolveException.createMissingRefException(identifier);
        }
        return result;
    }

    /**
     * Get Collection of {@link Referrable} of requested type.
     *
     * @param clazz type of {@link Referrable}.
     * @return collection of {@link Referrable} of requested type.
     */
    public <T extends Referrable> Collection<? extends T> getAll(Class<T> clazz) {
        return referrableMap.getAll(clazz);
    }

    /**
     * Get single Referrable of requested type.
     *
     * @param clazz type of {@link Referrable}.
     * @return {@link Referrable} of requested type.
     */
    public <T extends Referrable> T get(Class<T> clazz) {
        return referrableMap.get(clazz);
    }

    /**
     * Abstract method for implementations to create their {@link CanDBMessage} representations from
     * a {@link BusDBChannelEntry}.
     *
     * @param channel representing a Autosar DB.
     * @return list of {@link CanDBMessage}s.
     */
    public abstract List<CanDBMessage> createCanDBMessages(BusDBChannelEntry channel);

    /**
     * Abstract method for implementations to create their {@link FlexRayDBFrame} representations from
     * a {@link BusDBChannelEntry}.
     *
     * @param channel representing a Autosar DB.
     * @return list of {@link FlexRayDBFrame}s.
     */
    public abstract List<FlexRayDBFrame> createFlexRayDBFrames(BusDBChannelEntry channel);

    /**
     * Abstract method for implementations to create their {@link LinDBFrame} representations from
     * a {@link BusDBChannelEntry}.
     *
     * @param channel representing a Autosar DB.
     * @return list of {@link LinDBFrame}s.
     */
    public abstract List<LinDBFrame> createLinDBFrames(BusDBChannelEntry channel);

    /**
     * Abstract method for implementations to create their {@link EthernetDBFrame} representations from
     * a {@link BusDBChannelEntry}.
     *
     * @param channel representing a Autosar DB.
     * @return list of {@link EthernetDBFrame}s.
     */
    public abstract List<EthernetDBFrame> createEthernetDBFrames(BusDBChannelEntry channel);

}
