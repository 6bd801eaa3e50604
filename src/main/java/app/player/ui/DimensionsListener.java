package app.player.ui;

public interface DimensionsListener {
    void onDimensionsChanged(int displayWidth, int displayHeight);
}
