package sybeto.huozhu.core.net;

/**
 * Where the backend is. BaseUrl is a setting ("invoice.api" system property) that points at this
 * machine; it must be set before ApiUtils loads, as ApiUtils builds its URLs once from it.
 */
public class Api {
    public static String BaseUrl = System.getProperty("invoice.api", "http://localhost:8686/");

    /**
     * The envelope code of a successful answer.
     */
    public static final int SUCCESS = 200;
}
