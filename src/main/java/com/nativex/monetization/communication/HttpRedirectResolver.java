package com.nativex.monetization.communication;

import android.net.Uri;
import android.os.AsyncTask;

import com.nativex.common.OnTaskCompletedListener;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * AsyncTask for resolving the final Location header from http redirects
 */
public class HttpRedirectResolver extends AsyncTask<Uri, Integer, Uri> {
    private static final String TAG = HttpRedirectResolver.class.getSimpleName();

    public static final String USER_AGENT_HEADER = "User-Agent";
    public static final String LOCATION_HEADER = "location";
    public static final String RTSP_PROTOCOL = "rtsp";
    public static final int RTSP_PORT = 554;

    private final HttpClient client;
    private final String userAgent;
    private static HttpClient testClient;
    private OnTaskCompletedListener taskCompletedListener = null;

    /**
     * Constructor
     * @param completedListener The listener to call on completion
     */
    public HttpRedirectResolver(OnTaskCompletedListener completedListener) {
        this(null, completedListener);
    }

    /**
     * Constructor
     * @param userAgent The user agent to send with the request
     * @param completedListener The listener to call on completion
     */
    public HttpRedirectResolver(String userAgent, OnTaskCompletedListener completedListener) {
        this.userAgent = userAgent;
        this.taskCompletedListener = completedListener;
        // When a static test client is set, every new resolver shares it instead of creating its
        // own.
        if(testClient != null) {
            client = testClient;
        } else {
            client = new DefaultHttpClient();
        }

        //register scheme for video streaming
        SchemeRegistry sr = client.getConnectionManager().getSchemeRegistry();
        Scheme rtsp = new Scheme(RTSP_PROTOCOL, new PlainSocketFactory(), RTSP_PORT);
        sr.register(rtsp);
    }

    protected Uri doInBackground(Uri... urls) {

        if (urls.length == 0) {
            //no url given
            return null;
        }

        if (urls.length > 1) {
            //not handled
            throw new IllegalStateException("only one uri can be processed at a time");
        }

        Uri sourceUrl = urls[0];
        Uri resultUrl = sourceUrl;
        //follow all redirections
        while (sourceUrl != null ) {

            //async cancel check
            if (isCancelled()) {
                return null;
            }

            try {
                sourceUrl = getRedirectLocation(sourceUrl);
            } catch (Exception e) {
                //return best url so far
                return sourceUrl;
            }

            // resultUrl keeps the last non-null location, because sourceUrl ends as null.
            if (sourceUrl != null) {
                resultUrl = sourceUrl;
            }
        }

        //last async cancel check
        if (isCancelled()) {
           // sourceUrl is always null here, so a cancelled task reports null.
           return sourceUrl;
        }

        return resultUrl;
    }

    /**
     * Execute a simple HTTP HEAD request that will only return the response headers and not the
     * resulting content if a redirect response is returned
     * @param uri   The uri
     * @return  The new Uri
     * @throws URISyntaxException
     * @throws IOException
     */
    private Uri getRedirectLocation(Uri uri) throws URISyntaxException, IOException {

        // A URI without a scheme throws here, and the caller returns that URI unchanged.
        if (uri.getScheme().equals(RTSP_PROTOCOL)) {
            //no redirects check for video streams
            return null;
        }

        HttpHead redirectMethod = new HttpHead(uri.toString());

        if (userAgent != null) {
            redirectMethod.setHeader(USER_AGENT_HEADER, userAgent);
        }

        // With automatic redirects off, the 3xx response itself is returned, so its Location
        // header can be read.
        HttpClientParams.setRedirecting(redirectMethod.getParams(), false);

        HttpResponse response = client.execute(redirectMethod);

        Header location = response.getFirstHeader(LOCATION_HEADER);
        if (location != null) {
            Uri next = Uri.parse(location.getValue());
            if (next.isRelative()) {
                // a relative location is resolved against the uri that was requested
                next = Uri.parse(new URI(uri.toString()).resolve(location.getValue()).toString());
            }
            return next;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Uri result) {
        if (client != testClient) {
            client.getConnectionManager().shutdown();
        }
        // Any exception thrown by the listener is caught and dropped here.
        try {
            if (taskCompletedListener != null) {
                if (result == null) {
                    taskCompletedListener.onTaskCompleted(null);
                } else {
                    taskCompletedListener.onTaskCompleted(result.toString());
                }
            }
        } catch(Exception e) {
        }
        super.onPostExecute(result);
    }
}
