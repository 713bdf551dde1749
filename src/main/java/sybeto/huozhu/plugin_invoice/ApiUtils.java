/*
 * Holds the server endpoint URLs for the invoice screens, each built by appending a path segment
 * to Api.BaseUrl when this class is first loaded, so a later change to Api.BaseUrl does not reach
 * these strings.
 */
package sybeto.huozhu.plugin_invoice;

import sybeto.huozhu.core.net.Api;

public class ApiUtils {
    public static String entTaxOrder = Api.BaseUrl + "entTaxOrder";
    public static String submission = Api.BaseUrl + "submission";
    public static String entTaxLicense = Api.BaseUrl + "entTaxLicense";
    public static String entTaxList = Api.BaseUrl + "entTaxList";
    public static String entInvoiceList = Api.BaseUrl + "entInvoiceList";

    public static String entInvoiceInfo = Api.BaseUrl + "entInvoiceInfo";

    public static String allElection = Api.BaseUrl + "allElection";

    public static String InvoicePay = Api.BaseUrl + "InvoicePay";
    public static String balanceInvoicePay = Api.BaseUrl + "balanceInvoicePay";
    public static String entHistoryList = Api.BaseUrl + "entHistoryList";
    public static String entHistoryEdit = Api.BaseUrl + "entHistoryEdit";
    public static String entTaxLicenseEdit = Api.BaseUrl + "entTaxLicenseEdit";
    public static String entInvoiceInfoTrip = Api.BaseUrl + "entInvoiceInfoTrip";
    public static String isQuota = Api.BaseUrl + "isQuota";
    /**
     * Posted by PluginInvoiceMainActivity both to open the qualification screen and to check for a
     * qualification with status "1" before the dingxiang flow.
     */
    public static String entTaxInfo = Api.BaseUrl + "entTaxInfo";  //资质列表
    public static String invoiceCarrier = Api.BaseUrl + "invoiceCarrier";
}
