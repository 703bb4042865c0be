/*
 * Loads every file in the sounds asset folder into one SoundPool at construction and keeps a Sound
 * for each, in sorted name order, so that callers pick clips by index. play uses the pool id
 * recorded on each Sound.
 */
package f.a.b.i;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the quiz clips from assets/sounds, in name order: 0 right answer, 1 next question, 2 wrong
 * answer. Clips that fail to load or play are skipped.
 */
public class BeatBox {
    private static final String SOUNDS_FOLDER = "sounds";
    private final SoundPool mSoundPool;
    private final List<Sound> mSounds = new ArrayList<>();

    public BeatBox(Activity activity) {
        // At most three clips play at the same time.
        mSoundPool = new SoundPool.Builder().setMaxStreams(3)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        AssetManager assets = activity.getAssets();
        try {
            String[] names = assets.list(SOUNDS_FOLDER);
            // Sorting fixes each clip's index no matter what order assets.list returns.
            Arrays.sort(names);
            for (String name : names) {
                Sound sound = new Sound(SOUNDS_FOLDER + "/" + name);
                try (AssetFileDescriptor afd = assets.openFd(sound.getAssetPath())) {
                    sound.setSoundId(mSoundPool.load(afd, 1));
                } catch (Exception e) {
                    Log.w("BeatBox", "cannot load " + name, e);
                }
                // A Sound is added even when loading failed, with a null id, so later indices stay
                // aligned with the sorted names.
                mSounds.add(sound);
            }
        } catch (Exception e) {
            // If listing fails, the list stays empty and nothing plays.
            Log.w("BeatBox", "cannot list sounds", e);
        }
    }

    public List<Sound> getSounds() {
        return mSounds;
    }

    public void play(Sound sound) {
        // A null id marks a clip that never loaded, and it is skipped without error.
        if (sound.getSoundId() != null) {
            mSoundPool.play(sound.getSoundId(), 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }
}
