/*
 * Lets Groovy scripts call this class's static helpers, and routes any method this class lacks to
 * a list of adaptee objects. It also binds a MartiniPackage to the current thread so the
 * package-scoped helpers know which package's properties and endpoints to use. Method lookup goes
 * through a meta class that is replaced when the class loads: it tries this class's own methods
 * first, then each adaptee's meta class in list order, and invokeMethod applies the same order
 * when the call runs. The package binding sits in a static inheritable thread-local holding a
 * reference-counted holder that MartiniPackageSetter increments and decrements. The property
 * helpers fail with ToroException when no package is bound, while the application property helpers
 * read the static systemProperties instead.
 */
package io.toro.martini;

import com.google.common.annotations.VisibleForTesting;

import groovy.lang.Closure;
import groovy.lang.DelegatingMetaClass;
import groovy.lang.GroovyObject;
import groovy.lang.GroovySystem;
import groovy.lang.MetaClass;
import groovy.lang.MetaMethod;
import groovy.lang.MissingMethodException;
import groovy.util.Proxy;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopHide;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.martini.endpoint.EndpointFeature;
import io.toro.martini.endpoint.EndpointService;
import io.toro.martini.exception.ToroException;
import io.toro.martini.exception.ToroRuntimeException;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.MartiniPackageProvider;
import io.toro.martini.ipackage.MartiniPackageToPackageConverter;
import io.toro.martini.util.ApplicationLogger;
import io.toro.properties.ToroProperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.collections.CollectionUtils;
import org.codehaus.groovy.runtime.InvokerHelper;

/**
 * Extends Proxy but keeps a list of adaptees rather than one. The adaptees and collaborators are
 * static fields, so every instance shares them and each four-argument constructor call overwrites
 * them.
 */
public final class GroovyMethods extends Proxy {

    private static final ApplicationLogger logger = new ApplicationLogger(GroovyMethods.class);
    @VisibleForTesting
    static final PackageInheritableThreadLocal context = new PackageInheritableThreadLocal();

    /**
     * These three fields are assigned only by the four-argument constructor.
     */
    private static MartiniPackageProvider martiniPackageProvider = null;
    private static MartiniPackageToPackageConverter martiniPackageToPackageConverter;
    /**
     * getApplicationProperty reads this field directly, so the four-argument constructor must have
     * run before any application property lookup.
     */
    private static ToroProperties systemProperties;

    @XmlTransient
    private static List<Object> adaptees = new ArrayList<Object>();

    static {
        // Runs once at class load, so the delegating meta class is registered before Groovy
        // dispatches any call to this class.
        setMetaClass();
    }

    // Registers a meta class that falls back to the adaptees' meta methods
    private static void setMetaClass() {
        // Wraps the meta class currently registered for this class, so the super calls below still
        // find GroovyMethods' own methods before any adaptee is tried.
        MetaClass newMetaClass = new DelegatingMetaClass(GroovySystem.getMetaClassRegistry().getMetaClass(GroovyMethods.class)) {
            public MetaMethod getStaticMetaMethod(String name, Object[] args) {
                MetaMethod mm = super.getStaticMetaMethod(name, args);
                // The adaptees are consulted only when this class has no matching static method,
                // and InvokerHelper supplies a meta class for plain Java objects as well as Groovy
                // objects.
                if (mm == null) {
                    for (Object adaptee : adaptees) {
                        MetaClass mc = InvokerHelper.getMetaClass(adaptee);
                        mm = mc.getStaticMetaMethod(name, args);
                        // Returns the first match. If no adaptee matches, mm holds the last
                        // adaptee's null and null is returned, as it is when the list is empty.
                        if (mm != null) return mm;
                    }
                }
                return mm;
            }

            public MetaMethod getMetaMethod(String name, Object[] args) {
                MetaMethod mm = super.getMetaMethod(name, args);
                // Instance lookup follows the same order as the static lookup: own methods first,
                // then each adaptee in list order.
                if (mm == null) {
                    for (Object adaptee : adaptees) {
                        MetaClass mc = InvokerHelper.getMetaClass(adaptee);
                        mm = mc.getMetaMethod(name, args);
                        if (mm != null) return mm;
                    }
                }
                return mm;
            }
        };
        // After this registration Groovy dispatches through the wrapper for every GroovyMethods
        // receiver and every static call made from Groovy.
        GroovySystem.getMetaClassRegistry().setMetaClass(GroovyMethods.class, newMetaClass);
    }

    /**
     * Sets nothing. It only logs a warning when the shared adaptee list is null or empty, because
     * CollectionUtils.isEmpty treats null as empty.
     */
    GroovyMethods() {
        if (CollectionUtils.isEmpty(adaptees)) {
            logger.warn("ESBGroovyMethods is not properly initialized. Some methods will not work");
        }
    }

    GroovyMethods(MartiniPackageProvider martiniPackageProvider
            , MartiniPackageToPackageConverter martiniPackageToPackageConverter
            , List<Object> adaptees, ToroProperties systemProperties) {
        // These assignments go to static fields through an instance, so they affect all instances.
        this.martiniPackageProvider = martiniPackageProvider;
        this.martiniPackageToPackageConverter = martiniPackageToPackageConverter;
        // The caller's list object is kept as it is, so later wrap calls add to that same list.
        this.adaptees = adaptees;
        this.systemProperties = systemProperties;
    }

    /**
     * Appends without checking for duplicates and creates the list if it is null. It returns this
     * so that calls can be chained.
     */
    public Proxy wrap(Object adaptee) {
        if (adaptees == null) {
            adaptees = new ArrayList<Object>();
        }
        adaptees.add(adaptee);
        return this;
    }

    @XmlTransient
    public Object getAdaptee() {
        // Returns the whole adaptee list, not a single object.
        return adaptees;
    }

    public void setAdaptee(Object adaptee) {
        // Any non-List value is appended, while a List replaces the current adaptees. For example,
        // setAdaptee(a) followed by setAdaptee(list) drops a.
        if (!(adaptee instanceof List)) {
            wrap(adaptee);
        } else {
            adaptees = (List) adaptee;
        }
    }

    public Object invokeMethod(String name, Object args) {
        try {
            // The meta class call already falls back to the adaptees' meta methods. Only a
            // MissingMethodException falls through to invoking each adaptee directly, in list
            // order.
            return getMetaClass().invokeMethod(this, name, args);
        } catch (MissingMethodException e) {
            for (final Object adaptee : adaptees) {
                try {
                    return InvokerHelper.invokeMethod(adaptee, name, args);
                } catch (MissingMethodException e1) { // missing method...
                    // try next adaptee...
                }
            }
            // When every adaptee also misses, the original exception is rethrown rather than the
            // last adaptee's. Exceptions other than MissingMethodException from a matched method
            // propagate at once.
            throw e;
        }
    }

    public Iterator iterator() {
        // Iterates over the adaptees, not over this proxy.
        return InvokerHelper.asIterator(adaptees);
    }


    @GloopParameter(
            value = "The MartiniPackage set on the context"
    )
    @GloopComment(
            value = "Gets a MartiniPackage from the context"

    )
    public static MartiniPackage getPackage() {
        MartiniPackageThreadLocal martiniPackageThreadLocal = context.get();
        // Returns null without throwing when nothing is bound on this thread. The holder itself
        // never wraps a null package, because setPackage(null) removes the binding instead.
        if (martiniPackageThreadLocal == null) {
            return null;
        }
        return martiniPackageThreadLocal.get();
    }


    @GloopParameter("the actual result after invoking the closure against the {@code Collection<Endpoint>}")
    @GloopComment(
            value = "Allows a {@link GroovyObject} to execute a closure against the available\n" +
                    "{@link Endpoint}s installed on the package associated to the\n" +
                    "current thread."
    )
    @GloopHide
    public static <V> V withPackageEndpoints(
            @GloopParameter(name = "obj", value = "the object that requires the endpoints") GroovyObject obj,
            @GloopParameter(name = "closure", value = "the closure to invoke") Closure<V> closure) {
        // The obj argument is used only in the error message. Endpoints come from the package
        // bound to the current thread.
        final MartiniPackage martiniPackage = getPackage();
        if (martiniPackage == null) {
            throw new ToroRuntimeException("No package is associated on the current thread for: " + obj);
        }
        // Looks up the endpoint feature, then its service. The closure receives the endpoint
        // collection, and whatever the closure returns is passed back unchanged.
        final EndpointService service = martiniPackage.getFeature(EndpointFeature.class).getEndpointService();
        return closure.call(service.getEndpoints());
    }


    @GloopParameter("the value passed in")
    @GloopComment(
            value = "<p>Used to save a property. Useful for saving and loading configuration data. The config data is stored in a\n" +
                    "standard Java Properties file at</p>\n" +
                    "<pre>\n" +
                    "&lt;esb-home&gt;/packages/&lt;package-name&gt;/conf/package.properties\n" +
                    "</pre>\n" +
                    "<p><b>Example usage:</b></p>\n" +
                    "<pre>\n" +
                    "     'alias'.saveTOROProperty('sampleAlias')\n" +
                    "</pre>")
    @Deprecated
    @GloopHide
    public static String saveTOROProperty(
            @GloopParameter(name = "key", value = "The property key/name") String key,
            @GloopParameter(name = "value", value = "The property value") String value
    ) throws Exception {
        // Kept as an alias: it delegates to the package-scoped method and behaves identically,
        // including throwing when no package is bound.
        return savePackageProperty(key, value);
    }

    @GloopComment(

            value = "<p>Used to save a comment to an existing property. Useful to add description on the property</p>\n" +
                    "<pre>\n" +
                    "&lt;esb-home&gt;/packages/&lt;package-name&gt;/conf/package.properties\n" +
                    "</pre>\n" +
                    "<p><b>Example usage:</b></p>\n" +
                    "<pre>\n" +
                    "     'alias'.saveTOROPropertyComment('This is a comment')\n" +
                    "</pre>"
    )
    @Deprecated
    @GloopHide
    public static void saveTOROPropertyComment(
            @GloopParameter(name = "key", value = "The property key/name") String key,
            @GloopParameter(name = "comment", value = "the comment to the key") String comment
    ) throws Exception {
        // Same delegation as the other TORO-named helpers, here to savePackagePropertyComment.
        savePackagePropertyComment(key, comment);
    }

    @GloopComment(
            value = "<p>\n" +
                    "Used to get comment from an existing property. Useful to read description on the property\n" +
                    "</p>\n" +
                    "\n" +
                    "<pre>\n" +
                    "&lt;esb-home&gt;/packages/&lt;package-name&gt;/conf/package.properties\n" +
                    "</pre>\n" +
                    "<p>\n" +
                    "<b>Example usage:</b>\n" +
                    "</p>\n" +
                    "\n" +
                    "<pre>\n" +
                    "     'alias'.getTOROPropertyComment()\n" +
                    "</pre>"
    )
    @Deprecated
    @GloopHide
    public static String getTOROPropertyComment(@GloopParameter(name = "key", value = "The property key/name") String key
    ) throws Exception {
        return getPackagePropertyComment(key);
    }


    @GloopParameter("The property value, or null if the property wasn't found")
    @GloopComment(
            value = "<p>Get a Martini Runtime property as Array. This will automatically create an array on comma separated value</p>\n" +
                    "<p><b>Example usage:</b><p/>\n" +
                    "<pre>\n" +
                    "     'alias'.getTOROPropertyArray()\n" +
                    "</pre>")
    @Deprecated
    @GloopHide
    public static String[] getTOROPropertyArray(
            @GloopParameter(name = "key", value = "The property name/key") String key,
            @GloopParameter(name = "defaultValue", value = "The value to return if the property doesn't exist") String[] defaultValue
    ) throws ToroException {
        // Delegates, passing defaultValue through unchanged.
        return getPackagePropertyArray(key, defaultValue);
    }


    @GloopParameter("The property value, or null if the property wasn't found")
    @GloopComment(
            value = "<p>Get a Martini Runtime property as Array. This will automatically create an array on comma separated value</p>\n" +
                    "<p><b>Example usage:</b><p/>\n" +
                    "<pre>\n" +
                    "     'alias'.getTOROPropertyArray()\n" +
                    "</pre>")
    @Deprecated
    @GloopHide
    public static String[] getTOROPropertyArray(
            @GloopParameter(name = "key", value = "The property name/key") String key
    ) throws ToroException {
        // Delegates to the one-argument form, which uses a null default.
        return getPackagePropertyArray(key);
    }


    @GloopParameter("The property value, or null if the property wasn't found")
    @GloopComment(
            value = "<p>Get a Martini Runtime property</p>\n" +
                    "<p><b>Example usage:</b><p/>\n" +
                    "<pre>\n" +
                    "     'alias'.getTOROProperty()\n" +
                    "</pre>"
    )
    @Deprecated
    @GloopHide
    public static String getTOROProperty(
            @GloopParameter(name = "key", value = "The property name/key") String key
    ) throws ToroException {

        return getPackageProperty(key);
    }

    @GloopParameter("The property value")
    @GloopComment(
            value = "<p>Get a Martini Runtime property</p>\n" +
                    "<p><b>Example usage:</b></p>\n" +
                    "<pre>\n" +
                    "     'alias'.getTOROProperty('sampleAlias')\n" +
                    "</pre>"
    )
    @Deprecated
    @GloopHide
    public static String getTOROProperty(
            @GloopParameter(name = "key", value = "The property name/key") String key,
            @GloopParameter(name = "defaultValue", value = "The value to return if the property doesn't exist") String defaultValue
    ) throws ToroException {

        return getPackageProperty(key, defaultValue);
    }

    @GloopParameter("The old property value")
    @GloopComment(
            value = "<p>Delete a Martini Runtime property<p/>\n" +
                    "<p><b>Example usage:</b><p/>\n" +
                    "<pre>\n" +
                    "     'alias'.removeTOROProperty('sampleAlias')\n" +
                    "</pre>"
    )
    @Deprecated
    @GloopHide
    public static String removeTOROProperty(
            @GloopParameter(name = "key", value = "The name of the property") String key
    ) throws ToroException {
        // Delegates, so it returns the old value just as removePackageProperty does.
        return removePackageProperty(key);

    }

    @GloopParameter("the value passed in")
    @GloopComment(
            value = "<p>Used to save a property. Useful for saving and loading configuration data. The config data is stored in a\n" +
                    "standard Java Properties file at</p>\n" +
                    "<pre>\n" +
                    "&lt;esb-home&gt;/packages/&lt;package-name&gt;/conf/package.properties\n" +
                    "</pre>\n" +
                    "<p><b>Example usage:</b></p>\n" +
                    "<pre>\n" +
                    "     'alias'.savePackageProperty('sampleAlias')\n" +
                    "</pre>"
    )
    public static String savePackageProperty(
            @GloopParameter(name = "key", value = "The property key/name") String key,
            @GloopParameter(name = "value", value = "The property value") String value
    ) throws Exception {

        MartiniPackage martiniPackage = getPackage();

        if (martiniPackage != null) {
            // Writes into the bound package's properties object and returns the value exactly as
            // given. Without a package bound, control falls through to the ToroException below.
            martiniPackage.getInfo().getPackageProperties().setProperty(key, value);
            return value;
        }
        throw new ToroException("No package has been set, cannot save properties");
    }

    @GloopComment(

            value = "<p>Used to save a comment to an existing property. Useful to add description on the property</p>\n" +
                    "<pre>\n" +
                    "&lt;esb-home&gt;/packages/&lt;package-name&gt;/conf/package.properties\n" +
                    "</pre>\n" +
                    "<p><b>Example usage:</b></p>\n" +
                    "<pre>\n" +
                    "     'alias'.savePackagePropertyComment('This is a comment')\n" +
                    "</pre>"
    )
    public static void savePackagePropertyComment(
            @GloopParameter(name = "key", value = "The property key/name") String key,
            @GloopParameter(name = "comment", value = "the comment to the key") String comment
    ) throws Exception {

        MartiniPackage martiniPackage = getPackage();
        if (martiniPackage == null) {
            throw new ToroException("No package has been set, cannot save properties");
        }
        // Sets the comment through the properties object; the shown code does not check beforehand
        // that the key exists.
        martiniPackage.getInfo().getPackageProperties().setComment(key, comment);
    }

    @GloopComment(
            value = "<p>\n" +
                    "Used to get comment from an existing property. Useful to read description on the property\n" +
                    "</p>\n" +
                    "\n" +
                    "<pre>\n" +
                    "&lt;esb-home&gt;/packages/&lt;package-name&gt;/conf/package.properties\n" +
                    "</pre>\n" +
                    "<p>\n" +
                    "<b>Example usage:</b>\n" +
                    "</p>\n" +
                    "\n" +
                    "<pre>\n" +
                    "     'alias'.getPackagePropertyComment()\n" +
                    "</pre>"
    )
    public static String getPackagePropertyComment(
            @GloopParameter(name = "key", value = "The property key/name") String key
    ) throws Exception {
        MartiniPackage martiniPackage = getPackage();
        if (martiniPackage != null) {
            // getComment yields an Optional-style result, so an absent comment comes back as null
            // after the cast.
            return (String) martiniPackage.getInfo().getPackageProperties().getComment(key).orElse(null);
        }
        throw new ToroException("No package has been set, cannot save properties");
    }


    @GloopParameter("The property value, or null if the property wasn't found")
    @GloopComment(
            value = "<p>Get a Martini package property as Array. Automatically creates an array on comma separated value</p>\n" +
                    "<p><b>Example usage:</b><p/>\n" +
                    "<pre>\n" +
                    "     'alias'.getPackagePropertyArray()\n" +
                    "</pre>")
    public static String[] getPackagePropertyArray(
            @GloopParameter(name = "key", value = "The property name/key") String key,
            @GloopParameter(name = "defaultValue", value = "The value to return if the property doesn't exist") String[] defaultValue
    ) throws ToroException {
        MartiniPackage martiniPackage = getPackage();
        if (martiniPackage == null) {
            throw new ToroException("No package has been set, cannot get properties");
        }
        // Converting the stored text into an array is left to the properties object's typed get,
        // with defaultValue passed through.
        return martiniPackage.getInfo().getPackageProperties().get(String[].class, key, defaultValue);
    }


    @GloopParameter("The property value, or null if the property wasn't found")
    @GloopComment(
            value = "<p>Get a Martini package property as Array. Automatically creates an array on comma separated value</p>\n" +
                    "<p><b>Example usage:</b><p/>\n" +
                    "<pre>\n" +
                    "     'alias'.getPackagePropertyArray()\n" +
                    "</pre>")
    public static String[] getPackagePropertyArray(
            @GloopParameter(name = "key", value = "The property name/key") String key
    ) throws ToroException {

        // Uses a null default, so a missing key yields whatever the typed get returns for null.
        return getPackagePropertyArray(key, null);
    }


    @GloopParameter("The property value, or null if the property wasn't found")
    @GloopComment(
            value = "<p>Get a Martini package property</p>\n" +
                    "<p><b>Example usage:</b><p/>\n" +
                    "<pre>\n" +
                    "     'alias'.getPackageProperty()\n" +
                    "</pre>"
    )
    public static String getPackageProperty(
            @GloopParameter(name = "key", value = "The property name/key") String key
    ) throws ToroException {
        // Uses a null default, so with a missing key the result depends on getString's handling of
        // a null default.
        return getPackageProperty(key, null);
    }

    @GloopParameter("The property value")
    @GloopComment(
            value = "<p>Get a Martini package property</p>\n" +
                    "<p><b>Example usage:</b></p>\n" +
                    "<pre>\n" +
                    "     'alias'.getPackageProperty('sampleAlias')\n" +
                    "</pre>"
    )
    public static String getPackageProperty(
            @GloopParameter(name = "key", value = "The property name/key") String key,
            @GloopParameter(name = "defaultValue", value = "The value to return if the property doesn't exist") String defaultValue
    ) throws ToroException {

        MartiniPackage martiniPackage = getPackage();

        if (martiniPackage == null) {
            throw new ToroException("No package has been set, cannot get properties");
        }

        // Reads only the package bound to this thread; another thread's binding is never
        // consulted.
        return martiniPackage.getInfo().getPackageProperties().getString(key, defaultValue);
    }

    @GloopParameter("The property value")
    @GloopComment(
            value = "<p>Get a Martini Runtime property</p>\n" +
                    "<p><b>Example usage:</b></p>\n" +
                    "<pre>\n" +
                    "     'alias'.getApplicationProperty('sampleAlias')\n" +
                    "</pre>"
    )
    public static String getApplicationProperty(
            @GloopParameter(name = "key", value = "The property name/key") String key
    ) {
        // Needs no package binding, so it also works on threads where getPackage returns null.
        return systemProperties.getString(key);
    }

    @GloopParameter("The property value")
    @GloopComment(
            value = "<p>Get a Martini Runtime property</p>\n" +
                    "<p><b>Example usage:</b></p>\n" +
                    "<pre>\n" +
                    "     'alias'.getApplicationProperty('sampleAlias')\n" +
                    "</pre>"
    )
    public static String getApplicationProperty(
            @GloopParameter(name = "key", value = "The property name/key") String key,
            @GloopParameter(name = "defaultValue", value = "The value to return if the property doesn't exist") String defaultValue
    ) {
        return systemProperties.getString(key, defaultValue);
    }

    @GloopParameter("The old property value")
    @GloopComment(
            value = "<p>Delete a Martini package property<p/>\n" +
                    "<p><b>Example usage:</b><p/>\n" +
                    "<pre>\n" +
                    "     'alias'.removeTOROProperty('sampleAlias')\n" +
                    "</pre>"
    )
    public static String removePackageProperty(
            @GloopParameter(name = "key", value = "The name of the property") String key
    ) throws ToroException {
        MartiniPackage martiniPackage = getPackage();
        if (martiniPackage != null) {
            ToroProperties properties = martiniPackage.getInfo().getPackageProperties();
            // The old value is read before clearing so it can be returned. For a key that is
            // absent, this is whatever getString returns.
            String oldValue = properties.getString(key);
            properties.clearProperty(key);
            return oldValue;
        }
        throw new ToroException("No package has been set, cannot get properties");

    }

    /**
     * Gives each child thread its own holder rather than sharing the parent's. For example, if a
     * parent holds package A with count 2, a new child starts with A at count 1, and one
     * removePackage in the child clears only the child's slot while the parent keeps count 2.
     */
    static final class PackageInheritableThreadLocal extends InheritableThreadLocal<MartiniPackageThreadLocal> {

        protected MartiniPackageThreadLocal childValue(MartiniPackageThreadLocal parentValue) {
            if (parentValue == null) {
                return null;
            }
            return new MartiniPackageThreadLocal(parentValue.get());

        }
    }

    static final class MartiniPackageThreadLocal implements Supplier<MartiniPackage> {
        /**
         * Starts at 1 to count the setPackage call that created this holder. Further sets of the
         * same package raise it, and each removal lowers it.
         */
        private final AtomicInteger counter = new AtomicInteger(1);
        private final MartiniPackage martiniPackage;

        MartiniPackageThreadLocal(MartiniPackage martiniPackage) {
            this.martiniPackage = martiniPackage;
        }

        /**
         * Private so that only the enclosing class, through MartiniPackageSetter, changes the
         * count. Other callers read it with getCounterAsInt.
         */
        private AtomicInteger getCounter() {
            return counter;
        }

        public int getCounterAsInt() {
            return counter.get();
        }

        @Override
        public MartiniPackage get() {
            return martiniPackage;
        }
    }

    public static final class MartiniPackageSetter {

        /**
         * Passing null counts as a single removePackage call.
         */
        public static void setPackage(MartiniPackage martiniPackage) {
            if (martiniPackage == null) {
                removePackage();
                return;
            }
            MartiniPackageThreadLocal contextPackage = context.get();
            if (contextPackage != null) {
                MartiniPackage storedMartiniPackage = contextPackage.get();
                // Compares by identity, not equals, so only the very same instance is counted as a
                // nested set.
                if (storedMartiniPackage == martiniPackage) {
                    contextPackage.getCounter().incrementAndGet();
                    return;
                }
            }
            // A different package replaces the holder and drops the previous count. For example:
            // set A, set A (count 2), set B gives a new holder for B at count 1, and one remove
            // then clears the slot without restoring A.
            context.set(new MartiniPackageThreadLocal(martiniPackage));
        }

        public static void removePackage() {
            MartiniPackageThreadLocal martiniPackageThreadLocal = context.get();
            if (martiniPackageThreadLocal == null) {
                return;
            }
            // Each removal undoes one set. For example: set A twice (count 2), remove leaves A
            // bound at 1, and a second remove reaches 0 and clears the slot so getPackage returns
            // null. A remove with nothing bound returns early.
            if (martiniPackageThreadLocal.getCounter().decrementAndGet() == 0) {
                context.remove();
            }
        }
    }

}
