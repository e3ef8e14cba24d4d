/*
 * Chooses the top-level parsers for a CAN description from the AUTOSAR version string, with one
 * list for version 4 and another for version 3. RootParser calls supportsAutosarVersion first and
 * then createRootChildren with the same string, so the two methods must agree on which versions
 * exist.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.parser.can.CanClusterParserAr3;
import de.braveto.bpng.client.autosar.parser.can.CanClusterParserAr4;
import de.braveto.bpng.client.autosar.parser.can.CanFrameParserAr4;
import de.braveto.bpng.client.autosar.parser.flexray.BooleanLiteralParser;
import de.braveto.bpng.client.autosar.parser.internal.AutosarTags;
import de.braveto.bpng.client.parser.xml.internal.Parser;

public class RootParserChildFactoryCan extends RootParserChildFactory {

	public RootParserChildFactoryCan(AutosarTags tags) {
		super(tags);
	}

	@Override
	public boolean supportsAutosarVersion(String arVersion) {
		// Accepts exactly the versions that createRootChildren has a branch for, so a caller that
		// checks here first never reaches the exception at the end.
		return isAutosar3(arVersion) || isAutosar4(arVersion);
	}

	@Override
	public Parser<?>[] createRootChildren(String arVersion) {

		// Version 4 is tested first, so a string that both checks accept gets the version 4 list.
		if (isAutosar4(arVersion)) {
			return new Parser<?>[] {
					new CanClusterParserAr4(tags),
					new EcuInstanceParser(tags),
					new CanFrameParserAr4(tags),
					new CompuMethodParser(tags),
					new UnitParser(tags),
					new ISignalIPduParserAr4(tags),
					new MultiplexedIPduParser(tags),
					new ContainerIPduParser(tags),
					new ISignalParserAr4(tags),
					new ISignalGroupParserAr4(tags),
					new SystemSignalParserAr4(tags)
			};
		} else if (isAutosar3(arVersion)) {
			return new Parser<?>[] {
					new CanClusterParserAr3(tags),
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
		throw new IllegalStateException("Unexpected AUTOSAR Version: " + arVersion);
	}
}
