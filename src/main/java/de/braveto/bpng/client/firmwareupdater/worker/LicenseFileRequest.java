/*
 * Builds a license-server query from every device in the client's working unit and downloads the
 * resulting license archive to a temporary file. getLicenseFile calls getUrl to build the query
 * and sends one GET through an HttpClient configured from JVM system properties. It then checks
 * the status and content type before saving the body. A non-200 status raises
 * HTTPResponseNotOkException. A 200 reply that is not application/zip has its body raised as
 * LicenseFileRequestException, so callers see both failures as IOException.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.products.InvalidProductException;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.ProductInfo;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.app.util.StreamUtil;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.openide.util.NbBundle;

public class LicenseFileRequest {

    private static final Logger LOG = Logger.getLogger(LicenseFileRequest.class.getName());

    private static final String LICENSE_TOOL_DOMAIN = "license-tool.example";

    private final BpngClient bpngClient;

    public LicenseFileRequest(BpngClient bpngClient) {
        this.bpngClient = bpngClient;
    }

    public File getLicenseFile() throws IOException {
        final String urlString = getUrl(bpngClient);
        URL url = new URL(urlString);
        CloseableHttpClient httpclient;
        // useSystemProperties makes the client pick up the standard JVM settings, such as proxy
        // configuration, instead of library defaults.
        httpclient = HttpClients.custom().useSystemProperties().build();
        HttpGet httpGet = new HttpGet(url.toString());
        LOG.log(Level.INFO, "Sending 'GET' request to URL : {0}", url.toString());
        try (CloseableHttpResponse response = httpclient.execute(httpGet)) {
            HttpEntity entity = response.getEntity();
            LOG.log(Level.INFO, "Response: {0}", response.getStatusLine());
            LOG.log(Level.INFO, "Content type: {0}",
                    entity.getContentType() == null ? null : entity.getContentType().getValue());
            int responseCode = response.getStatusLine().getStatusCode();

            if (responseCode != 200) {
                throw new HTTPResponseNotOkException(url, responseCode);
            } else {
                // startsWith lets a type with parameters, such as "application/zip; name=x", count
                // as an archive. A missing content type is treated like a wrong one.
                if (entity.getContentType() == null || !entity.getContentType().getValue().startsWith("application/zip")) {
                    byte[] content = StreamUtil.readStream(entity.getContent());
                    // The body is decoded with the platform default charset and becomes the
                    // exception message, which the caller shows to the user.
                    throw new LicenseFileRequestException(new String(content));
                } else {
                    // The body is written to disk inside the try block because the stream can only
                    // be read while the response is open.
                    return writeStreamToFile(entity.getContent());
                }
            }
        }

    }

    /**
     * Produces one product[] parameter per device, formatted as mbnr, a comma, then the product's
     * license tool id. For example, devices 123 with id "A B" and 456 with id "C" give
     * "...get-license?product[]=123,A%20B&product[]=456,C". Throws when a device's product cannot
     * be resolved.
     */
    public static String getUrl(BpngClient bpngClient) throws InvalidProductException {
        StringBuilder result = new StringBuilder("https://").append(LICENSE_TOOL_DOMAIN).append("/get-license?");
        ShowVersionsContainer versions = bpngClient.getVersions();

        for (OnlineLoggerInfo device : bpngClient.getWorkingUnit().getTotalList()) {
            result.append("product[]=");
            result.append(device.mbnr);
            ProductInfo productInfo = versions.getProductInfo(device.mbnr);
            // Only spaces in the id are percent-encoded here; the mbnr is appended as it is.
            String productId = productInfo.getProduct().getLicenseToolId().replace(" ", "%20");
            result.append(',').append(productId).append('&');
        }
        // Removes the trailing '&' after the last product. With no devices it removes the '?'
        // instead.
        result.deleteCharAt(result.length() - 1);
        return result.toString();
    }

    /**
     * Writes the received license data to a temporary file.
     *
     * @param inStream
     * @return the temporary license file
     * @throws IOException
     */
    private File writeStreamToFile(InputStream inStream) throws IOException {
        // The file is left in place here; deleting it is up to the caller.
        File targetFile = File.createTempFile("licenses", ".zip.gpg");
        LOG.log(Level.INFO, "Writing temporary license file to {0}", targetFile.getAbsolutePath());
        StreamUtil.readStreamAndWriteToFile(inStream, targetFile);
        return targetFile;
    }

    private final static class LicenseFileRequestException extends IOException {

        public LicenseFileRequestException(String jsonErrorMessage) {
            super(jsonErrorMessage);
        }

        @Override
        public String getLocalizedMessage() {
            return super.getLocalizedMessage();

        }

    }

    private static class HTTPResponseNotOkException extends IOException {

        private final int responseCode;

        public HTTPResponseNotOkException(URL url, int responseCode) {
            super("HTTP request " + url + " failed");
            this.responseCode = responseCode;
        }

        @Override
        public String getLocalizedMessage() {
            // Shows a bundle text with the status code, while getMessage keeps the English text
            // that contains the URL.
            return NbBundle.getMessage(LicenseFileRequest.class, "LicenseFileRequest.httpRequestFailed",
                    responseCode);
        }

    }

}
