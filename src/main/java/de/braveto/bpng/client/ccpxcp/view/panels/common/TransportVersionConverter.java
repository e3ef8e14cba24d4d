/*
 * Beans-binding converter between a TransportVersionType and its XML string, through xmlValue and
 * fromXmlValue; convertForward needs a non-null value.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.common;

import de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType;

import org.jdesktop.beansbinding.Converter;

public class TransportVersionConverter extends Converter<TransportVersionType, String> {

    @Override
    public String convertForward(TransportVersionType value) {
        return value.xmlValue();
    }

    @Override
    public TransportVersionType convertReverse(String value) {
        return TransportVersionType.fromXmlValue(value);
    }

}
