package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.validation.SwitchableValidator;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;

/**
 * Class to create general purpose validators for config panels or dialogs.
 * Be careful to disable/enable single validators in
 * validator list according to settings and states.
 */
public class ConfigValidators {

    /**
     * Maximum number of characters of a channel name.
     */
    public static final int MAX_CHANNEL_NAME_CHARS = 259;

    /**
     * Characters a channel name may not contain.
     */
    public static final char[] DISALLOWED_CHANNEL_NAME_CHARS = new char[] {'<', '>', ':', '"', '\\', '/', '|',
        '*', '?', ']', '[', '=', '%', '$', '+', ',', ';', '.', '~'};
    
    /**
     * Create validator objects for a channel name.
     * Use switchable validators to activate or deactivate validation on spy mode settings.
     * @param mayBeEmpty not used
     * @return the created validators
     */
    public SwitchableValidator[] createChannelNameValidators(boolean mayBeEmpty) {
        // The mayBeEmpty flag is ignored, so an empty name is always rejected by the first
        // validator. The trailing-space check is built without the true flag, unlike the others.
        SwitchableValidator[] valArray = new SwitchableValidator[] {
            new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING, true),
            new SwitchableValidator(StringValidators.mayNotEndWith(' ')),
            new SwitchableValidator(StringValidators.maxLength(259), true),
            new SwitchableValidator(StringValidators.disallowChars(new char[] {'<', '>', ':', '"', '\\', '/', '|',
                '*', '?', ']', '[', '=', '%', '$', '+', ',', ';', '.', '~'}), true)
        };
        // Callers switch single entries on or off by their position in this array, so keep the
        // order stable.
        return valArray;
    }
    
    /**
     * Create validator objects for a channel name.
     * Use switchable validators to activate or deactivate validation on spy mode settings.
     * @return the created validators
     */
    public SwitchableValidator[] createChannelNameValidators() {
        return createChannelNameValidators(false);
    }

    /**
     * The validators for a channel name, for panels that use them without switching them.
     *
     * @return the created validators
     */
    public static SwitchableValidator[] channelNameValidators() {
        return new ConfigValidators().createChannelNameValidators();
    }
}
