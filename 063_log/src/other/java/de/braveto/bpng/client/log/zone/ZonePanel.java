/*
 * Shows a time zone combo box, a daylight-saving check box and a country combo box, and moves
 * values between them and the time zone and country properties of a list of config files. The
 * constructor builds the widgets and collects one property object of each kind per file into two
 * parallel lists before registering change listeners. updatePanelFromProp loads the widgets from
 * the first file only. updatePropFromPanel writes the current widget state back to every file, so
 * editing several files at once gives them all the same values.
 */
package de.braveto.bpng.client.log.zone;

import de.braveto.bpng.client.app.util.ISO3166Alpha2CSVReader;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.general.CountryProperties;
import de.braveto.bpng.client.log.general.GeneralConfig;
import de.braveto.tmlib.java.TimeZoneUtilities;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

/**
 * BPNGLog configuration panel for the <timeZone> element, containing dropdown
 * boxes for time zone and country selection.
 *
 */
public class ZonePanel
						extends ConfigPanelBase {

	private static final Logger log = Logger.getLogger("config.loggeneral.TimeZonePanel");

	/**
	 * Filled in the constructor in the config list's iteration order; index 0 is the entry the
	 * panel displays.
	 */
	private ArrayList<TimeZoneProperties> tPropBase = null;
	private ArrayList<CountryProperties> cPropBase = null;

	// Variables declaration - do not modify
	private JComboBox countryComboBox;
	private JCheckBox daylightTimeCheckbox;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JComboBox timeZoneCombobox;
	// End of variables declaration

	public ZonePanel(ConfigFileList<? extends GeneralConfig> configFile) {
		initComponents();
		tPropBase = new ArrayList<>();
		cPropBase = new ArrayList<>();
		for (GeneralConfig file : configFile) {
			tPropBase.add(file.getTimeZoneProperties());
			cPropBase.add(file.getCountryProperties());
		}

		initChangeListener();
	}

	private void initComponents() {

		timeZoneCombobox = new JComboBox<>();
		jLabel1 = new JLabel();
		daylightTimeCheckbox = new JCheckBox();
		jLabel2 = new JLabel();
		countryComboBox = new JComboBox<>();

		this.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ZonePanel.class, "ZonePanel.border.title"))); // NOI18N

		timeZoneCombobox.setMaximumRowCount(20);
		// Entries show the description of each pair from TimeZoneUtilities, and
		// TimeZoneComboboxModel maps the selected description back to its POSIX string.
		timeZoneCombobox.setModel(new TimeZoneComboboxModel(TimeZoneUtilities.getWindowsTimeZoneList()));

		jLabel1.setText(NbBundle.getMessage(ZonePanel.class, "ZonePanel.jLabel1.text")); // NOI18N

		daylightTimeCheckbox.setText(NbBundle.getMessage(ZonePanel.class, "ZonePanel.daylightTimeCheckbox.text")); // NOI18N

		jLabel2.setText(NbBundle.getMessage(ZonePanel.class, "ZonePanel.jLabel2.text")); // NOI18N
		jLabel2.setToolTipText(NbBundle.getMessage(ZonePanel.class, "ZonePanel.jLabel2.toolTipText")); // NOI18N

		countryComboBox.setModel(new CountryZoneModel(ISO3166Alpha2CSVReader.getList()));
		countryComboBox.setToolTipText(NbBundle.getMessage(ZonePanel.class, "ZonePanel.countryComboBox.toolTipText")); // NOI18N

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Labels sit right-aligned in one column and the controls in a second column whose combo
		// boxes grow with the panel. The unlabelled check box is followed by a flexible gap of
		// preferred width 270.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(jLabel2)
					.addComponent(jLabel1))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(daylightTimeCheckbox)
						.addGap(0, 270, Short.MAX_VALUE))
					.addComponent(timeZoneCombobox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(countryComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(timeZoneCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel1))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(daylightTimeCheckbox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel2)
					.addComponent(countryComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(90, Short.MAX_VALUE))
		);
	}

	/**
	 * Reads only index 0 of each list, so the config list must not be empty. selectItemByPosixTZ
	 * selects the first pair whose POSIX string equals the trimmed value or starts with it, and
	 * leaves the selection as it was if none matches. The check box is set from the stored flag,
	 * not derived from the string.
	 */
	public void updatePanelFromProp() {
		// time zone (in posix format TZ)
		((TimeZoneComboboxModel) timeZoneCombobox.getModel()).selectItemByPosixTZ(tPropBase.get(0).getPosixTimeZone());
		daylightTimeCheckbox.setSelected(tPropBase.get(0).isDaylightSavingTime()

		);
		// country/iso code
		((CountryZoneModel) countryComboBox.getModel()).selectItemByCode(cPropBase.get(0).getCountryCode());
	}

	/**
	 * With daylight saving checked, the selected POSIX string is stored whole; otherwise
	 * everything from the last "DST" onward is cut off. For example,
	 * "WEuropeStandardTime-1DST-2,M3.5.0/2:0:0,M10.5.0/3:0:0" has "DST" at index 21 and is stored
	 * as "WEuropeStandardTime-1". A string without "DST" is stored unchanged.
	 */
	public void updatePropFromPanel() {
		for (TimeZoneProperties prop : tPropBase) {
			if (daylightTimeCheckbox.isSelected()) {
				prop.setPosixTimeZone(((TimeZoneComboboxModel) timeZoneCombobox.getModel()).getPosixTZOfSelectedItem());
				prop.setDaylightSavingTime(true);
			} else {
				String posixTimeZone = ((TimeZoneComboboxModel) timeZoneCombobox.getModel()).getPosixTZOfSelectedItem();
				int index = posixTimeZone.lastIndexOf("DST");
				if (index == -1) {
					prop.setPosixTimeZone(posixTimeZone);
				} else {
					prop.setPosixTimeZone(posixTimeZone.substring(0, index));
				}
				prop.setDaylightSavingTime(false);
			}
		}
		for (CountryProperties prop : cPropBase) {
			prop.setCountry(((CountryZoneModel) countryComboBox.getModel()).getCountryOfSelectedItem());
			prop.setCountryCode(((CountryZoneModel) countryComboBox.getModel()).getCountryCodeOfSelectedItem());
		}
	}

	/**
	 * Always reports no error for this panel.
	 */
	public ConfigError validateConfigImpl() {
		return ConfigError.NO_ERROR;
	}

	private boolean once = true;

	/**
	 * On the first call only, this sets the titled border again from the bundle; later calls do
	 * nothing because once stays false.
	 */
	protected void setDisplayedLabels() {
		if (once) {
			setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ZonePanel.class, "ZonePanel.border.title"))); // NOI18N
			once = false;
		}
	}
}
