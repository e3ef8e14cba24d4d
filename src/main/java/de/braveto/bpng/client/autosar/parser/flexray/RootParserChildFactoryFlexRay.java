/*
 * Supplies the top-level parsers for FlexRay AUTOSAR files, choosing one of two fixed lists by the
 * version string. supportsAutosarVersion accepts exactly the versions that createRootChildren can
 * serve, so callers that check it first never reach the exception. Both lists share the literal,
 * integer-type, compu-method, unit, system-signal-group and multiplexed-PDU parsers, and the rest
 * come in Ar3 or Ar4 variants. In each list the FlexRay cluster parser is the entry to the chain
 * of cluster, channel, frame triggering and timing.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.parser.common.BooleanLiteralParser;
import de.braveto.bpng.client.autosar.parser.common.CompuMethodParser;
import de.braveto.bpng.client.autosar.parser.common.ContainerIPduParser;
import de.braveto.bpng.client.autosar.parser.common.EcuInstanceParserAr3;
import de.braveto.bpng.client.autosar.parser.common.EcuInstanceParserAr4;
import de.braveto.bpng.client.autosar.parser.common.FrameParserAr3;
import de.braveto.bpng.client.autosar.parser.common.ISignalGroupParserAr4;
import de.braveto.bpng.client.autosar.parser.common.ISignalIPduParserAr4;
import de.braveto.bpng.client.autosar.parser.common.ISignalParserAr3;
import de.braveto.bpng.client.autosar.parser.common.ISignalParserAr4;
import de.braveto.bpng.client.autosar.parser.common.IntegerLiteralParser;
import de.braveto.bpng.client.autosar.parser.common.IntegerTypeParser;
import de.braveto.bpng.client.autosar.parser.common.MultiplexedIPduParser;
import de.braveto.bpng.client.autosar.parser.common.NmPduParser;
import de.braveto.bpng.client.autosar.parser.common.RootParserChildFactory;
import de.braveto.bpng.client.autosar.parser.common.SecuredIPduParser;
import de.braveto.bpng.client.autosar.parser.common.SignalIPduParserAr3;
import de.braveto.bpng.client.autosar.parser.common.SystemSignalGroupParserAr;
import de.braveto.bpng.client.autosar.parser.common.SystemSignalParserAr3;
import de.braveto.bpng.client.autosar.parser.common.SystemSignalParserAr4;
import de.braveto.bpng.client.autosar.parser.common.UnitParser;
import de.braveto.bpng.client.parser.xml.internal.Parser;

public class RootParserChildFactoryFlexRay extends RootParserChildFactory {

    @Override
    public boolean supportsAutosarVersion(String arVersion) {
        // Relies on the inherited isAutosar3 and isAutosar4 checks; any other version string
        // yields false.
        return isAutosar3(arVersion) || isAutosar4(arVersion);
    }

    @Override
    public Parser[] createRootChildren(String arVersion) {
        // Version 4 is tested first, so a string that both checks accept gets the Ar4 list. Each
        // call builds new parser instances.
        if (isAutosar4(arVersion)) {
            // Seventeen parsers. The last four (I-signal groups, container, secured and NM PDUs)
            // have no counterpart in the Ar3 list, and frames here use the FlexRay-specific
            // FlexRayFrameParserAr4.
            return new Parser[]{
                    new FlexRayClusterParserAr4(),
                    new EcuInstanceParserAr4(),
                    new FlexRayFrameParserAr4(),
                    new IntegerLiteralParser(),
                    new IntegerTypeParser(),
                    new BooleanLiteralParser(),
                    new CompuMethodParser(),
                    new UnitParser(),
                    new SystemSignalParserAr4(),
                    new SystemSignalGroupParserAr(),
                    new ISignalIPduParserAr4(),
                    new MultiplexedIPduParser(),
                    new ISignalParserAr4(),
                    new ISignalGroupParserAr4(),
                    new ContainerIPduParser(),
                    new SecuredIPduParser(),
                    new NmPduParser(),
            };
        } else if (isAutosar3(arVersion)) {
            // Thirteen parsers; frames here use the generic FrameParserAr3, and I-PDUs use
            // SignalIPduParserAr3.
            return new Parser[]{
                    new FlexRayClusterParserAr3(),
                    new EcuInstanceParserAr3(),
                    new FrameParserAr3(),
                    new IntegerLiteralParser(),
                    new IntegerTypeParser(),
                    new BooleanLiteralParser(),
                    new CompuMethodParser(),
                    new UnitParser(),
                    new SystemSignalParserAr3(),
                    new SystemSignalGroupParserAr(),
                    new SignalIPduParserAr3(),
                    new MultiplexedIPduParser(),
                    new ISignalParserAr3()
            };
        } else {
            // Reached only for version strings that supportsAutosarVersion rejects.
            throw new IllegalStateException("Unexpected AUTOSAR Version: " + arVersion);
        }
    }
}
