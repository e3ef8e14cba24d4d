/*
 * Keeps the inherited static-slot handling but sends nested content through the
 * cluster-conditional parser instead of the channel parser.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.parser.xml.internal.Parser;

public class FlexRayClusterParserAr4 extends FlexRayClusterParserAr3 {

    @Override
    public Parser[] createChildren() {
        return new Parser[]{
                new FlexRayClusterConditionalParser()
        };
    }
}
