// Stand-in for the Coder development environment's Jackson module: this runtime has no CDE types to register.
package io.toro.cde.core;

import com.fasterxml.jackson.databind.module.SimpleModule;

public class CdeModule extends SimpleModule {

    public CdeModule(boolean development) {
        super("CdeModule");
    }
}
