// Stand-in for the jsbridge library's BridgeHandler (package jsbridge): native handler of a message sent by the page.
package jsbridge;

public interface BridgeHandler {
    void handle(String data, CallBackFunction function);
}
