/*
 * Handles WeChat SDK callbacks for login and sharing, and completes login by calling the WeChat
 * web API. Login runs as a chain: onCreate may send an auth request, onResp receives its code,
 * TokenTask trades the code for an access token and openid, UserInfoTask fetches the profile, and
 * the profile map goes to the login dispatcher before the activity finishes. Both tasks fetch
 * through doHttpsGet, which builds a fresh client with ten-second timeouts via initHttpClient and
 * its TLS socket factory. The token and openid fields are written on the main thread when
 * TokenTask completes and are read when the profile request is built.
 */
package com.lorvelia.smarthome.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.login.WeixinLoginHandler;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.social.TSConstans;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	/**
	 * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
	 * first.
	 */
	private IWXAPI api;
	private String token;
	private String openid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx);
        api = WXAPIFactory.createWXAPI(this, TSConstans.WX_APPID, false);
        // Passes the launch intent to the SDK, which dispatches any request or response it carries
        // to onReq or onResp.
        api.handleIntent(getIntent(), this);
        
        // Authorisation starts only when the launching intent carries a "login" extra, and the app
        // is registered with the SDK before the request is sent.
        if (getIntent().hasExtra("login")) {
        	SendAuth.Req req = new SendAuth.Req();
        	api.registerApp(TSConstans.WX_APPID);
        	req.scope = TSConstans.WX_SCOPE;
        	req.state = "wechat_sdk_demo";
        	api.sendReq(req);
        }
	}

	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // onCreate does not run again when the running activity receives a new intent, so
	    // setIntent keeps getIntent in step with the latest delivery.
	    setIntent(intent);
	    api.handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		// Requests from WeChat are accepted and ignored, because every type falls to default.
		switch (req.getType()) {
			default:
				break;
			}
	}
	
	@Override
	public void onResp(BaseResp resp) {
		// An errCode of 0 marks success, and any other code closes the activity with no message.
		if (resp.errCode == 0) {
			//login
			if (resp instanceof SendAuth.Resp) {
				SendAuth.Resp login_resp = (SendAuth.Resp) resp;
				// The one-time auth code is exchanged on a background task, and the activity stays
				// open while that runs.
				getToken(login_resp.code);
			} else if (resp instanceof SendMessageToWX.Resp) {
				ToastUtil.showToast(this, "分享成功");
				finish();
			} else {
				ToastUtil.showToast(this, "未知请求的响应"+resp.getClass().getName());
				finish();
			}
		} else {
			finish();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void getToken(String code) {
		// Builds the authorization_code exchange URL from the app id, app secret and code; the
		// reply is read for access_token and openid.
		String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+TSConstans.WX_APPID+"&secret="+TSConstans.WX_AppSecret+"&code="+code+"&grant_type=authorization_code";
		TokenTask tokenTask = new TokenTask();
		tokenTask.execute(url);
    }
	
	public void getUserinfo(String token,String openid) {
		// The token and openid that TokenTask stored select whose profile is returned.
		String url = "https://api.weixin.qq.com/sns/userinfo?access_token="+token+"&openid="+openid;
	    UserInfoTask task = new UserInfoTask();
		task.execute(url);
	}
	
	
	 /**
	  * Raw AsyncTask: params[0] must be the URL String. doInBackground swallows every exception,
	  * so a null result stands for any failure.
	  */
	 class TokenTask extends AsyncTask {

	        @Override
	        protected Object doInBackground(Object[] params) {
	            String url = (String) params[0];
	            String result2 = null;
	            try {

	                result2 = doHttpsGet(url);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	            return result2;
	        }
	        
	        @Override
	        protected void onPostExecute(Object result) {
	            super.onPostExecute(result);
	            
	            if (result == null) {
	            	ToastUtil.showToast(WXEntryActivity.this, "获取token失败");
				} else {
					try {
						JSONObject json = new JSONObject(result.toString());
							 // getString throws JSONException when a key is absent, so a body
							 // without access_token or openid ends in the failure toast instead of
							 // a profile request.
							 token=json.getString("access_token");
							 openid=json.getString("openid");
							 getUserinfo(token, openid);
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.showToast(WXEntryActivity.this, "获取token失败："+e.getMessage());
					}
					
				}
	        }
		 
	    }
	 
	 /**
	  * Second step of the login chain; every outcome, null, parsed or failed, ends with finish.
	  */
	 class UserInfoTask extends AsyncTask{

	        @Override
	        protected Object doInBackground(Object[] params) {
	            String url = (String) params[0];
	            String result2 = null;
	            try {

	                result2 = doHttpsGet(url);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	            return result2;
	        }
	        
	        @Override
	        protected void onPostExecute(Object result) {
	            super.onPostExecute(result);
	            
	            if (result == null) {
	            	ToastUtil.showToast(WXEntryActivity.this, "获取用户信息失败");
	            	finish();
				} else {
					try {
						JSONObject json = new JSONObject(result.toString());
						
						// All four keys are required. A missing one throws and is caught below, so
						// no partial profile is dispatched; the local openid here hides the field.
						String unionid = json.getString("unionid");
						String openid=json.getString("openid");
						String nickname=json.getString("nickname");
						String head = json.getString("headimgurl");

							Map<String, String> user = new HashMap<String, String>();
							user.put(TSConstans.INF_NICK, nickname);
							user.put(TSConstans.INF_UNIONID, unionid);
							user.put(TSConstans.INF_HEAD_URL, head);
							user.put(TSConstans.INF_OPENID, openid);
							// An exception thrown by the dispatcher is also caught below and shown
							// as a failure.
							WeixinLoginHandler.WeixinLoginDispatcher.getInstance().notifyLoginSuccess(user);
							finish();

					} catch (Exception e) {
						ToastUtil.showToast(WXEntryActivity.this, "获取用户信息失败:"+e.getMessage());
						finish();
					}
					
				}
	        }
		 
	 }
	
	

	/**
	 * In milliseconds; used for both the connect timeout and the socket read timeout in
	 * doHttpsGet.
	 */
	private static final int CONNECTION_TIMEOUT = 10000;

	    /**
	     * Apache SSLSocketFactory whose sockets come from its own TLS context, set up with the
	     * platform default key and trust managers. SSLContext.getInstance in the field initialiser
	     * can throw NoSuchAlgorithmException, which is why the constructor declares it.
	     */
	    public static class TlsSocketFactory extends SSLSocketFactory {
	        final SSLContext sslContext = SSLContext.getInstance("TLS");

	        public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
	            super(truststore);

	            // 使用系统默认的证书校验
	            sslContext.init(null, null, null);
	        }

	        @Override
	        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
	            // Layered form that wraps an already connected socket; autoClose decides whether
	            // closing the TLS socket also closes the one underneath.
	            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	        }

	        @Override
	        public Socket createSocket() throws IOException {
	            return sslContext.getSocketFactory().createSocket();
	        }
	    }

	    /**
	     * Reuseable worker method to perform an https connection.
	     */
	    public static String doHttpsGet(String reqUrl) throws Exception {
	        String result = null;
	        HttpClient client = null;
	        BasicHttpParams params = new BasicHttpParams();
	        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
	        HttpConnectionParams.setSoTimeout(params, CONNECTION_TIMEOUT);
	        // Client and connection manager are local to each call, so no connection is reused
	        // between the token and profile requests.
	        client = initHttpClient(params);

	        // The setting "smarthome.server" sends this call to that server too (path and query kept).
	        String server = System.getProperty("smarthome.server", "");
	        if (!server.isEmpty())
	            reqUrl = server + reqUrl.substring(reqUrl.indexOf('/', reqUrl.indexOf("//") + 2));
	        HttpGet get = new HttpGet(reqUrl);
	        get.addHeader(HTTP.CONTENT_TYPE, "text/xml");
	        get.setParams(params);
	        HttpResponse httpResponse = null;
	        try {
	            // Only UnknownHostException and SocketException are rewrapped; other IOExceptions,
	            // timeouts among them, propagate unchanged.
	            httpResponse = client.execute(get);
	        } catch (UnknownHostException e) {
	            throw new Exception("Unable to access " + e.getLocalizedMessage());
	        } catch (SocketException e) {
	            // Throw an exception and let them handle this
	            throw new Exception(e.getLocalizedMessage());
	        }

	        int statusCode = httpResponse.getStatusLine().getStatusCode();
	        // Any status other than 200 throws, so callers never see an error body; in the tasks
	        // above that becomes a null result.
	        if (statusCode != HttpStatus.SC_OK) {
	            throw new Exception("StatusCode is " + statusCode);
	        }

	        // UTF-8 is the fallback used only when the response declares no charset.
	        result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
	        return result;
	    }

	    /**
	     * Initialise an HttpClient for http and https requests.
	     * 初始化http请求参数
	     */
	    public static HttpClient initHttpClient(HttpParams params) {
	        DefaultHttpClient client = null;
	        try {
	            //注册http和https请求
	            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
	            // load(null, null) gives an empty but initialised store, which a KeyStore needs
	            // before it can be used.
	            trustStore.load(null, null);
	            SSLSocketFactory sf = new TlsSocketFactory(trustStore);
	            // 校验证书中的主机名
	            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
	            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

	            SchemeRegistry schemeRegistry = new SchemeRegistry();
	            // http maps to port 80 and https to 443 through the TLS factory; a URL with any
	            // other scheme has no registered socket factory.
	            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	            schemeRegistry.register(new Scheme("https", sf, 443));

	            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);

	            client = new DefaultHttpClient(ccm, params);
	        } catch (Exception e) {
	            // Any setup failure falls back to a default client, and the HTTP version and
	            // charset are set only if the failure came after those lines.
	            client = new DefaultHttpClient(params);
	        }
	        return client;
	    }

}
