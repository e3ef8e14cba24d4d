/*
 * Supplies the editor panel for one FlexRay channel, creating a FlexRayPanel from its properties
 * bundle so the panel works with the same channel and entry data a table row uses.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.flexray.ui.FlexRayPanel;

/**
 * Panel provider providing a {@link de.braveto.bpng.client.log.flexray.ui.FlexRayPanel} for edit the
 * corresponding {@link FlexRayPropertiesBundle} instance.
 */
class FlexRayPanelProvider extends ConfigPanelProviderBase {

    /**
     * Built by FlexRayChildNode from the channel and the provider that lists it.
     */
    private final FlexRayPropertiesBundle flexRayPropertiesBundle;
    private final ConfigurationUIService uiService;

    FlexRayPanelProvider(FlexRayPropertiesBundle flexRayPropertiesBundle, ConfigurationUIService uiService) {
        this.flexRayPropertiesBundle = flexRayPropertiesBundle;
        this.uiService = uiService;
    }

    @Override
    protected FlexRayPanel createConfigPanelPresenter() {
        // Builds a new panel on each call, always over the same bundle.
        return new FlexRayPanel(flexRayPropertiesBundle, uiService);
    }
}
