package io.toro.martini.util;

import io.toro.martini.exception.ToroException;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.manager.ToroBeanManager;
import io.toro.martini.spring.SpringFeature;

import org.apache.commons.lang.StringUtils;

public class BeanUtils {

	/**
	 * Cached after the first successful lookup. A failed lookup throws and leaves it null, so the
	 * next call tries again.
	 */
	private static ToroBeanManager toroBeanManager = null;

    /**
     * If 'name' starts with "bean:", it first attempts to look up the bean in the package's Spring Context;
     *
     * If no bean is found there, it falls back to {@link #getBean(String)}
     */
    public static <T> T getBean(String name, MartiniPackage martiniPackage) throws ToroException {

        try {
            Object obj = null;
            if (!StringUtils.isEmpty(name) && name.startsWith("bean:")) {
                obj = martiniPackage.getFeature(SpringFeature.class).getSpringContext().getBean(name.substring(5));
            }
            if (obj != null) return (T) obj;
        }catch(Throwable e){};
        return getBean(name);
    }

	public static <T> T getBean(String name) throws ToroException {
	    if (toroBeanManager == null) {
            toroBeanManager = ApplicationUtils.getJNDIObject("java:comp/env/esb/beanLookup");
        }
		// The 5-character "bean:" prefix is stripped here too, so prefixed and bare names reach
		// the same container bean.
		if (!StringUtils.isEmpty(name) && name.startsWith("bean:")){
            return toroBeanManager.getBean(name.substring(5));
		}
		return toroBeanManager.getBean(name);
	}

	public static <T> T getBean(Class<T> clazz) throws ToroException {
		// Throws NoSuchElementException when no bean manager can be found in JNDI.
		return BeanUtils2.getBean(clazz).get();
	}
}
