/*
 * Links an EthernetFilter to a FilterPanel's one-column table and its controls. addFilterBinding
 * first fills the table from the filter's list, showing the values in hex when the hex radio
 * button is selected. It then attaches a listener that rebuilds the filter's list from all rows on
 * every table change. It also binds the active checkbox, and the filter mode when the variant
 * supports detached filters. Each binding is only added to the BindingGroup passed in; nothing
 * here binds or unbinds that group.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGAEVariantInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.FilterChannel;
import de.braveto.bpng.client.log.global.filter.EthernetFilter;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;

public class FilterBinder {

    /**
     * Declares binding operations with and without a hex/dec panel; FilterBinder itself does not
     * implement it.
     */
    public interface FilterBinderBinder {
        public void addFilterBinding(FPGAEVariantInterface fpgaeVariant, FilterPanel filterPanel, EthernetFilter filter);
        public void addFilterBinding(FPGAEVariantInterface fpgaeVariant, FilterPanel filterPanel, EthernetFilter filter, VlanHexDecRadioButtonPanel decHexPanel);
        public void addMaxLengthBinding(JTextField maxLengthField);
    }

    private static final Logger LOG = Logger.getLogger(FilterBinder.class.getName());

    /**
     * Shared group that receives every binding created here; it is never bound in this class.
     */
    private final BindingGroup group;

    public FilterBinder(BindingGroup group) {
        this.group = group;
    }

    public void addFilterBinding(FPGAEVariantInterface fpgaeVariant, FilterPanel filterPanel, EthernetFilter filter, VlanHexDecRadioButtonPanel decHexPanel) {
        DefaultTableModel model = (DefaultTableModel) filterPanel.getFilterTable().getModel();
        // A null decHexPanel marks a filter whose rows are copied as they are; otherwise rows are
        // parsed as numbers.
        TableModelListener listener = decHexPanel == null
                ? new IpMacModelListener(filter, model)
                : new VlanModelListener(filter, decHexPanel, model);

        // Rows are added before the listener is attached, so these addRow calls do not clear and
        // rebuild the filter list while it is being iterated.
        for (String filterElement : filter.getFilterList()) {
            String row = filterElement;
            if (decHexPanel != null && decHexPanel.getHexRadioButton().isSelected()) {
                // The stored values are decimal; with hex selected, each one is shown through
                // calcDecToHex.
                row = FilterPanel.calcDecToHex(filterElement);
            }
            model.addRow(new String[]{row});
        }

        model.addTableModelListener(listener);
        addFilterActiveBinding(filterPanel.getFilterActiveBox(), filter);

        // Without detached-filter support the mode control is hidden and no mode binding is made,
        // so the panel never changes filterMode on the filter.
        if (fpgaeVariant.supportsDetachedFilters()) {
            addFilterModeBinding(filterPanel, filter);
        } else {
            filterPanel.setFilterModeVisible(false);
        }
    }

    /**
     * Two-way binding between the channel's filterMaxLength property and the field's text.
     */
    public void addMaxLengthBinding(JTextField maxLengthField, FilterChannel channel) {
        group.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                channel,
                BeanProperty.create("filterMaxLength"),
                maxLengthField,
                BeanProperty.create("text")
        ));
    }

    /**
     * The filter's active property and the checkbox's selected state follow each other in both
     * directions.
     */
    private void addFilterActiveBinding(JCheckBox filterActiveBox, EthernetFilter filter) {
        group.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                filter,
                BeanProperty.create("active"),
                filterActiveBox,
                BeanProperty.create("selected")
        ));

    }

    /**
     * Two-way binding of filterMode between the filter and the panel, made only for variants that
     * support detached filters.
     */
    private void addFilterModeBinding(FilterPanel filterPanel, EthernetFilter filter) {
        group.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                filter,
                BeanProperty.create("filterMode"),
                filterPanel,
                BeanProperty.create("filterMode")
        ));

    }

    /**
     * Mirrors the table into the filter list as plain text, empty rows included, keeping row
     * order.
     */
    private static class IpMacModelListener implements TableModelListener {

        private final EthernetFilter filter;
        private final DefaultTableModel model;

        public IpMacModelListener(EthernetFilter filter, DefaultTableModel model) {
            this.filter = filter;
            this.model = model;
        }

        @Override
        public void tableChanged(TableModelEvent tme) {
            // update filterList on filter
            filter.getFilterList().clear();

            String valueAt;
            // The list was cleared first and is rebuilt from every row, whatever the event
            // reports, so inserts, edits and removals are all handled the same way.
            for (int i = 0; i < model.getRowCount(); i++) {
                valueAt = model.getValueAt(i, 0).toString();
                filter.getFilterList().add(valueAt);
            }
        }
    }

    /**
     * Rebuilds the filter list by parsing each row in the currently selected base and storing it
     * in decimal, so the list stays decimal whatever the display mode.
     */
    private static class VlanModelListener implements TableModelListener {

        private final EthernetFilter filter;
        private final VlanHexDecRadioButtonPanel decHexPanel;
        private final DefaultTableModel model;

        public VlanModelListener(EthernetFilter filter, VlanHexDecRadioButtonPanel decHexPanel, DefaultTableModel model) {
            this.filter = filter;
            this.decHexPanel = decHexPanel;
            this.model = model;
        }

        @Override
        public void tableChanged(TableModelEvent tme) {
            // update filterList on the filter
            filter.getFilterList().clear();
            // The base is read when the event fires; for example, row "1F" with hex selected is
            // stored as "31", while with decimal selected it fails to parse.
            final int base = (decHexPanel != null && decHexPanel.getHexRadioButton().isSelected()) ? 16 : 10;

            String valueAt;
            for (int i = 0; i < model.getRowCount(); i++) {
                valueAt = model.getValueAt(i, 0).toString();
                try {
                    final int value = Integer.parseInt(valueAt, base);
                    filter.getFilterList().add(Integer.toString(value));
                } catch (NumberFormatException ex) {
                    // Rows that cannot be parsed, such as a freshly added empty row, stay in the
                    // table but are left out of the filter list.
                    LOG.log(Level.INFO, "Drop invalid filter value "+valueAt, ex);
                }
            }
        }
    }
}
