// Stand-in for PhotoMovie's IMovieTimer (not served by Maven Central): a_2 = MovieListener (h started, a paused, k resumed, b end, f update).
package com.hw.photomovie.h;

public interface a {
    interface a_2 {
        void h();

        void a();

        void k();

        void b();

        void f(int elapsed);
    }
}
