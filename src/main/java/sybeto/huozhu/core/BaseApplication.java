package sybeto.huozhu.core;

import android.app.Application;

/**
 * Application base of the app's modules. The plug-in's application adds nothing to it.
 */
public class BaseApplication extends Application {
}
