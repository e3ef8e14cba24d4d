/*
 * A presenter factory that builds the general password panel through its builder.
 * createConfigPanelPresenter creates the presenter, wires the active checkbox and the
 * change-password button, and returns the builder's presenter.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

class PasswordGeneralPresenterFactory extends ConfigPanelPresenterFactory {

  private final PasswordGeneralPanelBuilder panelBuilder;

  public PasswordGeneralPresenterFactory(PasswordGeneralPanelBuilder passwordGeneralPanelBuilder) {
    super(passwordGeneralPanelBuilder);
    this.panelBuilder = passwordGeneralPanelBuilder;
  }

  @Override
  public ConfigPanelPresenter createConfigPanelPresenter() {
    // Must come first, because the two handler calls use the panel that createPresenter builds.
    panelBuilder.createPresenter();
    panelBuilder.passwordProtectionActiveHandler();
    panelBuilder.initChangePasswordButtonHandler();

    ConfigPanelPresenter presenter = panelBuilder.getPresenter();

    return presenter;
  }
}
