/*
 * Declares an empty class with no fields, methods or behavior.
 */
package sybeto.huozhu.plugin_invoice.model;

public class CYRInfo {
}
