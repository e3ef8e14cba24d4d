/*
 * Checks a firmware packet path typed into a field and reports problems to the validation
 * framework. It parses the name with one FWPacketParser that is reused on every call and exposed
 * through getParser. An empty or null value gives only a warning. An unparsable name gives one
 * fatal problem and stops the check. Otherwise it adds fatal problems for a bad suffix or for a
 * device type that does not match the validator's packet type.
 */
package de.braveto.bpng.client.ui;

import de.braveto.bpng.client.app.util.FirmwarePacketType;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validator to check for correct filenaming
 *
 */
public class FWPacketNameValidator implements Validator<String> {

    /**
     * Each call to validate overwrites this parser, so getParser reflects the most recently
     * validated path.
     */
    private final FWPacketParser parser = new FWPacketParser();
    private final FirmwarePacketType validatorType;

    public FWPacketNameValidator(FirmwarePacketType validatorType) {
        this.validatorType = validatorType;
    }

    @Override
    public void validate(Problems problems, String compName, String stringVal) {
        if (stringVal != null && !stringVal.isEmpty()) {
            parser.setFilePath(stringVal);
            parser.read();

            if (!parser.isValid()) { // pattern not matched => its a completely wrong one
                problems.add(new Problem(NbBundle.getMessage(FWPacketNameValidator.class, "FWPacketNameValidator.invalid.text"), Severity.FATAL));
                // The return stops here because the later checks read the device type, which
                // depends on a successful parse.
                return;
            }

            // A bad suffix is fatal, but checking continues so a device-type mismatch is reported
            // as well.
            if (!parser.validSuffix()) {
                problems.add(new Problem(NbBundle.getMessage(FWPacketNameValidator.class, "FWPacketNameValidator.invalidSuffix.text"), Severity.FATAL));
            }

            // Power backup packets skip the device-type check. For example, a BLUE_PIRAT2_PACKET
            // validator given a BLUE_PIRAT_MINI_PACKET file gets one fatal problem. Validator
            // types other than the two tested here add no problem.
            if (!parser.getDeviceType().getFirmwarePacketType().equals(FirmwarePacketType.POWER_BACKUP_PACKET)) {
                if (validatorType.equals(FirmwarePacketType.BLUE_PIRAT_MINI_PACKET) && !parser.getDeviceType().getFirmwarePacketType().equals(FirmwarePacketType.BLUE_PIRAT_MINI_PACKET)) {
                    problems.add(new Problem(NbBundle.getMessage(FWPacketNameValidator.class, "FWPacketNameValidator.invalidBPMini.text"), Severity.FATAL));
                }
                if (validatorType.equals(FirmwarePacketType.BLUE_PIRAT2_PACKET) && !parser.getDeviceType().getFirmwarePacketType().equals(FirmwarePacketType.BLUE_PIRAT2_PACKET)) {
                    problems.add(new Problem(NbBundle.getMessage(FWPacketNameValidator.class, "FWPacketNameValidator.invalidBP2.text"), Severity.FATAL));
                }
            }
        } else {
            problems.add(new Problem(NbBundle.getMessage(FWPacketNameValidator.class, "FWPacketNameValidator.noPacket.text"), Severity.WARNING));
        }
    }

    public FWPacketParser getParser() {
        return parser;
    }

    public Class<String> modelType() {
        return String.class;
    }
}
