/*
 * Bridges DataTypeT values and their XML text form, so JavaBeans property editing can show and
 * change them as strings.
 */
package de.braveto.bpng.client.ccpxcp.view;

import de.braveto.bpng.client.ccpxcp.model.measurement.DataTypeT;

import java.beans.PropertyEditorSupport;

public class DataTypeEditorSupport extends PropertyEditorSupport {

    @Override
    public String getAsText() {
        return ((DataTypeT) this.getValue()).xmlValue();
    }

    @Override
    public void setAsText(String text) throws IllegalArgumentException {
        // Parses the text through DataTypeT.fromXmlValue, the inverse of getAsText.
        this.setValue(DataTypeT.fromXmlValue(text));
    }
}
