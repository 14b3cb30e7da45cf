// Stand-in for the jsbridge library's DefaultHandler (package jsbridge): takes messages sent without a handler name and answers with an empty reply.
package jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handle(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
