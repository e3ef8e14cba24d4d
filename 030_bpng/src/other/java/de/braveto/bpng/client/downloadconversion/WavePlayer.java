/*
 * Plays a WAV file on a background thread and reports the playback position to listeners. open()
 * must run first: it stores the file name that PlayRunnable later reads, and it computes the
 * length in whole seconds. play() starts PlayRunnable, which loads the whole file into a Clip and
 * polls it about ten times a second, firing PROP_WAV_PLAYER_PROGRESS with the elapsed seconds. The
 * caller's thread and the play thread share the paused, stopped, currentPlayingThread and
 * currentClip fields, and stop() and pause() steer the loop through them.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.ui.Dialoger;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.SwingUtilities;

import org.openide.util.Exceptions;

public class WavePlayer {

    private String filename = "";
    boolean paused = false;
    boolean stopped = true;
    long currentAudioFileLen = 0;
    Thread currentPlayingThread = null;
    AudioInputStream audioInputStream = null;
    AudioFormat format = null;
    Clip currentClip = null;
    private PlayRunnable run = new PlayRunnable();
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport( this );
    /**
     * Builds the bundle path from the package name, so this resolves to
     * de/braveto/bpng/client/downloadconversion/Bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(WavePlayer.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    /**
     * Property name of the progress events; each new value is a Long holding whole seconds played.
     */
    public static String PROP_WAV_PLAYER_PROGRESS = "WavPlayerProgress";

    public WavePlayer() {
    }

    /**
     * Does nothing further if the file does not exist; format and currentAudioFileLen then keep
     * their previous values.
     */
    public void open(String wavfile) {
        try {
            filename = wavfile;
            Logger.getLogger("").info("Play wav file: " + wavfile);
            File soundFile = new File(filename);
            if (!soundFile.exists()) {
                return;
            }
            AudioInputStream audioStream = AudioSystem.getAudioInputStream(soundFile);
            format = audioStream.getFormat();

            // Mu-law and A-law data is decoded to signed big-endian PCM with sample and frame size
            // doubled, so 8-bit mono frames of 1 byte become 16-bit frames of 2 bytes.
            if (format.getEncoding() == AudioFormat.Encoding.ULAW || format.getEncoding() == AudioFormat.Encoding.ALAW) {
                AudioFormat tmp = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
                        format.getSampleRate(),
                        format.getSampleSizeInBits() * 2,
                        format.getChannels(),
                        format.getFrameSize() * 2,
                        format.getFrameRate(), true); // big endian
                audioStream = AudioSystem.getAudioInputStream(tmp, audioStream);
                format = tmp;
            }

            // Frame count divided by frame rate gives seconds, with the fraction cut off by the
            // cast: 441000 frames at 44100 frames per second give 10.
            currentAudioFileLen = (long) (audioStream.getFrameLength() / format.getFrameRate());

        } catch (UnsupportedAudioFileException | IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * If an earlier playback ended by itself, stopped is still false, so this goes through stop(),
     * which sets stopped, and then calls itself again to start a fresh thread.
     */
    public void play() {
        if (paused) {
            this.pause();
        } else if (stopped) {
            currentPlayingThread = new Thread(run);
            currentPlayingThread.start();
        } else {
            this.stop();
            this.play();
        }
    }

    public void stop() {
        stopped = true;
        paused = false;

        if (currentPlayingThread != null) {
            // Interrupting makes the sleep in the polling loop throw, which breaks the loop;
            // clearing the field also fails the loop's own condition.
            currentPlayingThread.interrupt();
        }

        currentPlayingThread = null;
    }

    public void pause() {
        // Returns without doing anything when no playback is running, so currentClip is only
        // touched after play() has started a thread.
        if (currentPlayingThread == null) {
            return;
        }
        // Toggles the pause, so a second call resumes the clip from the same position.
        paused = !paused;
        if (paused) {
            currentClip.stop();
        } else {
            currentClip.start();
        }
    }

    class PlayRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // Marks playback as running before the file is opened, so play() called during
                // loading takes the stop-and-restart branch.
                stopped = false;
                // Opens the file again instead of reusing open()'s stream, and repeats the same
                // mu-law and A-law conversion.
                audioInputStream = AudioSystem.getAudioInputStream(new File(filename));
                format = audioInputStream.getFormat();
                if (format.getEncoding() == AudioFormat.Encoding.ULAW || format.getEncoding() == AudioFormat.Encoding.ALAW) {
                    AudioFormat tmp = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
                            format.getSampleRate(),
                            format.getSampleSizeInBits() * 2,
                            format.getChannels(),
                            format.getFrameSize() * 2,
                            format.getFrameRate(), true); // big endian
                    audioInputStream = AudioSystem.getAudioInputStream(tmp, audioInputStream);
                    format = tmp;
                }
                // The buffer size is the frame count times the bytes per frame, so the Clip holds
                // the whole file in memory.
                DataLine.Info info = new DataLine.Info(Clip.class, audioInputStream.getFormat(),
                        (int) audioInputStream.getFrameLength() * format.getFrameSize());
                currentClip = (Clip) AudioSystem.getLine(info);
                //play clip
                currentClip.open(audioInputStream);
                currentClip.start();

                do {
                    try {
                        long secondPosition = currentClip.getMicrosecondPosition() / 1000000L;
                        // With an old value of null, PropertyChangeSupport delivers every event,
                        // even when the second has not changed since the last one.
                        propertyChangeSupport.firePropertyChange(PROP_WAV_PLAYER_PROGRESS, null, secondPosition);
                        Thread.sleep(99L);
                    } catch (Exception ex) {
                        break;
                    }
                } while ((paused || currentClip.isActive()) && currentPlayingThread != null);
                currentClip.stop();
                currentClip.close();
            } catch (UnsupportedAudioFileException | LineUnavailableException | IOException | IllegalArgumentException ex) {
                String msg = ex.getMessage();
                // Only this format-mismatch message shows the bundle's CHECK_HEADPHONE_WARNING
                // dialog, queued on the Swing event thread; every other failure is only logged.
                if (msg.contains("No line matching interface Clip supporting format PCM_SIGNED")) {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            Dialoger.error(BUNDLE.getString("CHECK_HEADPHONE_WARNING"));
                        }
                    });
                }
                Exceptions.printStackTrace(ex);
            }
        }

    }

    public long getAudioLength() {
        return currentAudioFileLen;
    }

    public void addListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }
}
