package io.toro.martini.util;

import io.toro.martini.exception.ToroException;
import io.toro.martini.manager.ToroBeanManager;

import java.util.Optional;

public final class BeanUtils2 {

  private static ToroBeanManager tbm;

  private BeanUtils2() {}

  /**
   * A failed lookup leaves tbm null, so it is retried on every call until it succeeds; once found,
   * it is cached for good.
   */
  private static Optional<ToroBeanManager> getBeanManager() {
    if (tbm == null) {
      try {
        tbm = ApplicationUtils.getJNDIObject("java:comp/env/esb/beanLookup");
      } catch (ToroException e) {
        // OK to ignore
      }
    }
    return Optional.ofNullable(tbm);
  }

  /**
   * Container bean lookup by name and class.
   *
   * @return the found bean.
   */
  public static <T> Optional<T> getBean(String name, Class<T> clazz) {
    // Empty when no manager is available or when the manager returns null for the bean.
    return getBeanManager().map(m -> m.getBean(name, clazz));
  }

  /**
   * Container bean lookup by class, assuming the specified class has one and only one
   * implementation bean.
   *
   * @return the bean
   */
  public static <T> Optional<T> getBean(Class<T> clazz) {
    return getBeanManager().map(m -> m.getBean(clazz));
  }

  /**
   * Container bean lookup by name.
   */
  public static <T> Optional<T> getBean(String name) {
    return getBeanManager().map(m -> m.getBean(name));
  }
}
