/*
 * Builds the general settings panel for a chain of TSL configurations: a name field and, below it,
 * a nested logger panel that lists the chained loggers. setTslMonitoring decides whether the
 * logger panel shows. When it does, it asks the NetworkAdminAccessInterface found in the lookup
 * for the TSL chain of the configurations' package ids, turns the matching configurations into
 * Logger entries and renumbers their TSL ids by package display name. It then gives every
 * configuration a fresh Monitoring; these share one logger list and one TSL stamp, and that same
 * list fills the nested panel's JList. The name field is only exposed through a getter; nothing
 * here reads it back.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.tsl.model.Logger;
import de.braveto.bpng.client.log.tsl.model.LoggerListRenderer;
import de.braveto.bpng.client.log.tsl.model.Monitoring;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Panel to display the TSL name for chained loggers together with an optional panel for the logger order.
 */
public class TSLGeneralPanel extends JPanel {
    /**
     * Created in the constructor and placed in loggerPanelContainer; setTslMonitoring sets its
     * list renderer and model, and hides it when monitoring does not apply.
     */
    TSLLoggerPanel tslLoggerPanel;
    private JLabel jLabel1;
    private JPanel loggerPanelContainer;
    private JTextField tslIdField;

    public TSLGeneralPanel() {
        initComponents();
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(TSLCascadePanel.class, "TSLGeneralPanel.BorderTitle")));

        tslLoggerPanel = new TSLLoggerPanel();
        // Replaces the GridBagLayout set in initComponents, so the nested panel is added without
        // grid constraints and shown at its preferred size; this only works after initComponents
        // has created the container.
        loggerPanelContainer.setLayout(new FlowLayout());
        loggerPanelContainer.add(tslLoggerPanel);
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        tslIdField = new JTextField();
        loggerPanelContainer = new JPanel();

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(TSLGeneralPanel.class, "TSLGeneralPanel.jLabel1.text")); // NOI18N

        tslIdField.setText(NbBundle.getMessage(TSLGeneralPanel.class, "TSLGeneralPanel.TSL Name.text")); // NOI18N
        tslIdField.setName("TSL Name"); // NOI18N

        loggerPanelContainer.setLayout(new GridBagLayout());

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The label and field share one row, with the field taking the remaining width; the logger
        // container sits below at its preferred width, and a flexible gap after it absorbs extra
        // width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(loggerPanelContainer, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel1)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(tslIdField)))
                                .addContainerGap())
        );
        // The label and field are aligned on their text baseline and the container follows 18
        // pixels lower; the final flexible gap takes any extra height, so both rows stay at the
        // top.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(tslIdField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addComponent(loggerPanelContainer, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

    }

    public JTextField getTslIdField() {
        return tslIdField;
    }

    public TSLLoggerPanel geTSLLoggerPanel() {
        return tslLoggerPanel;
    }

    /**
     * Only hides or shows the nested panel; loggerPanelContainer itself stays in the layout.
     */
    public void showTSLLoggerPanel(boolean active) {
        tslLoggerPanel.setVisible(active);
    }

    /**
     * tslConfigurations is iterated several times, and firstConfiguration is expected to be one of
     * them, because the list shown at the end is read back from firstConfiguration's monitoring.
     * Two early returns hide the logger panel; otherwise every configuration's monitoring is
     * replaced.
     */
    public void setTslMonitoring(TSLConfiguration firstConfiguration,
                                 ConfigFileList<? extends TSLConfiguration> tslConfigurations) {
        List<Monitoring<Logger>> monitoringList = new ArrayList<>();
        Monitoring monitoring = new Monitoring();

        // When the first configuration lacks monitoring support, no configuration is changed; only
        // the panel is hidden.
        if (!firstConfiguration.isTSLMonitoringSupported()) {
            showTSLLoggerPanel(false);
            return;
        }

        // With zero or one configuration there is no chain: each configuration gets the same
        // one-element list holding a default Monitoring, so they all share that instance.
        if (tslConfigurations.size() < 2) {
            monitoringList.add(monitoring);
            for (TSLConfiguration tslConfiguration : tslConfigurations) {
                tslConfiguration.setMonitoring(monitoringList);
            }
            showTSLLoggerPanel(false);
            return;
        }

        // fill logger list
        tslLoggerPanel.getLoggerList().setCellRenderer(new LoggerListRenderer());

        DefaultListModel listModel = new DefaultListModel();

        List<Logger> loggers = new ArrayList<Logger>();

        // Build a set of package ids
        Set<String> mbnrSet = new HashSet<>();
        // Package ids are turned into strings because the chain lookup and
        // OnlineLoggerInfo.getMbnr work with strings; the set drops duplicate ids.
        Iterator<? extends TSLConfiguration> tslIter = tslConfigurations.iterator();
        while (tslIter.hasNext()) {
            TSLConfiguration nextConfig = tslIter.next();
            mbnrSet.add("" + nextConfig.getPackageId());
        }

        // Loggers come out in the order of the returned chain, not in the order of the
        // configuration list. A configuration whose package id is missing from the chain is
        // skipped, and one that matches several chain entries is added once per match.
        for (OnlineLoggerInfo oli : Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).getTSLChain(mbnrSet)) {
            for (TSLConfiguration tslConfiguration : tslConfigurations) {
                if (oli.getMbnr().equals(String.valueOf(tslConfiguration.getPackageId()))) {
                    Logger logger = new Logger();
                    logger.setPackageId(tslConfiguration.getPackageId());
                    logger.setTSLId(tslConfiguration.getTslId());
                    logger.setName(tslConfiguration.getLoggerName());
                    logger.setMBDeviceCode(tslConfiguration.getMBDeviceCode());
                    logger.setExtDeviceCode(tslConfiguration.getExtDeviceCode());
                    logger.setBravetoProduct(tslConfiguration.getProduct());
                    loggers.add(logger);
                }
            }
        }

        // fallback: no logger found in the online TSL chain
        if (loggers.isEmpty()) {
            // Without any match, every configuration becomes a logger in configuration order, so
            // the panel still lists all of them.
            for (TSLConfiguration tslConfiguration : tslConfigurations) {
                Logger logger = new Logger();
                logger.setPackageId(tslConfiguration.getPackageId());
                logger.setTSLId(tslConfiguration.getTslId());
                logger.setName(tslConfiguration.getLoggerName());
                logger.setMBDeviceCode(tslConfiguration.getMBDeviceCode());
                logger.setExtDeviceCode(tslConfiguration.getExtDeviceCode());
                logger.setBravetoProduct(tslConfiguration.getProduct());
                loggers.add(logger);
            }
        }

        // Must run before the monitorings are built, because it rewrites the TSL ids and names of
        // these Logger objects and copies the ids into the configurations.
        sortTslIdsByLoggerName(firstConfiguration, tslConfigurations, loggers);

        // One stamp is taken for the whole chain, so every configuration's monitoring carries the
        // same value.
        String tslStamp = CommonFunctions.getTSLStamp();

        // Each configuration gets its own list and Monitoring, but all of them reference the same
        // loggers list, so a change to one logger is seen through every configuration.
        for (TSLConfiguration tslConfiguration : tslConfigurations) {
            monitoringList = new ArrayList<>();

            Monitoring monitor = new Monitoring();
            monitor.setTSLStamp(tslStamp);
            monitor.setLogger(loggers);
            monitoringList.add(monitor);

            // Keeps the active flag of the configuration's previous first monitoring entry; a
            // configuration with no monitoring yet starts with whatever a new Monitoring defaults
            // to.
            if (tslConfiguration.getMonitoring() != null &&
                    tslConfiguration.getMonitoring().get(0) != null) {
                monitor.setActive(((Monitoring) tslConfiguration.getMonitoring().get(0)).isActive());
            }

            tslConfiguration.setMonitoring(monitoringList);
        }
        // fill the logger list model
        if (firstConfiguration.getMonitoring() != null &&
                firstConfiguration.getMonitoring().get(0) != null &&
                ((Monitoring) firstConfiguration.getMonitoring().get(0)).getLogger() != null) {
            List<Logger> loggerList = ((Monitoring) firstConfiguration.getMonitoring().get(0)).getLogger();
            for (Logger logger : loggerList) {
                listModel.addElement(logger);
            }
            tslLoggerPanel.getLoggerList().setModel(listModel);
        }
    }

    /**
     * Sorts the first configuration's packages case-insensitively by display name and numbers them
     * from 1 in that order; the loggers list itself is not reordered. Example: packages beta (id
     * 7), Alpha (id 3, touch device) and gamma (id 9) sort as Alpha, beta, gamma. Id 3 gets TSL id
     * 0, id 7 gets 2 and id 9 gets 3, because the counter also advances past touch devices.
     */
    private void sortTslIdsByLoggerName(final TSLConfiguration firstConfiguration,
                                 final ConfigFileList<? extends TSLConfiguration> tslConfigurations, final List<Logger> loggers) {
        List<ConfigPackage> configPackages = firstConfiguration.getConfigPackages();
        configPackages.sort((cp1, cp2) -> cp1.getDisplayName().compareToIgnoreCase(cp2.getDisplayName()));
        // With one package or none, nothing is renumbered and the loggers keep the ids taken from
        // their configurations.
        if (configPackages.size() > 1) {
            int i = 1;
            for (ConfigPackage configPackage : configPackages) {
                for (Logger logger : loggers) {
                    if (configPackage.getPackageId() == logger.getPackageId()) {
                        // Touch devices get TSL id 0 instead of their position in the sorted
                        // order.
                        if (configPackage.getProduct().isTouchDevice()) {
                            logger.setTSLId(0);
                        } else {
                            logger.setTSLId(i);
                        }
                        // The logger's name becomes the package display name, replacing the logger
                        // name taken from the configuration.
                        logger.setName(configPackage.getDisplayName());
                        // Every configuration with this package id receives the same id, keeping
                        // configurations and loggers in step.
                        for (TSLConfiguration tslConfiguration : tslConfigurations) {
                            if (tslConfiguration.getPackageId() == logger.getPackageId()) {
                                tslConfiguration.setTslId(logger.getTSLId());
                            }
                        }
                    }
                }
                i++;
            }
        }
    }

}
