/*
 * Wraps a NetBeans validation Problem and its Severity as a config error, with factories, shared
 * no-error and silent-error constants, and a severity ranking used to compare errors.
 */
package de.braveto.bpng.client.configmanager.api;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;

/**
 * Wrapper für die netbeans-Problem-Klasse
 *
 */
public abstract class ConfigError
{
    public static final ConfigError NO_ERROR = new NoConfigError();
    public static final ConfigError SILENT_ERROR = new SilentConfigError();
    
    /**
     * nur anzeigen, wenn ungültige Config überschrieben wird ...
     */
    public abstract boolean showOkCancelDialog();
    
    public boolean isFatal()
    {
        return Severity.FATAL == getSeverity();
    }

    public abstract void showNotification();
    
    public static ConfigError create(String errorMsg, Severity sev)
    {
        return new DefaultConfigError(errorMsg, sev);
    }
    
    public static ConfigError create(Problem problem)
    {
        // A null problem yields the shared NO_ERROR constant instead of a new wrapper.
        return problem == null ? NO_ERROR : new DefaultConfigError(problem);
    }
    
    public abstract Problem getProblem();
    public abstract Severity getSeverity();

    public boolean isWarning()
    {
        return Severity.WARNING.equals(getSeverity());
    }
    
    public boolean isMoreCriticalThan(ConfigError otherError)
    {
        // A fatal error outranks any non-fatal one, and a warning outranks only NO_ERROR. Two
        // fatal errors or two warnings both give false.
        return (isFatal() && !otherError.isFatal()) || (isWarning() && NO_ERROR.equals(otherError));
    }
}
