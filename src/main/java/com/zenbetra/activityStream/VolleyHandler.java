package com.zenbetra.activityStream;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class VolleyHandler {
    private RequestQueue queue;
    private HashMap<String, String> requestParams;
    private int pos;
    /**
     * True until the Jsoup fallback has been started; the error listener reads it to choose
     * between a Jsoup fetch and an https retry, and flips it each time.
     */
    private boolean flagCallJsoup = true;
    /**
     * The error listener can rewrite the scheme of this URL, and MetaDataAsync reads it when it
     * runs, so both always use the current value.
     */
    private String BASE_URL;
    private VolleyResponse interfaceVolleyResponse;
    private MetaDataAsync async;
    private Context context;
    /**
     * Set to 1 just before the https retry calls callThroughVolley and back to 0 once that call
     * returns, which happens as soon as the new request is queued.
     */
    private int count = 0;
    private static RequestQueue sharedQueue;

    /**
     * Creates the single queue lazily under the class lock. The application context keeps the
     * queue from holding an Activity, and only the first caller's context supplies the SSL socket
     * factory.
     */
    private static synchronized RequestQueue getSharedQueue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(null, ClientSSLSocketFactory.getSocketFactory(context)));
        }
        return sharedQueue;
    }


    /**
     * The queue is built once with the socket factory from ClientSSLSocketFactory and shared by
     * all handlers.
     */
    public VolleyHandler(VolleyResponse interfaceVolleyResponse, String url, Context context, HashMap<String, String> requestParams, int pos) {
        this.interfaceVolleyResponse = interfaceVolleyResponse;
        this.BASE_URL = url;
        this.context = context;
        // Instantiate the RequestQueue.
        this.queue = getSharedQueue(context);
        this.requestParams = requestParams;
        this.pos = pos;
    }

    public void callThroughVolley() {

        try {


            StringRequest stringRequest = new StringRequest(Request.Method.GET, BASE_URL, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Document d = Jsoup.parse(response);
                    if (interfaceVolleyResponse != null) {
                        interfaceVolleyResponse.getVolleyResponse(d, pos);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // flag marks errors already handled by the message checks, so the generic
                    // fallback below runs only for other errors, including those whose message is
                    // null.
                    boolean flag = false;
                    if (error != null) {
                        if (error.getMessage() != null) {

                            if (error.getMessage().toLowerCase().contains("server error")) {
                                flag = true;

                                // The first failure on this handler starts the Jsoup fetch. A
                                // later failure, after flagCallJsoup has gone false, queues a new
                                // Volley request with https instead and re-arms the Jsoup
                                // fallback.
                                if (flagCallJsoup) {
                                    async = new MetaDataAsync();
                                    async.execute();
                                    flagCallJsoup = false;
                                } else {
                                    if (count == 0) {
                                        count = 1;
                                        flagCallJsoup = true;
                                        BASE_URL = BASE_URL.replace("http://", "https://");
                                        callThroughVolley();
                                    }
                                    count = 0;
                                }
                            } else if (error.getMessage().toLowerCase().contains("no address associated with hostname")) {
                                flag = true;
                            }
                        }
                        error.printStackTrace();

                        // Runs the same two-stage fallback as for server errors: a Jsoup fetch
                        // first, then an https retry on a later failure.
                        if (!flag) {
                            if (flagCallJsoup) {
                                async = new MetaDataAsync();
                                async.execute();
                                flagCallJsoup = false;
                            } else {
                                if (count == 0) {
                                    count = 1;
                                    flagCallJsoup = true;
                                    BASE_URL = BASE_URL.replace("http://", "https://");
                                    callThroughVolley();
                                }
                                count = 0;
                            }
                        }
                    }


                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Returns the caller's map when one was given, and Volley's default otherwise.
                    return requestParams != null ? requestParams : super.getParams();
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    return super.getBody();
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return super.getHeaders();
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    // The superclass result is not used; the body is decoded below instead.
                    super.parseNetworkResponse(response);
                    Log.e("Volley", "Status Code -> " + response.statusCode);
                    for (Map.Entry<String, String> stringEntry : response.headers.entrySet()) {

                        Log.e("Volley", "Header : KEY -> " + stringEntry.getKey() + " VALUE -> " + stringEntry.getValue());

                    }
                    // The body is decoded as UTF-8 whatever charset the headers name. If decoding
                    // throws, the empty string is still returned as a success.
                    String s = "";
                    try {
                        s = new String(response.data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The cache entry is built from the response headers, so Volley caches
                    // according to the server's caching headers.
                    return Response.success(s, HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            // Sets a 30-second timeout with one retry and a backoff multiplier of 1.0, so the
            // retry gets 30 + 30 × 1.0 = 60 seconds.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));

            String s = BASE_URL.substring(BASE_URL.indexOf("."), BASE_URL.lastIndexOf("."));

            stringRequest.setTag(s);
            // Add the request to the RequestQueue.
            queue.add(stringRequest);
            queue.start();
        } catch (Exception e) {

        }
    }


    /**
     * Fetches the page on a background thread and delivers the result on the main thread through
     * the same callback and pos.
     */
    public class MetaDataAsync extends AsyncTask<Void, Void, Document> {

        public MetaDataAsync() {

        }

        @Override
        protected Document doInBackground(Void... voids) {
            Document doc = null;
            try {
                // Reads BASE_URL when the task runs, so an earlier https rewrite applies. On
                // IOException doc stays null, and the callback receives null.
                doc = Jsoup.connect(BASE_URL).get();

            } catch (IOException e) {
                e.printStackTrace();

            }

            return doc;
        }

        @Override
        protected void onPostExecute(Document document) {
            super.onPostExecute(document);

            if (interfaceVolleyResponse != null) {
                interfaceVolleyResponse.getVolleyResponse(document, pos);
            }
        }
    }

    /**
     * Implemented by callers. It receives the parsed page, or null when the Jsoup fetch failed,
     * together with the pos given to the constructor.
     */
    public interface VolleyResponse {


        public void getVolleyResponse(Document doc, int pos);
    }

}
