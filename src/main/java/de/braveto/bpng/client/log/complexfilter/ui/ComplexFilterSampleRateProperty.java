/*
 * Exposes a filter's sample rate as an integer property on a NetBeans property sheet. The editor
 * only checks that the typed text parses as an int, and setValue passes the result to the filter.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.log.complexfilter.model.Filter;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class ComplexFilterSampleRateProperty extends PropertySupport.ReadWrite<Integer> {

    private final Filter filter;

    ComplexFilterSampleRateProperty(Filter filter, String displayName, String shortDescription) {
        super("sampleRate", Integer.class, displayName, shortDescription);

        this.filter = filter;
    }

    @Override
    public Integer getValue() throws IllegalAccessException, InvocationTargetException {
        return filter.getSampleRate();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            @Override
            public void setAsText(String rate) {
                try {

                    setValue(Integer.valueOf(rate));

                } catch (NumberFormatException nEx) {
                    throw new IllegalArgumentException();
                }
            }
        };
    }

    @Override
    public void setValue(Integer rate) throws IllegalArgumentException {
        // The value goes to the filter unchanged.
        filter.setSampleRate(rate);
    }
}
