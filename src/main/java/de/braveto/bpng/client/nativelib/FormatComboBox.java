/*
 * A combo box of ConversionFormat objects with a renderer that shows either a format's label or
 * its description name. Its model keeps the formats in its own ArrayList instead of
 * DefaultComboBoxModel's storage and fires the list events itself. The box holds a typed reference
 * to the model, so setSelectedFormat can look up format ids. displayFormatLabelsWithExtension
 * passes one flag to both model and renderer, and the renderer's copy picks the shown text.
 */
package de.braveto.bpng.client.nativelib;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class FormatComboBox extends JComboBox {

    FormatComboBoxModel model;
    FormatComboBoxListCellRenderer formatRenderer;

    public FormatComboBox() {
        this(new ArrayList<ConversionFormat>());
    }

    public FormatComboBox(ArrayList<ConversionFormat> formats) {
        model = new FormatComboBoxModel(formats);
        formatRenderer = new FormatComboBoxListCellRenderer();
        super.setModel(model);
        setRenderer(formatRenderer);
    }

    @Override
    public void setModel(ComboBoxModel aModel) {
        // Only a FormatComboBoxModel replaces the typed reference that the format methods use.
        if(aModel instanceof FormatComboBoxModel) {
            model = (FormatComboBoxModel)aModel;
        }
        super.setModel(aModel);
    }

    @Override
    public ComboBoxModel getModel() {
        // Until the field is assigned, for example while the JComboBox superclass constructor
        // runs, it is null and the superclass model is returned.
        if(model == null) {
            return super.getModel();
        } else {
            return model;
        }
    }

    public FormatComboBoxModel getFormatModel() {
        return model;
    }

    public void displayFormatLabelsWithExtension(boolean flag) {
        model.displayFormatLabelsWithExtension(flag);
        formatRenderer.displayFormatLabelsWithExtension(flag);
    }

    public void setSelectedFormat(String formatId) {
        // Linear scan that selects the first format with that id. If no format matches, the
        // selection stays unchanged.
        for(int i = 0; i < model.getSize(); i++) {
            if(model.getFormatId(i).equals(formatId)) {
                setSelectedIndex(i);
                break;
            }
        }
    }

    public static class FormatComboBoxModel extends DefaultComboBoxModel {

        /**
         * The caller's list is stored, not copied, so changes made through the caller's reference
         * appear without any list events.
         */
        ArrayList<ConversionFormat> formats;
        private boolean formatLabelsWithExtension;

        public FormatComboBoxModel(ArrayList<ConversionFormat> formats) {
            this.formats = formats;
            if(!formats.isEmpty()) {
                setSelectedItem(getElementAt(0));
            }
        }

        public String getFormatId(int index) {
            // An index outside the list yields "UNDEFINED" instead of an exception; for example,
            // index 2 on a two-format list.
            if(index >= 0 && index < formats.size()) {
                return formats.get(index).getFormatId();
            } else {
                return "UNDEFINED";
            }
        }

        public ConversionFormat getFormat(int index) {
            if(index >= 0 && index < formats.size()) {
                return formats.get(index);
            } else {
                return null;
            }
        }

        @Override
        public Object getElementAt(int index) {
            // Unlike getFormat there is no range check here, so an invalid index throws
            // IndexOutOfBoundsException.
            return formats.get(index);
        }

        @Override
        public void addElement(Object obj) {
            if(obj instanceof ConversionFormat) {
                formats.add((ConversionFormat)obj);
                // The new format sits at the last index; adding a third format fires the interval
                // 2 to 2.
                fireIntervalAdded(this, formats.size() - 1, formats.size() - 1);
                // As in DefaultComboBoxModel, the first format added to an empty model is selected.
                if(formats.size() == 1 && getSelectedItem() == null) {
                    setSelectedItem(obj);
                }
            }
        }

        @Override
        public void removeElement(Object obj) {
            // Removes the first equal format found by indexOf. The selection is left as it is,
            // even when the removed format was selected.
            if(formats.contains((ConversionFormat) obj)) {
                removeElementAt(formats.indexOf((ConversionFormat) obj));
            }
        }

        @Override
        public void removeElementAt(int index) {
            // Indexes at or past the end are ignored.
            if(index < formats.size()) {
                formats.remove(index);
                fireIntervalRemoved(this, index, index);
            }
        }

        @Override
        public void insertElementAt(Object obj, int index) {
            if(obj instanceof ConversionFormat) {
                // The index must lie between 0 and the current size, or ArrayList throws.
                formats.add(index, (ConversionFormat)obj);
                fireIntervalAdded(this, index, index);
            }
        }

        @Override
        public int getSize() {
            if(formats == null) {
                return 0;
            } else {
                return formats.size();
            }
        }

        public boolean contains(String id) {
            for(ConversionFormat cf : formats) {
                if(cf.getFormatId().equals(id)) {
                    return true;
                }
            }
            return false;
        }

        public void setFormats(ArrayList<ConversionFormat> availableFormats) {
            formats = availableFormats;
            // Selects the first entry of a new list, or nothing on an empty list, and tells the
            // listeners that the entries changed.
            if(!formats.isEmpty()) {
                setSelectedItem(getElementAt(0));
            } else {
                setSelectedItem(null);
            }
            // On an empty list the reported range is 0 to -1.
            fireContentsChanged(this, 0, formats.size() - 1);
        }

        private void displayFormatLabelsWithExtension(boolean flag) {
            formatLabelsWithExtension = flag;
        }
    }

    public static class FormatComboBoxListCellRenderer extends DefaultListCellRenderer {

        boolean appendExtension = false;

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            // Clearing the text first means values that are not formats, such as null when nothing
            // is selected, show blank rather than their toString.
            setText("");
            if(value instanceof ConversionFormat) {
              // With the flag set the label is shown; otherwise the description name is shown.
              if(appendExtension) {
                setText(((ConversionFormat)value).getLabel());
              } else {
                setText(((ConversionFormat)value).getDescriptionName());
              }
            }

            return this;
        }

        private void displayFormatLabelsWithExtension(boolean flag) {
            appendExtension = flag;
        }
    }
}
