/*
 * Reports when the baud rate text in a field differs from the baud rate of the CAN channel
 * selected in a combo box, reading both widgets on every validation.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.can;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;

class BaudrateValidator implements Validator<String> {

    private final JComboBox channelBox;
    private final JTextField baudrateField;

    BaudrateValidator(JComboBox channelBox, JTextField baudrateField) {
        this.channelBox = channelBox;
        this.baudrateField = baudrateField;
    }

    @Override
    public void validate(Problems problems, String key, String string) {
        // The passed-in value is ignored, so the result depends only on the two widgets, whichever
        // component triggered validation.
        String baudrate = baudrateField.getText();

        if (baudrate == null || baudrate.isEmpty()) {
            return;
        }

        CANChannel channel = (CANChannel) channelBox.getSelectedItem();
        // The match is exact: field text 500000 against a channel at 500000 passes, while 500 adds
        // a problem whose arguments 0 to 2 are the channel, the channel's baud rate and the
        // entered text.
        if (channel != null && !channel.getBaudrate().equals(baudrate)) {
            problems.add(MessageFormat.format(BUNDLE.getString("BaudrateValidator.wrongBaudrate"), channel.toString(),
                    channel.getBaudrate(), baudrate));
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(BaudrateValidator.class.getPackage().getName()
            .replace(".", "/") + "/Bundle");
}
