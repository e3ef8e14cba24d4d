/*
 * Supplies the top-level parsers that RootParser uses for CAN descriptions and picks the set by
 * AUTOSAR version. AUTOSAR 4 files use the cluster-conditional structure, I-signal based PDUs, and
 * secured, container and network management PDUs. AUTOSAR 3 files use system signals, signal
 * I-PDUs and the integer and boolean type parsers. Both sets share the ECU instance, compu method,
 * unit and multiplexed PDU parsers. A version outside 3 and 4 is rejected.
 */
package de.braveto.bpng.client.autosar.parser.can;

import de.braveto.bpng.client.autosar.parser.common.BooleanLiteralParser;
import de.braveto.bpng.client.autosar.parser.common.CompuMethodParser;
import de.braveto.bpng.client.autosar.parser.common.ContainerIPduParser;
import de.braveto.bpng.client.autosar.parser.common.EcuInstanceParserAr3;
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

public class RootParserChildFactoryCan extends RootParserChildFactory {

    @Override
    public boolean supportsAutosarVersion(String arVersion) {
        // Only AUTOSAR 3 and 4 are accepted; this matches exactly the versions for which
        // createRootChildren returns a set instead of throwing.
        return isAutosar3(arVersion) || isAutosar4(arVersion);
    }

    @Override
    public Parser[] createRootChildren(final String arVersion) {
        // AUTOSAR 4 is tested first, so its set wins should a version string satisfy both checks.
        if (isAutosar4(arVersion)) {
            // The AUTOSAR 4 cluster parser reaches channels through CAN-CLUSTER-CONDITIONAL, and
            // frames are parsed with the CAN-specific CanFrameParserAr4.
            return new Parser[]{
                new CanClusterParserAr4()
                , new EcuInstanceParserAr3() // also valid for AUTOSAR 4.x
                , new CanFrameParserAr4()
                , new CompuMethodParser()
                , new UnitParser()
                , new ISignalIPduParserAr4()
                , new MultiplexedIPduParser()
                , new ContainerIPduParser()
                , new ISignalParserAr4()
                , new ISignalGroupParserAr4()
                , new SystemSignalParserAr4()                
                , new SecuredIPduParser()
                , new NmPduParser()
            };
        }

        if (isAutosar3(arVersion)) {
            // The AUTOSAR 3 cluster parser expects SPEED and PHYSICAL-CHANNEL directly under
            // CAN-CLUSTER, and frames use the common FrameParserAr3.
            return new Parser[]{
                new CanClusterParserAr3()
                , new EcuInstanceParserAr3()
                , new FrameParserAr3()
                , new IntegerLiteralParser()
                , new IntegerTypeParser()
                , new BooleanLiteralParser()
                , new CompuMethodParser()
                , new UnitParser()
                , new SystemSignalParserAr3()
                , new SystemSignalGroupParserAr()
                , new SignalIPduParserAr3()
                , new MultiplexedIPduParser()
                , new ISignalParserAr3()};
        }

        // Reached only when the version is neither AUTOSAR 3 nor 4, that is, exactly when
        // supportsAutosarVersion returns false.
        throw new IllegalStateException("Unexpected AUTOSAR Version: " + arVersion);
    }
}
