/*
 * Stand-in for VirtualAPK (see com.didi.virtualapk.PluginManager): a loaded plug-in.
 */
package com.didi.virtualapk.internal;

import java.io.File;

public class LoadedPlugin {
    private final String packageName;
    private final File location;

    public LoadedPlugin(String packageName, File location) {
        this.packageName = packageName;
        this.location = location;
    }

    public String getPackageName() {
        return packageName;
    }

    public File getLocation() {
        return location;
    }
}
