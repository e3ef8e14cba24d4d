package de.braveto.bpng.client.log.ctevent.action.cellphone;

import java.util.regex.Pattern;

import org.netbeans.validation.api.Problems;
import org.openide.util.NbBundle;

/**
 * Validates one e-mail recipient field: the value must be an e-mail address.
 */
public class EmailRecipientValidator extends RecipientValidator {

    /**
     * Matches a local part, an "@" and a domain with at least one dot, for example
     * "name@example.com". Whitespace is not allowed anywhere.
     */
    public final static Pattern VALID_EMAIL_ADDRESS_REGEX = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /**
     * inputRequired and recipientIndex are passed to RecipientValidator unchanged.
     */
    public EmailRecipientValidator(boolean inputRequired, int recipientIndex) {
        super(inputRequired, recipientIndex);
    }

    @Override
    protected Pattern getRecipientPattern() {
        return VALID_EMAIL_ADDRESS_REGEX;
    }

    @Override
    protected String getRecipientMissmatchErrorText(int recipientIndex) {
        // recipientIndex fills the placeholder of the bundle message, so the error text names the
        // field.
        return NbBundle.getMessage(EmailRecipientValidator.class, "EmailRecipientValidator.invalidAddress.error.text", recipientIndex);
    }

    @Override
    protected void validateInternal(Problems problems, String recipient, int recipientIndex) {
        // the pattern check covers e-mail addresses completely
    }
}
