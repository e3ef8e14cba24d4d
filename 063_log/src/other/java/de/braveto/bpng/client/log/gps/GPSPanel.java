/*
 * Swing form that edits the GPS "active" flag with a single check box tied to the GPSProperties
 * object held by the config file. updatePanelFromProp and updatePropFromPanel copy the flag in
 * each direction, and validation always reports no error. After construction, on the event thread,
 * the check box is hidden when the schema does not declare the "active" element. The border title
 * is later rebuilt to include the package id.
 */
package de.braveto.bpng.client.log.gps;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.gps.schema.GPSSchemaFile;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.openide.util.NbBundle;

public class GPSPanel extends ConfigPanelBase {

    private static final Logger log = Logger.getLogger("config.loggeneral.GPSPanel");
    private GPSProperties propBase = null;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox isActive;
    // End of variables declaration//GEN-END:variables

    /** Creates new form GPSPanel */
    public GPSPanel(final GPSConfigFile configFile) {
        initComponents();
        // The panel edits the same object the config file writes out; the file must have been read
        // first, or this is null.
        propBase = configFile.getGPSProperties();
        //the visibility of the components depends on the read schema file.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
              showActiveFeatures(configFile.getSchemaFile());
            }
        });
        initChangeListener();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        isActive = new JCheckBox();

        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(GPSPanel.class, "GPSPanel.border.title"))); // NOI18N

        isActive.setText(NbBundle.getMessage(GPSPanel.class, "GPSPanel.isActive.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(isActive)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(isActive))
        );
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void updatePanelFromProp() {
        // Reads the flag field of GPSProperties directly; the setter below writes the same value
        // back.
        isActive.setSelected(propBase.isActive);
    }

    @Override
    public void updatePropFromPanel() {
        propBase.setActive(isActive.isSelected());
    }

    @Override
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    /* Shows the components which have to be shown on the panel depending on the current schema file.
    */
    private void showActiveFeatures(final SchemaFileBase schemaFileBase) {
        // With any other schema type the check box stays visible and the call only logs.
        if (!(schemaFileBase instanceof GPSSchemaFile)) {
            log.log(Level.INFO, "showActiveFeatures(): invalid schema file");
            return;
        }
        GPSSchemaFile schemaFile = (GPSSchemaFile) schemaFileBase;
        isActive.setVisible(schemaFile.isFeatureActive(GPSConfigFile.TAG_ACTIVE));
        updateUI();
    }

    @Override
    protected void setDisplayedLabels() {
        // Replaces the plain title set in initComponents with one built by generateBorderTitle
        // from that title and the package id.
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(GPSPanel.class, "GPSPanel.border.title"), propBase.getPackageId())));

    }
}
