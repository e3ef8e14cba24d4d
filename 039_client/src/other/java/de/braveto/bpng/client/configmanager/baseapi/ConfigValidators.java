package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.validation.SwitchableValidator;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;

/**
 * Helper class providing a factory methods for {@link SwitchableValidator}.
 *
 */
public class ConfigValidators {

    /**
     * Creates an array of {@link SwitchableValidator} from {@link StringValidators}.
     * <p>
     * A TSL channel name should not contain any characters which are not valid
     * in a file name.
     *
     * @param voffset currently unused.
     * @return the channel name validators
     */
    public SwitchableValidator[] createChannelNameValidators(boolean voffset) {
        // In order: non-empty, no trailing space, at most 259 characters, and none of the listed
        // characters, which include '.' and ',' as well as the usual file-name characters. The
        // second validator is created with the single-argument constructor.
        return new SwitchableValidator[]{
            new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING, true),
            new SwitchableValidator(StringValidators.mayNotEndWith(' ')),
            new SwitchableValidator(StringValidators.maxLength(259), true),
            new SwitchableValidator(StringValidators.disallowChars(new char[]{'<', '>', ':', '"', '\\', '/', '|', '*', '?', ']', '[', '=', '%', '$', '+', ',', ';', '.', '~'}), true)
        };
    }

    public SwitchableValidator[] createChannelNameValidators() {
        return createChannelNameValidators(false);
    }
}
