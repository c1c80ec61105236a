package io.toro.martini;

import com.google.common.annotations.VisibleForTesting;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopHide;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.martini.context.WebApplicationContextHolder;
import io.toro.martini.exception.ToroException;
import io.toro.martini.invoker.Service;
import io.toro.martini.invoker.ServiceContainerRegistry;
import io.toro.martini.invoker.ServiceNotFoundException;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.MartiniPackageProvider;
import io.toro.martini.ipackage.PackageConstant;
import io.toro.martini.ipackage.exception.FeatureNotSupported;
import io.toro.martini.service.ServiceMeta;
import io.toro.martini.spring.SpringFeature;
import io.toro.martini.tomcat.TomcatFeature;
import io.toro.martini.util.ApplicationUtils;
import io.toro.martini.util.BeanUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceResolvable;
import org.springframework.context.NoSuchMessageException;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Static helpers exposed to scripts. As the examples show, the first parameter is written as the
 * receiver, so 'name'.bean() calls bean("name").
 */
public final class CoreMethods {

    private static MartiniPackageProvider packageProvider;
    private static MessageSource messageSource;

    /**
     * Spring builds one instance and this constructor copies the provider into a static field. The
     * static methods read that field, so the overload that takes a package name and the lookup in
     * getMessageSource need this constructor to have run first.
     */
    @Autowired
    CoreMethods(MartiniPackageProvider packageProvider) {
        CoreMethods.packageProvider = packageProvider;
    }

    /**
     * Try to get the message source bean.
     */
    private static MessageSource getMessageSource() throws ToroException {

        // try and get the message source
        if (messageSource == null) {

            ApplicationContext context;
            try {
                // The core package's Tomcat feature supplies the servlet context that holds the
                // web application context. If the core package does not support that feature,
                // FeatureNotSupported sends the lookup to the holder instead.
                TomcatFeature tomcatFeature = packageProvider.getLoadedPackage(PackageConstant.CORE_PACKAGE_NAME).getFeature(TomcatFeature.class);
                context = WebApplicationContextUtils.getWebApplicationContext(tomcatFeature.getServletContext());
            } catch (FeatureNotSupported e) {
                // fall back to the context held by WebApplicationContextHolder
                context = WebApplicationContextHolder.context().orElseThrow(() -> new RuntimeException("WebApplicationContext is null"));
            }

            messageSource = context.getBean("messageSource", MessageSource.class);
        }

        return messageSource;
    }

    /**
     * This resolves a service by name inside one package and runs it. The group part of the parsed
     * name picks a container, and the container loads the service by its own name. If either step
     * finds nothing, a ServiceNotFoundException is thrown that carries the full name as given.
     */
    private static Object invoke(MartiniPackage currentPackage, String serviceName, Map<String, Object> parameters) {
        ServiceMeta meta = ServiceMeta.from(serviceName);

        ServiceContainerRegistry registry = currentPackage.getServiceContainerRegistry();

        Service service = registry.container(meta.getServiceGroup().getServiceString())
            .flatMap(c -> c.load(meta.getServiceName()))
            .orElseThrow(() -> new ServiceNotFoundException("Could not find service '" + serviceName + "'"));

        // Whatever the service returns is passed back unchanged, including null.
        return service.execute(parameters);
    }

    @VisibleForTesting
    void setMessageSource(MessageSource messageSource) {
        CoreMethods.messageSource = messageSource;
    }

    /**
     * <p>
     * Gets a bean from the spring context of the TORO Martini package that the script is in.
     * If the bean isn't defined in the package spring context, it will check the Martini Runtime-wide spring context
     * </p>
     * <p>
     * <b>Example usage:</b>
     * </p>
     * <pre>
     *     def bean = 'beanName'.bean()
     * </pre>
     */
    @GloopComment("<p>Gets a bean from the spring context of the TORO Martini package that the script is in. If the bean isn't\n" +
            "defined in the package spring context, it will check the Martini Runtime-wide spring context</p> <p><b>Example\n" +
            "usage:</b></p>\n" +
            "<pre>\n" +
            "    def bean = 'beanName'.bean()\n" +
            "</pre>")
    @GloopParameter("The spring bean")
    public static <T> T bean(@GloopParameter(name = "name", value = "The name of the spring bean to access")String name) throws ToroException {
        MartiniPackage currentPackage = GroovyMethods.getPackage();
        if (currentPackage != null) {
            ApplicationContext applicationContext = currentPackage.getFeature(SpringFeature.class).getSpringContext();

            if (applicationContext != null) {
                // This cast is unchecked, so a type mismatch shows up as a ClassCastException
                // where the caller assigns the result.
                return (T)applicationContext.getBean(name);
            }
        }

        return BeanUtils.getBean(name);
    }

    /**
     * <p>
     * Gets an object from the JNDI context of the Martini Runtime server. If the object isn't defined in the context, an exception will be thrown
     * </p>
     * <p>
     * <b>Example usage:</b>
     * </p>
     * <pre>
     *     def bean = 'beanName'.jndi()
     * </pre>
     */
    @GloopComment("<p>Gets an object from the JNDI context of the Martini Runtime server. If the object isn't defined in the\n" +
            "context, an exception will be thrown</p> <p><b>Example usage:</b></p>\n" +
            "<pre>\n" +
            "    def bean = 'beanName'.jndi()\n" +
            "</pre>")
    @GloopParameter("The jndi object")
    public static <T> T jndi(@GloopParameter(name = "name", value = "The name of the JNDI location to access")String name) throws ToroException {
        // The result is cast unchecked, like the bean lookup above.
        return ApplicationUtils.getJNDIObject(name);
    }

    /**
     * <p>
     * Invokes another Martini Runtime service using reflection.
     * </p>
     * <p/>
     * <p><b>Example usage:</b></p>
     * <pre>
     *      def customerData = [ name:'Gromit', likes:'cheese', id:1234 ]
     *      def serviceInvokedObj = 'serviceName'.invoke( customerData )
     * </pre>
     *
     * @param serviceName the name of the service to call
     * @param parameters  the parameters to pass to the service.
     * @return the value returned from the invoked service. Note: If the return type is void, null is returned.
     */
    @GloopComment("<p>Invokes another Martini Runtime service using reflection.</p>\n" +
            "<p><b>Example usage:</b></p>\n" +
            "<pre>\n" +
            "     def customerData = [ name:'Gromit', likes:'cheese', id:1234 ]\n" +
            "     def serviceInvokedObj = 'serviceName'.invoke( customerData )\n" +
            "</pre>")
    @GloopParameter("The value returned from the invoked service. <b>Note:</b> If the return type is void, null is returned.")
    public static Object invoke(
        @GloopParameter(name = "serviceName", value = "The name of the service to call") final String serviceName,
        @GloopParameter(name = "parameters", value = "Parameters to pass in to the service") final Map<String, Object> parameters
    ) throws Throwable {

        // This is the package of the calling script as reported by GroovyMethods. Without one, no
        // registry exists to search, so the call fails instead of guessing a package.
        MartiniPackage currentPackage = GroovyMethods.getPackage();

        if (currentPackage != null) {
            return invoke(currentPackage, serviceName, parameters);
        } else {
            throw new ToroException("No package has been set, cannot invoke services");
        }
    }

    /**
     * <p>
     * Invokes another Martini Runtime service using reflection.
     * </p>
     * <p/>
     * <p><b>Example usage:</b></p>
     * <pre>
     *     def customerData = [ name:'Gromit', likes:'cheese', id:1234 ]
     *     def serviceInvokedObj = 'packageName'.invoke('serviceName', customerData )
     * </pre>
     *
     * @param packageName the name of the package to call the service from
     * @param serviceName the name of the service to call
     * @param parameters  the parameters to pass to the service.
     * @return The value returned from the invoked service. Note: If the return type is void, null is returned.
     */
    @GloopComment("<p>Invokes another Martini Runtime service using reflection.</p>\n" +
            "<p><b>Example usage:</b></p>\n" +
            "<pre>\n" +
            "     def customerData = [ name:'Gromit', likes:'cheese', id:1234 ]\n" +
            "     def serviceInvokedObj = 'packageName'.invoke('serviceName', customerData )\n" +
            "</pre>")
    @GloopParameter("The value returned from the invoked service. <b>Note:</b> If the return type is void, null is returned.")
    public static Object invoke(
            @GloopParameter(name = "packageName", value = "The name of the package that contains the service") final String packageName,
            @GloopParameter(name = "serviceName", value = "The name of the service to call") String serviceName,
            @GloopParameter(name = "parameters", value = "The parameters to pass to the service") final Map<String, Object> parameters
    ) throws Throwable {

        // This looks the package up by name in the provider, not the caller's own package, so
        // services in other loaded packages can be reached.
        MartiniPackage currentPackage = packageProvider.getLoadedPackage(packageName);

        if (currentPackage != null) {
            return invoke(currentPackage, serviceName, parameters);
        } else {
            throw new ToroException("No package with name " + packageName + " has been found, cannot invoke service");
        }
    }

    /**
     * <p>
     * Invokes another Martini Runtime service using reflection.
     * </p>
     * <p/>
     * <p><b>Example usage:</b></p>
     * <pre>
     *     def serviceInvokedObj = 'packageName'.invoke('serviceName')
     * </pre>
     *
     * @param packageName the name of the package that contains the service to call
     * @param serviceName the name of the service to call
     * @return The value returned from the invoked service. Note: If the return type is void, null is returned.
     */
    @GloopComment("<p>Invokes another Martini Runtime service using reflection.</p>\n" +
            "<p><b>Example usage:</b></p>\n" +
            "<pre>\n" +
            "    def serviceInvokedObj = 'packageName'.invoke('serviceName')\n" +
            "</pre>")
    @GloopParameter("The value returned from the invoked service. <b>Note:</b> If the return type is void, null is returned.")
    public static Object invoke(
        @GloopParameter(name = "packageName", value = "The name of the package that contains the service") final String packageName,
        @GloopParameter(name = "serviceName", value = "The name of the service to call") final String serviceName
    ) throws Throwable {
        // Each call gets a fresh empty map, so the service never receives null parameters and
        // cannot change a map shared between calls.
        return invoke(packageName, serviceName, new HashMap<>());
    }

    /**
     * <p>
     * Invokes another Martini Runtime service using reflection.
     * </p>
     * <p/>
     * <p><b>Example usage:</b></p>
     * <pre>
     *     def serviceInvokedObj = 'serviceName'.invoke()
     * </pre>
     *
     * @param serviceName the name of the service to invoke
     * @return the value returned from the invoked service. Note: If the return type is void, null is returned.
     */
    @GloopComment("<p>Invokes another Martini Runtime service using reflection.</p>\n" +
            "<p><b>Example usage:</b></p>\n" +
            "<pre>\n" +
            "    def serviceInvokedObj = 'serviceName'.invoke()\n" +
            "</pre>")
    @GloopParameter("The value returned from the invoked service. <b>Note:</b> If the return type is void, null is returned.")
    public static Object invoke(
            @GloopParameter(name = "serviceName", value = "The name of the service to invoke") final String serviceName
    ) throws Throwable {
        // This goes through the current-package overload, so it needs a package to be set just as
        // that one does.
        return invoke(serviceName, new HashMap<>());
    }

    /**
     * <p>
     * Try to resolve the message using all the attributes contained within
     * {@code MessageSourceResolvable} argument that was passed in. Resolving message will use MessageSource bean declared
     * on your webapp. If MessageSource or message is not found on your webapp. Martini will use its
     * core MessageSource to resolve the message. Treat as an error if the message can't be found.
     * </p>
     * <p>
     * <b>NOTE:</b> We must throw a {@code NoSuchMessageException} on this method
     * since at the time of calling this method we aren't able to determine if the
     * {@code defaultMessage} property of the resolvable is null or not.
     * </p>
     * <p>
     * <b>Example usage:</b>
     * </p>
     * <pre>
     *      println 'en'.resolveCode( resolvable );
     * </pre>
     */
    @GloopComment("<p>Try to resolve the message using all the attributes contained within {@code MessageSourceResolvable} argument\n" +
            "that was passed in. Resolving message will use MessageSource bean declared on your webapp. If MessageSource or\n" +
            "message is not found on your webapp. Martini will use its core MessageSource to resolve the message. Treat as\n" +
            "an error if the message can't be found. </p> <p><b>NOTE:</b> We must throw a {@code NoSuchMessageException} on\n" +
            "this method since at the time of calling this method we aren't able to determine if the {@code defaultMessage}\n" +
            "property of the resolvable is null or not.</p> <p><b>Example usage:</b></p>\n" +
            "<pre>\n" +
            "     println 'en'.resolveCode( resolvable );\n" +
            "</pre>")
    @GloopParameter("the resolved message")
    @GloopHide
    public static String resolveCode(
        @GloopParameter(name = "localeISO", value = "the Locale in which to do the lookup") final String localeISO,
        @GloopParameter(name = "resolvable", value = "value object storing attributes required to properly resolve a message") MessageSourceResolvable resolvable
    ) throws ToroException, NoSuchMessageException {

        MartiniPackage currentPackage = GroovyMethods.getPackage();

        if (currentPackage == null) {
            // Message lookup needs the package's Spring context, so a script without a package is
            // rejected before any locale is built.
            throw new ToroException("No package has been set, cannot resolve code");
        }


        // The whole string is taken as a language, so a value such as "en_US" is not split into
        // language and region. A null string makes the Locale constructor throw
        // NullPointerException.
        Locale locale = new Locale(localeISO);

        try {
            ApplicationContext applicationContext = currentPackage.getFeature(SpringFeature.class).getSpringContext();

            // The package context comes first. Only its NoSuchMessageException is caught, so a
            // missing code there falls through to the core source; a null context falls through as
            // well.
            if (applicationContext != null) {
                return applicationContext.getMessage(resolvable, locale);
            }
        } catch (NoSuchMessageException e) {
            // let Martini's message source find the message
        }


        // The core source is last, so its NoSuchMessageException reaches the caller.
        return getMessageSource().getMessage(resolvable, locale);
    }

    /**
     * <p>
     * Try to resolve the message. Treat as an error if the message can't be found. Resolving message will use MessageSource
     * bean declared on your webapp. If MessageSource or message is not found on your webapp. Martini will use its
     * core MessageSource to resolve the message. Treat as an error if the message can't be found.
     * </p>
     * <p>
     * <b>Example usage:</b>
     * </p>
     * <pre>
     *      println 'en'.resolveCode( 'message', ['param1','param2'] as String[] );
     *      println 'en'.resolveCode( 'sayName' );
     * </pre>
     */

    @GloopComment("<p>Try to resolve the message. Treat as an error if the message can't be found. Resolving message will use\n" +
            "MessageSource bean declared on your webapp. If MessageSource or message is not found on your webapp. Martini\n" +
            "will use its core MessageSource to resolve the message. Treat as an error if the message can't be found.</p>\n" +
            "<p><b>Example usage:</b></p>\n" +
            "<pre>\n" +
            "     println 'en'.resolveCode( 'message', ['param1','param2'] as String[] );\n" +
            "     println 'en'.resolveCode( 'sayName' );\n" +
            "</pre>")
    @GloopParameter("the resolved message")
    public static String resolveCode(
        @GloopParameter(name = "localeISO", value = "the Locale in which to do the lookup") final String localeISO,
        @GloopParameter(name = "code", value = "the code to lookup up, such as 'calculator.noRateSet'") String code,
        @GloopParameter(name = "args", value = "Array of arguments that will be filled in for params within the message (params look like \"{0}\",\n\"{1,date}\", \"{2,time}\" within a message), or {@code null}/ignore field if none.") Object... args
    ) throws ToroException, NoSuchMessageException {

        MartiniPackage currentPackage = GroovyMethods.getPackage();

        if (currentPackage == null) {
            throw new ToroException("No package has been set, cannot resolve code");
        }

        Locale locale = new Locale(localeISO);

        try {
            ApplicationContext applicationContext = currentPackage.getFeature(SpringFeature.class).getSpringContext();

            if (applicationContext != null) {
                // Same order as the resolvable variant: package context first, then the core
                // source, and a miss in both reaches the caller.
                return applicationContext.getMessage(code, args, locale);
            }
        } catch (NoSuchMessageException e) {
            // let Martini's message source find the message
        }

        return getMessageSource().getMessage(code, args, locale);
    }

    /**
     * <p>
     * Try to resolve the message. Return default message if no message was found. Resolving message will use MessageSource
     * bean declared on your webapp. If MessageSource or message is not found on your webapp. Martini will use its
     * core MessageSource to resolve the message. Treat as an error if the message can't be found.
     * </p>
     * <p>
     * <b>Example usage:</b>
     * </p>
     * <pre>
     *      println 'en'.resolveCode( 'message', 'defaultMessageCode', ['param1','param2'] as String[] );
     *      println 'en'.resolveCode( 'sayName', 'defaultMessageCode' );
     * </pre>
     */
    @GloopComment("<p>Try to resolve the message. Return default message if no message was found. Resolving message will use\n" +
            "MessageSource bean declared on your webapp. If MessageSource or message is not found on your webapp. Martini\n" +
            "will use its core MessageSource to resolve the message. Treat as an error if the message can't be found.</p>\n" +
            "<p><b>Example usage:</b></p>\n" +
            "<pre>\n" +
            "     println 'en'.resolveCode( 'message', 'defaultMessageCode', ['param1','param2'] as String[] );\n" +
            "     println 'en'.resolveCode( 'sayName', 'defaultMessageCode' );\n" +
            "</pre>")
    @GloopParameter("the resolved message")
    public static String resolveCode(
        @GloopParameter(name = "localeISO", value = "the Locale in which to do the lookup") final String localeISO,
        @GloopParameter(name = "code", value = "the code to lookup up, such as 'calculator.noRateSet'") String code,
        @GloopParameter(name = "defaultMessage", value = "String to return if the lookup fails") String defaultMessage,
        @GloopParameter(name = "args", value = "Array of arguments that will be filled in for params within the message (params look like \"{0}\",\n\"{1,date}\", \"{2,time}\" within a message), or {@code null} or ignore field if none.") Object... args
    ) throws ToroException, NoSuchMessageException {

        MartiniPackage currentPackage = GroovyMethods.getPackage();

        if (currentPackage == null) {
            throw new ToroException("No package has been set, cannot resolve code");
        }

        Locale locale = new Locale(localeISO);

        try {
            ApplicationContext applicationContext = currentPackage.getFeature(SpringFeature.class).getSpringContext();

            if (applicationContext != null) {
                // With a default message, MessageSource returns that default (possibly null)
                // instead of throwing. So once the package context exists, the core source below
                // is normally reached only when that context is null.
                return applicationContext.getMessage(code, args, defaultMessage, locale);
            }
        } catch (NoSuchMessageException e) {
            // let Martini's message source find the message
        }

        return getMessageSource().getMessage(code, args, defaultMessage, locale);
    }




}
