/*
 * Supplies the top-level parsers for Ethernet AUTOSAR files and supports only versions that pass
 * the inherited isAutosar4 check. The channel parser brings in the Ethernet-specific tree below
 * it. The other root parsers come from the common package and cover ECU instances, computation
 * methods, units, the various PDUs, I-signals and system signals.
 */
package de.braveto.bpng.client.autosar.parser.ethernet;

import de.braveto.bpng.client.autosar.parser.common.CompuMethodParser;
import de.braveto.bpng.client.autosar.parser.common.ContainerIPduParser;
import de.braveto.bpng.client.autosar.parser.common.EcuInstanceParserAr3;
import de.braveto.bpng.client.autosar.parser.common.ISignalIPduParserAr4;
import de.braveto.bpng.client.autosar.parser.common.ISignalParserAr4;
import de.braveto.bpng.client.autosar.parser.common.MultiplexedIPduParser;
import de.braveto.bpng.client.autosar.parser.common.NmPduParser;
import de.braveto.bpng.client.autosar.parser.common.RootParserChildFactory;
import de.braveto.bpng.client.autosar.parser.common.SecuredIPduParser;
import de.braveto.bpng.client.autosar.parser.common.SystemSignalParserAr4;
import de.braveto.bpng.client.autosar.parser.common.UnitParser;
import de.braveto.bpng.client.parser.xml.internal.Parser;

public class RootParserChildFactoryEthernet extends RootParserChildFactory {

    @Override
    public Parser[] createRootChildren(String arVersion) {
        // supportsAutosarVersion uses this same test, so a caller that checks it first never
        // reaches the exception below.
        if (isAutosar4(arVersion)) {
            return new Parser[] {
                    new EthernetPhysicalChannelParser(),
                    new EcuInstanceParserAr3(),
                    new CompuMethodParser(),
                    new UnitParser(),
                    new ISignalIPduParserAr4(),
                    new MultiplexedIPduParser(),
                    new ContainerIPduParser(),
                    new ISignalParserAr4(),
                    new SystemSignalParserAr4(),
                    new SecuredIPduParser(),
                    new NmPduParser()
            };
        }
        // Any other version string ends here, and the given value is included in the message.
        throw new IllegalStateException("Unexpected AUTOSAR Version: " + arVersion);
    }

    @Override
    public boolean supportsAutosarVersion(String arVersion) {
        return isAutosar4(arVersion);
    }
}
