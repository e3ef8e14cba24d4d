/*
 * A Swing action that, for a DAQ signal, opens a non-modal NetBeans dialog listing the signal's
 * PID, byte position and data type in a read-only HTML table. The device and signal are fixed at
 * construction; each trigger builds a fresh panel from a new DaqSignalInfo and shows it through
 * DialogDisplayer.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.DaqSignalInfo;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.HelpCtx;

public class SignalDetailsAction extends AbstractAction {

    /**
     * The bundle path comes from the package name with dots turned into slashes, so it loads the
     * Bundle file beside this class.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(SignalDetailsAction.class.getPackage()
            .getName().replace(".", "/") + "/Bundle");
    private final AbstractDeviceT device;
    private final SignalT signal;

    public SignalDetailsAction(AbstractDeviceT device, SignalT signal) {
        super(BUNDLE.getString("SignalDetailsAction.name"));
        this.device = device;
        this.signal = signal;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Signals that are not DAQ signals are ignored and no dialog appears.
        if (signal.isDaqSignal()) {

            // The false argument makes the dialog non-modal, and OK is both its only option and
            // its default.
            DialogDescriptor descriptor = new DialogDescriptor(createSignalDetailsPanel(),
                    String.format(BUNDLE.getString("SignalDetailsAction.dialogTitle"), signal.getName()),
                    false, new Object[]{DialogDescriptor.OK_OPTION}, DialogDescriptor.OK_OPTION,
                    DialogDescriptor.DEFAULT_ALIGN, HelpCtx.DEFAULT_HELP, null);
            Dialog dialog = DialogDisplayer.getDefault().createDialog(descriptor);
            dialog.setVisible(true);
        }
    }

    private JEditorPane createSignalDetailsPanel() {
        DaqSignalInfo info = new DaqSignalInfo(device, signal);
        JEditorPane contentPanel = new JEditorPane();
        // The HTML kit must be set before setText so the markup is rendered rather than shown as
        // plain text.
        contentPanel.setEditorKit(new HTMLEditorKit());
        contentPanel.setEditable(false);
        StringBuilder content = new StringBuilder();
        content.append("<html><table>");
        // The PID is printed in uppercase hex with at least two digits, so 10 becomes 0x0A.
        content.append("<tr>").append("<td>").append("PID:").append("</td>").
                append("<td>").append(String.format("0x%02X", info.getPID())).append("</td>").append("</tr>");
        content.append("<tr>").append("<td>").append("Byte Position:").append("</td>").
                append("<td>").append(info.getSignalBytePosition()).append("</td>").append("</tr>");
        content.append("<tr>").append("<td>").append("Data Type:").append("</td>").
                append("<td>").append(info.getDataType()).append("</td>").append("</tr>");
        content.append("</table></html>");
        contentPanel.setText(content.toString());
        return contentPanel;
    }
}
