package com.zenbetra.activityStream;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The type parameters mean no input and no progress, with the HTTP status code, or null, as the
 * result.
 */
public class URLChecker extends AsyncTask<Void, Void, Integer> {
    /**
     * Only the java.net paths fill this map, and onPostExecute clears it after logging.
     */
    Map<String, List<String>> headers;
    String url;
    Header[] header;

    public URLChecker(String url) {
        this.url = url;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // A task cancelled before it starts returns null without any network access.
        if (isCancelled()) {
            return null;
        } else {
            try {
                // A null or empty URL skips every request and ends at the final return of null.
                if (this.url != null && this.url.length() > 0) {
                    try {
                        try {
                            // Every exception from this client is caught and ignored, so control
                            // falls through to the java.net retry below.
                            DefaultHttpClient client = new DefaultHttpClient();
                            HttpHead httppost = new HttpHead(this.url);
                            String user_agent = "Mozilla/5.0";
                            httppost.setHeader("User-Agent", user_agent);
                            HttpResponse response = client.execute(httppost);
                            header = response.getAllHeaders();
                            // Returns at once, so a server that answers here never reaches the
                            // retry, and headers stays null for onPostExecute.
                            return response.getStatusLine().getStatusCode();

                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {

                    }

                    if (this.url.contains("http://")) {
                        // setFollowRedirects is static, so this turns off redirect following for
                        // every HttpURLConnection the process opens later, not just this one.
                        HttpURLConnection.setFollowRedirects(false);
                        HttpURLConnection con = (HttpURLConnection) new URL(this.url).openConnection();
                        con.setRequestMethod("HEAD");

                        con.setConnectTimeout(5000);
                        con.setReadTimeout(5000);
                        String USER_AGENT = "Mozilla/5.0";
                        con.setRequestProperty("User-Agent", USER_AGENT);

                        // The cancel check comes before getResponseCode, because that call is the
                        // one that actually connects.
                        if (isCancelled()) {
                            return null;
                        }
                        System.out.println("INSIDE URLCEHCKER -> GOT RESPONSE CODE : " + con.getResponseCode());
                        headers = con.getHeaderFields();
                        int responseCode = con.getResponseCode();
                        // For codes of 400 and above, getInputStream throws an IOException, which
                        // the catch below turns into a null result.
                        con.getInputStream().close();
                        return responseCode;
                    }
                    if (this.url.contains("https://")) {
                        // HttpsURLConnection inherits the same static setting, so this line has
                        // the same process-wide effect as the one in the http branch.
                        HttpsURLConnection.setFollowRedirects(false);
                        HttpsURLConnection con =
                                (HttpsURLConnection) new URL(this.url).openConnection();
                        con.setRequestMethod("HEAD");
                        con.setConnectTimeout(5000);
                        con.setReadTimeout(5000);
                        String USER_AGENT = "Mozilla/5.0";
                        con.setRequestProperty("User-Agent", USER_AGENT);
                        if (isCancelled()) {
                            return null;
                        }
                        System.out.println("INSIDE URLCEHCKER -> GOT RESPONSE CODE : " + con.getResponseCode());
                        headers = con.getHeaderFields();
                        int responseCode = con.getResponseCode();
                        con.getInputStream().close();
                        return responseCode;
                    }
                    if (isCancelled()) {
                        return null;
                    }
                }
            } catch (MalformedURLException ex) {
                // Each catch logs the error and falls through to the final return of null; its
                // cancel check only ends with that same null sooner.
                Log.e("URLCHECKER", "GOT MALFORM URL EXCEPTION Error " + ex.getMessage());
                ex.printStackTrace();
                if (isCancelled()) {
                    return null;
                }
            } catch (ProtocolException ex) {
                Log.e("URLCHECKER", "GOT PROTOCOL EXCEPTIONE rror " + ex.getMessage());
                ex.printStackTrace();
                if (isCancelled()) {
                    return null;
                }
            } catch (UnknownHostException ex) {
                Log.e("URLCHECKER", "GOT Unknown Host EXCEPTION Error " + ex.getMessage());
                ex.printStackTrace();
                if (isCancelled()) {
                    return null;
                }
            } catch (IOException ex) {
                Log.e("URLCHECKER", "GOT IO EXCEPTION Error " + ex.getMessage());
                ex.printStackTrace();
                if (isCancelled()) {
                    return null;
                }
            }
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);
        if (!isCancelled()) {
            if (status != null) {
                switch (status.intValue()) {
                    case 200:
                        Log.e("URLCHECKER", "ON POST EXECUTE : HTTP OK CALLING 200 GET!");
                        break;
                    // Logs the size of the To list, then the size of the Location list and its
                    // first value, checking each one separately.
                    case 301:
                        if (this.headers != null) {
                            List<String> s = this.headers.get("To");
                            if (s != null) {
                                Log.e("URLCHECKER", "ON POST EXECUTE : HTTP MOVE PERMANENTLY 301 -> header \"To\" :size of s " + s.size());
                            }
                            s = this.headers.get("Location");
                            if (s != null) {
                                Log.e("URLCHECKER", "ON POST EXECUTE : HTTP MOVE PERMANENTLY 301 -> header \"Location\" :size of s " + s.size());
                                if (s.size() > 0) {
                                    Log.e("URLCHECKER", "ON POST EXECUTE : HTTP MOVE PERMANENTLY 301 -> header \"Location\" : " + s.get(0));
                                }
                            } else {
                                Log.e("URLCHECKER", "ON POST EXECUTE : HTTP MOVE PERMANENTLY 301 -> header : s is null!");
                            }
                        } else {
                            Log.e("URLCHECKER", "ON POST EXECUTE : HTTP MOVE PERMANENTLY 301 -> header is null!");
                        }
                        break;
                    // Unlike 301, Location is examined here only when there is no To header.
                    case 302:
                        if (this.headers != null) {
                            List<String> s = this.headers.get("To");
                            if (s != null) {
                                Log.e("URLCHECKER", "ON POST EXECUTE : HTTP MOVE TEMPORARY 302 -> header \"To\" :size of s " + s.size());
                            } else {
                                s = this.headers.get("Location");
                                if (s != null) {
                                    Log.e("URLCHECKER", "ON POST EXECUTE : HTTP MOVE TEMPORARY 302 -> header \"Location\" :size of s " + s.size());
                                    if (s.size() > 0) {
                                        Log.e("URLCHECKER", "ON POST EXECUTE : HTTP MOVE TEMPORARY 302 -> header \"Location\" : " + s.get(0));
                                    }
                                } else {
                                    Log.e("URLCHECKER", "ON POST EXECUTE : HTTP MOVE TEMPORARY 302 -> header : s is null!");
                                }
                            }
                        } else {
                            Log.e("URLCHECKER", "ON POST EXECUTE : HTTP MOVE TEMPORARY 302 -> header is null!");
                        }
                        break;
                    case 403:
                        Log.e("URLCHECKER", "ON POST EXECUTE : HTTP FORBIDDEN 403 CALLING GET!");
                        break;
                    case 405:
                        Log.e("URLCHECKER", "ON POST EXECUTE : HTTP BAD METHOD 405 CALLING GET!");
                        break;
                    default:
                        Log.e("URLCHECKER", "ON POST EXECUTE : GOT RESPONSE CODE :" + status);
                        break;
                }
            }
            // Drops the header map once its contents have been logged.
            this.headers = null;
        }
    }

}
