/*
 * Combo box model that takes its items from a list of conversion formats instead of the storage of
 * the parent class. Each item shows as the format's label, while the list keeps the full format
 * objects, so callers map a selected index back to a format or its id. Additions and removals
 * change the list directly and fire the matching interval events so an attached combo box redraws.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.downloadconversion.ConversionFormat;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

class FormatComboBoxModel extends DefaultComboBoxModel {

    private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/gui/Bundle";
    /**
     * Held by reference, not copied, so changes made here also show up in the caller's list.
     */
    ArrayList<ConversionFormat> formats = null;

    /**
     *
     * @param formats An Array of Formats
     * @param withDefaultOption not used
     */
    public FormatComboBoxModel(ArrayList<ConversionFormat> formats, boolean withDefaultOption) {
        super();

        this.formats = formats;
        // Selects the first label, so the list must not be empty, or get(0) throws.
        setSelectedItem(getElementAt(0));
    }

    public FormatComboBoxModel(ArrayList<ConversionFormat> formats) {
        this(formats, false);
    }

    BpngClientLibInterface.FormatId getFormatId(int index) {
        // An out-of-range index, such as -1 when nothing is selected, yields UNDEFINED instead of
        // throwing.
        if (index >= 0 && index < formats.size()) {
            return formats.get(index).getFormatId();
        }
        return BpngClientLibInterface.FormatId.UNDEFINED;
    }

    ConversionFormat getFormat(int index) {
        if (index >= 0 && index < formats.size()) {
            return formats.get(index);
        }
        return null;
    }

    @Override
    public Object getElementAt(int index) {
        // Elements are labels, so the selected item is a label string, not a format.
        return formats.get(index).getFormatLabel();
    }

    @Override
    public void addElement(Object obj) {
        // Objects that are not formats are ignored and no event fires.
        if (obj instanceof ConversionFormat) {
            formats.add((ConversionFormat) obj);
            fireIntervalAdded(this, formats.size() - 1, formats.size() - 1);
        }
    }

    @Override
    public void removeElement(Object obj) {
        if (formats.contains((ConversionFormat) obj)) {
            removeElementAt(formats.indexOf((ConversionFormat) obj));
        }
    }

    @Override
    public void insertElementAt(Object obj, int index) {
        if (obj instanceof ConversionFormat) {
            formats.add(index, (ConversionFormat) obj);
            fireIntervalAdded(this, index, index);
        }
    }

    @Override
    public void removeElementAt(int index) {
        // Only the upper bound is checked before removal.
        if (index < formats.size()) {
            formats.remove(index);
            fireIntervalRemoved(this, index, index);
        }
    }

    public void setSelectionToFormat(BpngClientLibInterface.FormatId id) {
        // Works through the label because elements and the selected item are label strings.
        setSelectedItem(ConversionFormat.getFormatLabel(id));
    }

    @Override
    public int getSize() {
        return formats.size();
    }

    public boolean contains(BpngClientLibInterface.FormatId id) {
        for (ConversionFormat cf : formats) {
            // Identity comparison of ids; returns false for an empty list.
            if (cf.getFormatId() == id) {
                return true;
            }
        }
        return false;
    }
}
