// Stand-in for the jsbridge library's BridgeWebView (package jsbridge): a WebView that gives the page a WebViewJavascriptBridge
// object (send / callHandler), passes its messages to the handlers registered here, returns their replies to the page's
// callbacks, and runs the load script once the page has loaded.
package jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String NATIVE_NAME = "jsbridgeNative";
    /** The page side: messages go to NATIVE_NAME.send(json); replies come back through _handleMessageFromNative. */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0;"
            + "function post(name,data,cb){var id='';if(cb){id='cb_'+(++seq)+'_'+new Date().getTime();callbacks[id]=cb;}"
            + NATIVE_NAME + ".send(JSON.stringify({handlerName:name,data:data,callbackId:id}));}"
            + "window.WebViewJavascriptBridge={"
            + "send:function(data,cb){post(null,data,cb);},"
            + "callHandler:function(name,data,cb){post(name,data,cb);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);var cb=callbacks[m.responseId];"
            + "if(cb){delete callbacks[m.responseId];cb(m.responseData);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private String loadScript;
    private WebViewClient userClient;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        super.setWebViewClient(new BridgeClient());
    }

    /** A "javascript:" URL run after every page load, once the bridge is in place. */
    public void setLoadScript(String loadScript) {
        this.loadScript = loadScript;
    }

    /** Takes the messages sent without a handler name; null drops them. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** The given client decides which URLs the view loads; the bridge keeps its own page-load step. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        userClient = client;
    }

    private void dispatch(String messageJson) {
        final JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            return;
        }
        String name = message.optString("handlerName", null);
        BridgeHandler handler = name == null || "null".equals(name) || name.isEmpty() ? defaultHandler : handlers.get(name);
        if (handler == null) {
            return;
        }
        Object data = message.opt("data");
        final String callbackId = message.optString("callbackId", "");
        handler.handle(data == null || data == JSONObject.NULL ? null : data.toString(), new CallBackFunction() {
            @Override
            public void onCallBack(String reply) {
                if (callbackId.isEmpty()) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", reply);
                } catch (JSONException e) {
                    return;
                }
                evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative("
                        + JSONObject.quote(response.toString()) + ");", null);
            }
        });
    }

    public class NativeSide {
        /** Called by the page on the WebView's JavaScript thread; handled on the main thread. */
        @JavascriptInterface
        public void send(final String messageJson) {
            post(new Runnable() {
                @Override
                public void run() {
                    dispatch(messageJson);
                }
            });
        }
    }

    private class BridgeClient extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return userClient != null ? userClient.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            evaluateJavascript(BRIDGE_JS, null);
            if (loadScript != null) {
                loadUrl(loadScript);
            }
        }
    }
}
