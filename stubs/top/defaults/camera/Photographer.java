// Stand-in for the camera library top.defaults.camera (not served by Maven Central): the camera the
// app's unused TakePictureActivityCopy declares (it never makes one).
package top.defaults.camera;

public interface Photographer {
    void setOnEventListener(OnEventListener listener);

    void startPreview();

    void stopPreview();

    void takePicture();

    interface OnEventListener {
        void onDeviceConfigured();

        void onPreviewStarted();

        void onZoomChanged(float zoom);

        void onPreviewStopped();

        void onStartRecording();

        void onFinishRecording(String filePath);

        void onShotFinished(String filePath);

        void onError(Error error);
    }
}
