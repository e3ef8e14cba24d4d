/*
 * Supplies a beans binding validator for channel names that checks emptiness, then maximum length,
 * then a trailing space, then disallowed characters, and reports the first failure found.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import org.jdesktop.beansbinding.Validator;

public class ConfigBindingValidators {


    /**
     * Creates a beans binding validator for channel names.
     *
     * @return the channel name validator
     */
    public static Validator createChannelNameValidator() {
        return new Validator<String>() {

            @Override
            public Result validate(String t) {
                // Null is handled like an empty string, so the later checks never call methods on
                // a null value.
                if (t == null || t.isEmpty()) {
                    return new Result("name_is_empty", "Channel name may not be empty");
                } else if (t.length() > ConfigValidators.MAX_CHANNEL_NAME_CHARS) {
                    return new Result("too_long", "Channel name contains too many characters");
                } else if (t.endsWith(" ")) {
                    return new Result("space_at_end", "Channel name may not contain spaces at the end");
                } else {
                    // Characters are checked in array order, so a name with several disallowed
                    // characters reports only the first one listed.
                    for (char ch : ConfigValidators.DISALLOWED_CHANNEL_NAME_CHARS) {
                        if (t.indexOf(ch) >= 0) {
                            return new Result("disallowed_char",
                                    "Channel name contains disallowed character '" + ch + "'");
                        }
                    }
                }
                // A null result means the value passed validation.
                return null;
            }
        };

    }
}
