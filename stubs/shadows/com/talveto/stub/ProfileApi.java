/*
 * Stand-in for 360's profile web API (user/me.json), since there is no internet here: a shadow of
 * the Apache HTTP client that answers the profile of the user whose access_token is in the URL,
 * from the users that a test registers, and 401 for any other token. While a test sets it offline,
 * the request fails with an I/O error.
 */
package com.talveto.stub;

import android.net.Uri;

import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CloseableHttpClient.class)
public class ProfileApi {

    private static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();

    private static volatile boolean offline;

    public static void register(String accessToken, String id, String name) throws Exception {
        USERS.put(accessToken, new JSONObject().put("id", id).put("name", name));
    }

    public static void setOffline(boolean value) {
        offline = value;
    }

    @Implementation
    protected CloseableHttpResponse execute(HttpUriRequest request) throws Exception {
        if (offline) {
            throw new UnknownHostException(request.getURI().getHost());
        }
        // Only the access_token query parameter selects the answer; the method, headers, host and
        // path are ignored. This differs from Apache's CloseableHttpClient, which sends the whole
        // request to the host named in the URI.
        String token = Uri.parse(request.getURI().toString()).getQueryParameter("access_token");
        JSONObject user = token == null ? null : USERS.get(token);
        Response response = new Response(user == null ? 401 : 200);
        response.setEntity(new StringEntity(user == null
                ? "{\"error_code\":\"4010201\",\"error\":\"access token invalid\"}" : user.toString(), "utf-8"));
        return response;
    }

    private static class Response extends BasicHttpResponse implements CloseableHttpResponse {
        Response(int status) {
            super(HttpVersion.HTTP_1_1, status, null);
        }

        @Override
        public void close() {
        }
    }
}
