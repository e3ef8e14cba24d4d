/*
 * Builds and shows a non-modal details dialog for one DAQ. The panel is filled with the CAN ID,
 * which only CCP transports get, and with the DAQ byte size, and is then given the DAQ itself. The
 * dialog size is read from module preferences on opening and written back when its button is
 * pressed, so the next dialog opens at that size.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.ccpxcp.model.measurement.CCPDaqTransportT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.DaqTransportT;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.HelpCtx;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

public class DAQDetailsPresenter {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DAQDetailsPresenter.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private static final String PREF_WIDTH = "daqDetailsWidth";
    private static final String PREF_HEIGHT = "daqDetailsHeight";
    private final Daq daq;
    private final DaqTransportT daqTransport;

    public DAQDetailsPresenter(Daq daq, DaqTransportT daqTransport) {
        this.daq = daq;
        this.daqTransport = daqTransport;
    }

    public void show() {
        final Preferences pref = NbPreferences.forModule(DAQDetailsPanel.class);
        // The third argument false makes the dialog non-modal, with OK as its only and default
        // option; the bundle's title pattern is formatted with the DAQ name.
        DialogDescriptor descriptor = new DialogDescriptor(createDaqDetailsPanel(),
                String.format(BUNDLE.getString("DAQDetailsPresenter.dialogTitle"), daq.getName()),
                false,
                new Object[]{DialogDescriptor.OK_OPTION},
                DialogDescriptor.OK_OPTION,
                DialogDescriptor.DEFAULT_ALIGN,
                HelpCtx.DEFAULT_HELP, null);
        final Dialog dialog = DialogDisplayer.getDefault().createDialog(descriptor);
        // With no stored values, the size that createDialog gave the dialog serves as the default,
        // so it stays unchanged.
        dialog.setSize(pref.getInt(PREF_WIDTH, dialog.getWidth()),
                pref.getInt(PREF_HEIGHT, dialog.getHeight()));
        dialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        // The size is saved only here, reading the dialog's width and height at the moment the
        // button is pressed.
        descriptor.setButtonListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                pref.putInt(PREF_WIDTH, dialog.getWidth());
                pref.putInt(PREF_HEIGHT, dialog.getHeight());
            }
        });
        dialog.setVisible(true);
    }

    private JPanel createDaqDetailsPanel() {
        DAQDetailsPanel result = new DAQDetailsPanel();
        fillCanID(result.getCanIDField(), result.getCanIdLabel());
        fillDaqLength(result.getDaqSizeField());
        result.setDaq(daq);
        return result;
    }

    private void fillCanID(JTextField canIdField, JLabel canIdLabel) {
        // The CAN ID row applies only to CCP transports; for any other transport type, and for a
        // null transport, the label and the field are both hidden.
        if (daqTransport instanceof CCPDaqTransportT) {
            canIdField.setText(getCanID((CCPDaqTransportT) daqTransport));
        } else {
            canIdField.setVisible(false);
            canIdLabel.setVisible(false);
        }
    }

    private String getCanID(CCPDaqTransportT daqTransport) {
        // Hexadecimal with uppercase digits: for example, an ID of 1786 becomes 0x6FA.
        return String.format("0x%X", daqTransport.getId());
    }

    private void fillDaqLength(JTextField daqSizeField) {
        daqSizeField.setText(String.format("%d", daq.getByteSize()));
    }
}
