/*
 * Supplies the editor panel for one FlexRay common-settings item, creating a FlexRayGeneralPanel
 * from the stored item and UI service when the base class asks for a presenter.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.flexray.ui.FlexRayGeneralPanel;

/**
 * Panel provider providing a {@link de.braveto.bpng.client.log.flexray.ui.FlexRayGeneralPanel} for edit the
 * common configuration of a {@link FlexRayCommon} instance.
 */
class FlexRayGeneralPanelProvider extends ConfigPanelProviderBase {

    /**
     * The item every created panel edits.
     */
    private final FlexRayCommon flexRayCommon;
    private final ConfigurationUIService uiService;

    FlexRayGeneralPanelProvider(FlexRayCommon flexRayCommon,
                                        ConfigurationUIService uiService) {
        this.flexRayCommon = flexRayCommon;
        this.uiService = uiService;
    }

    @Override
    protected FlexRayGeneralPanel createConfigPanelPresenter() {
        // Builds a new panel on each call, always over the same item.
        return new FlexRayGeneralPanel(flexRayCommon, uiService);
    }
}
