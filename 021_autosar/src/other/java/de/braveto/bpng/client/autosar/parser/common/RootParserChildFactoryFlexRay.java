/*
 * Supplies the top-level parsers for a FlexRay description and returns one fixed list whatever
 * version string it receives. Which versions are accepted comes from the inherited
 * supportsAutosarVersion, because this class does not override it.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.parser.flexray.BooleanLiteralParser;
import de.braveto.bpng.client.autosar.parser.flexray.FlexRayClusterParser;
import de.braveto.bpng.client.autosar.parser.internal.AutosarTags;
import de.braveto.bpng.client.parser.xml.internal.Parser;

public class RootParserChildFactoryFlexRay extends RootParserChildFactory {

    public RootParserChildFactoryFlexRay(AutosarTags tags) {

        super(tags);
    }

    public Parser<?>[] createRootChildren(String arVersion) {
        // These are the same thirteen parsers as the version 3 CAN list except for the cluster
        // parser, and a new set of parser objects is built on every call.
        return new Parser<?>[]{
                new FlexRayClusterParser(tags),
                new EcuInstanceParser(tags),
                new FrameParserAr3(tags),
                new IntegerLiteralParser(tags),
                new IntegerTypeParser(tags),
                new BooleanLiteralParser(tags),
                new CompuMethodParser(tags),
                new UnitParser(tags),
                new SystemSignalParserAr3(tags),
                new SystemSignalGroupParserAr3(tags),
                new SignalIPduParserAr3(tags),
                new MultiplexedIPduParser(tags),
                new ISignalParserAr3(tags)
        };
    }
}
