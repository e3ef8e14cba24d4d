/*
 * Collects the bindings and button actions of a complex filter's general panel. The spinner
 * binding goes into a shared BindingGroup and does nothing until bind() is called. The CSV export
 * is a plain action listener, active as soon as it is added.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.config.gui.ConfigNotificationService;
import de.braveto.bpng.client.configmanager.files.DBCANConfigInterface;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.complexfilter.io.ComplexFilterSettingsToCSVWriter;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class ComplexFilterGeneralBindings {

    /**
     * One group for every binding added, so a single bind() activates them all together.
     */
    private final BindingGroup bindingGroup = new BindingGroup();

    public void addRingBufferSizeBinding(final ComplexFilter filter, final JSpinner ringBufferSizeSpinner) {
        // The no-argument model has no minimum or maximum. The initial value is set from the
        // filter before the binding is created.
        final SpinnerNumberModel model = new SpinnerNumberModel();
        model.setStepSize(1);
        model.setValue(filter.getRingBufferSize());
        ringBufferSizeSpinner.setModel(model);
        // READ_WRITE keeps both sides in step: editing the spinner writes ringBufferSize back to
        // the filter, and filter changes update the spinner.
        bindingGroup.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                filter,
                BeanProperty.create("ringBufferSize"),
                ringBufferSizeSpinner,
                BeanProperty.create("value")));
    }

    public void addExportToCSVAction(final ComplexFilter filter, final DBCANConfigInterface dbCfg, final JButton button) {
        button.addActionListener(e -> {
            final JFileChooser chooser = new JFileChooser();
            final FileNameExtensionFilter fnefilter = new FileNameExtensionFilter("CSV - Comma-seperated values", "csv");
            chooser.setDialogTitle("Speichern");
            // Turning off the accept-all filter leaves CSV as the only file type offered.
            chooser.setAcceptAllFileFilterUsed(false);
            chooser.setFileFilter(fnefilter);

            final int retVal = chooser.showSaveDialog(null);
            if (retVal == JFileChooser.APPROVE_OPTION) {
                File selected = chooser.getSelectedFile();
                // ".csv" is appended unless the name ends in all-lowercase or all-uppercase
                // ".csv". For example, "trace" becomes "trace.csv", while "trace.Csv" becomes
                // "trace.Csv.csv".
                if (!selected.getName().endsWith(".csv") && !selected.getName().endsWith(".CSV")) {
                    selected = new File(selected.getAbsolutePath() + ".csv");
                }
                final ComplexFilterSettingsToCSVWriter writer = new ComplexFilterSettingsToCSVWriter(selected, filter, dbCfg);
                // write() reports success as a boolean. Success raises a notification offering to
                // browse the saved file's directory; failure raises a notification with the error
                // icon. Both message texts come from ComplexFilterFilterBindings' bundle.
                if (writer.write()) {
                    ((ConfigNotificationService) Lookup.getDefault().lookup(ConfigNotificationService.class)).
                            notifyFileLocalSavingSuccessful_BrowseDirAction(
                                    selected,
                                    NbBundle.getMessage(ComplexFilterFilterBindings.class, "ComplexFilterSettingsToCSVWriter.exportFinished.success"),
                                    NbBundle.getMessage(ComplexFilterFilterBindings.class, "ComplexFilterSettingsToCSVWriter.exportFinished.successFollow")
                            );
                } else {
                    ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).
                            notification(new NotificationService.NotificationBuilder(
                                    NbBundle.getMessage(ComplexFilterFilterBindings.class, "ComplexFilterSettingsToCSVWriter.exportFinished.failed"),
                                    ImageGetter.getIcon("error.png")
                            ));
                }
            }
        });
    }

    public void bind() {
        bindingGroup.bind();
    }
}
