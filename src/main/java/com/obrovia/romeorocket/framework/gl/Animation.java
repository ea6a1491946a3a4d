/*
 * Picks which of a fixed list of frames to show for an elapsed time, each frame lasting
 * frameDuration seconds; the mode decides what follows the last frame.
 */
package com.obrovia.romeorocket.framework.gl;

public class Animation {
    public static final int ANIMATION_LOOPING = 0;
    public static final int ANIMATION_NONLOOPING = 1;

    final TextureRegion[] keyFrames;
    final float frameDuration;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    /**
     * Looping starts over after the last frame; non-looping holds the last frame.
     */
    public TextureRegion getKeyFrame(float stateTime, int mode) {
        // Truncation picks the frame, so with frameDuration 0.2 a stateTime of 0.5 gives frame 2.
        int frameNumber = (int) (stateTime / frameDuration);
        if (mode == ANIMATION_LOOPING) {
            frameNumber = frameNumber % keyFrames.length;
        } else {
            frameNumber = Math.min(keyFrames.length - 1, frameNumber);
        }
        return keyFrames[frameNumber];
    }
}
