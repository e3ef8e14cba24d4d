/*
 * Base check for one recipient field. A non-empty value first goes to the subclass's extra checks
 * and is then matched against the subclass's pattern; a null or empty value is reported as missing
 * only when input is required. Subclasses supply the pattern, the mismatch message and the extra
 * checks.
 */
package de.braveto.bpng.client.log.ctevent.action.cellphone;

import java.util.regex.Pattern;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public abstract class RecipientValidator implements Validator<String> {

    private final boolean inputRequired;
    /**
     * Used only to build messages and passed on to the subclass; ActionSMSPresenter counts it from
     * 1.
     */
    private final int index;

    public RecipientValidator(boolean inputRequired, int index) {
        this.inputRequired = inputRequired;
        this.index = index;
    }

    @Override
    public final void validate(Problems problems, String compName, String model) {
        // Null and the empty string both count as no input.
        if (model != null && !model.isEmpty()) {
            validateInternal(problems, model, index);
            // matches() requires the whole value to fit the pattern, and its problem is added
            // after any from validateInternal.
            if (!getRecipientPattern().matcher(model).matches()) {
                problems.append(getRecipientMissmatchErrorText(index), Severity.FATAL);
            }
        } else if (inputRequired) {
            // The message is looked up in the bundle tied to EmailRecipientValidator's class, with
            // the index as its argument.
            problems.append(NbBundle.getMessage(EmailRecipientValidator.class,
                    "RecipientValidator.firstRecipientRequired.error.text", index), Severity.FATAL); // NOI18N
        }
    }

    public final Class<String> modelType() {
        return String.class;
    }

    abstract protected Pattern getRecipientPattern();

    abstract protected String getRecipientMissmatchErrorText(int index);

    // override to add some more checks
    protected abstract void validateInternal(Problems problems, String model, int index);
}
