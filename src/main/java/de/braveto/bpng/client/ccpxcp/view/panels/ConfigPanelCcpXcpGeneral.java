/*
 * Shows the general CCP/XCP settings by embedding the view of a GeneralPresenter. The presenter is
 * bound to the model and to this panel's validation group, and its validation result becomes the
 * panel's configuration error.
 */
package de.braveto.bpng.client.ccpxcp.view.panels;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.view.panels.general.GeneralPresenter;
import de.braveto.bpng.client.ccpxcp.view.panels.general.GeneralPresenterFactory;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import java.awt.BorderLayout;
import java.util.logging.Logger;

import org.netbeans.validation.api.Problem;

/**
 * View-class for the general settings for a CCP/XCP device.
 *
 */
@SuppressWarnings("all")
public class ConfigPanelCcpXcpGeneral
    extends AbstractConfigPanelCcpXcp
{
  private static final Logger LOG = Logger.getLogger(ConfigPanelCcpXcpGeneral.class.getName());

  private final CCPXCPModel model;
  private final GeneralPresenter presenter;


  public ConfigPanelCcpXcpGeneral(CCPXCPModel model, ConfigurationUIService uiService)
  {
    super(uiService);
    this.model = model;
    // The BorderLayout must be set before the presenter's view is added with the CENTER
    // constraint.
    this.initComponents();
    this.presenter = new GeneralPresenterFactory().createPresenter(model, this.getValGroup());

    this.add(this.presenter.getView(), BorderLayout.CENTER);
  }


  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()
  {
    this.setLayout(new BorderLayout());
  }


  @Override
  public ConfigError validateConfigImpl()
  {
    // A null problem means the view is valid; any other problem becomes the matching ConfigError.
    Problem problem = this.presenter.validateView();
    if (problem == null) {
      return ConfigError.NO_ERROR;
    } else {
      return ConfigError.create(problem);
    }
  }


  @Override
  protected void setDisplayedLabels()
  {
    // Nothing to do.
  }

}
