/*
 * Stand-in for VirtualAPK, the plug-in framework of the host app (not rebuilt). The other plug-ins
 * are other programs: loading one only records it as loaded, so that a caller can go on and start
 * its activities by class name.
 */
package com.didi.virtualapk;

import android.content.Context;

import com.didi.virtualapk.internal.LoadedPlugin;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PluginManager {
    private static PluginManager instance;
    private final Map<String, LoadedPlugin> plugins = new HashMap<>();

    public static synchronized PluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public LoadedPlugin getLoadedPlugin(String packageName) {
        return plugins.get(packageName);
    }

    /**
     * Records the plug-in of the given apk, named by the file name without ".apk".
     */
    public void loadPlugin(File apk) throws Exception {
        plugins.put(apk.getName().replaceFirst("\\.apk$", ""), new LoadedPlugin());
    }
}
