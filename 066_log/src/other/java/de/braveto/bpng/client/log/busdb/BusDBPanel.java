/*
 * Configuration panel for one bus database package. It has a titled border naming the package ID
 * and, in the center, the channel table from BusDBChannelPanelBuilder with one row per channel of
 * the config. Path checks run through this panel's validation group, which the builder fills.
 * validateConfigImpl itself always returns no error.
 */
package de.braveto.bpng.client.log.busdb;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.BusDBConfig;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

import org.openide.util.NbBundle;

public class BusDBPanel extends ConfigPanelBase {

    private final int packageId;
    private final BusDBConfig<BusDBChannelEntry> databaseConfig;
    private final ConfigurationUIService uiService;

    public BusDBPanel(BusDBConfig databaseConfig, ConfigurationUIService uiService) {
        this.databaseConfig = databaseConfig;
        this.packageId = databaseConfig.getPackageId();
        this.uiService = uiService;
        // BorderLayout must be set before initDBCPanels adds the table at CENTER. The empty titled
        // border set there is replaced right after by the real title.
        initComponents();
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(BusDBPanel.class, "PanelTitle"), databaseConfig.getPackageId())));
        initDBCPanels();
        initChangeListener();
        databaseConfig.addPropertyChangeListener(new ChannelOffsetChangedListener(this));
    }

    private void initDBCPanels() {
        // All channels are added before build, because build lays out only the rows added so far.
        BusDBChannelPanelBuilder builder = new BusDBChannelPanelBuilder(getValGroup(), databaseConfig, uiService);
        for (Channel channel : databaseConfig.getChannelList()) {
            builder.addChannel(channel);
        }
        add(BorderLayout.CENTER, builder.build());
    }

    private void initComponents() {
        setBorder(BorderFactory.createTitledBorder(""));

        setLayout(new BorderLayout());

    }

    /**
     * Both sync methods are empty; changes in a row reach the config through the listeners
     * attached by the builder.
     */
    public void updatePanelFromProp() {
    }

    public void updatePropFromPanel() {
    }

    @Override
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    /**
     * Builds the same title as the constructor, from the cached package ID.
     */
    @Override
    protected void setDisplayedLabels() {
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(BusDBPanel.class, "PanelTitle"), packageId)));
    }
}
