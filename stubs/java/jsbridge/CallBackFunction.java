// Stand-in for the jsbridge library's CallBackFunction (package jsbridge): sends the reply back to the page's callback.
package jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
