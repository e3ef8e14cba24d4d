/*
 * Configuration panel for one bus database configuration. It shows one row per channel, built by
 * BusDBChannelPanelBuilder, in the centre of a titled border layout. The path checks run through
 * the per-row validators that the builder adds to this panel's validation group, while the panel's
 * own validation reports no error. The border title is rebuilt from the bus type and the package
 * ID whenever the labels are refreshed.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.BusDBConfig;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

import org.openide.util.NbBundle;

public class BusDBPanel extends ConfigPanelBase {

    private final int packageId;
    private final BusDBConfig<BusDBChannelEntry, Channel> databaseConfig;

    public BusDBPanel(BusDBConfig<BusDBChannelEntry, Channel> databaseConfig, ConfigurationUIService uiService) {
        super(uiService);
        this.databaseConfig = databaseConfig;
        // The package ID is cached for setDisplayedLabels, which rebuilds the title from it.
        packageId = databaseConfig.getPackageId();
        // Must run before initDBCPanels, because the rows are added at BorderLayout.CENTER and
        // need the layout set first.
        initComponents();
        setBorder(BorderFactory.
                createTitledBorder(generateBorderTitle(NbBundle.getMessage(BusDBPanel.class, "PanelTitle"),
                                                       databaseConfig.getPackageId())));

        initDBCPanels();
        initChangeListener();
        databaseConfig.addPropertyChangeListener(new ChannelOffsetChangedListener(this));

    }

    private void initDBCPanels() {
        // Passing the panel's own validation group means the row validators take part in this
        // panel's validation.
        BusDBChannelPanelBuilder builder = new BusDBChannelPanelBuilder(getValGroup(), databaseConfig, uiService);
        for (Channel channel : databaseConfig.getChannelList()) {
            builder.addChannel(channel);
        }

        // Finalize panel
        add(BorderLayout.CENTER, builder.build());
    }

    private void initComponents() {
        setBorder(BorderFactory.createTitledBorder(""));
        setLayout(new java.awt.BorderLayout());
    }

    @Override
    public void updatePanelFromProp() {
    }

    @Override
    public void updatePropFromPanel() {
    }

    @Override
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    @Override
    protected void setDisplayedLabels() {
        // Unlike the constructor's title, this one passes the bus type into the bundle message.
        setBorder(BorderFactory
                .createTitledBorder(generateBorderTitle(NbBundle
                                                                .getMessage(BusDBPanel.class, "PanelTitle",
                                                                            databaseConfig.getBusTypeString()),
                                                        packageId)));
    }

}
