/*
 * Reuses the AUTOSAR 4 CAN channel parsing unchanged and matches only the AUTOSAR 3 element name
 * instead.
 */
package de.braveto.bpng.client.autosar.parser.can;

class CanChannelParserAr3 extends CanChannelParserAr4 {

    @Override
    public String getStartElement() {
        return "PHYSICAL-CHANNEL";
    }
}
