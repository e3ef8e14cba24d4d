package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.util.ChannelType;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validates the channel index.
 */
public class ChannelIndexValidator implements Validator<String> {

    /**
     * Settable after construction, so one validator instance can switch between FlexRay and
     * numeric checks; must be non-null before validate runs.
     */
    private ChannelType channelType;
    private final int lowerBound;
    private final int upperBound;

    public ChannelIndexValidator(ChannelType type) {
        this.channelType = type;
        // Bounds are fixed at 1..255 inclusive; "0" and "256" both fail with the notInBounds
        // message.
        this.lowerBound = 1;
        this.upperBound = 255;
    }

    public void setChannelType(ChannelType channelType) {
        this.channelType = channelType;
    }

    /**
     * Validates the string by checking if it is an int and between lowerBound
     * and upperBound, or, for FlexRay channels, if it matches the FlexRay
     * channel index format.
     *
     * @param problems Problems will have messages appended on this parameter
     * describing the problem(s), if existing.
     * @param name a name for the thing being validated, appropriate for
     * display in a message
     * @param text the value to be validated
     */
    @Override
    public void validate(Problems problems, String name, String text) {

        // A null name is shown as an empty string in the messages rather than as "null".
        String compName = (name == null) ? "" : name;

        if (text == null || text.isEmpty()) {
            problems.append(NbBundle.getMessage(ChannelIndexValidator.class, "ChannelIndexValidator.isEmpty", compName), Severity.FATAL);
        } else {
            if (channelType.equals(ChannelType.CH_FLEXRAY)) {
                // Whole-string match: one or more digits 1-9 then one letter a or b in either
                // case, e.g. "12a" or "3B" pass, while "10a" (contains 0), "a" and "1ab" fail.
                if (!text.matches("[1-9]+[abAB]")) {
                    problems.append(NbBundle.getMessage(ChannelIndexValidator.class, "ChannelIndexValidator.invalidFlexRayChannelIndex", compName), Severity.FATAL);
                }
            } else {

                try {

                    // Accepts a leading sign and no whitespace, so "+5" passes and " 5" or "5.0"
                    // go to the catch below.
                    int element = Integer.parseInt(text);
                    if (element < this.lowerBound || element > this.upperBound) {

                        problems.append(NbBundle.getMessage(ChannelIndexValidator.class, "ChannelIndexValidator.notInBounds", compName, this.lowerBound, this.upperBound), Severity.FATAL);
                    }
                } catch (NumberFormatException ex) {

                    // Quotes the raw input so an odd value such as one with spaces stays visible
                    // in the message.
                    text = "\""+text+"\"";
                    problems.append(NbBundle.getMessage(ChannelIndexValidator.class, "ChannelIndexValidator.notValidInteger", compName, text), Severity.FATAL);
                }
            }
        }
    }

    public Class<String> modelType() {
        return String.class;
    }
}
