/*
 * Builds the editing panel for one NAS configuration. createPresenter creates the panel and its
 * presenter, and initBindings then links the panel's mode combo box to the configuration.
 */
package de.braveto.bpng.client.log.nas.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.nas.model.NasConfiguration;

public class NasPanelBuilder implements ConfigPanelBuilderInterface {

  /**
   * Stays null until createPresenter runs, so initBindings needs that call to come first.
   */
  private NasPanel panel;
  private final NasBindings bindings;
  private final NasConfiguration nasConfiguration;
  private NasPanelPresenter presenter;

  public NasPanelBuilder(final NasConfiguration nasConfiguration, final NasBindings bindings) {
    this.bindings = bindings;
    this.nasConfiguration = nasConfiguration;
  }

  @Override
  public void createPresenter() {
    this.panel = new NasPanel();
    presenter = new NasPanelPresenter(nasConfiguration, panel);
  }

  @Override
  public ConfigPanelPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void initBindings() {
    this.bindings.addOperationModeBinding(this.nasConfiguration, this.panel.getNasModeComboBox());
    // Activates the mode binding right after it has been added to the group.
    this.bindings.bind();
  }
}
