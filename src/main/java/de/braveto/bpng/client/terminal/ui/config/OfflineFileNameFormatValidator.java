/*
 * Rejects an offline file name pattern with a FATAL problem unless the pattern contains both the
 * %t and %n placeholders.
 */
package de.braveto.bpng.client.terminal.ui.config;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class OfflineFileNameFormatValidator  implements Validator<String>{

    public void validate(Problems problems, String compName, String text) {
        // Lowercasing first makes %T and %N count too: "log_%t" fails, while "%N_%t" passes.
        if(!text.toLowerCase().contains("%t") || !text.toLowerCase().contains("%n")){
              problems.append(NbBundle.getMessage(OfflineFileNameFormatValidator.class, "OfflineFileNameFormatValidator.rule"), Severity.FATAL);
        }
    }

    public Class<String> modelType() {
        return String.class;
    }
}
