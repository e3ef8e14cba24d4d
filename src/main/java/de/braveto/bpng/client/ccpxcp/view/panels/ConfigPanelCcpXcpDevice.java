package de.braveto.bpng.client.ccpxcp.view.panels;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.view.common.PresenterFactory;
import de.braveto.bpng.client.ccpxcp.view.imports.A2LImportNotificationService;
import de.braveto.bpng.client.ccpxcp.view.panels.common.Presenter;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationUI;
import org.openide.util.Lookup;

/**
 * Configuration panel for a CCP/XCP device. The shown device is based on a {@code model} and the {@code deviceID}.
 * The panels itself consists of several tabs.
 */
@SuppressWarnings("all")
public class ConfigPanelCcpXcpDevice
    extends AbstractConfigPanelCcpXcp
{
  private static final Logger LOG = Logger.getLogger(ConfigPanelCcpXcpDevice.class.getName());
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ConfigPanelCcpXcpDevice.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

  private final DeviceConfig device;
  private final CCPXCPModel model;
  private final List<Presenter> tabPresenters = new ArrayList<>();
  private final ConfigurationUIService uiService;


  /**
   * Constructor. This instance of the panel is based on the model and device number.
   * The shown device is the one of the model with the same device ID.
   *
   * @param model      The model upon which this panel is based. Must not be {@code null}.
   * @param device     The device which is shown on this panel. Must not be {@code null}.
   * @param uiService  The ConfigurationUIService that was used to create this panel. Must not be {@code null}.
   */
  public ConfigPanelCcpXcpDevice(CCPXCPModel model, DeviceConfig device, ConfigurationUIService uiService)
  {
    super(uiService);
    // The device is looked up again by ID in the model's configuration, so the panel works on the
    // model's own instance and not on the argument passed in.
    this.device = model.getConfiguration().findDeviceConfig(device.getDeviceID());
    this.model = model;
    this.uiService = uiService;
    // The tab pane must exist before initTabComponents adds tabs to it.
    this.initComponents();
    this.initTabComponents();

    // initialize stuff in correct order
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        // Deferred to the event queue so that binding and validation run after the constructor has
        // finished and the tabs are in place.
        DevicePanelBindings bindings = new DevicePanelBindings();
        bindings.bindDeviceName(ConfigPanelCcpXcpDevice.this.device, ConfigPanelCcpXcpDevice.this);
        initValidators();
        validateConfig();
      }
    });

  }


  CCPXCPModel getModel()
  {
    return model;
  }

  /**
   * Helper method to setup the tab panels.
   */
  private void initTabComponents()
  {
    // Every registered factory may add a tab; the tab order follows the lookup order.
    Collection<? extends PresenterFactory> presenterFactories = Lookup.getDefault().lookupAll(PresenterFactory.class);
    for (PresenterFactory factory : presenterFactories) {
      // A failing factory is logged and skipped, so one broken tab does not stop the panel from
      // being built.
      try {
        Presenter presenter = factory.createPresenter(model, device, uiService);
        // Inactive presenters are left out entirely, so tab indexes always line up with
        // tabPresenters.
        if (presenter.isActive()) {
          tabPresenters.add(presenter);
          mainPanel.addTab(presenter.getDisplayName(), presenter.getView());
        }
      }
      catch (Exception ex) {
        LOG.log(Level.SEVERE, String.format("Could not create tab from factory \"%s\"", factory.getClass().toString()), ex);
      }
    }
  }


  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()
  {
    mainPanel = new JTabbedPane();
    deleteDeviceButton = new JButton();

    // The titled border is needed: DevicePanelBindings only updates the title when the border is a
    // TitledBorder.
    setBorder(BorderFactory.createTitledBorder(BUNDLE.getString("ConfigPanelCcpXcpDevice.border.title")));

    deleteDeviceButton.setText(BUNDLE.getString("ConfigPanelCcpXcpDevice.deleteDeviceButton.text"));
    deleteDeviceButton.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        deleteDeviceButtonActionPerformed(evt);
      }
    });

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(deleteDeviceButton)
            )
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, 581, Short.MAX_VALUE)
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addComponent(deleteDeviceButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE)
                    .addContainerGap()
            )
    );
  }

  private void deleteDeviceButtonActionPerformed(ActionEvent evt)
  {
    // Removes the device from the model by ID; this panel does not rebuild itself here.
    model.removeDevice(device.getDeviceID());
  }


  @Override
  protected void setDisplayedLabels()
  {
    // Nothing to do.
  }

  @Override
  public ConfigError validateConfigImpl()
  {
    // The first presenter that reports a problem wins; any later tabs are not checked.
    for (Presenter presenter : tabPresenters) {
      Problem problem = presenter.validateView();
      if (problem != null) {
        return ConfigError.create(problem);
      }
    }
    return ConfigError.NO_ERROR;
  }

  private void initValidators()
  {
    // Each tab gets a validation UI that shows problems as tab icon.
    for (int i = 0; i < tabPresenters.size(); i++) {
      Presenter currentPanel = tabPresenters.get(i);
      createValidationTabUI(i, currentPanel);
    }
  }

  /**
   * Links a presenter's validation to its tab icon and to the panel's config error.
   */
  private void createValidationTabUI(final int tabIndex, Presenter presenter)
  {
    ValidationUI summaryUI = new ValidationUI()
    {
      @Override
      public void clearProblem()
      {
        mainPanel.setIconAt(tabIndex, null);
        setConfigError(validateConfigImpl());
      }

      @Override
      public void showProblem(Problem problem)
      {
        mainPanel.setIconAt(tabIndex, problem.severity().icon());
        setConfigError(ConfigError.create(problem));
      }

    };
    presenter.addValidationUI(summaryUI);
    // Validates once straight away, so existing problems show an icon before any edit is made.
    Problem problem = presenter.validateView();
    if (problem != null) {
      mainPanel.setIconAt(tabIndex, problem.severity().icon());
      // Problems found at setup are reported as a device imported with errors.
      Lookup.getDefault().lookup(A2LImportNotificationService.class).showDeviceImportedWithErrors(device, uiService);
    }
  }

  private JButton deleteDeviceButton;
  private JTabbedPane mainPanel;

}
