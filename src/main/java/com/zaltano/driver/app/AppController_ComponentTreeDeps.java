package com.zaltano.driver.app;

/**
 * Marker class for the component tree of {@link AppController}.
 */
public final class AppController_ComponentTreeDeps {
}
