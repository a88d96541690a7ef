/*
 * Builds a multipart/form-data body in memory from the parts a subclass returns from getByteData.
 * The raw NetworkResponse goes to the listener unparsed. getBodyContentType and getBody share one
 * boundary fixed when the request is made, so the header and the body delimiters match. Volley
 * calls getBody when it sends, so getByteData runs then, not at construction.
 */
package com.evsarix.winnerclub.models;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * POST of files as multipart/form-data. A subclass names its files in getByteData(): the map key
 * is the part name. The reply comes back raw, as a NetworkResponse.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";
    /**
     * Made unique per request from the creation time in milliseconds. It must not occur inside any
     * part's content, since the receiver splits the body on it.
     */
    private final String boundary = "volley" + System.currentTimeMillis();

    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        // an upload is not resent: one try with room for a slow link
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * The files to send, by part name.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Left as null, the body holds only the closing delimiter, that is, no parts.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    // Each part is a delimiter line (two hyphens, the boundary, CRLF), then its
                    // headers, a blank line, the raw bytes and a CRLF. For example, key "file"
                    // with "a.jpg" and "image/jpeg" gives the delimiter, a Content-Disposition
                    // line naming "file" and "a.jpg", a Content-Type line, a blank line, then the
                    // bytes. Parts follow the map's iteration order.
                    writeText(bos, TWO_HYPHENS + boundary + LINE_END);
                    writeText(bos, "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"" + LINE_END);
                    // A null or blank type leaves out the Content-Type line, so the part takes the
                    // receiver's default type.
                    if (part.getType() != null && part.getType().trim().length() > 0) {
                        writeText(bos, "Content-Type: " + part.getType() + LINE_END);
                    }
                    writeText(bos, LINE_END);
                    bos.write(part.getContent());
                    writeText(bos, LINE_END);
                }
            }
            // The closing delimiter ends with two more hyphens, and it is written even when there
            // are no parts.
            writeText(bos, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private void writeText(ByteArrayOutputStream bos, String text) throws IOException {
        bos.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Passes the response on unchanged; the cache entry is built from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * One file: its name, bytes and mime type.
     */
    public static class DataPart {
        private final String fileName;
        /**
         * Stored as passed, not copied, so later changes by the caller show up in the body.
         */
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
