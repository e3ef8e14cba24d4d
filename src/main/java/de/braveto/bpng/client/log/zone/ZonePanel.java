/*
 * Panel for editing the time zone, daylight-saving flag and country of a set of general
 * configurations. It collects the time zone and country properties of every config in the list. It
 * fills its widgets from the first entry, but writes the user's selections back to all entries.
 * When daylight saving is off, the trailing DST part is removed from the stored POSIX string.
 */
package de.braveto.bpng.client.log.zone;

import de.braveto.bpng.client.app.util.ISO3166Alpha2CSVReader;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.general.CountryProperties;
import de.braveto.bpng.client.log.general.GeneralConfig;

import java.util.ArrayList;
import java.util.List;

public class ZonePanel extends ConfigPanelBase {

    /**
     * One entry per config file, in list order; updatePanelFromProp reads only index 0, but
     * updatePropFromPanel writes every entry.
     */
    private final List<TimeZoneProperties> tPropBase;
    private final List<CountryProperties> cPropBase;
    /**
     * True until setDisplayedLabels first runs, so the border title is reset only once.
     */
    private boolean once = true;
    /**
     * Creates new form ZonePanel
     */
    public ZonePanel(ConfigFileList<? extends GeneralConfig> configFile,ConfigurationUIService uiService) {
        // initComponents runs before the property lists are filled, so the combo box models exist
        // before the listeners set up by initChangeListener.
        super(uiService);
        this.initComponents();
        tPropBase = new ArrayList<>();
        cPropBase = new ArrayList<>();
        for (GeneralConfig file : configFile) {
            tPropBase.add(file.getTimeZoneProperties());
            cPropBase.add(file.getCountryProperties());
        }

        this.initChangeListener();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        timeZoneCombobox = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        daylightTimeCheckbox = new javax.swing.JCheckBox();
        jLabel2 = new javax.swing.JLabel();
        countryComboBox = new javax.swing.JComboBox();

        setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ZonePanel.class, "ZonePanel.border.title"))); // NOI18N

        timeZoneCombobox.setMaximumRowCount(20);
        // The time zone choices come from TimeZoneUtilities' Windows time zone list, wrapped in a
        // model that can look entries up by POSIX string.
        timeZoneCombobox.setModel(new TimeZoneComboboxModel(TimeZoneUtilities.getWindowsTimeZoneList()));

        jLabel1.setText(org.openide.util.NbBundle.getMessage(ZonePanel.class, "ZonePanel.jLabel1.text")); // NOI18N

        daylightTimeCheckbox.setText(org.openide.util.NbBundle.getMessage(ZonePanel.class, "ZonePanel.daylightTimeCheckbox.text")); // NOI18N

        jLabel2.setText(org.openide.util.NbBundle.getMessage(ZonePanel.class, "ZonePanel.jLabel2.text")); // NOI18N
        jLabel2.setToolTipText(org.openide.util.NbBundle.getMessage(ZonePanel.class, "ZonePanel.jLabel2.toolTipText")); // NOI18N

        // The country choices come from the ISO 3166 alpha-2 list, wrapped in a model that can
        // select an entry by country code.
        countryComboBox.setModel(new CountryZoneModel(ISO3166Alpha2CSVReader.getList()));
        countryComboBox.setToolTipText(org.openide.util.NbBundle.getMessage(ZonePanel.class, "ZonePanel.countryComboBox.toolTipText")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(daylightTimeCheckbox)
                        .addGap(0, 270, Short.MAX_VALUE))
                    .addComponent(timeZoneCombobox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(countryComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(timeZoneCombobox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(daylightTimeCheckbox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(countryComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(90, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void updatePanelFromProp() {
        
        ((TimeZoneComboboxModel) this.timeZoneCombobox.getModel()).selectItemByPosixTZ(this.tPropBase.get(0).getPosixTimeZone());
        this.daylightTimeCheckbox.setSelected(this.tPropBase.get(0).isDaylightSavingTime());
        ((CountryZoneModel) this.countryComboBox.getModel()).selectItemByCode(this.cPropBase.get(0).getCountryCode());
    }

    @Override
    public void updatePropFromPanel() {
        for (TimeZoneProperties prop : tPropBase) {
            if (this.daylightTimeCheckbox.isSelected()) {
                prop.setPosixTimeZone(((TimeZoneComboboxModel) this.timeZoneCombobox.getModel()).getPosixTZOfSelectedItem());
                prop.setDaylightSavingTime(true);
            } else {
                // lastIndexOf cuts from the last "DST" onward: "ABC3DST" is stored as "ABC3", and
                // a string with no "DST" is stored unchanged.
                String posixTimeZone = ((TimeZoneComboboxModel) this.timeZoneCombobox.getModel()).getPosixTZOfSelectedItem();
                int index = posixTimeZone.lastIndexOf("DST");
                if (index == -1) {
                    prop.setPosixTimeZone(posixTimeZone);
                } else {
                    prop.setPosixTimeZone(posixTimeZone.substring(0, index));
                }
                prop.setDaylightSavingTime(false);
            }
        }

        // Country name and code are both taken from the current selection and written to every
        // config.
        for (CountryProperties prop : cPropBase) {
            prop.setCountry(((CountryZoneModel) this.countryComboBox.getModel()).getCountryOfSelectedItem());
            prop.setCountryCode(((CountryZoneModel) this.countryComboBox.getModel()).getCountryCodeOfSelectedItem());
        }
    }

    @Override
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    @Override
    protected void setDisplayedLabels() {
        // Only the first call resets the border; later calls do nothing.
        if (this.once) {
            this.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ZonePanel.class, "ZonePanel.border.title")));
            this.once = false;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox countryComboBox;
    private javax.swing.JCheckBox daylightTimeCheckbox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JComboBox timeZoneCombobox;
    // End of variables declaration//GEN-END:variables
}
