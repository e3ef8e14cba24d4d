/*
 * Plays a WAV file, converting G.711 u-law or a-law to 16-bit signed PCM, and reports the playback
 * position to property change listeners. open() stores the file name and computes the length in
 * seconds. play() starts a thread running PlayRunnable, which reopens that file, plays it through
 * a Clip and polls its position until it ends or is stopped. The caller's thread and the play
 * thread share the paused and stopped flags and currentPlayingThread. stop() nulls the thread
 * reference and interrupts the thread to end polling, and pause() toggles the clip.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.ui.Dialoger;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.SwingUtilities;

import org.openide.util.NbBundle;

/**
 * Player for wav files. Supports playing, stopping, pausing and progress
 * reporting. Also supports G.711 encoding.
 */
public class WavePlayer {

    private String filename; // name of the audio file
    private boolean paused; // true if Play was paused
    private boolean stopped; // true if Play was stopped
    /**
     * Whole seconds, truncated: 84000 frames at 8000 frames per second gives 10.5, stored as 10.
     */
    private long currentAudioFileLen; //current wav file lengh in seconds.
    private Thread currentPlayingThread;
    private AudioInputStream audioInputStream;
    private AudioFormat format;
    private Clip currentClip;

    /**
     * The same runnable serves every play thread, so each start reopens the file named by
     * filename.
     */
    private final PlayRunnable run;  // runnable and progress listener

    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Progress events carry the clip position in whole seconds as the new value.
     */
    public static String PROP_WAV_PLAYER_PROGRESS = "WavPlayerProgress";

    public WavePlayer() {
        run = new PlayRunnable();
        filename = "";
        paused = false;
        // Starting as stopped lets the first play() take the new-thread path.
        stopped = true;
        currentAudioFileLen = 0;
        currentPlayingThread = null;
        audioInputStream = null;
        format = null;
        currentClip = null;
    }

    /**
     * Open wav file
     *
     * @param wavfile filename of the wav file
     */
    public void open(String wavfile) {
        try {
            this.filename = wavfile;
            Logger.getLogger("").log(Level.INFO, "Play wav file: {0}", wavfile);

            File soundFile = new File(filename);
            // A missing file returns silently, leaving length and format from any earlier open,
            // while filename already points to the missing file.
            if (!soundFile.exists()) {
                return;
            }

            AudioInputStream audioStream = AudioSystem.getAudioInputStream(soundFile);      // get inputstream
            format = audioStream.getFormat();                                               // get audio format

            // G.711 samples are 8-bit, so the PCM target doubles sample and frame size: 8000 Hz
            // mono with 8 bits and 1-byte frames becomes 16 bits and 2-byte frames at the same
            // rates.
            if (format.getEncoding() == AudioFormat.Encoding.ULAW || format.getEncoding() == AudioFormat.Encoding.ALAW) { // g711 u-law || a-law
                AudioFormat tmp = new AudioFormat(
                        AudioFormat.Encoding.PCM_SIGNED,
                        format.getSampleRate(),
                        format.getSampleSizeInBits() * 2,
                        format.getChannels(),
                        format.getFrameSize() * 2,
                        format.getFrameRate(),
                        true);      // big endian

                audioStream = AudioSystem.getAudioInputStream(tmp, audioStream); // get input stream with tmp Format (SUPPORTED!)
                format = tmp;
            }

            // get audio length in seconds
            this.currentAudioFileLen = (long)(audioStream.getFrameLength() / format.getFrameRate());

        } catch (UnsupportedAudioFileException | IOException ex) {
            // Only logged; the length keeps its earlier value.
            Logger.getLogger("").log(Level.SEVERE, "Open wav file exception: {0}", ex.getMessage());
        }
    }

    /**
     * Play/resume/pause or restart audiofile
     */
    public void play() {
        // While paused, the toggling pause() resumes playback. While stopped, a new thread starts.
        // While playing, stop() sets stopped, so the recursive call takes the new-thread path and
        // restarts from the beginning.
        if (paused) {
            //pause
            pause();
        } else {
            if (stopped) {
                //play
                currentPlayingThread = new Thread(run, "WavePlayer.play");
                currentPlayingThread.start();
            }
            else {
                //restart
                stop();
                play();
            }
        }
    }

    /**
     * Stop plaing audio file
     */
    public void stop() {
        // Clearing paused means the next play() starts a thread instead of toggling. The interrupt
        // breaks the progress loop's sleep, and the null reference fails its loop condition, after
        // which the thread stops and closes its clip.
        stopped = true;
        paused = false; //reset to start without the last pause, when play again.
        if(currentPlayingThread != null) {
            currentPlayingThread.interrupt();
        }
        currentPlayingThread = null;
    }

    /**
     * Pause playing the audio file
     */
    public void pause() {
        // Without a play thread there may be no clip to toggle.
        if (currentPlayingThread == null) {
            return;
        }
        // A second call resumes the clip where it stopped.
        paused = !paused;
        if (paused) {
            currentClip.stop();
        } else {
            currentClip.start();
        }
    }

    public long getAudioLength() {
        return this.currentAudioFileLen;
    }

    public void addListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Thread for playing wav file and progress bar update
     */
    class PlayRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // initialize
                stopped = false;
                audioInputStream = AudioSystem.getAudioInputStream(new File(filename));
                format = audioInputStream.getFormat();  // get audio format

                if (format.getEncoding() == AudioFormat.Encoding.ULAW || format.getEncoding() == AudioFormat.Encoding.ALAW) { //g711-coded?
                    AudioFormat tmp = new AudioFormat(
                            AudioFormat.Encoding.PCM_SIGNED,
                            format.getSampleRate(),
                            format.getSampleSizeInBits() * 2,
                            format.getChannels(),
                            format.getFrameSize() * 2,
                            format.getFrameRate(),
                            true);      // big endian

                    audioInputStream = AudioSystem.getAudioInputStream(tmp, audioInputStream); // get input stream with tmp Format (SUPPORTED!)
                    format = tmp;
                }

                // The buffer is frame count times frame size in bytes, enough for the whole
                // decoded file.
                DataLine.Info info = new DataLine.Info(Clip.class, audioInputStream.getFormat(), (int) audioInputStream.getFrameLength() * format.getFrameSize());

                currentClip = (Clip) AudioSystem.getLine(info);
                currentClip.open(audioInputStream);
                currentClip.start();

                // progress
                do {
                    try {
                        // A null old value makes PropertyChangeSupport fire on every tick, so
                        // listeners get an event about every 99 ms even when the second has not
                        // changed.
                        propertyChangeSupport.firePropertyChange(PROP_WAV_PLAYER_PROGRESS, null, currentClip.getMicrosecondPosition() / 1000000);
                        Thread.sleep(99);
                    } catch (InterruptedException ex) {
                        // Polling also continues while paused, because the stopped clip is then
                        // inactive but must be kept.
                        break;
                    }
                } while ((paused || currentClip.isActive()) && currentPlayingThread != null);
                //Stop the playing (if it has not been done previously)
                currentClip.stop();
                currentClip.close();
            } catch (UnsupportedAudioFileException | LineUnavailableException | IOException | IllegalArgumentException ex) {
                final String msg = ex.getMessage();
               
                // This line-matching failure is treated as missing headphones and gets its own
                // hint. Both dialogs are posted to the Swing event thread because this code runs
                // on the play thread.
                if (msg.contains("No line matching interface Clip supporting format PCM_SIGNED")) {
                    //if no headphone detected - error output instead of debug log output
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            Dialoger.error(org.openide.util.NbBundle.getMessage(WavePlayer.class, "WavePlayer.checkHeadPhones.warning.text"));
                        }
                    });
                }
                else {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            Dialoger.error(org.openide.util.NbBundle.getMessage(WavePlayer.class, "WavePlayer.playWavError.text"));
                        }
                    });
                }
                Logger.getLogger("").log(Level.SEVERE, "Play wav file exception: {0}", msg);
            }
        }
    }
}
