/*
 * Swing panel whose one checkbox edits the trace file compression flag of several general
 * configurations at once. The constructor lays out the form and collects each configuration's
 * compression properties. It then schedules a later check of which features the first
 * configuration's defaults enable, and finally registers change listeners. The checkbox shows the
 * first collected value and writes its state back to all of them.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.openide.util.NbBundle;

public class DataCompressionPanel extends ConfigPanelBase {

	private static final Logger log =
		Logger.getLogger("config.loggeneral.DataCompressionPanel");
	private JCheckBox compressionCheckbox;
	private JPanel traceCompressionPanel;
	/**
	 * Holds one entry per configuration in list order; index 0 is the value the checkbox displays.
	 */
	private ArrayList<DataCompressionProperties> propBase = null;

	/**
	 * Creates new form DataCompressionPanel
	 * @param configFile
	 */
    public DataCompressionPanel(ConfigFileList<? extends GeneralConfig> configFile) {
        super();
        initComponents();
        propBase = new ArrayList<>();
        for (GeneralConfig file : configFile) {
        	propBase.add(file.getDataCompressionProperties());
        }
		// Deferred to the Swing event queue, so feature visibility is applied after construction;
		// only the first configuration's defaults are consulted.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				showActiveFeatures(configFile.iterator().next().getGeneralDefaults());
			}
		});

		/*********************************
		 * Do not remove listener calls! *
		 *********************************/
		initChangeListener();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        traceCompressionPanel = new javax.swing.JPanel();
        compressionCheckbox = new javax.swing.JCheckBox();

        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(
				DataCompressionPanel.class, "DataCompressionPanel.border.title"))); // NOI18N

        compressionCheckbox.setText(NbBundle.getMessage(
				DataCompressionPanel.class, "DataCompressionPanel.compressionCheckbox.text")); // NOI18N

        GroupLayout traceCompressionPanelLayout = new GroupLayout(traceCompressionPanel);
        traceCompressionPanel.setLayout(traceCompressionPanelLayout);
        // The checkbox sits in the inner panel with default container gaps on each side, and the
        // inner panel is kept at its preferred size in this panel's layout.
        traceCompressionPanelLayout.setHorizontalGroup(
            traceCompressionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(traceCompressionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(compressionCheckbox)
                .addContainerGap())
        );
        traceCompressionPanelLayout.setVerticalGroup(
            traceCompressionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(traceCompressionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(compressionCheckbox)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(traceCompressionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(traceCompressionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }

	public void updatePanelFromProp() {
		// Only the first properties object is shown, so differing values in the other
		// configurations are not visible here.
		compressionCheckbox.setSelected(propBase.get(0).isTraceFileCompression());
	}

	public void updatePropFromPanel() {
		// Writes the same checkbox state into every collected properties object, so one click sets
		// compression for all configurations alike.
		for (DataCompressionProperties prop: propBase){
			prop.setTraceFileCompression(compressionCheckbox.isSelected());
		}
	}

	public ConfigError validateConfigImpl() {
		// A single boolean has nothing to check, so this panel never reports an error.
		return ConfigError.NO_ERROR;
	}

    /**
	 * Shows or hides all active general gui features
	 * depending on the active features of the general defaults
	 * @param generalDefaults
	 */
	private void showActiveFeatures(GeneralConfigDefaults generalDefaults){

		// Hides the whole compression group when the defaults do not mark the traceFileCompression
		// feature active; updateUI then refreshes the look.
		traceCompressionPanel.setVisible(generalDefaults.isFeatureActive("traceFileCompression"));
		updateUI();

	}

	/**
	 * Guards setDisplayedLabels so the titled border is replaced only on its first call.
	 */
	private boolean once = true;
	protected void setDisplayedLabels() {
		if (once) {
			// Replaces the border set in initComponents with one titled by the
			// STR_DATA_COMPRESSION text.
			this.setBorder(BorderFactory.createTitledBorder(
					NbBundle.getMessage(DataCompressionPanel.class, "STR_DATA_COMPRESSION")));
			once = false;
		}
	}
}
