/*
 * Checks a MAC address string by delegating to a NetBeans regular-expression validator built once
 * in the constructor, optionally accepting '*' in place of hex digits.
 */
package de.braveto.bpng.client.log.ethernet;

import java.util.ResourceBundle;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;

/**
 * Validator for MAC addresses (String).<br/>
 * Allows lower- and uppercase hexadecimal letters.<br>
 */
public class MacAddressValidator implements Validator<String> {
    /**
     * Loads the Bundle resource beside this class, de/braveto/bpng/client/log/ethernet/Bundle, for
     * the error messages.
     */
    private static final ResourceBundle BUNDLE
        = ResourceBundle.getBundle( MacAddressValidator.class.getPackage().getName().replace( ".", "/" ).concat( "/Bundle" ) );
    private final Validator<String> validator;

    public MacAddressValidator() {
        this( false );
    }

    /**
     * Creates MAC address validator.
     *
     * @param wildcardsAllowed allow wildcards (*), not just hexadecimal letters
     */
    public MacAddressValidator( boolean wildcardsAllowed ) {
        if ( wildcardsAllowed ) {
            // Six two-character groups joined by colons, so "00:1A:**:3c:4D:5e" matches while
            // dashes or a missing group fail; each character may be '*'.
            this.validator = StringValidators.regexp( "(([0-9a-fA-F\\*][0-9a-fA-F\\*]):){5}([0-9a-fA-F\\*][0-9a-fA-F\\*])",
                                                      BUNDLE.getString( "MacAddressValidator.invalidMacAddressRange" ), false );
        } else {
            // Same shape with hex digits only, and a different message key is reported on a
            // mismatch.
            this.validator = StringValidators.regexp( "(([0-9a-fA-F][0-9a-fA-F]):){5}([0-9a-fA-F][0-9a-fA-F])",
                                                      BUNDLE.getString( "MacAddressValidator.invalidMacAddress" ), false );
        }
    }

    @Override
    public void validate( Problems problems, String name, String toValidate ) {
        this.validator.validate( problems, name, toValidate );
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
