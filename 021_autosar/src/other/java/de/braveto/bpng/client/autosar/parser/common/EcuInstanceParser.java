/*
 * Parses an ECU instance element of an Autosar XML file into an EcuInstance, with the element name
 * taken from the AutosarTags object. The element's own stream events add nothing. Its content
 * comes from three child CommunicationConnectorParser instances that share the same tags.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.EcuInstance;
import de.braveto.bpng.client.autosar.parser.internal.AutosarTags;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

/**
 * Parser for the given <i>EcuInstance</i> element of an Autosar <i>XML File</i>.
 */
public class EcuInstanceParser implements Parser<EcuInstance> {

    /**
     * Passed unchanged to each child parser, so all of them read tag names from one source.
     */
    private final AutosarTags tags;

    /**
     * Constructor.
     *
     * @param tags {@link AutosarTags} object
     */
    public EcuInstanceParser(final AutosarTags tags) {
        this.tags = tags;
    }

    @Override
    public Parser[] createChildren() {
        // The three parsers differ only in start tag: generic, CAN and FlexRay connector.
        return new Parser[] { new CommunicationConnectorParser(tags, tags.getTagCommunicationConnector()),
                new CommunicationConnectorParser(tags, tags.getTagCanCommunicationConnector()),
                new CommunicationConnectorParser(tags, tags.getTagFlexRayCommunicationConnector()) };
    }

    @Override
    public Class<EcuInstance> getResultClass() {
        return EcuInstance.class;
    }

    @Override
    public String getStartElement() {
        return tags.getTagEcuInstance();
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, EcuInstance resultObject) {
        // nothing to do here
    }

}
