// Stand-in for the camera library top.defaults.camera (not served by Maven Central): a camera error.
package top.defaults.camera;

public class Error extends Exception {
    public Error(String message) {
        super(message);
    }
}
