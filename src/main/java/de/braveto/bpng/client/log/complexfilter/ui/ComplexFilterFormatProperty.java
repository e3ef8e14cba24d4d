/*
 * Exposes a filter's file format as an editable text property on a NetBeans property sheet, with a
 * fixed drop-down of choices. The editor lists every FileFormat constant by its toString text.
 * Reads return the filter's current format as that text, and writes turn the chosen text back into
 * a FileFormat and store it on the filter.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.log.complexfilter.model.FileFormat;
import de.braveto.bpng.client.log.complexfilter.model.Filter;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class ComplexFilterFormatProperty extends PropertySupport.ReadWrite<String> {

    private final Filter filter;

    ComplexFilterFormatProperty(Filter filter, String displayName, String shortDescription) {
        // The sheet knows this property by the key "format", and its values travel as String
        // rather than as the enum.
        super("format", String.class, displayName, shortDescription);

        this.filter = filter;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return filter.getFormat().toString();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            @Override
            public String[] getTags() {

                // Returning tags makes the sheet show a combo box instead of a free text field;
                // the array is sized to the enum, so each constant fills exactly one slot.
                String[] ret = new String[FileFormat.values().length];
                int i = 0;
                for (FileFormat f : FileFormat.values()) {
                    ret[i] = f.toString();
                    i++;
                }
                return ret;
            }
        };
    }

    @Override
    public void setValue(String val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        filter.setFormat(convertToFormat(val));

    }

    /**
     * Only CSV and MDF are mapped, matched against the same toString text the tags use; any other
     * string, including null, throws IllegalArgumentException.
     */
    private FileFormat convertToFormat(String value) {
        if (FileFormat.CSV.toString().equals(value)) {
            return FileFormat.CSV;
        }

        if (FileFormat.MDF.toString().equals(value)) {
            return FileFormat.MDF;
        }

        throw new IllegalArgumentException("Unknown Format: " + value);
    }
}
