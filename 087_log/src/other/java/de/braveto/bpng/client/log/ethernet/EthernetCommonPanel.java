/*
 * Swing panel listing the keep-awake settings shared by all Ethernet channels. Each entry from the
 * common properties gets its own KeepAwakePanel row, in the sorted order returned by
 * getKeepAwakeEntries, and every row receives the provider's current channel list. The panel holds
 * no field values of its own, so the panel/property update methods are empty and validation always
 * reports no error. When labels are refreshed, the border title gains the package ID and all rows
 * are rebuilt. A ChannelOffsetChangedListener is also registered on the common properties.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.config.gui.KeepAwakePanel;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class EthernetCommonPanel extends ConfigPanelBase {

    /**
     * The bundle path is derived from the package name with dots turned into slashes, e.g.
     * de/braveto/bpng/client/log/ethernet/Bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle
            .getBundle(EthernetCommonPanel.class.getPackage().getName().replace(".", "/") + "/Bundle");

    private final EthernetCommonProperties commonProperties;

    private final EthernetChannelProvider channelProvider;

    private JPanel keepAwakePanel;

    public EthernetCommonPanel(final EthernetCommonProperties commonProperties, final EthernetChannelProvider channelProvider,
                               final ConfigurationUIService uiService) {
        super(uiService);
        this.commonProperties = commonProperties;
        this.channelProvider = channelProvider;
        // Must run before drawPanel, which fills keepAwakePanel and would fail if it had not yet
        // been created.
        initComponents();
        drawPanel();
        initChangeListener();
        // The listener is attached only after the components exist, so a property change cannot
        // reach a half-built panel.
        this.commonProperties.addPropertyChangeListener(new ChannelOffsetChangedListener(EthernetCommonPanel.this));
    }

    private void initComponents() {
        keepAwakePanel = new JPanel();

        // This initial title has no package ID; setDisplayedLabels replaces it with one that does.
        setBorder(BorderFactory.createTitledBorder(BUNDLE.getString("EthernetCommonPanel.border.title")));

        keepAwakePanel.setLayout(new BoxLayout(keepAwakePanel, BoxLayout.Y_AXIS));
        // An X alignment of 0 left-aligns the box of rows.
        keepAwakePanel.setAlignmentX(0.0F);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The horizontal layout is a leading gap, then the row box at its preferred width, then a
        // trailing gap that stretches up to Short.MAX_VALUE to absorb extra width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                          .addContainerGap()
                                          .addComponent(keepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                          .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The vertical group has no trailing gap, so the rows stay pinned to the top.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                          .addContainerGap()
                                          .addComponent(keepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    private void drawPanel() {
        // Clearing first stops repeated redraws from appending duplicate rows.
        keepAwakePanel.removeAll();
        for (final KeepAwakeEntry keepAwake : commonProperties.getKeepAwakeEntries()) {
            // A fresh KeepAwakePanel and a fresh channel list are made for each entry; with no
            // entries the box stays empty.
            final KeepAwakePanel panel = new KeepAwakePanel(channelProvider.getEthernetChannels());
            panel.setKeepAwakeCheckBox(keepAwake);
            keepAwakePanel.add(panel);
        }
        // Revalidate and repaint are needed because children of a container that may already be on
        // screen were replaced.
        keepAwakePanel.revalidate();
        keepAwakePanel.repaint();
        this.updateUI();
    }

    @Override
    public void updatePanelFromProp() {
        // nothing to update
    }

    @Override
    public void updatePropFromPanel() {
        // nothing to update
    }

    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    @Override
    protected void setDisplayedLabels() {
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(BUNDLE.getString("EthernetCommonPanel.border.title"),
                                                                       commonProperties.getPackageId())));
        // Rebuilds the rows as well, so they reflect the current entries whenever labels are
        // refreshed.
        drawPanel();
    }

}
