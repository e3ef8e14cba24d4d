/*
 * Converts between a ProtocolVersionType and its XML string, so a version can be shown as label
 * text; the reverse step parses that text back with fromValue.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType;

import org.jdesktop.beansbinding.Converter;

class ProtocolVersionConverter extends Converter<ProtocolVersionType, String> {

    @Override
    public String convertForward(ProtocolVersionType value) {
        return value.xmlValue();
    }

    @Override
    public ProtocolVersionType convertReverse(String value) {
        return ProtocolVersionType.fromValue(value);
    }
}
