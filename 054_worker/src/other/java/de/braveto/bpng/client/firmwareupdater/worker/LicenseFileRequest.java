/*
 * Builds a license-server query from the versions the client library reports, fetches it over
 * HTTPS with a TLSv1.2 context, and returns the response body saved as a temporary file.
 * getLicenseFile drives the flow: getUrl turns each connected device into a product parameter,
 * then the connection is configured, sent, and its response sorted into one of three outcomes. A
 * non-200 status and a non-zip body both end in an IOException, so a returned file always holds a
 * body whose content type began with application/zip.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.products.InvalidProductException;
import de.braveto.bpng.client.app.util.ProductInfo;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.app.util.StreamUtil;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.openide.util.NbBundle;

public class LicenseFileRequest {

    private static final Logger LOG = Logger.getLogger(LicenseFileRequest.class.getName());

    private final String USER_AGENT = "Mozilla/5.0";

    private static final String LICENSE_TOOL_DOMAIN = "licenses.example";
    /**
     * Milliseconds, so 20 * 1000 gives 20 seconds; it bounds only establishing the connection,
     * since no read timeout is set.
     */
    private static final int CONNECTION_TIMEOUT = 20 * 1000;

    private final BpngClient bpngClient;

    public LicenseFileRequest(BpngClient bpngClient) {
        this.bpngClient = bpngClient;
    }

    public File getLicenseFile() throws IOException {
        final String urlString = getUrl(bpngClient);
        final URL url = new URL(urlString);
        final HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
        con.setConnectTimeout(CONNECTION_TIMEOUT);

        try {
            SSLContext sc = SSLContext.getInstance("TLSv1.2");
            // Null arguments make the context use the default key managers, trust managers and
            // random source, so only the protocol version differs from the platform default.
            sc.init(null, null, null);
            con.setSSLSocketFactory(sc.getSocketFactory());

            logSupportedCipherSuites(con.getSSLSocketFactory());

        } catch (KeyManagementException | NoSuchAlgorithmException ex) {
            throw new IOException(ex);
        }

        // optional default is GET
        con.setRequestMethod("GET");
        //add request header
        con.setRequestProperty("User-Agent", USER_AGENT);

        LOG.log(Level.INFO, "Sending 'GET' request to URL : {0}", urlString);

        // This call sends the request; the cipher suite below is read only afterwards because it
        // is available once the handshake has happened.
        final int responseCode = con.getResponseCode();
        LOG.log(Level.INFO, "Cipher Suite: {0}", con.getCipherSuite());
        LOG.log(Level.INFO, "Response Code: {0}", responseCode);
        LOG.log(Level.INFO, "Content type: {0}", con.getContentType());

        if (responseCode != HttpURLConnection.HTTP_OK) {
            // The anonymous subclass keeps the URL in getMessage for logs, while
            // getLocalizedMessage returns the bundle text filled with the status code, which is
            // what the worker shows the user.
            throw new IOException("HTTP request " + url + " failed") {
                @Override
                public String getLocalizedMessage() {
                    return NbBundle.getMessage(LicenseFileRequest.class, "LicenseFileRequest.httpRequestFailed", responseCode);
                }
            };
        }
        // The null check covers a response without a Content-Type; startsWith also accepts a type
        // with parameters appended.
        if (con.getContentType() != null && con.getContentType().startsWith("application/zip")) {
            // The caller owns this file and must remove it.
            final File targetFile = File.createTempFile("licenses", ".zip.gpg");
            LOG.log(Level.INFO, "Writing temporary license file to {0}", targetFile.getAbsolutePath());
            StreamUtil.readStreamAndWriteToFile(con.getInputStream(), targetFile);
            return targetFile;
        }
        byte[] content = StreamUtil.readStream(con.getInputStream());
        // Any other 200 body, such as an error text from the server, becomes the exception
        // message.
        throw new LicenseFileRequestException(new String(content));
    }

    private String getUrl(BpngClient bpngClient) throws InvalidProductException {
        final StringBuilder result = new StringBuilder();
        // For two devices with mainboard numbers 11 and 22 and product ids Foo Bar and Baz, the
        // loop yields get-license?product[]=11,Foo%20Bar&product[]=22,Baz& before trimming; only
        // spaces in the id are escaped.
        result.append("https://").append(LICENSE_TOOL_DOMAIN).append("/get-license?");

        final ShowVersionsContainer versions = bpngClient.getVersions();

        for (String deviceKey : versions.getDeviceKeys()) {
            result.append("product[]=");
            result.append(versions.getMainboardNumber(deviceKey));

            final ProductInfo productInfo = versions.getProductInfo(deviceKey);
            final String productId = productInfo.getProduct().getLicenseToolId().replace(" ", "%20");

            result.append(',').append(productId).append('&');
        }

        // Drops the trailing ampersand; with no devices it drops the question mark instead.
        result.deleteCharAt(result.length() - 1);

        return result.toString();
    }

    private static final class LicenseFileRequestException extends IOException {

        public LicenseFileRequestException(String jsonErrorMessage) {
            super(jsonErrorMessage);
        }

        @Override
        public String getLocalizedMessage() {
            return super.getLocalizedMessage();
        }
    }

    private void logSupportedCipherSuites(SSLSocketFactory socketFactory) {
        final StringBuilder builder = new StringBuilder("Supported cipher suites:\n");
        for (String nextElement : socketFactory.getSupportedCipherSuites()) {
            builder.append("    ").append(nextElement).append('\n');
        }
        LOG.log(Level.INFO, builder.toString());
    }
}
