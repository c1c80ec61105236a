/*
 * Checked exception for package deployment failures, with constructors for a message, a cause,
 * both, or neither.
 */
package io.toro.martini.remote.manager;

public class PackageDeploymentException extends Exception {
    
    public PackageDeploymentException() { }
    public PackageDeploymentException(String message, Throwable cause) {
        super(message, cause);
    }
    public PackageDeploymentException(String message) {
        super(message);
    }
    public PackageDeploymentException(Throwable cause) {
        super(cause);
    }
}
