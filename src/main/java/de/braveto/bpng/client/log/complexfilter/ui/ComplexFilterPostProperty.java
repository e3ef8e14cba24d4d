/*
 * Exposes a filter's post value as an integer property on a NetBeans property sheet. The editor
 * parses and range-checks the typed text, and the accepted value reaches the filter through
 * setValue.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.log.complexfilter.model.Filter;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class ComplexFilterPostProperty extends PropertySupport.ReadWrite<Integer> {

    private final Filter filter;

    ComplexFilterPostProperty(Filter filter, String displayName, String shortDescription) {
        super("post", Integer.class, displayName, shortDescription);

        this.filter = filter;
    }

    @Override
    public Integer getValue() throws IllegalAccessException, InvocationTargetException {
        return filter.getPost();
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
                    int i = Integer.valueOf(rate);

                    if (i < 0 || i > 3600) {
                        throw new IllegalArgumentException();
                    }

                    // This is the editor's own setValue, not the property's; it stores the value
                    // in the editor and notifies the editor's listeners.
                    setValue(Integer.valueOf(rate));

                } catch (NumberFormatException nEx) {
                    throw new IllegalArgumentException();
                }
            }
        };
    }

    @Override
    public void setValue(Integer rate) throws IllegalArgumentException {
        filter.setPost(rate);
    }
}
