/* Stand-in for JcPlayer: one playlist item, a remote URL or a file in the app's assets. */
package com.example.jean.jcplayer.model;

public class JcAudio {

    private final String title;
    private final String path;
    private final boolean fromAssets;

    private JcAudio(String title, String path, boolean fromAssets) {
        this.title = title;
        this.path = path;
        this.fromAssets = fromAssets;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url, false);
    }

    public static JcAudio createFromAssets(String title, String assetName) {
        return new JcAudio(title, assetName, true);
    }

    public String getTitle() {
        return title;
    }

    /** The URL, or the asset name for an asset item. */
    public String getPath() {
        return path;
    }

    public boolean isFromAssets() {
        return fromAssets;
    }
}
