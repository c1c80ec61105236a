/*
 * Runs an embedded Tomcat whose single DispatcherServlet shares one PackageHandlers mapping;
 * packages add and remove handler objects in that mapping while it runs. start builds the web
 * context over Tomcat's servlet context and sets servletContext last. register acts only once that
 * field is set, so a package registered before start serves nothing. stop is harmless if start
 * never ran.
 */
package io.toro.martini.tomcat;

import io.toro.martini.GroovyMethods;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.service.impl.groovy.GroovyServiceContainerRegistry;
import io.toro.martini.util.ApplicationUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * The core package's {@link TomcatFeature}: an embedded Tomcat with one Spring MVC {@link DispatcherServlet} that
 * serves the {@code @Controller} and {@code @RestController} classes of the started packages. Nothing listens
 * until {@link #start(int)}, which {@code Main} calls only when the runtime runs until stopped.
 */
public final class EmbeddedTomcat implements TomcatFeature {

    private final ApplicationContext rootContext;
    /**
     * Created with this object and given to the web context as its RequestMappingHandlerMapping
     * bean, so the servlet and register/unregister use one instance.
     */
    private final PackageHandlers handlers = new PackageHandlers();
    private Tomcat tomcat;
    /**
     * Set at the end of start; volatile so register on other threads sees it once Tomcat runs.
     */
    private volatile ServletContext servletContext;

    public EmbeddedTomcat(ApplicationContext rootContext) {
        this.rootContext = rootContext;
    }

    /**
     * Listens on the port. The servlet context holds, as its root web application context, a child of the
     * runtime's context, which the DispatcherServlet serves from.
     */
    public void start(int port) throws Exception {
        tomcat = new Tomcat();
        tomcat.setBaseDir(ApplicationUtils.getHome("data/tomcat"));
        tomcat.setPort(port);
        // getConnector creates the default connector on the port set above; without it nothing
        // would listen.
        tomcat.getConnector();
        // The empty path makes this the root context; a null docBase gives it no static file
        // directory.
        Context context = tomcat.addContext("", null);
        GenericWebApplicationContext web = new GenericWebApplicationContext(context.getServletContext());
        web.setParent(rootContext);
        // The supplier returns the existing instance instead of letting Spring create one, so
        // handlers added later through register reach the servlet.
        web.registerBean(RequestMappingHandlerMapping.class, () -> handlers);
        web.refresh();
        // Load on startup 1 creates the servlet when Tomcat starts rather than on the first
        // request.
        Tomcat.addServlet(context, "dispatcher", new DispatcherServlet(web)).setLoadOnStartup(1);
        context.addServletMappingDecoded("/", "dispatcher");
        tomcat.start();
        // Published as the root web context so code using WebApplicationContextUtils on this
        // servlet context finds the child context.
        context.getServletContext().setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, web);
        servletContext = context.getServletContext();
    }

    public void stop() throws Exception {
        if (tomcat != null) {
            // destroy after stop releases the server's resources.
            tomcat.stop();
            tomcat.destroy();
        }
    }

    /** Null until started. */
    @Override
    public ServletContext getServletContext() {
        return servletContext;
    }

    /**
     * Serves the handler classes of the package's {@code code/} folder, if started.
     */
    public void register(MartiniPackage martiniPackage) throws Exception {
        if (servletContext != null) {
            // The cast requires the package's registry to be a GroovyServiceContainerRegistry; any
            // other type throws ClassCastException.
            for (Class<?> type : ((GroovyServiceContainerRegistry) martiniPackage.getServiceContainerRegistry()).classes()) {
                handlers.register(martiniPackage, type);
            }
        }
    }

    /** Stops serving the package's handlers. */
    public void unregister(MartiniPackage martiniPackage) {
        handlers.unregister(martiniPackage);
    }

    /**
     * The request mappings of the package handlers; a handler runs with its package bound on the thread.
     */
    private static final class PackageHandlers extends RequestMappingHandlerMapping {

        /**
         * Maps each handler instance made in register to its package; the interceptor and
         * unregister look handlers up here.
         */
        private final Map<Object, MartiniPackage> packages = new ConcurrentHashMap<>();

        PackageHandlers() {
            setInterceptors(new HandlerInterceptor() {
                @Override
                public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
                    if (handler instanceof HandlerMethod) {
                        // The bean is the instance created in register, so its package is found;
                        // after unregister, get returns null and null is set.
                        GroovyMethods.MartiniPackageSetter.setPackage(packages.get(((HandlerMethod) handler).getBean()));
                    }
                    return true;
                }

                @Override
                public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
                    // Runs after every request that passed preHandle, which here is all of them,
                    // so the thread never keeps a package for a later request.
                    GroovyMethods.MartiniPackageSetter.removePackage();
                }
            });
        }

        void register(MartiniPackage martiniPackage, Class<?> type) throws ReflectiveOperationException {
            // isHandler decides from the type's Spring MVC annotations; other classes in the
            // folder are skipped.
            if (isHandler(type)) {
                // Needs an accessible no-argument constructor; otherwise the
                // ReflectiveOperationException propagates from register.
                Object handler = type.getDeclaredConstructor().newInstance();
                // Put in before the mappings go live, so a request that matches at once finds its
                // package.
                packages.put(handler, martiniPackage);
                // A mapping already held by another handler makes Spring throw
                // IllegalStateException here.
                detectHandlerMethods(handler);
            }
        }

        void unregister(MartiniPackage martiniPackage) {
            // getHandlerMethods returns a copy, so mappings can be removed while iterating it;
            // beans are compared with the package by identity.
            getHandlerMethods().forEach((mapping, method) -> {
                if (packages.get(method.getBean()) == martiniPackage) {
                    unregisterMapping(mapping);
                }
            });
            // Entries are dropped only after their mappings, so a request matched just before
            // still finds its package.
            packages.values().removeIf(martiniPackage::equals);
        }
    }
}
