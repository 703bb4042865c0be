/*
 * A plain holder that pairs an asset path, fixed at creation, with a SoundPool id set later by
 * BeatBox.
 */
package f.a.b.i;

/** One sound clip from the assets and its SoundPool id (null when it could not be loaded). */
public class Sound {
    private final String assetPath;
    private Integer soundId;

    public Sound(String assetPath) {
        this.assetPath = assetPath;
    }

    public String getAssetPath() { return assetPath; }
    public Integer getSoundId() { return soundId; }
    public void setSoundId(Integer soundId) { this.soundId = soundId; }
}
