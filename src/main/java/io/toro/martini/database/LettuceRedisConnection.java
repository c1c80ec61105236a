package io.toro.martini.database;

import io.lettuce.core.api.StatefulRedisConnection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import org.apache.commons.pool2.ObjectPool;

/**
 * A connection borrowed from a {@link LettuceRedisDataSource}: {@code close()} gives it back to the pool.
 */
public interface LettuceRedisConnection extends StatefulRedisConnection<Object, Object> {

    static LettuceRedisConnection borrow(ObjectPool<StatefulRedisConnection<Object, Object>> pool) throws Exception {
        StatefulRedisConnection<Object, Object> connection = pool.borrowObject();
        return (LettuceRedisConnection) Proxy.newProxyInstance(LettuceRedisConnection.class.getClassLoader(),
                new Class<?>[]{LettuceRedisConnection.class}, (proxy, method, args) -> {
                    if (method.getName().equals("close") && args == null) {
                        pool.returnObject(connection);
                        return null;
                    }
                    try {
                        return method.invoke(connection, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
