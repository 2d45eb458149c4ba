// Stand-in for the camera library top.defaults.camera (not served by Maven Central): holds the camera it
// helps.
package top.defaults.camera;

public class PhotographerHelper {
    private final Photographer photographer;

    public PhotographerHelper(Photographer photographer) {
        this.photographer = photographer;
    }

    public Photographer getPhotographer() {
        return photographer;
    }
}
