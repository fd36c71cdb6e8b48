// Stand-in for PhotoMovie's IMovieTimer (not served by Maven Central): only its MovieListener.
package com.hw.photomovie.timer;

public interface IMovieTimer {
    interface MovieListener {
        void onMovieStarted();

        void onMoviedPaused();

        void onMovieResumed();

        void onMovieEnd();

        void onMovieUpdate(int elapsed);
    }
}
