package de.braveto.bpng.client.log.ctevent.action.cellphone;

import java.util.regex.Pattern;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class SMSRecipientValidator extends RecipientValidator {

    /**
     * Matches a plus sign followed by one or more digits, for example "+4912345". A number without
     * the plus sign does not match.
     */
    public final static Pattern VALID_SMS_ADDRESS_REGEX = Pattern.compile("\\+\\d+");

    public SMSRecipientValidator(boolean inputRequired, int recipientIndex) {
        super(inputRequired, recipientIndex);
    }

    @Override
    protected Pattern getRecipientPattern() {
        return VALID_SMS_ADDRESS_REGEX;
    }

    @Override
    protected String getRecipientMissmatchErrorText(int recipientIndex) {
        return NbBundle.getMessage(SMSRecipientValidator.class, "SMSRecipientValidator.numericalNumber.error.text", recipientIndex);
    }

    @Override
    protected void validateInternal(Problems problems, String recipient, int recipientIndex) {
        if (!recipient.startsWith("+")) {
            problems.append(NbBundle.getMessage(SMSRecipientValidator.class, "SMSRecipientValidator.startWithPlus.error.text", recipientIndex), Severity.FATAL);
        }
    }
}
