/*
 * Holds one permission name as a string constant in a nested class.
 */
package com.ralnodor.driver;

public final class Manifest {
    public static final class permission {
        public static final String driver = "getui.permission.GetuiService.com.jiangxi.driver";
    }
}
