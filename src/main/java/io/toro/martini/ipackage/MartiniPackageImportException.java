/*
 * Checked import failure that records the package name. Every constructor but the one taking only
 * a cause builds its message from that name through buildMessage.
 */
package io.toro.martini.ipackage;

public class MartiniPackageImportException
    extends PackageImportException {

    private final String packageName;

    public MartiniPackageImportException(String packageName) {
        super(buildMessage(null, packageName));
        this.packageName = packageName;
    }

    public MartiniPackageImportException(String packageName, String message) {
        super(buildMessage(message, packageName));
        this.packageName = packageName;
    }

    public MartiniPackageImportException(String packageName, String message, Throwable cause) {
        super(buildMessage(message, packageName), cause);
        this.packageName = packageName;
    }

    /**
     * Uses the cause's message as is, with no package prefix. A cause without a message leaves
     * this one null, and a null cause throws NullPointerException.
     */
    public MartiniPackageImportException(String packageName, Throwable cause) {
        super(cause.getMessage(), cause);
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Builds "Martini Package '<name>' -> <reason>" and uses 'failed to import' when reason is
     * null. For example, name shop with no reason gives "Martini Package 'shop' -> failed to
     * import". A null name prints as null.
     */
    private static String buildMessage(String reason, String packageName) {
        final StringBuilder sb = new StringBuilder();
        sb.append("Martini Package '");
        sb.append(packageName);
        sb.append("'");
        sb.append(" -> ");
        if (reason == null) {
            sb.append("failed to import");
        } else {
            sb.append(reason);
        }
        // The message always starts with text, so trim only strips trailing whitespace carried by
        // the reason.
        return sb.toString().trim();
    }
}
