/*
 * Checks a proposed user name against format rules and against the names already in the password
 * configuration, adding a FATAL problem for each rule that fails, so one name can yield several
 * problems. The optional User passed to the constructor is the one being edited and is left out of
 * the duplicate check.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;

import java.util.regex.Pattern;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * A {@link Validator} to validate that the user name is valid.
 */
class UserNameValidator implements Validator<String> {
	/*
	 * rules: - at least 2 characters - must start with a letter - admin is not allowed - no number or underscore at the
	 * beginning - characters: [a-z][A-Z][0-9]_
	 */
	private static final Pattern pattern = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]+");
	/**
	 * Matches only "admin" and "Admin" exactly; other casings such as "ADMIN" pass this rule.
	 */
	private static final Pattern adminPattern = Pattern.compile("[aA]dmin");
	private static final Pattern numberPattern = Pattern.compile("[0-9_].*");

	private final PasswordConfiguration pwConfig;
	private User user;

	UserNameValidator(PasswordConfiguration pwConfig) {
		this.pwConfig = pwConfig;
	}

	UserNameValidator(PasswordConfiguration pwConfig, User user) {
		this.pwConfig = pwConfig;
		this.user = user;
	}

	@Override
	public void validate(Problems problems, String compName, String user) {
		// Rules are checked independently: "1ab" fails both this order rule and the main pattern,
		// and "" fails the length rule and the pattern. The name must not be null, since
		// Pattern.matcher throws on null.
		if(numberPattern.matcher(user).matches()) {
			problems.add(new Problem(NbBundle.getMessage(UserNameValidator.class,
					"UserNameValidator.invalidOrder.text"), Severity.FATAL));
		}

		if(user.length() < 2) {
			problems.add(new Problem(NbBundle.getMessage(UserNameValidator.class,
					"UserNameValidator.lessCharacters.text"), Severity.FATAL));
		}

		if(!pattern.matcher(user).matches()) {
			problems.add(new Problem(NbBundle.getMessage(UserNameValidator.class,
					"UserNameValidator.invalidName.text"), Severity.FATAL));
		}

		if(adminPattern.matcher(user).matches()) {
			problems.add(new Problem(NbBundle
					.getMessage(UserNameValidator.class, "UserNameValidator.dontUseAdminName.text", user),
					Severity.FATAL));
		} else {
			// The uniqueness loop runs only for non-admin names; it compares names
			// case-sensitively and adds one problem per other user with the same name. With the
			// one-argument constructor this.user is null, so each entry is compared against null.
			for(int i = 0; i < pwConfig.getUserList().size(); i++) {
				if(!pwConfig.getUserList().get(i).equals(this.user)) {
					if(pwConfig.getUserList().get(i).getName().equals(user)) {
						problems.add(new Problem(NbBundle.getMessage(UserNameValidator.class,
								"UserNameValidator.userNameExists.text"), Severity.FATAL));
					}
				}
			}
		}
	}

	@Override
	public Class<String> modelType() {
		return String.class;
	}
}
