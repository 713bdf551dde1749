/*
 * Application class for the invoice module; it adds nothing to BaseApplication.
 */
package sybeto.huozhu.plugin_invoice;

import sybeto.huozhu.core.BaseApplication;

public class InvoiceApp extends BaseApplication {
}
