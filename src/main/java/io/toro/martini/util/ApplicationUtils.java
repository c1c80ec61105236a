package io.toro.martini.util;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.net.InetAddresses;

import io.toro.martini.exception.ToroException;
import io.toro.martini.exception.ToroRuntimeException;
import io.toro.martini.manager.ToroBeanManager;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.slf4j.LoggerFactory;
import org.springframework.util.AntPathMatcher;

public final class ApplicationUtils
{
    protected final static ApplicationLogger logger = new ApplicationLogger(LoggerFactory.getLogger(ApplicationUtils.class));
    private static final AntPathMatcher pathMatcher = new AntPathMatcher();

    private ApplicationUtils()
    {
        // Disable constructor
        throw new AssertionError("Intentionally unimplemented");
    }

    /**
     * Utility method to get an object from a JNDI tree
     *
     * @param path the location of the object in the JNDI tree
     * @return the Object which lives in the JNDI tree
     * @throws ToroException When an exception occurs. The underlying {@link NamingException} is cause
     */
    public static <T> T getJNDIObject(String path) throws ToroException
    {
        try
        {
            // Unchecked cast: a type mismatch raises ClassCastException at the caller's
            // assignment, not here. Each call opens a new InitialContext.
            return (T) new InitialContext().lookup(path);
        }
        catch (final NamingException e)
        {
            throw new ToroException(e);
        }
    }

    /**
     * Bind object to the specified path
     *
     * @param path The path to bind object to
     * @param obj The object to bind
     * @throws NamingException When the object cannot be bound
     */
    public static void bindJNDIObject(String path, Object obj) throws NamingException {
        // Unlike the lookup and unbind helpers, this lets NamingException escape unwrapped.
        new InitialContext().bind(path, obj);
    }

    /**
     * Remove/unbind object in the specified path
     *
     * @param path The path of the object to remove
     * @throws ToroException When an exception occurs. The underlying {@link NamingException} is cause
     */
    public static void unbindJNDIObject(String path) throws ToroException
    {
        try
        {
            new InitialContext().unbind(path);
        }
        catch (final NamingException e)
        {
            throw new ToroException(e);
        }
    }

    /**
     * Guava memoize caches only a successful result; a failed lookup throws and is tried again on
     * the next get().
     */
    private static final Supplier<ToroBeanManager> TORO_BEAN_MANAGER_SUPPLIER =
            Suppliers.memoize(() ->
            {
                try
                {
                    return ApplicationUtils.getJNDIObject("java:comp/env/esb/beanLookup");
                }
                catch (ToroException e)
                {
                    throw new ToroRuntimeException("Failed to fetch '" + ToroBeanManager.class.getCanonicalName() + "] from JNDI context", e);
                }
            });

    public static <T> T getBean(String name) throws ToroException {
        return TORO_BEAN_MANAGER_SUPPLIER.get().getBean(name);
    }

    /**
     * Follows getCause() until it is null and returns the innermost throwable; t must not be null.
     */
    public static Throwable getRootCause(Throwable t)
    {
        Throwable rt = t;
        while (rt.getCause() != null)
        {
            rt = rt.getCause();
        }
        return rt;
    }

    /**
     * Strips the domain of any non-root component and catenates a leading dot. e.g. adm.google.com -> .google.com
     *
     * @param domain as passed from within Java
     * @return The root domain item, or the input unchanged if it is an IP address
     */
    public static String extractRootDomain(String domain)
    {
        // IP literals have no domain hierarchy, so they are returned unchanged with no leading
        // dot.
        if (InetAddresses.isInetAddress(domain))
        {
            // The domain is an IPv4 or an IPv6 address
            return domain;
        }
        // Keeps the last two labels. For "adm.google.com" the last dot is at 10, the previous one
        // at 3, so substring(4) gives ".google.com". A name without dots, such as "localhost",
        // becomes ".localhost".
        return String.format("%s%s", ".", domain.substring(domain.lastIndexOf('.', domain.lastIndexOf('.') - 1) + 1));
    }

    /**
     * Returns absolute application home path
     *
     * @return null if <code>toroesb.home</code> property is not set
     */
    public static String getHome()
    {
        if (System.getProperty("toroesb.home")==null) {
            return null;
        }
        // Always ends with a separator, so callers can append a relative suffix directly.
        return Paths.get(System.getProperty("toroesb.home")).toFile().getAbsolutePath()+ File.separator;
    }

    /**
     * Get the absolute path of the location specified
     */
    public static String getHome(String suffix) {
        return getHome() + suffix;
    }

    public static File getHomeFile() {
        return new File(getHome());
    }

    /**
     * For getting files located within application location
     */
    public static File getHomeFile(String suffix) {
        return new File(getHome(), suffix);
    }

    public static Path getHomePath() {
        return Paths.get(getHome());
    }

    /**
     * <p>Returns <code>true</code> if the app runs under service provider context.</p>
     * <p>How: Checks if environment variable <code>IS_SAAS</code> is defined and value is 'true', case insensitive</p>
     */
    public static boolean isSaas()
    {
        // Any value other than a case-insensitive "true", including an unset variable, gives
        // false.
        return ((System.getenv("IS_SAAS") != null) && (System.getenv("IS_SAAS").equalsIgnoreCase("true")));
    }

    public static boolean debugEnabled() {
        // Reads a JVM system property, not an environment variable.
        return Boolean.getBoolean("toro.martini.debug");
    }

    /**
     * Resolve the package deployment location
     */
    public static Path getPackageHomePath() {
        // A relative packages.home is resolved against the working directory, not the home. When
        // it is unset, toroesb.home must be set, because the default is "packages" under the home.
        String packageHomeProperty = System.getProperty("packages.home");
        if (packageHomeProperty == null) {
            return getHomePath().resolve("packages");
        }
        return Paths.get(packageHomeProperty).toAbsolutePath();
    }
}
