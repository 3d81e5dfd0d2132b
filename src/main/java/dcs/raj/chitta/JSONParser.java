package dcs.raj.chitta;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Sends form parameters by POST or GET and returns the response body as text, or "" when the
 * request fails. The stream and result are static, so all instances share them.
 */
public class JSONParser {
    static InputStream ip_strm = null;
    static String jsn_return = "";
    public JSONParser(){}
    public String makeHttpRequest(String url, String method,List<NameValuePair> params){
        // When the system property chitta.server is set (e.g. http://localhost:8099), it replaces
        // the scheme and host of url, and the path is kept.
        String server = System.getProperty("chitta.server");
        if (server != null) url = server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
        jsn_return = "";
        try{
            // Only the exact strings "POST" and "GET" send a request. Any other method returns "".
            if ("POST".equals(method)){
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                ByteArrayOutputStream sb = new ByteArrayOutputStream();
                ip_strm = httpResponse.getEntity().getContent(); //Get the data in the entity
                // The body is read whether or not its length is known (a chunked reply has none).
                byte[] buffer = new byte[512];
                try {
                    int count;
                    while (-1 != (count = ip_strm.read(buffer))) {
                        // The bytes are gathered whole and decoded once, with the platform default
                        // charset, so a character split between two chunks stays whole.
                        sb.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    ip_strm.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                jsn_return = sb.toString();
                httpClient.getConnectionManager().shutdown();

            } else if ("GET".equals(method)) {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                // Parameters are UTF-8 encoded and appended after "?", so url must arrive without
                // its own query string.
                String para = URLEncodedUtils.format(params,"utf-8");
                url+="?"+para;
                HttpGet httpGet = new HttpGet(url);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity =   httpResponse.getEntity();
                ip_strm = httpEntity.getContent();
                //Catch the body part in ip_strm
                try {
                    // The GET body is decoded as ISO-8859-1, and each line is re-terminated with
                    // "\n".
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(ip_strm, "iso-8859-1"), 8);
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = null;
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line + "\n");
                    }
                    ip_strm.close();
                    jsn_return = stringBuilder.toString();
                }
                catch (Exception e) {
                    String s=e.getMessage();
                    ip_strm.close();
                }
                httpClient.getConnectionManager().shutdown();
            }
       }catch(UnsupportedEncodingException e)
        {

            e.printStackTrace();

        }
        catch(ClientProtocolException e)
        {

            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

        // On any caught failure this returns "", not the reply of an earlier call.
        return jsn_return;
    }
}
