/*
 * Port parser for FRAME-PORT; all reading is inherited from CommConnectorPortParser.
 */
package de.braveto.bpng.client.autosar.parser.common;

/**
 * <p> FRAME-PORT </p>
 */
class FramePortParser extends CommConnectorPortParser {

    @Override
    public String getStartElement() {
        return "FRAME-PORT";
    }
}
