/*
 * Stand-in for VirtualAPK (see com.didi.virtualapk.PluginManager): a loaded plug-in. The plug-in's
 * code calls none of its members.
 */
package com.didi.virtualapk.internal;

public class LoadedPlugin {
}
